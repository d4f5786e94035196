/*
 * Covers the wallet screens reached from the Mine tab: collecting an invite coin, the earnings
 * ranking and its likes, choosing a withdrawal account, withdrawing against the balance, and the
 * trade record. The wallet() helper opens the wallet for a phone and returns once the tv_draw_num
 * balance is shown and filled, which the later steps read. Two tests use the seeded RICH user. The
 * invite test uses new phones and calls AppRunner.freshSession between users, so each stage logs
 * in as a different user in turn.
 */
package com.velverix.zgby.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.InviteActivity;
import com.velverix.zgby.activities.mine.InviteCodeActivity;
import com.velverix.zgby.activities.mine.TradeRecordActivity;
import com.velverix.zgby.activities.mine.WalletActivity;
import com.velverix.zgby.activities.mine.WithdrawalActivity;
import com.velverix.zgby.activities.mine.WithdrawalSettingActivity;
import com.velverix.zgby.adapter.TradeRecordAdapter;
import com.velverix.zgby.adapter.WalletAdapter;
import com.velverix.zgby.adapter.WithdrawalAmountAdapter;
import com.velverix.zgby.beans.TradeRecord;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.views.GoldCoinView;
import com.velverix.zgby.views.dlg.DrawNotEnoughDialog;
import com.velverix.zgby.views.dlg.DrawSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** The seeded user with a wallet mobile, an Alipay account and a balance. */
    private static final String RICH = "13800000000";

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Waits until the balance view is visible (MineNav.find skips hidden views) and has text,
     * since callers parse or compare that text right away.
     */
    private static Activity wallet(String phone) {
        Activity home = MineNav.mineTab(phone);
        Activity wallet = MineNav.tap(home, R.id.rela_wallet);
        assertEquals(WalletActivity.class, wallet.getClass());
        AppRunner.waitUntil(() -> MineNav.find(wallet.getWindow().getDecorView(), R.id.tv_draw_num) != null
                && MineNav.text(wallet, R.id.tv_draw_num).length() > 0);
        return wallet;
    }

    /** J45 then J39: a new user enters another's code; the inviter's wallet gets the invite coin to collect. */
    @Test
    public void inviteCodeEarnsTheInviterACoinCollectedInTheWallet() {
        // First stage: the inviter's six-character code is recorded so the second user can enter
        // it.
        String inviterPhone = MineNav.newPhone();
        Activity invite = MineNav.tap(MineNav.mineTab(inviterPhone), R.id.rela_invitation);
        assertEquals(InviteActivity.class, invite.getClass());
        AppRunner.waitUntil(() -> MineNav.text(invite, R.id.tv_code).length() == 6);
        String code = MineNav.text(invite, R.id.tv_code);

        // Each change of user is preceded by AppRunner.freshSession before the next Mine tab
        // login.
        AppRunner.freshSession();
        Activity home = MineNav.mineTab(MineNav.newPhone());
        // The invitee reaches the code entry screen through the invite page's right-hand button.
        Activity codeScreen = MineNav.tap(MineNav.tap(home, R.id.rela_invitation), R.id.btn_right);
        assertEquals(InviteCodeActivity.class, codeScreen.getClass());
        // MineNav.type sets the hidden field once per character, each setText replacing the text
        // with that one character, as key events would arrive.
        MineNav.type((EditText) codeScreen.findViewById(R.id.et_hidden), code);
        MineNav.tap(codeScreen, R.id.btn_commit);
        // Submission is complete once the code screen finishes itself.
        AppRunner.waitUntil(() -> MineNav.finished(codeScreen));

        AppRunner.freshSession();
        Activity wallet = wallet(inviterPhone);
        // The inviter starts with 0 gold. A single coin view appears in GoldCoinView, and clicking
        // it raises gold to 100 and the drawable balance to 1.00.
        assertEquals("0", MineNav.text(wallet, R.id.tv_gold_num));
        GoldCoinView coins = wallet.findViewById(R.id.gold_coin_view);
        AppRunner.waitUntil(() -> coins.getChildCount() == 1);
        MineNav.click(coins.getChildAt(0));
        AppRunner.waitUntil(() -> "100".equals(MineNav.text(wallet, R.id.tv_gold_num)));
        assertEquals("1.00", MineNav.text(wallet, R.id.tv_draw_num));
        // ll_empty must be visible for this inviter.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_empty).getVisibility());
    }

    /** J39: the viewer's own row names its rank in smooth (anti-aliased) text, without the unranked link's underline. */
    @Test
    public void ownRankLabelKeepsSmoothText() {
        Activity wallet = wallet(RICH);
        RecyclerView rv = wallet.findViewById(R.id.recy_view);
        AppRunner.waitUntil(() -> ((WalletAdapter) rv.getAdapter()).getData().size() > 1);
        // Row 1 is the viewer's own row; its rank label must start with the rank prefix, be drawn
        // anti-aliased and have no underline.
        TextView rank = MineNav.row(rv, 1).findViewById(R.id.tv_num);
        assertTrue(rank.getText().toString().startsWith("第"));
        assertTrue(rank.getPaint().isAntiAlias());
        assertFalse(rank.getPaint().isUnderlineText());
    }

    /**
     * J40, J41, J42: the account is chosen, a withdrawal above the balance shows "not enough",
     * one within it succeeds, and the trade records and the wallet show it.
     */
    @Test
    public void withdrawWithinTheBalanceAndSeeItInTheTradeRecords() {
        Activity wallet = wallet(RICH);
        // J39: the earnings ranking opens with the viewer's own row; a like raises a row's count by one, and the server keeps it
        WalletAdapter board = (WalletAdapter) ((RecyclerView) wallet.findViewById(R.id.recy_view)).getAdapter();
        AppRunner.waitUntil(() -> board.getData().size() > 1);
        // Data item 0 belongs to the logged-in session user, so the list opens with the viewer's
        // own row.
        assertEquals(Session.user.getId(), String.valueOf(board.getData().get(0).getUserId()));
        // Row 2's like count is read before the click and must rise by exactly one. A second
        // wallet screen, loaded afresh, must show the same raised count, so the count came back
        // from the server.
        int likes = Integer.parseInt(MineNav.text(MineNav.row(wallet.findViewById(R.id.recy_view), 2), R.id.tv_love_num));
        MineNav.click(MineNav.row(wallet.findViewById(R.id.recy_view), 2).findViewById(R.id.ll_love));
        AppRunner.waitUntil(() -> String.valueOf(likes + 1).equals(MineNav.text(MineNav.row(wallet.findViewById(R.id.recy_view), 2), R.id.tv_love_num)));
        Activity again = wallet(RICH);
        AppRunner.waitUntil(() -> ((RecyclerView) again.findViewById(R.id.recy_view)).getAdapter().getItemCount() > 2);
        assertEquals(String.valueOf(likes + 1), MineNav.text(MineNav.row(again.findViewById(R.id.recy_view), 2), R.id.tv_love_num));

        // The balance is parsed as a BigDecimal from the first wallet screen so the later
        // subtraction keeps two decimal places.
        BigDecimal balance = new BigDecimal(MineNav.text(wallet, R.id.tv_draw_num));
        Activity withdraw = MineNav.tap(wallet, R.id.tv_draw);
        assertEquals(WithdrawalActivity.class, withdraw.getClass());

        // The setting screen must show the account as bound; choosing rl_aliy and confirming
        // finishes it. MineNav.back then pauses and resumes the withdrawal screen, as if the
        // screen above it had closed, and rl_account must then be visible.
        Activity setting = MineNav.tap(withdraw, R.id.rl_set_account);
        assertEquals(WithdrawalSettingActivity.class, setting.getClass());
        AppRunner.waitUntil(() -> "已绑定".equals(MineNav.text(setting, R.id.tv_aliy_bound)));
        MineNav.click(setting.findViewById(R.id.rl_aliy));
        MineNav.tap(setting, R.id.btn_confirm);
        assertTrue(MineNav.finished(setting));
        MineNav.back(withdraw);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rl_account).getVisibility());

        RecyclerView amounts = withdraw.findViewById(R.id.amount_recycler);
        AppRunner.waitUntil(() -> amounts.getAdapter().getItemCount() > 0);
        WithdrawalAmountAdapter adapter = (WithdrawalAmountAdapter) amounts.getAdapter();
        // One pass over the amounts: over keeps the first index above the balance, within the last
        // index at or below it. For example, a balance of 12.50 with amounts 1, 10, 20, 50 gives
        // within = 1 (amount 10) and over = 2 (amount 20).
        int over = -1;
        int within = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            int amount = adapter.getData().get(i).getAmount();
            if (amount > balance.doubleValue() && over < 0) {
                over = i;
            }
            if (amount <= balance.doubleValue()) {
                within = i;
            }
        }
        // Withdrawing the over amount must show DrawNotEnoughDialog; dismissing it lets the next
        // attempt open its own dialog.
        MineNav.click(MineNav.row(amounts, over));
        MineNav.tap(withdraw, R.id.btn_drawal);
        assertTrue(MineNav.dialog() instanceof DrawNotEnoughDialog && MineNav.dialog().isShowing());
        MineNav.dialog().dismiss();

        int amount = adapter.getData().get(within).getAmount();
        MineNav.click(MineNav.row(amounts, within));
        MineNav.tap(withdraw, R.id.btn_drawal);
        AppRunner.waitUntil(() -> MineNav.dialog() instanceof DrawSuccessDialog);
        // The expected new balance is the old one minus the amount at scale 2, e.g. 12.50 - 10 =
        // 2.50, and the wallet screen must come to show it.
        String left = balance.subtract(BigDecimal.valueOf(amount)).setScale(2).toPlainString();
        AppRunner.waitUntil(() -> left.equals(MineNav.text(wallet, R.id.tv_draw_num)));

        Activity records = MineNav.tap(wallet, R.id.ll_right_text);
        assertEquals(TradeRecordActivity.class, records.getClass());
        RecyclerView list = records.findViewById(R.id.recy_view);
        AppRunner.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        TradeRecordAdapter rows = (TradeRecordAdapter) list.getAdapter();
        // Data item 1 must be the withdrawal, and its amount is stored in hundredths: a withdrawal
        // of 10 appears as "1000".
        TradeRecord.ListBean newest = rows.getData().get(1);
        assertEquals("WITHDRAWAL", newest.getType());
        assertEquals(String.valueOf(amount * 100), newest.getAmount());
    }
}
