/*
 * Sends real requests through HttpUtil to a local stub server and checks how reply codes turn into
 * onSuccess or onError results and RxBus events. A few codes count as success. Login-expiry codes
 * post an offline state and a go-to-login event, and 205 posts an upgrade check. Other codes fall
 * back through msg, message, raw data and a fixed text, and an HTTP 404 gives the network error
 * string. setUp records every value on three RxBus flags as 'flag=value', and tearDown unregisters
 * them so the subscriptions end with the test.
 */
package com.mirenor.librarys.base.http;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.mirenor.librarys.base.bean.em.LoginStateEnum;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.ui.admin.AdminActivity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.course.bean.CouponsBean;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;
import com.mirenor.librarys.course.http.HttpUtil;
import com.mirenor.stubs.LocalServer;
import com.mirenor.stubs.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** JsonConvert's code rules, through the course screen's coupon request (JsonCallback) and ThrowableUtils. */
@RunWith(RobolectricTestRunner.class)
public class JsonConvertTest {

    private static final String COUPONS = "/onlineschool/app/freeCouponsByGoodsId";
    private static LocalServer server;

    private Activity activity;
    private final List<String> bus = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A fresh stub per test, so routes and recorded parameters from one test are not seen by
        // the next.
        server = TestServer.fresh();
        activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
        for (String flag : new String[]{"LoginState", "goLoginPage", "checkup"}) {
            RxBus.getInstance().register(flag).subscribe(value -> bus.add(flag + "=" + value));
        }
    }

    @After
    public void tearDown() {
        for (String flag : new String[]{"LoginState", "goLoginPage", "checkup"}) {
            RxBus.getInstance().unregister(flag);
        }
    }

    /** Calls the coupon list with the server answering reply; "ok:<first coupon id>" or "error:<message>". */
    private String coupons(String reply) throws InterruptedException {
        // Sets the coupon route's reply before each call, so one test can loop over many replies
        // on the same route.
        server.put(COUPONS, reply);
        // A one-element array lets the anonymous callback hand back its result, since a local it
        // captures cannot be reassigned.
        final String[] result = new String[1];
        HttpUtil.getFreeCouponsByGoodsId(activity, "tok", "g1", new IBaseResponse<List<CouponsBean>>() {
            @Override public void onSuccess(List<CouponsBean> data) { result[0] = "ok:" + data.get(0).getId(); }
            @Override public void onError(String message) { result[0] = "error:" + message; }
        });
        return await(result);
    }

    private static String await(String[] result) throws InterruptedException {
        // Polls for up to 10 s, idling the main looper so callbacks posted to it can run and
        // sleeping 20 ms between tries; null is returned if no callback came.
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after the result, so anything else queued on the main looper, such as
        // RxBus deliveries, runs before the asserts.
        ShadowLooper.idleMainLooper();
        return result[0];
    }

    @Test
    public void successCodesGiveTheData() throws Exception {
        // Codes 200, 1, 22203 and 22204 must all count as success and hand over the data, here
        // coupon id 11, with no RxBus event.
        for (int code : new int[]{200, 1, 22203, 22204}) {
            assertEquals("code " + code, "ok:11",
                    coupons("{\"code\":" + code + ",\"msg\":\"m\",\"data\":[{\"id\":11,\"name\":\"新人优惠券\"}]}"));
        }
        assertEquals("g1", server.lastParams(COUPONS).get("goodsId"));
        assertEquals(new ArrayList<String>(), bus);
    }

    @Test
    public void otherCodesFailWithTheRightMessageAndEvents() throws Exception {
        // Events are joined in arrival order, so the test also checks that the offline state comes
        // before goLoginPage.
        String offline = "LoginState=" + LoginStateEnum.掉线.ordinal();
        // Rows read as: 30405, 30419 and 401 mean the login expired; 205 shows its msg and posts
        // checkup=0; any other code takes msg if non-empty, else message, else the data as text
        // ('[]'), else the fixed server error text.
        String[][] table = {
                // reply, expected result, expected RxBus events
                {"{\"code\":30405,\"msg\":\"x\"}", "error:登录已过期", offline + ",goLoginPage=1"},
                {"{\"code\":30419}", "error:登录已过期", offline + ",goLoginPage=1"},
                {"{\"code\":401}", "error:登录已过期", offline + ",goLoginPage=1"},
                {"{\"code\":205,\"msg\":\"请升级\"}", "error:请升级", "checkup=0"},
                {"{\"code\":500,\"msg\":\"a\",\"message\":\"b\",\"data\":[]}", "error:a", ""},
                {"{\"code\":500,\"msg\":\"\",\"message\":\"b\",\"data\":[]}", "error:b", ""},
                {"{\"code\":500,\"data\":[]}", "error:[]", ""},
                {"{\"code\":500}", "error:服务器异常", ""},
        };
        for (String[] row : table) {
            // Events from the previous row are cleared, so each row is checked only against its
            // own.
            bus.clear();
            assertEquals(row[0], row[1], coupons(row[0]));
            assertEquals(row[0], row[2], String.join(",", bus));
        }
    }

    @Test
    public void httpErrorFailsWithTheNetworkText() throws Exception {
        final String[] result = new String[1];
        // The default server data has no goodsInfo route, so it answers 404.
        HttpUtil.getGoodsInfoData(activity, "tok", "g1", new IBaseResponse<GoodsInfoBean>() {
            @Override public void onSuccess(GoodsInfoBean data) { result[0] = "ok"; }
            @Override public void onError(String message) { result[0] = message; }
        });
        // The 404 must reach onError as the net_error_404 string from the app's resources.
        assertEquals(activity.getString(R.string.net_error_404), await(result));
    }
}
