/*
 * Robolectric tests of the main screen after login: the office grid badges and banner, the
 * contacts and profile tabs, the screens each entry opens, chat and push registration at start,
 * unbinding, logout, and a refused session. Each test logs in with a phone number through loginAs
 * and then changes or reads server.state under its lock, either to set up a case or to check what
 * the app sent. The badge helpers count the expected values from that same state, so the
 * assertions follow whatever data the server holds rather than fixed numbers. Screens load
 * asynchronously, so assertions on loaded data sit behind waitFor or an idle main looper.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.ui.activity.AboutActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ActiviActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ActiviDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ApprovalActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ForgetpswTwoActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.HotelDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.IndentigyActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.KnowledgeActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.LoginOneActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MyOptionActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NewsActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NoticeActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ReportTableActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ShopDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.SignActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.SignRecordActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.TestDragActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.UserInfoActivity;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    /**
     * The cast fails with a ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static TextView textView(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    /**
     * Positions follow the order the office test checks: 0 mail, 1 approvals, 2 news, 3 sign-in, 4
     * sign-in records.
     */
    private static View officeEntry(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_office);
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder,
        // so this throws a NullPointerException until the grid has laid out that entry.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The click only queues the page switch; idling the main looper runs it before the caller
     * asserts on the current page.
     */
    private void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first binding whose phone matches, or null if there is none; it takes no lock
     * itself, so the callers that hold server.state's lock do so around it.
     */
    private JSONObject binding(String phone) {
        for (JSONObject b : server.state.bindings) {
            if (phone.equals(b.getString("phone"))) {
                return b;
            }
        }
        return null;
    }

    /**
     * Entries counted are the owner's entries whose isnew is 0; fastjson's getIntValue gives 0 for
     * a missing key, so entries without isnew count too. The mailbox test sets isnew to 1 to empty
     * this count.
     */
    private int unreadMails(String oaId) {
        synchronized (server.state) {
            int n = 0;
            for (JSONObject e : server.state.inbox) {
                n += oaId.equals(e.getString("owner")) && e.getIntValue("isnew") == 0 ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * A workflow counts when it is in progress and the account at index cur of its sbr array is
     * oaId. Example: sbr ["1001","1005"] with cur 1 counts for "1005" only, and a missing cur
     * reads as 0, the first account.
     */
    private int todos(String oaId) {
        synchronized (server.state) {
            int n = 0;
            for (JSONObject f : server.state.workflows) {
                n += "进行中".equals(f.getString("status"))
                        && oaId.equals(f.getJSONArray("sbr").getString(f.getIntValue("cur"))) ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * After reading the started intent, getNextStartedActivity pops it off the shadow
     * application's queue, so the next tap in a loop reads its own intent and not this one.
     */
    private Intent tapAndTake(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextScreen();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    @Test
    public void eachTabShowsItsData() {
        // This phone's OA account is 1005, as the unbind dialog test shows, so the badges are
        // counted for that id.
        final MainActivity main = loginAs("13800000003");
        final int mails = unreadMails("1005");
        final int todos = todos("1005");
        // Both counts must be above zero; otherwise a hidden or empty badge could pass the checks
        // below.
        assertTrue(mails > 0 && todos > 0);
        // Badge texts are compared as strings, so a count of 3 must show exactly "3".
        waitFor(() -> textView(officeEntry(main, 1), R.id.tv_unread_count).getText().toString().equals("" + todos)
                && textView(officeEntry(main, 0), R.id.tv_unread_count).getText().toString().equals("" + mails));
        assertEquals("邮件", textView(officeEntry(main, 0), R.id.tv_item).getText().toString());
        // The news entry carries no count, so its badge stays hidden.
        assertEquals(View.GONE, officeEntry(main, 2).findViewById(R.id.tv_unread_count).getVisibility());
        // The banner's first child holds one page view per banner, and the wait ends when their
        // number equals the banners the server holds.
        final ViewGroup bannerPages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> bannerPages.getChildCount() == server.state.banners.size());
        // Glide has the stand-in's picture in place of the placeholder shape.
        waitFor(() -> !(((ImageView) bannerPages.getChildAt(0)).getDrawable() instanceof GradientDrawable));

        // Switching to the second tab hides the office grid.
        tab(main, 1);
        assertEquals(1, main.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.rv_office).getVisibility());
        final RecyclerView contacts = main.findViewById(R.id.rv_sticky_example);
        waitFor(() -> contacts.getAdapter().getItemCount() > 0);
        StringBuilder names = new StringBuilder();
        // getChildCount covers only the attached rows, not every contact in the adapter, so the
        // name is looked for among the rows on screen; the joined names become the failure
        // message.
        for (int i = 0; i < contacts.getChildCount(); i++) {
            names.append(textView(contacts.getChildAt(i), R.id.tv_name).getText());
        }
        assertTrue(names.toString(), names.toString().contains("陈静"));

        tab(main, 2);
        // The profile tab shows the logged-in user's name and job title.
        assertEquals("陈静", textView(main.findViewById(R.id.sl_root), R.id.tv_username).getText().toString());
        assertEquals("运营总监", textView(main.findViewById(R.id.sl_root), R.id.tv_userjob).getText().toString());
    }

    @Test
    public void officeHomeAndProfileEntriesOpenTheirScreens() {
        MainActivity main = loginAs("13800000003");
        // The order matches the grid positions 0 to 4, and each tap's intent must name that class.
        Class<?>[] office = {EmailActivity.class, ApprovalActivity.class, NewsActivity.class, SignActivity.class,
                SignRecordActivity.class};
        for (int i = 0; i < office.length; i++) {
            assertEquals(office[i].getName(), tapAndTake(officeEntry(main, i).findViewById(R.id.tv_item)).getComponent().getClassName());
        }
        // rows and screens are parallel arrays of 13 entries each; two rows open MyOptionActivity
        // and two open ActiviActivity, so a target can repeat.
        int[] rows = {R.id.tv_motice, R.id.tv_opption, R.id.tv_knowledge, R.id.tv_store, R.id.tv_activity, R.id.tv_report,
                R.id.tv_monotor, R.id.rl_user_info, R.id.rl_shop_info, R.id.rl_feedback, R.id.rl_about, R.id.rl_user_activity,
                R.id.rl_user_set_psw};
        Class<?>[] screens = {NoticeActivity.class, MyOptionActivity.class, KnowledgeActivity.class, HotelDetailActivity.class,
                ActiviActivity.class, ReportTableActivity.class, TestDragActivity.class, UserInfoActivity.class,
                ShopDetailActivity.class, MyOptionActivity.class, AboutActivity.class, ActiviActivity.class,
                ForgetpswTwoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), tapAndTake(main.findViewById(rows[i])).getComponent().getClassName());
        }
    }

    @Test
    public void bannerLinkOpensTheActivityPage() {
        MainActivity main = loginAs("13800000002");
        final ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // The banner's intent carries the page address under the server's member-day file.
        assertTrue(nextScreen().getStringExtra("linkUrl").startsWith(server.baseUrl() + "files/f_page_member/"));
        // follow starts the screen from main's intent, and the page shows the banner's title.
        Activity page = follow(main);
        assertTrue(page instanceof ActiviDetailActivity);
        assertEquals("每月18日会员日", textView(page.getWindow().getDecorView(), R.id.tv_title).getText().toString());
    }

    @Test
    public void startRegistersTheChatAccountAndThePushId() {
        loginAs("13800000001");
        // The chat account comes in asynchronously, so the test waits for a current user before
        // comparing it with the chat record keyed 1001.
        waitFor(() -> EMClient.getInstance().getCurrentUser() != null);
        synchronized (server.state) {
            assertEquals(server.state.chats.get("1001").getString("username"), EMClient.getInstance().getCurrentUser());
        }
        waitFor(() -> {
            synchronized (server.state) {
                // Passes only once the push client id the app sent is stored on this phone's
                // binding; the binding must exist, or getString throws inside the wait.
                return PushManager.getInstance().getClientId().equals(binding("13800000001").getString("clientid"));
            }
        });
    }

    @Test
    public void unbindEndsAtTheBindingScreen() {
        MainActivity main = loginAs("13800000001");
        click(main, R.id.bt_unbind);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Only the OA account is ticked before confirming.
        dialog.findViewById(R.id.iv_select_oa).performClick();
        dialog.findViewById(R.id.tv_sure_unbind).performClick();
        // The success dialog stays two seconds before the login screen opens.
        waitFor(() -> {
            // Each poll moves the looper clock on by 100 ms, so the two-second delay runs out
            // within the wait.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return nextScreen() != null;
        });
        synchronized (server.state) {
            // The binding is gone from the server, not just emptied.
            assertNull(binding("13800000001"));
        }
        Activity login = follow(main);
        assertTrue(login instanceof LoginOneActivity);
        // The login screen passes straight on to the identity screen, and main finishes behind
        // them.
        assertTrue(follow(login) instanceof IndentigyActivity);
        assertTrue(main.isFinishing());
        synchronized (server.state) {
            // Unbinding also ends every session on the server.
            assertTrue(server.state.sessions.isEmpty());
        }
    }

    @Test
    public void unbindAsksAgainWhenRefusedAndKeepsTheAccountNotTicked() {
        MainActivity main = loginAs("13800000003");
        click(main, R.id.bt_unbind);
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog labels the OA id with an A prefix and the PMS id with a P prefix.
        assertEquals("A1005(OA账号)", textView(choice.getWindow().getDecorView(), R.id.tv_oa).getText().toString());
        assertEquals("P1003(PMS账号)", textView(choice.getWindow().getDecorView(), R.id.tv_pms).getText().toString());
        // Confirming with nothing ticked only shows a toast and keeps the same dialog open.
        choice.findViewById(R.id.tv_sure_unbind).performClick();
        assertEquals("请选择需要解绑的账号", ShadowToast.getTextOfLatestToast());
        assertTrue(choice.isShowing());

        // Removing this binding makes the server refuse the unbind; mine is kept so it can be put
        // back later.
        JSONObject mine;
        synchronized (server.state) {
            mine = binding("13800000003");
            server.state.bindings.remove(mine);
        }
        choice.findViewById(R.id.iv_select_pms).performClick();
        choice.findViewById(R.id.tv_sure_unbind).performClick();
        // The wait ends when a new dialog replaces the choice, which here is the failure notice.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != choice);
        assertEquals("解绑失败，请重新解绑！", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        // After two seconds on the looper clock the choice is offered again as a fresh dialog.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(again != choice && again.isShowing());
        // The account ticked before shows as ticked in the dialog asked again.
        assertEquals(R.drawable.check_contack_ic, shadowOf(((ImageView) again.findViewById(R.id.iv_select_pms)).getDrawable()).getCreatedFromResId());
        synchronized (server.state) {
            // Putting the binding back lets the repeated attempt succeed on the same JSON object.
            server.state.bindings.add(mine);
        }
        again.findViewById(R.id.tv_sure_unbind).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != again);
        synchronized (server.state) {
            // Only the PMS account was ticked, so its id is emptied while the OA id stays on the
            // binding.
            assertEquals("", mine.getString("pms_id"));
        }
        assertEquals("1005", mine.getString("oa_id"));
    }

    @Test
    public void mailBadgeFollowsTheCountTheMailboxReports() {
        final MainActivity main = loginAs("13800000001");
        // The badge has to show first, so the later change to GONE is really caused by the mailbox
        // going empty.
        waitFor(() -> officeEntry(main, 0).findViewById(R.id.tv_unread_count).getVisibility() == View.VISIBLE);
        synchronized (server.state) {
            // Marking every entry with isnew 1 leaves unreadMails at zero for every owner.
            for (JSONObject e : server.state.inbox) {
                e.put("isnew", 1);
            }
        }
        officeEntry(main, 0).findViewById(R.id.tv_item).performClick();
        // Opening the mailbox and returning has the home read the new count of zero and hide the
        // badge.
        follow(main);
        waitFor(() -> officeEntry(main, 0).findViewById(R.id.tv_unread_count).getVisibility() == View.GONE);
    }

    @Test
    public void logoutEndsAtTheLoginForm() {
        MainActivity main = loginAs("13800000001");
        click(main, R.id.bt_quit_login);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = follow(main);
        assertTrue(login instanceof LoginOneActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_content).getVisibility());
        assertTrue(main.isFinishing());
        // Logout empties the stored token, deletes login.txt from the app's files directory and
        // signs out of chat.
        assertEquals("", SharedPreferencesUitl.getStringData("token"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "login.txt").exists());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void expiredSessionReturnsToTheLoginForm() {
        MainActivity main = loginAs("13800000001");
        synchronized (server.state) {
            // With no sessions left, the server refuses the next request made with the saved
            // token.
            server.state.sessions.clear();
        }
        // Opening the mailbox makes the request that is refused.
        officeEntry(main, 0).findViewById(R.id.tv_item).performClick();
        follow(main);
        waitForStart(LoginOneActivity.class);
        Activity login = follow(main);
        // The login form itself is visible, not the identity step that follows it after an unbind.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_content).getVisibility());
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesUitl.getStringData("token"));
        // the mailbox's other refused requests open no second login form
        assertNull(nextScreen());
    }

    @Test
    public void shopInfoListsTheLoginsShops() {
        MainActivity main = loginAs("13800000002");
        // This login shows no office grid, but its profile tab still shows its user.
        assertEquals(View.GONE, main.findViewById(R.id.rv_office).getVisibility());
        assertEquals("周敏", textView(main.findViewById(R.id.sl_root), R.id.tv_username).getText().toString());
        click(main, R.id.rl_shop_info);
        Activity shop = follow(main);
        RecyclerView list = shop.findViewById(R.id.recyclerView_shop);
        // The shop list has one row, whose name and shop number are shown.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("佩乐酒店（人民广场店）", textView(list.getChildAt(0), R.id.tv_hotel_name).getText().toString());
        assertEquals("S001", textView(list.getChildAt(0), R.id.tv_number).getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = loginAs("13800000002");
        click(main, R.id.rl_about);
        Activity about = follow(main);
        // The about screen shows the app name with its version.
        assertEquals("AA云管家 V1.0", textView(about.getWindow().getDecorView(), R.id.tv_version).getText().toString());
    }
}
