/*
 * Runs the app under Robolectric from its launcher activity and follows the screens it opens on
 * its own, printing and saving each one. The local server is restarted first, and the app's IM
 * service is bound before anything launches. open and follow call each other: open shows an
 * activity and then follows it, and follow opens the next activity it sees. The chain ends when no
 * new activity or dialog appears within about five seconds. The screens counter and the
 * shownDialog field are shared by all of these calls; the counter numbers the output and the field
 * keeps a dialog from being reported twice.
 */
package com.mirenor.mjchuji.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.imwebsocket.ImService;
import com.mirenor.librarys.main.fboost.PageRouter;
import com.mirenor.stubs.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): the host's part only. With the local server from stubs/ running,
 * Robolectric creates the App from the manifest and launches the launcher activity; the start chain
 * runs on its own. Each screen reached is printed (activity and visible texts) and saved as a PNG
 * under app/target/screens/. Settings: start.agree=true|false (the first-run privacy dialog),
 * start.url (a native:// or flutter:// url opened through PageRouter, or an ARouter path),
 * start.extras (key=value,... for an ARouter path), start.data (the local server's data file).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Numbers both the console header and the PNG name, so the files sort in the order the screens
     * were reached. It goes up even when no PNG is saved, so the file numbers can skip.
     */
    private int screens;
    /**
     * Last dialog that follow reported, compared by identity. A dialog that stays open is reported
     * once, and later follow calls go back to waiting for activities instead of stopping on it
     * again.
     */
    private Dialog shownDialog;

    @Test
    public void start() throws Exception {
        // Runs before the App exists so the server is already listening when the first requests go
        // out; any server left from an earlier test is stopped first.
        TestServer.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // the host binds the app's bound service (the IM service) as Android would
        ComponentName im = new ComponentName(app, ImService.class);
        // create() runs the service's onCreate before onBind is asked. The binder it returns is
        // registered for this component, so the app's bindService call gets it.
        ImService service = Robolectric.buildService(ImService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(im, service.onBind(new Intent().setComponent(im)));
        // The launcher activity declared in the manifest.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = open(launch);

        // getLatestDialog can still return a dialog that was dismissed, so isShowing decides
        // whether the first-run dialog is up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Without the property the dialog is accepted.
            boolean agree = Boolean.parseBoolean(System.getProperty("start.agree", "true"));
            // The button is found by its exact text. If no view matches, nothing is clicked and
            // the run simply carries on.
            click(dialog.getWindow().getDecorView(), agree ? "同意并继续" : "退出");
            current = follow(current);
        }

        // An unset or empty url stops the run after the start chain.
        String url = System.getProperty("start.url");
        if (url != null && !url.isEmpty()) {
            // A leading slash marks an ARouter path; anything else is handed to PageRouter as a
            // url.
            if (url.startsWith("/")) {
                Postcard postcard = ARouter.getInstance().build(url);
                String extras = System.getProperty("start.extras", "");
                // The value is split at the first '='. For example, "id=7,q=a=b" gives id="7" and
                // q="a=b". Pairs with no '=' or with '=' first (eq 0) are skipped, and so is the
                // single empty pair that an unset property yields. Every value goes in as a
                // String.
                for (String pair : extras.split(",")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        postcard.withString(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
                // Navigating from the current activity lets follow find the started intent on
                // either the application's shadow or that activity's shadow.
                postcard.navigation(current);
            } else {
                PageRouter.openPageByUrl(current, url);
            }
            follow(current);
        }
    }

    /** Lets the app run (its timers and requests take real time), then opens each activity it starts. */
    private Activity follow(Activity current) throws Exception {
        // Each of the 20 rounds sleeps 250 ms of real time for the app's threads and network, then
        // advances the main looper by 250 ms of virtual time, so about five seconds in all. The
        // first new activity is opened, and it is followed in turn; a new dialog stops the wait
        // instead.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Activities started from the application context are checked before those started by
            // the current activity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null) {
                return open(next);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Returning on a new dialog lets start act on it, for example clicking the first-run
            // dialog.
            if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
                shownDialog = dialog;
                print("dialog on " + current.getClass().getName(), dialog.getWindow().getDecorView());
                return current;
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The activity class is loaded by name from the intent's explicit component.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its window and
        // views exist before printing. The activity it returns comes from whatever follow reaches
        // after it.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        print(activity.getClass().getName(), activity.getWindow().getDecorView());
        return follow(activity);
    }

    private void print(String title, View root) throws Exception {
        screens++;
        System.out.println("== screen " + screens + ": " + title);
        printTexts(root);
        // A view that has not been laid out has zero size. Bitmap.createBitmap rejects that, so
        // such a screen prints its texts only.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // Each run of characters other than letters, digits and dots becomes one underscore.
            // For example, screen 3 titled "dialog on a.B" is saved as "3-dialog_on_a.B.png".
            File png = new File(dir, screens + "-" + title.replaceAll("[^A-Za-z0-9.]+", "_") + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + png.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, since nothing under it is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews, so their texts print too; hints do not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Searches depth-first in child order and clicks the first TextView whose text equals the
     * label; contentEquals ignores spans. performClick is false when the view has no click
     * listener, and the search then goes on with later siblings.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
