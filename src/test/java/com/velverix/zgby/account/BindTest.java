package com.velverix.zgby.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.login.BindMobileActivity;
import com.velverix.zgby.activities.mine.EditDataActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    private static void bindWithCode(EditDataActivity from, String type, String mobile, boolean rightCode) {
        IntentUtils.gotoActivityWithDataString(from, BindMobileActivity.class, type);
        BindMobileActivity bind = (BindMobileActivity) AppRunner.openNext();
        ((EditText) bind.findViewById(R.id.et_moblie)).setText(mobile);
        MineTest.click(bind, R.id.tv_send);
        // a code issued to this number earlier stays until used: wait for this send's answer, which starts the countdown
        AppRunner.waitUntil(() -> MineTest.text(bind, R.id.tv_send).matches("（\\d+s）"));
        String code = StubServer.lastSmsCode(mobile);
        ((EditText) bind.findViewById(R.id.et_code)).setText(rightCode ? code : (code.equals("1111") ? "2222" : "1111"));
        MineTest.click(bind, R.id.btn_bind);
        if (rightCode) {
            AppRunner.waitUntil(bind::isFinishing);
        } else {
            AppRunner.waitUntil(() -> "验证码错误".equals(LoginTest.toast()));
        }
    }

    /** J33: a new mobile number is bound with its SMS code; a wrong code is refused; the wallet branch binds the wallet's number. */
    @Test
    public void bindMobileAndWalletMobileWithSmsCode() {
        AppRunner.login("13912340033");
        EditDataActivity edit = ProfileTest.openProfile(MineTest.openMineTab());

        bindWithCode(edit, "UP_SEND_MOBILE", "13912340133", false);
        assertNull(StubServer.userField("13912340133", "id"));
        bindWithCode(edit, "UP_SEND_MOBILE", "13912340133", true);
        assertEquals("13912340133", Session.user.getMobile());
        assertNotNull(StubServer.userField("13912340133", "id"));

        bindWithCode(edit, "BIND_WALLET_SEND_MOBILE", "13912340233", true);
        assertEquals("13912340233", StubServer.userField("13912340133", "walletMobile"));
    }

    /** J34: QQ is bound through the ShareSDK stand-in, shown as bound, and unbound again. */
    @Test
    public void bindAndUnbindQqShowsState() {
        AppRunner.login("13912340034");
        EditDataActivity edit = ProfileTest.openProfile(MineTest.openMineTab());
        View qq = edit.findViewById(R.id.ck_qq);
        AppRunner.waitUntil(qq::isClickable);
        assertTrue(!qq.isSelected());
        // QmkxClickListener takes one click a second by the wall clock, which advance() does not move
        AppRunner.pause(1100);

        MineTest.click(edit, R.id.ck_qq);
        AppRunner.waitUntil(() -> StubServer.userField("13912340034", "qqOpenId") != null);
        AppRunner.waitUntil(qq::isSelected);

        AppRunner.pause(1100);
        MineTest.click(edit, R.id.ck_qq);
        AppRunner.waitUntil(() -> StubServer.userField("13912340034", "qqOpenId") == null);
        AppRunner.waitUntil(() -> !qq.isSelected());
    }
}
