/*
 * Drives the recharge center under Robolectric from the mine tab, using helpers and a login
 * inherited from MeTestCase. In the purchase tests, openRecharge runs first and pins the starting
 * balance at 50; the final balance assertions compare against that value. buyFirstProduct then
 * opens the pay-method dialog and presses a button. Each outcome is read back from ShadowDialog's
 * most recent dialog or from the application's queue of started activities. The WeChat test
 * delivers the payment answer itself by starting WXPayEntryActivity with the captured intent.
 */
package com.ixsatro.chatball.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.github.valrolio.giraffe.helper.Router;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.activity.RechargeActivity;
import com.ixsatro.chatball.managers.AppSecurityManager;
import com.ixsatro.chatball.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recharge. Billing never pays, so every purchase ends unpaid and the balance stays.
 */
public class RechargeTest extends MeTestCase {

    private static RechargeActivity openRecharge() throws Exception {
        login(50);
        RechargeActivity recharge = openRow(openMineTab(), R.id.mine_listview, "充值中心");
        ListView list = (ListView) recharge.findViewById(R.id.recharge_list);
        // The product list fills in asynchronously, so the test waits for all four entries before
        // reading any row.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The label must show the 50 given at login; the tests later compare the balance against
        // this number.
        assertEquals("50", ((TextView) recharge.findViewById(R.id.coin_count)).getText().toString());
        return recharge;
    }

    // Taps the first product, then the given pay button of the pay-method dialog.
    private static void buyFirstProduct(RechargeActivity recharge, int payButton) {
        ListView list = (ListView) recharge.findViewById(R.id.recharge_list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.root).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Checking the amount first ensures the pay button below belongs to the dialog for the
        // tapped product.
        assertEquals("金额:6.00元(60金球)", ((TextView) pay.findViewById(R.id.amount)).getText().toString());
        pay.findViewById(payButton).performClick();
    }

    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null until a dialog carrying dlgAlert is showing, so waitFor can poll it before
        // any alert appears.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.dlgAlert);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void alipayLeftUnpaidKeepsTheBalance() throws Exception {
        RechargeActivity recharge = openRecharge();
        buyFirstProduct(recharge, R.id.ali);
        waitFor(() -> "取消购买".equals(alertText()));
        assertEquals(50, AppSecurityManager.getCurrentUser().property.golden_ball);
    }

    @Test
    public void wechatPaidAnswerIsNotConfirmedByTheServer() throws Exception {
        RechargeActivity recharge = openRecharge();
        buyFirstProduct(recharge, R.id.wxpay);
        // The app's WeChat pay request shows up as a started-activity intent, which the test
        // captures instead of a real WeChat reply.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the test, not the stand-in, turns WeChat's answer into a paid one
        answer.putExtra("errCode", BaseResp.ErrCode.ERR_OK);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        // the server's order stays unpaid through all five checks (3 s apart)
        long end = System.currentTimeMillis() + 30000;
        while (!"购买失败 请联系客服QQ ：10000000".equals(alertText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The loop also stops on timeout, so the alert text is asserted again here.
        assertEquals("购买失败 请联系客服QQ ：10000000", alertText());
        assertEquals(50, AppSecurityManager.getCurrentUser().property.golden_ball);
    }

    @Test
    public void rechargeLoggedOutGoesToLogin() throws Exception {
        Router.goComponent("recharge");
        // With no user logged in, the activity finishes itself at once and hands over to a login
        // route.
        RechargeActivity recharge = openNext();
        assertTrue(recharge.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getStringExtra("url").startsWith("ixsatro://login"));
    }
}
