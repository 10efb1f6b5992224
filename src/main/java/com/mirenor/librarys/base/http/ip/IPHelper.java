/*
 * Process-wide switch for service hosts. It stores the chosen environment ordinal under the
 * preference key ip_type and forwards every host getter to the provider picked at init time. init
 * must run before any other instance method, because only init sets the preference objects and the
 * provider. When the mirenor.host system property is present, it overrides the stored choice with
 * a LocalIPHostProvider built from that value; otherwise IPHostFactory maps the stored ordinal,
 * and the unset value means production.
 */
package com.mirenor.librarys.base.http.ip;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mirenor.librarys.base.bean.em.EnvironmentEnum;
import com.mirenor.librarys.base.utils.AppUtils;

/**
 * <p>描述：域名录入类</p>
 */

public class IPHelper implements IPHostProvider {

    private IPHostProvider hostProvider;
    private static IPHelper ipHelper;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Lazily creates the single instance while holding the class lock.
     */
    public static synchronized IPHelper getInstance() {
        if (ipHelper == null) {
            synchronized (IPHelper.class) {
                if (ipHelper == null) {
                    ipHelper = new IPHelper();
                }
            }
        }
        return ipHelper;
    }

    public void init(Context context) {
        // The editor and the reader come from the same default preferences file, so values written
        // through the editor are read back by getEnvironment.
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String localHost = System.getProperty("mirenor.host");
        hostProvider = localHost != null ? new LocalIPHostProvider(localHost)
                : IPHostFactory.factory(sharedPreferences.getInt("ip_type", EnvironmentEnum.未设置.ordinal()));
    }

    /**
     * 设置环境，之前已设置过环境时重启应用
     *
     * @param environment -ip标识
     * @param context
     */
    public synchronized void setEnvironment(int environment, Context context) {
        // Passing the current value returns early, so reselecting the active environment neither
        // writes nor restarts.
        int oldEnvironment = getEnvironment();
        if (environment == oldEnvironment) {
            return;
        }
        // commit writes synchronously, so the new value is stored before any restart below.
        editor.putInt("ip_type", environment);
        editor.commit();
        // The first choice made from the unset state is saved without a restart; any later change
        // restarts the app. The provider chosen in init is not replaced here, so a new value is
        // only used once init runs again.
        if (EnvironmentEnum.未设置.ordinal() != oldEnvironment)
            AppUtils.restartApplication(context);
    }

    /**
     * Returns the 未设置 ordinal when nothing has been stored.
     */
    public int getEnvironment() {
        return sharedPreferences.getInt("ip_type", EnvironmentEnum.未设置.ordinal());
    }

    /**
     * Each host getter forwards to the provider chosen in init.
     */
    @Override
    public String getStudyHost() {
        return hostProvider.getStudyHost();
    }

    @Override
    public String getLoginHost() {
        return hostProvider.getLoginHost();
    }

    @Override
    public String getStudyCenterHost() {
        return hostProvider.getStudyCenterHost();
    }

    @Override
    public String getFTPHost() {
        return hostProvider.getFTPHost();
    }

    @Override
    public String getChatHost() {
        return hostProvider.getChatHost();
    }

    @Override
    public String getKuaidaHost() {
        return hostProvider.getKuaidaHost();
    }

    @Override
    public String getImChatHost() {
        return hostProvider.getImChatHost();
    }

    @Override
    public String getImServiceHost() {
        return hostProvider.getImServiceHost();
    }

    @Override
    public String getKnowLedgeHost() {
        return hostProvider.getKnowLedgeHost();
    }

    @Override
    public String getOnlineSchoolHost() {
        return hostProvider.getOnlineSchoolHost();
    }

    @Override
    public String getQiCourseHost() {
        return hostProvider.getQiCourseHost();
    }

    @Override
    public String getOnlineSchoolTianYiHost() {
        return hostProvider.getOnlineSchoolTianYiHost();
    }
}
