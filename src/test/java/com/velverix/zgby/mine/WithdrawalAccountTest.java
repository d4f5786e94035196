/*
 * Binds a WeChat withdrawal account for the seeded user 13800000000 and selects it, moving through
 * the wallet, withdrawal and account-setting screens, and ends with the choice stored in shared
 * preferences. While the WeChat package is absent, a click on its row only raises a toast. Once a
 * PackageInfo for that package is installed in Robolectric's package manager, the same click
 * completes the binding and shows an account name.
 */
package com.velverix.zgby.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.WithdrawalActivity;
import com.velverix.zgby.activities.mine.WithdrawalSettingActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalAccountTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /** J41: WeChat is refused without its app, then bound through its sign-in, chosen and kept. */
    @Test
    public void wechatAccountIsBoundChosenAndKept() {
        // The balance must be shown and filled before the draw button is tapped, the same wait
        // WalletTest.wallet uses.
        Activity wallet = MineNav.tap(MineNav.mineTab("13800000000"), R.id.rela_wallet);
        AppRunner.waitUntil(() -> MineNav.find(wallet.getWindow().getDecorView(), R.id.tv_draw_num) != null
                && MineNav.text(wallet, R.id.tv_draw_num).length() > 0);
        Activity withdraw = MineNav.tap(wallet, R.id.tv_draw);
        assertEquals(WithdrawalActivity.class, withdraw.getClass());
        Activity setting = MineNav.tap(withdraw, R.id.rl_set_account);
        assertEquals(WithdrawalSettingActivity.class, setting.getClass());
        // For this seeded user the aliy account already shows as bound and WeChat does not.
        AppRunner.waitUntil(() -> "已绑定".equals(MineNav.text(setting, R.id.tv_aliy_bound)));
        assertEquals("去绑定", MineNav.text(setting, R.id.tv_wechat_bound));

        MineNav.click(setting.findViewById(R.id.rl_wechat));
        assertEquals("您还没有安装微信客户端！", MineNav.toast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MineNav.click(setting.findViewById(R.id.rl_wechat));
        AppRunner.waitUntil(() -> "已绑定".equals(MineNav.text(setting, R.id.tv_wechat_bound)));
        String name = MineNav.text(setting, R.id.tv_wechat_name);
        assertTrue(name.length() > 0);

        // Once bound, a further click on the WeChat row selects it and clears the other checkbox.
        MineNav.click(setting.findViewById(R.id.rl_wechat));
        assertTrue(((CheckBox) setting.findViewById(R.id.cb_wechat)).isChecked());
        assertTrue(!((CheckBox) setting.findViewById(R.id.cb_aliy)).isChecked());
        MineNav.tap(setting, R.id.btn_confirm);
        assertTrue(MineNav.finished(setting));
        // The choice is stored under WithdrawalActivity.PAYACCOUNT plus the user id, with an empty
        // default. The stored text must contain the bound WeChat name, and the stored value itself
        // serves as the failure message.
        String kept = (String) SharedPreferenceUtil.get(setting, WithdrawalActivity.PAYACCOUNT + Session.user.getId(), "");
        assertTrue(kept, kept.contains(name));
    }
}
