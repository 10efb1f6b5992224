/*
 * Holds the current user in memory and persists it to default SharedPreferences and to a database
 * row. The constructor's first getUserInfo call loads the saved user, falling back to the
 * database. After that, the same in-memory object is returned, and setUserInfo overwrites its
 * fields in place. login stores the user and broadcasts onAuthenticated through the parent's
 * listener list. logout ends in the overridden onUnAuthenticated, which broadcasts first, then
 * wipes storage and saves a blank user marked as logged out.
 */
package com.mirenor.librarys.base.helper;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mirenor.librarys.base.bean.db.AppBaseDB;
import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.utils.Base64Utils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.oss.OSSHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户的信息单例
 */
@Singleton
public class UserInfoHelperImpl extends AbstractUserInfoHelper{

    //true 已经走过 init 方法
    private boolean initialized = false;

    //状态的 用户信息
    private SaveBaseUserInfo user = new SaveBaseUserInfo();
    private Application app;

    //保存在数据库中的id
    private static final String USERINFO_ID = "USERINFO";

    private String access_token;

    private int user_id;

    private int SSO_id;

    //表用户是否已经登录 null表示未初始化，为给init方法赋值提供依据
    private Boolean logined;

    private DbMethods dbMethods;

    /**
     * Set by field injection after the constructor returns, so it is still null while the
     * constructor's init runs; only onUnAuthenticated uses it.
     */
    @Inject
    SharepreferenceUtils sharepreferenceUtils;

    @Inject
    public UserInfoHelperImpl(Application app,DbMethods dbMethods) {
        this.app = app;
        this.dbMethods = dbMethods;
        init();
    }

    /**
     * 首次走到这里来
     */
    @Override
    public void init() {
        getUserInfo();
    }

    /**
     * 登录成功时通知
     */
    @Override
    public void login(SaveBaseUserInfo SaveBaseUserInfo) {
        setUserInfo(SaveBaseUserInfo);
        this.logined = true;
        // The cached values of an earlier login are read again from the new user.
        access_token = null;
        user_id = 0;
        SSO_id = 0;
        onAuthenticated();
    }

