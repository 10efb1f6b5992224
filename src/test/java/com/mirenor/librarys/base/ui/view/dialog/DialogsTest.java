/*
 * Builds each of the app's small dialogs on an admin activity and checks what they show and where
 * their clicks go. Every listener made by click(name) appends its name to one shared list, so one
 * equality checks both which buttons fired and in what order. The ShareDialog tests also check
 * toasts, the clipboard, whether the dialog closed and that no activity was started. tap drains
 * the main looper after each click for dialogs bound with ButterKnife.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.admin.AdminActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit creates a fresh instance per test method, so each test starts with a new activity and
     * an empty click list.
     */
    private final Activity activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    /**
     * All listeners append to the same list, so the order of names in clicks is the order the
     * clicks happened.
     */
    private View.OnClickListener click(String name) {
        return v -> clicks.add(name);
    }

    /** ButterKnife ignores a click until the main looper has run the re-enable of the one before. */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void sampleDialogShowsOneOrTwoButtonsAndClicksReachTheListeners() {
        // The one-button form takes content, a left label and a left listener only. It hides the
        // right button and the divider between the two buttons.
        SampleDialog one = new SampleDialog(activity, "确定退出登录吗", "知道了", click("left"));
        one.show();
        assertEquals("确定退出登录吗", text(one, R.id.sampleDialog_tv_content));
        assertEquals("知道了", text(one, R.id.sampleDialog_tv_left));
        assertEquals(View.GONE, one.findViewById(R.id.sampleDialog_tv_right).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.sampleDialog_view_fengexian).getVisibility());
        // Clicked without idling: this listener fires straight away, and the first dialog is left
        // showing while the second is built.
        one.findViewById(R.id.sampleDialog_tv_left).performClick();

        // The two-button form shows the divider. The right button is clicked before the left, so
        // the expected list proves the order of clicks and not just that they happened.
        SampleDialog two = new SampleDialog(activity, "删除该下载吗", "取消", click("cancel"), "删除", click("delete"));
        two.show();
        assertEquals(View.VISIBLE, two.findViewById(R.id.sampleDialog_view_fengexian).getVisibility());
        assertEquals("删除", text(two, R.id.sampleDialog_tv_right));
        two.findViewById(R.id.sampleDialog_tv_right).performClick();
        two.findViewById(R.id.sampleDialog_tv_left).performClick();

        // The expected list holds left from the first dialog, then delete and cancel from the
        // second, in click order.
        assertEquals(List.of("left", "delete", "cancel"), clicks);
    }

    @Test
    public void agreementsDialogShowsItsTextsAndReportsClicks() {
        // The title goes to the tip view in bold and the body to the content view. The body is
        // itself clickable and reports through the last listener.
        AgreementsDialog dialog = new AgreementsDialog(activity, 0, "用户协议", "请阅读协议", null,
                "不同意", click("disagree"), "同意", click("agree"), click("content"));
        dialog.show();
        // The other-content text is set after show(), and the checks below show it makes that view
        // visible.
        dialog.setOtherContentString("隐私政策");

        TextView tip = dialog.findViewById(R.id.sampleDialog_tv_tip);
        assertEquals("用户协议", tip.getText().toString());
        assertEquals(Typeface.BOLD, tip.getTypeface().getStyle());
        assertEquals("请阅读协议", text(dialog, R.id.sampleDialog_tv_content));
        assertEquals("隐私政策", text(dialog, R.id.sampleDialog_other_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sampleDialog_other_content).getVisibility());
        assertEquals("不同意", text(dialog, R.id.sampleDialog_tv_left));
        // Clicks go content, then right, then left, which is the order the expected list mirrors.
        dialog.findViewById(R.id.sampleDialog_tv_content).performClick();
        dialog.findViewById(R.id.sampleDialog_tv_right).performClick();
        dialog.findViewById(R.id.sampleDialog_tv_left).performClick();
        assertEquals(List.of("content", "agree", "disagree"), clicks);
    }

    @Test
    public void permissionDialogTakesItsTitleFromResourcesAndReportsNext() {
        // None of the arguments is the title. The first fills the content view, the resource id
        // supplies the image, and the last text fills the image tips.
        PermissionDialog dialog = new PermissionDialog(activity, "需要存储权限来保存讲义", R.mipmap.base_share_icon,
                "设置-权限-存储", click("next"));
        dialog.show();

        // The title comes from a string resource, so it is the same for every permission dialog.
        assertEquals("权限说明", text(dialog, R.id.permission_title));
        assertEquals("需要存储权限来保存讲义", text(dialog, R.id.permission_content));
        assertEquals("设置-权限-存储", text(dialog, R.id.permission_image_tips));
        dialog.findViewById(R.id.permission_next_button).performClick();
        assertEquals(List.of("next"), clicks);
    }

    @Test
    public void loadingDialogShowsGivenOrDefaultTextAndHidesOnDismiss() {
        // Given text replaces the default label, and dismiss() must actually hide the dialog.
        LoadingDialog given = new LoadingDialog(activity, "提交中");
        given.show();
        assertEquals("提交中", loadingText(given));
        given.dismiss();
        assertFalse(given.isShowing());

        LoadingDialog plain = new LoadingDialog(activity);
        plain.show();
        // Without text, the dialog falls back to its default label.
        assertEquals("加载中...", loadingText(plain));
    }

    /**
     * The loading view is the first child of dialog_loading_rv, and its label is that view's
     * second child. A change to that layout breaks this lookup.
     */
    private static String loadingText(LoadingDialog dialog) {
        ViewGroup loadingView = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.dialog_loading_rv)).getChildAt(0);
        return ((TextView) loadingView.getChildAt(1)).getText().toString();
    }

    @Test
    public void shareDialogWithoutDataToastsAndCloses() {
        // No share data is set, so any share target fails: the dialog toasts a data error and
        // dismisses itself.
        ShareDialog dialog = new ShareDialog(activity);
        dialog.show();
        tap(dialog, R.id.shareDialog_ll_WeChatFriend);

        assertEquals("分享数据错误", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareDialogWithoutWeChatStaysOpenAndCopiesTheMusicLinkWhenNoPageLink() {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.show();
        // The data has a musicUrl but no page link, which is the case where copying falls back to
        // musicUrl.
        dialog.setJson("{\"title\":\"听力\",\"musicUrl\":\"http://127.0.0.1/a.mp3\"}");
        dialog.setViewItemClickListener(click("item"));

        // In the test environment the WeChat tap leaves the dialog open and starts no activity.
        tap(dialog, R.id.shareDialog_ll_WeChatFriend);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The copy item must be made visible before it can be tapped.
        dialog.showCopyLink();
        tap(dialog, R.id.shareDialog_ll_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/a.mp3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The item listener ran once, for the copy tap only; the failed WeChat tap did not report.
        // Copying also closed the dialog.
        assertEquals(List.of("item"), clicks);
        assertFalse(dialog.isShowing());
    }
}
