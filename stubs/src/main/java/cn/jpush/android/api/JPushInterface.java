// Stand-in for JPush (cn.jpush.android.api), written for this project from how its code calls the SDK.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Push registration. There is no push service here: what the app sets (init, debug flag, alias,
 * tags, mobile number, opened notifications) is kept in this class and can be read back with the
 * stand-in's own getters at the bottom; no message is ever received. The registration id is made
 * once per install and kept in the app's preferences.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean initDone;
    private static boolean debugMode;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static String mobileNumber;
    private static String registrationId;
    private static final List<String> openedMessageIds = new ArrayList<>();

    public static synchronized void init(Context context) {
        initDone = true;
        if (context != null) {
            getRegistrationID(context);
        }
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** sequence is the caller's number for the operation; nothing is answered, so it is unused. */
    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Replaces the tags; null leaves none. */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags == null
                ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags = Collections.emptySet();
    }

    public static synchronized void setMobileNumber(Context context, int sequence, String number) {
        mobileNumber = number;
    }

    /**
     * The id of this install: made on first use and stored in the app's preferences, which are
     * read on each call. Without a context it is the id last read, or "" when there is none yet.
     */
    public static synchronized String getRegistrationID(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_REGISTRATION_ID, null);
            if (id == null) {
                // The id is made locally from a random UUID the first time a context is passed in.
                // JPush instead receives the registration id from its servers after registration,
                // and getRegistrationID can return an empty string until then.
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
            }
            registrationId = id;
        }
        return registrationId == null ? "" : registrationId;
    }

    /** Records that the notification with this message id was opened. */
    public static synchronized void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
        openedMessageIds.add(msgId);
    }

    // Read-back of the kept state; the stand-in's own members, not called by the app.

    public static synchronized boolean isInitDone() {
        return initDone;
    }

    public static synchronized boolean isDebugMode() {
        return debugMode;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized Set<String> getTags() {
        return tags;
    }

    public static synchronized String getMobileNumber() {
        return mobileNumber;
    }

    public static synchronized List<String> getOpenedMessageIds() {
        return new ArrayList<>(openedMessageIds);
    }
}
