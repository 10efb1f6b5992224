/*
 * Exercises the coupons dialog against a local test server. The coupon list is fetched with
 * HttpUtil.getFreeCouponsByGoodsId and handed to the dialog. Claiming the single coupon sends its
 * id to receiveCouponFree. The test then checks three results: the server's message is toasted,
 * the row's button changes to 已领取, and a second fetch reports the coupon as received. HTTP
 * callbacks arrive outside the test's own flow, so waitFor polls each condition while draining the
 * main looper.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.course.bean.CouponsBean;
import com.mirenor.librarys.course.http.HttpUtil;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CouponsDialogTest {

    /**
     * Reassigned before every test by startServer, so lastParams reads from the server instance
     * this test talked to.
     */
    private static LocalServer SERVER;

    @Before
    public void startServer() throws Exception {
        SERVER = TestServer.fresh();
    }

    private final Activity activity = Robolectric.buildActivity(AdminActivity.class).setup().get();

    @Test
    public void claimingACouponToastsTheServerMessageAndMarksItReceived() throws Exception {
        CouponsDialog dialog = new CouponsDialog(activity);
        dialog.show();
        // Data is set after show(), once the dialog's views exist.
        dialog.setData(fetchCoupons());
        RecyclerView list = dialog.findViewById(R.id.rv_dialogCoupons);
        // The RecyclerView binds its rows through the looper, so the test polls until exactly one
        // row exists before reading it.
        waitFor(() -> list.getChildCount() == 1);
        TextView go = list.getChildAt(0).findViewById(R.id.couponsDialog_item_tv_go);
        assertEquals("立即领取", go.getText().toString());
        assertEquals("满200可用", ((TextView) list.getChildAt(0).findViewById(R.id.couponsDialog_item_tv_moneyRule)).getText().toString());

        go.performClick();
        // Two separate waits: the toast and the relabelled button can each appear on a different
        // looper pass.
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again rather than reusing go, in case the list rebound its row
        // view.
        waitFor(() -> "已领取".equals(((TextView) list.getChildAt(0).findViewById(R.id.couponsDialog_item_tv_go)).getText().toString()));

        // The claim request carried the coupon's id, 11, as couponId.
        assertEquals("11", SERVER.lastParams("/onlineschool/app/receiveCouponFree").get("couponId"));
        // A fresh request now reports received as 1, so the claim was stored on the server, not
        // only redrawn in the dialog.
        assertEquals(1, fetchCoupons().get(0).getReceived());
    }

    /**
     * Turns the callback API into a blocking call. onSuccess stores the list in an
     * AtomicReference, which is written on the callback side and read on the test thread. onError
     * fails the test with the server's message. An empty list is still non-null, so it also ends
     * the wait.
     */
    private List<CouponsBean> fetchCoupons() throws InterruptedException {
        final AtomicReference<List<CouponsBean>> result = new AtomicReference<>();
        // The first argument is empty and 5 is the goods id these coupons belong to.
        HttpUtil.getFreeCouponsByGoodsId(activity, "", "5", new IBaseResponse<List<CouponsBean>>() {
            @Override
            public void onSuccess(List<CouponsBean> data) {
                result.set(data);
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Polls every 20 ms for up to 10 s, draining the main looper each pass so posted callbacks
     * run. The final check rereads the condition, so one that turned true on the last pass still
     * passes, and a real timeout fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