    /**
     * 设置用户信息，先存到状态中，然后存到sp中，完成后再存到数据库中
     */
    @Override
    public void setUserInfo(SaveBaseUserInfo userInfo) {
        if(userInfo==null){
            userInfo = new SaveBaseUserInfo();
        }
        // Fields are copied into the existing user object instead of replacing it, so references
        // already returned by getUserInfo see the new values.
        copyUser(userInfo, this.user);

        //存到 sp 中
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // The argument is serialized rather than this.user, so the stored copy keeps fields such
        // as _id even when copyUser left them out of memory.
        String userInfoString = Base64Utils.saveObjectToXml(userInfo);
        editor.putString("baseUserInfo", userInfoString);
        // apply writes asynchronously; the database row below holds the same string, which
        // getUserInfo reads when the preference yields no object.
        editor.apply();

        //存到 数据库中
        try {
            AppBaseDB appBaseDB = new AppBaseDB();
            appBaseDB.setId(USERINFO_ID);
            appBaseDB.setInfo(userInfoString);
            dbMethods.insertAppBase(appBaseDB);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把 source 的参数复制到 target 中
     * @param source 来源用户信息
     * @param target 目标用户信息
     */
    private void copyUser(@NonNull SaveBaseUserInfo source, @NonNull SaveBaseUserInfo
                          target){
        target.setAccess_token(source.getAccess_token());
        target.setGender(source.getGender());
        target.setAvatar(source.getAvatar());
        target.setNickName(source.getNickName());
        target.setBalance(source.getBalance());
        target.setEmail(source.getEmail());
        target.setUid(source.getUid());
        target.setMobileNo(source.getMobileNo());
        target.setCity(source.getCity());
        target.setLabelCounts(source.getLabelCounts());
        target.setIsAdaptiveStudent(source.getIsAdaptiveStudent());
        target.setIdCard(source.getIdCard());
        target.setName(source.getName());
        target.setSchoolId(source.getSchoolId());

        target.setStatus(source.getStatus());
        target.setWxNickname(source.getWxNickname());
        target.setSendAddress(source.getSendAddress());


        //快搭字段仅在已初始化快搭或处于未登录状态时复制
        if(source.getInitKuaida() != 0 || source.getIsOnUnAuthenticated()==1){
            target.set_id(source.get_id());
            target.setPriv(source.getPriv());
            target.setNick_name(source.getNick_name());

            target.setInitKuaida(source.getInitKuaida());
        }
    }

    /**
     * 用户登出页面时调用
     */
    @Override
    public void logout() {

        //OSS设置
        OSSHelper.getInstance().setUserInfo(null);

        //登出
        onUnAuthenticated();
    }

    /**
     * 判断是否登录
     */
    @Override
    public boolean isLogin() {
        if(this.logined == null){
            getUserInfo();
        }

        return logined;
    }

    /**
     * 获取当前用户的内存信息，如未开始获取则优先在sp、数据库中获取
     */
    @Override
    public SaveBaseUserInfo getUserInfo() {
        if(!initialized){
            synchronized (UserInfoHelperImpl.class){
                if( this.user == null || TextUtils.isEmpty(user.getAccess_token())) {

                    //读取sp
                    SharedPreferences sp = getSharedPreferences();
                    String saveCissUsString = sp.getString("baseUserInfo", "");
                    Object obj = Base64Utils.readObjectFromXml(saveCissUsString);

                    //从数据库中读
                    if(obj == null){
                        // Any exception from the query or decoding is printed and leaves obj null,
                        // so user keeps its current fields.
                        try {
                            AppBaseDB appBaseDB = dbMethods.queryAppBaseFor(USERINFO_ID);
                            saveCissUsString = appBaseDB.getInfo();
                            obj = Base64Utils.readObjectFromXml(saveCissUsString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //复制到 user 中
                    if(obj != null) {
                        SaveBaseUserInfo SaveBaseUserInfo = (SaveBaseUserInfo) obj;
                        copyUser(SaveBaseUserInfo, this.user);
                    }
                }
            }
            // Set after the block whether or not anything was loaded, so later calls skip storage
            // and return the in-memory user.
            initialized = true;
        }

        // Recomputed on every call, so logined follows the token in memory rather than whatever
        // login or onUnAuthenticated last assigned.
        this.logined = !TextUtils.isEmpty(user.getAccess_token());

        return user;
    }

    @Override
    public String getAccess_token() {
        // These caches stay set until the next login or onUnAuthenticated resets them.
        if(TextUtils.isEmpty(access_token) && isLogin()){
            access_token = getUserInfo().getAccess_token();
        }
        return access_token;
    }

    @Override
    public int getUser_id() {
        // Zero doubles as "not cached", so a stored id of 0 is re-read on every call; while logged
        // out, 0 is returned without reading.
        if( user_id == 0 && isLogin()) {
            user_id = getUserInfo().get_id();
        }
        return user_id;
    }

    @Override
    public int getSSO_id() {
        if( SSO_id == 0 && isLogin()) {
            SSO_id = getUserInfo().getUid();
        }
        return SSO_id;
    }

    /**
     * @return SharedPreferences
     */
    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }


    /**
     * 重写清除所有状态信息的方法
     */
    @Override
    public void onUnAuthenticated(){
        // Listeners are notified first, while the in-memory user still holds the departing
        // account's values; storage is wiped afterwards.
        super.onUnAuthenticated();

        sharepreferenceUtils.clear();
        sharepreferenceUtils.commit();
        // The database is cleaned before setUserInfo, which then writes a fresh USERINFO row
        // holding the blank user.
        dbMethods.clean();

        this.logined = false;
        SaveBaseUserInfo userInfo = new SaveBaseUserInfo();
        //标记这是一个未登录的状态
        userInfo.setIsOnUnAuthenticated(1);
        setUserInfo(userInfo);
        access_token = null;
        user_id = 0;
        SSO_id = 0;
    }
}
