/*
 * Exercises the login state of the UserInfoHelper from the app component. login and logout are
 * expected to update the in-memory token and id and to notify registered AuthListener objects once
 * per call. They are also expected to store the user under 'baseUserInfo' in the default
 * SharedPreferences and under 'USERINFO' in the app-base table, as the same Base64 string. setUp
 * registers a counting listener before each test.
 */
package com.mirenor.librarys.base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.mirenor.librarys.base.bean.http.SaveBaseUserInfo;
import com.mirenor.librarys.base.db.DbMethods;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.Base64Utils;

import com.mirenor.librarys.imwebsocket.ImHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoHelperImplTest {

    private Application app;
    private UserInfoHelper helper;
    private DbMethods db;
    private final int[] calls = new int[2]; // [onAuthenticated, onUnAuthenticated]
    private final AuthListener listener = new AuthListener() {
        @Override public void onAuthenticated() { calls[0]++; }
        @Override public void onUnAuthenticated() { calls[1]++; }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the splash's initThird starts the IM before any login or logout
        ImHelper.getInstance().init(app);
        helper = AppUtils.getAppComponent(app).getUserInfoHelper();
        db = AppUtils.getAppComponent(app).dbMethods();
        // Each test instance has its own calls array, so if the helper keeps listeners from
        // earlier tests, those count into their own arrays and these counts start at zero.
        helper.registerAuthListener(listener);
    }

    /**
     * Builds a user with only token, id and nickname; the login test compares it by equals with
     * the object decoded from storage.
     */
    private static SaveBaseUserInfo user(String token, int uid) {
        SaveBaseUserInfo user = new SaveBaseUserInfo();
        user.setAccess_token(token);
        user.setUid(uid);
        user.setNickName("学员" + uid);
        return user;
    }

    @Test
    public void loginStoresUserInPreferencesAndDbAndNotifiesListeners() {
        assertFalse(helper.isLogin());
        helper.login(user("tok-1", 7));

        assertTrue(helper.isLogin());
        assertEquals("tok-1", helper.getAccess_token());
        assertEquals(7, helper.getSSO_id());
        assertEquals(1, calls[0]);
        // The preferences value and the 'USERINFO' row must be the same string, and decoding it
        // with Base64Utils must give back an equal user.
        String saved = PreferenceManager.getDefaultSharedPreferences(app).getString("baseUserInfo", "");
        assertEquals(user("tok-1", 7), Base64Utils.readObjectFromXml(saved));
        assertEquals(saved, db.queryAppBaseFor("USERINFO").getInfo());
    }

    @Test
    public void logoutNotifiesListenersAndClearsUser() {
        helper.login(user("tok-1", 7));
        helper.logout();

        assertEquals(1, calls[1]);
        assertFalse(helper.isLogin());
        assertNull(helper.getAccess_token());
        assertEquals(0, helper.getSSO_id());
        // After logout the 'USERINFO' row still exists but holds a user with a null token, so
        // logout overwrites the stored user instead of deleting it.
        SaveBaseUserInfo stored = (SaveBaseUserInfo) Base64Utils.readObjectFromXml(
                db.queryAppBaseFor("USERINFO").getInfo());
        assertNull(stored.getAccess_token());
    }

    @Test
    public void secondLoginReplacesTokenAndId() {
        helper.login(user("tok-a", 1));
        assertEquals("tok-a", helper.getAccess_token());
        assertEquals(1, helper.getSSO_id());

        // A second login without a logout in between must replace the token and the id.
        helper.login(user("tok-b", 2));
        assertEquals("tok-b", helper.getAccess_token());
        assertEquals(2, helper.getSSO_id());
    }
}
