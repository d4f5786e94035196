/*
 * Drives the Mine tab's task list and invite page as a freshly logged-in user, checking which
 * screens open, row labels, clipboard contents, the share dialog and toasts. Each test starts from
 * AppRunner.newTest and a random phone from MineNav.newPhone. It moves between screens with
 * MineNav.tap, which returns the activity the click started, and waits with AppRunner.waitUntil
 * for data loaded from the server before reading any view.
 */
package com.velverix.zgby.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.InviteActivity;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.adapter.MissionListAdapter;
import com.velverix.zgby.beans.Mission;
import com.velverix.zgby.views.dlg.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissionInviteTest {

    @Before
    public void setUp() {
        AppRunner.newTest();
    }

    /**
     * Maps a task id to its adapter index, because row order comes from the loaded data and not
     * from the ids; an id absent from the list fails the test instead of returning an index.
     */
    private static int position(MissionListAdapter adapter, int id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((Mission) adapter.getData().get(i)).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no task " + id);
    }

    /** J43: the task list; task 4 opens the invite page, an open task closes the list for the feed. */
    @Test
    public void tasksOpenInviteOrGoBackToTheFeed() {
        Activity home = MineNav.mineTab(MineNav.newPhone());
        Activity missions = MineNav.tap(home, R.id.rela_task);
        assertEquals(MissionActivity.class, missions.getClass());
        RecyclerView list = missions.findViewById(R.id.recy_view);
        MissionListAdapter adapter = (MissionListAdapter) list.getAdapter();
        // Rows are looked up only after the list has data, because both position() and MineNav.row
        // need the items to exist.
        AppRunner.waitUntil(() -> adapter.getData().size() > 0);

        // MineNav.row lays out and scrolls the list so that the holder for task 4's index exists
        // before its action button is tapped.
        Activity invite = MineNav.tap(MineNav.row(list, position(adapter, 4)).findViewById(R.id.tv_do_mission));
        assertEquals(InviteActivity.class, invite.getClass());
        // The result of this tap is not used; the checks are that the task list finishes and that
        // the home window again shows a visible rela_search view, found by MineNav.find, which
        // skips hidden subtrees.
        assertEquals("去阅读", MineNav.text(MineNav.row(list, position(adapter, 2)), R.id.tv_do_mission));
        MineNav.tap(MineNav.row(list, position(adapter, 2)).findViewById(R.id.tv_do_mission));
        assertTrue(MineNav.finished(missions));
        assertTrue(MineNav.find(home.getWindow().getDecorView(), R.id.rela_search) != null);
    }

    /** J44: the rewards page; long-press copies the code; the poster goes to WeChat; the text is copied. */
    @Test
    public void invitePageCopiesTheCodeAndSharesThePoster() {
        Activity invite = MineNav.tap(MineNav.mineTab(MineNav.newPhone()), R.id.rela_invitation);
        // Both the six-character code and the first-level count arrive from the server, so both
        // are awaited before any of them is read.
        AppRunner.waitUntil(() -> MineNav.text(invite, R.id.tv_code).length() == 6
                && MineNav.text(invite, R.id.tv_first_num).length() > 0);
        String code = MineNav.text(invite, R.id.tv_code);
        // A phone that has just been created has invited nobody, so the count label shows zero.
        assertEquals("已邀请 0 人", MineNav.text(invite, R.id.tv_one_level_num));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        // A long press, not a click, is what puts the code on the clipboard; item 0 of the primary
        // clip must equal the shown code.
        invite.findViewById(R.id.ll_copy).performLongClick();
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Storage permission is granted before the invite tap, after which a showing ShareDialog
        // is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineNav.tap(invite, R.id.btn_invite);
        AppRunner.advance(100);
        assertTrue(MineNav.dialog() instanceof ShareDialog && MineNav.dialog().isShowing());
        MineNav.click(MineNav.dialog().findViewById(R.id.iv_share_wechat));
        assertEquals("未安装微信客户端", MineNav.toast());

        // Registering a package under the WeChat package name makes the package manager report it
        // installed; ShadowToast.reset drops the earlier toast, so MineNav.toast returns null
        // unless the second share tap raises a new one.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        org.robolectric.shadows.ShadowToast.reset();
        MineNav.click(MineNav.dialog().findViewById(R.id.iv_share_wechat));
        AppRunner.advance(500);
        assertEquals(null, MineNav.toast());

        // The copy entry replaces the code-only clip from the long press with share text that
        // contains the code.
        MineNav.click(MineNav.dialog().findViewById(R.id.iv_share_copy));
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(code));
    }
}
