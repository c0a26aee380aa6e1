/*
 * Drives the contacts screens under Robolectric: the letter-grouped contacts tab with its side
 * bar, the search that asks the server, the colleague card, the organisation and group trees, and
 * the pickers that send chosen people back to a new mail or an approval request. Static helpers
 * read what a view tree shows by walking its visible TextViews, lay lists out at a fixed size so
 * their rows exist, and tap views, then run the main looper. Instance helpers walk from login
 * through tabs and follow-up screens, waiting for adapters to fill. A finished picker's result is
 * handed back to its caller by hand, innermost screen first.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmployeeDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.GridImageTwoAdapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ContactsTest extends AppTest {

    /**
     * The full contacts list in display order, each letter header followed by the people filed
     * under it. With fourteen entries, its size is also the adapter item count the search test
     * waits to see again once the search is cleared.
     */
    private static final List<String> EVERYONE = Arrays.asList("C", "陈静", "H", "黄勇", "L", "李娜", "刘洋", "S", "孙丽",
            "W", "王芳", "Z", "张伟", "赵磊");

    /** The texts of the shown TextViews under a view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A gone or invisible view adds nothing, and neither do its children, so hidden headers,
        // buttons or bars never show up in the result.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // TextView is tested before ViewGroup, so a text leaf ends the descent; a view that is
        // neither adds nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so the texts come out in the order the rows are laid
            // out.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays a list out tall enough for every row and gives the texts it shows. */
    private static List<String> shown(View list) {
        // EXACTLY specs of 480 by 4000 pixels give the RecyclerView room to bind every row.
        // Without a measure and layout pass, a list under Robolectric has no child views to read
        // or tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return texts(list);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Lays the list out first so that its children exist. Matching looks at every text inside
        // a row, so a header row and a person row are both found by their text.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries every shown text, which tells what the list held instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper lets posted work, such as adapter updates and activity starts,
        // run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tick(RecyclerView list, String name) {
        // People are ticked through the iv_select icon inside their row, in both the list picker
        // and the tree picker.
        tap(row(list, name).findViewById(R.id.iv_select));
    }

    /** "name/humresid" of each person a caller got back. */
    private static List<String> people(List<EmployeeDetailBean> beans) {
        List<String> out = new ArrayList<>();
        for (EmployeeDetailBean bean : beans) {
            // Joins name and humresid with a slash. For example, a bean with humresid 1002 gives
            // "name/1002", so one check covers both who came back and with which id.
            out.add(bean.getObjname() + "/" + bean.getHumresid());
        }
        return out;
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    private static void returnTo(Activity caller, Activity done) {
        // The finished screen must already be finishing. Its own starting intent, result code and
        // result intent go to the caller's receiveResult, which delivers them to onActivityResult.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private MainActivity contactsTab(String phone) {
        MainActivity main = loginAs(phone);
        // The second child of the tl_main tab layout is the tab these tests use for contacts.
        tap(((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(1));
        return main;
    }

    /** The contacts list of a screen, once loaded. */
    private RecyclerView contacts(Activity activity) {
        final RecyclerView list = activity.findViewById(R.id.rv_sticky_example);
        // Waits until the adapter holds at least one item, because the list fills only after the
        // screen has opened.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Opens the tree screen from the given entry and waits for its rows. */
    private RecyclerView tree(Activity from, int entry, Activity[] opened) {
        // opened works as an out parameter. The tree activity is put into opened[0] so the caller
        // can reach its title, search box and sure button, while the method returns the rows. The
        // rows list is the first child of the container view.
        click(from, entry);
        opened[0] = follow(from);
        final RecyclerView rows = (RecyclerView) ((ViewGroup) opened[0].findViewById(R.id.container)).getChildAt(0);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** The colleague card the screen opened, once its details are in. */
    private Activity card(Activity from) {
        final Activity card = follow(from);
        assertTrue(card instanceof EmployeeDetailActivity);
        // The card's details arrive after it opens, so this waits for a non-empty user name before
        // any test reads the other fields.
        waitFor(() -> text(card, R.id.tv_username).length() > 0);
        return card;
    }

    /** Office entry number, from the main screen's grid. */
    private Activity office(MainActivity main, int entry) {
        RecyclerView grid = main.findViewById(R.id.rv_office);
        shown(grid);
        // entry is a child index in the laid-out grid. These tests use 0 for mail and 1 for
        // approvals.
        tap(grid.getChildAt(entry).findViewById(R.id.tv_item));
        return follow(main);
    }

    private Activity newMail(MainActivity main) {
        Activity mail = office(main, 0);
        // On the mail screen, the title bar's right button opens the write screen.
        click(mail, R.id.tv_title_right);
        return follow(mail);
    }

    private Activity approverPicker(Activity apply) {
        RecyclerView approvers = apply.findViewById(R.id.recyclerView_add_approver);
        shown(approvers);
        // The tests use the last cell of the approver grid as the entry that opens the picker.
        tap(approvers.getChildAt(approvers.getChildCount() - 1));
        return follow(apply);
    }

    @SuppressWarnings("unchecked")
    private static List<EmployeeDetailBean> recipients(Activity write) {
        // Raw BaseQuickAdapter cast, hence the unchecked warning. getData gives the recipients the
        // write screen holds.
        return ((BaseQuickAdapter) ((RecyclerView) write.findViewById(R.id.recyclerView_addresseer)).getAdapter()).getData();
    }

    @Test
    public void contactsTabGroupsEveryoneByLetterAndTheBarJumps() {
        MainActivity main = contactsTab("13800000001");
        RecyclerView list = contacts(main);
        View bar = main.findViewById(R.id.my_slide_view);
        View bubble = main.findViewById(R.id.my_circle_view);
        // The first three entries are the C header, the one person under C, and the H header.
        assertEquals(EVERYONE.subList(0, 3), texts(list).subList(0, 3));
        assertEquals(View.VISIBLE, bar.getVisibility());

        long t = SystemClock.uptimeMillis();
        // A down touch on the bar's bottom pixel (height - 1) lands on the last letter, so the
        // bubble shows Z.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Z", text(main, R.id.my_circle_view));
        assertEquals(View.VISIBLE, bubble.getVisibility());
        // Lifting the finger hides the bubble. The list has jumped to the Z group, so Z's people
        // are laid out and the first group's person no longer is.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, bar.getHeight() - 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bubble.getVisibility());
        assertTrue(texts(list).containsAll(Arrays.asList("Z", "张伟", "赵磊")));
        assertFalse(texts(list).contains("陈静"));
    }

    @Test
    public void searchAsksTheServerAndClearingShowsTheCachedList() {
        MainActivity main = contactsTab("13800000001");
        RecyclerView list = contacts(main);
        // Edits the fake server's shared state under its lock. A clone of an existing user, with a
        // new id, number, name and pinyin, is added after the app has loaded its list, so the
        // newcomer can appear only if the search really asks the server.
        synchronized (server.state) {
            JSONObject newcomer = server.state.users.get(1).clone();
            newcomer.putAll(JSONObject.parseObject("{'id':'1009','objno':'A1009','objname':'李明','pinyinname':'liming'}"));
            server.state.users.add(newcomer);
        }
        type(main, R.id.ed_search, "li");
        // The search waits for a 300 ms pause in typing, so the looper clock is moved past that
        // pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // An item count other than the full fourteen means the search answer has arrived.
        waitFor(() -> list.getAdapter().getItemCount() != EVERYONE.size());
        // Search results are plain rows with no letter headers, and the newcomer is among them.
        assertEquals(Arrays.asList("李明", "李娜", "刘洋", "孙丽"), shown(list));
        assertEquals(View.GONE, main.findViewById(R.id.my_slide_view).getVisibility());

        // Clearing the box brings back the list loaded at first: the expected list lacks the
        // newcomer and has its letter headers and the side bar again.
        type(main, R.id.ed_search, "");
        waitFor(() -> list.getAdapter().getItemCount() == EVERYONE.size());
        assertEquals(EVERYONE, shown(list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_slide_view).getVisibility());
    }

    @Test
    public void hotelOnlyUserLoadsNoContacts() {
        MainActivity main = contactsTab("13800000002");
        // After the looper idles, the adapter for this user has no items.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_sticky_example)).getAdapter().getItemCount());
    }

    @Test
    public void colleagueCardShowsTheTappedPerson() {
        MainActivity main = contactsTab("13800000001");
        tap(row(contacts(main), "王芳").findViewById(R.id.rl_employee_item));
        Activity card = card(main);
        assertEquals("王芳", text(card, R.id.tv_username));
        // The job, phones and email come from the fake server's record for the tapped person.
        assertEquals("财务主管", text(card, R.id.tv_userjob));
        assertEquals("021-60001003", text(card, R.id.tv_telephone));
        assertEquals("13900000103", text(card, R.id.tv_mobile_phone));
        assertEquals("wangfang@example.com", text(card, R.id.tv_email));
    }

    @Test
    public void organisationTreeAndCustomGroupsOpenLevelByLevelSearchAndLeadToACard() {
        MainActivity main = contactsTab("13800000001");
        Activity[] tree = new Activity[1];
        RecyclerView rows = tree(main, R.id.rl_origanzation, tree);
        assertEquals("组织架构", text(tree[0], R.id.tv_title));
        // The first level shows only the company.
        assertEquals(Arrays.asList("佩乐酒店管理有限公司"), shown(rows));
        tap(row(rows, "佩乐酒店管理有限公司"));
        tap(row(rows, "运营部"));
        // Opening the company and then one department expands them in place. The departments
        // appear, then that department's people, each followed by a job title, then its subgroup.
        assertEquals(Arrays.asList("佩乐酒店管理有限公司", "行政部", "财务部", "运营部", "陈静", "运营总监", "赵磊", "区域经理",
                "门店督导组"), shown(rows));
        // In the tree opened from the contacts tab rather than from a picker, person rows show no
        // select icon.
        assertEquals(View.GONE, row(rows, "赵磊").findViewById(R.id.iv_select).getVisibility());
        type(tree[0], R.id.ed_search, "督导");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A search in the tree narrows it to the matching group alone.
        assertEquals(Arrays.asList("门店督导组"), shown(rows));
        tap(row(rows, "门店督导组"));
        // Tapping a person's rl_em area, not the select icon, opens that person's card.
        tap(row(rows, "孙丽").findViewById(R.id.rl_em));
        assertEquals("孙丽", text(card(tree[0]), R.id.tv_username));
        // Cleared, the search gives the whole tree back, its groups at their own levels.
        type(tree[0], R.id.ed_search, "");
        // The tv_level2 view is found in the group's row only when that row is drawn at its own
        // level again.
        assertTrue(row(rows, "门店督导组").findViewById(R.id.tv_level2) != null);

        // Reuses the tree helper with the groups entry; tree[0] now holds the groups screen.
        RecyclerView groups = tree(main, R.id.rl_group, tree);
        assertEquals("群组", text(tree[0], R.id.tv_title));
        assertEquals(Arrays.asList("行政财务小组", "管理层"), shown(groups));
        tap(row(groups, "管理层"));
        assertEquals(Arrays.asList("行政财务小组", "管理层", "陈静", "运营总监", "赵磊", "区域经理"), shown(groups));
    }

    @Test
    public void pickedPeopleReturnToTheMail() {
        Activity write = newMail(loginAs("13800000001"));
        click(write, R.id.iv_add_addresseer);
        Activity pick = follow(write);
        RecyclerView list = contacts(pick);
        tick(list, "李娜");
        tick(list, "孙丽");
        // Each picked person shows in the strip followed by an × delete text, in ticking order,
        // and the sure button shows the count.
        assertEquals(Arrays.asList("李娜", "×", "孙丽", "×"), shown(pick.findViewById(R.id.recyclerView_contack)));
        assertEquals("确认2", text(pick, R.id.tv_sure));
        click(pick, R.id.tv_sure);
        // Only the picker is finishing here, so a single hand-back reaches the mail.
        returnTo(write, pick);
        assertEquals(Arrays.asList("李娜/1002", "孙丽/1007"), people(recipients(write)));
    }

    @Test
    public void peoplePickedInTheTreeComeBackWithTheirIds() {
        Activity write = newMail(loginAs("13800000001"));
        click(write, R.id.iv_add_addresseer);
        Activity pick = follow(write);
        tick(contacts(pick), "孙丽");
        Activity[] tree = new Activity[1];
        RecyclerView rows = tree(pick, R.id.rl_origanzation, tree);
        View strip = tree[0].findViewById(R.id.recyclerView_contack);
        // A person ticked in the list before the tree opens is already in the tree's strip.
        assertEquals(Arrays.asList("孙丽", "×"), shown(strip));
        tap(row(rows, "佩乐酒店管理有限公司"));
        // Ticking a department row adds all of its people after the earlier pick.
        tick(rows, "行政部");
        assertEquals(Arrays.asList("孙丽", "×", "李娜", "×", "张伟", "×"), shown(strip));
        assertEquals("确认3", text(tree[0], R.id.tv_sure));
        click(tree[0], R.id.tv_sure);
        waitFor(() -> tree[0].isFinishing());
        // Results go back innermost first: tree to picker, then picker to mail.
        returnTo(pick, tree[0]);
        returnTo(write, pick);
        assertEquals(Arrays.asList("孙丽/1007", "李娜/1002", "张伟/1001"), people(recipients(write)));
    }

    @Test
    public void selectAllPicksEveryApproverInTheListAndInTheTree() {
        MainActivity main = loginAs("13800000001");
        Activity approvals = office(main, 1);
        click(approvals, R.id.rl_common_approval);
        Activity apply = follow(approvals);
        Activity pick = approverPicker(apply);
        contacts(pick);
        // The title's right button selects everyone, and the count reaches the eight people of the
        // fixture.
        click(pick, R.id.tv_title_right);
        waitFor(() -> text(pick, R.id.tv_sure).equals("确认8"));
        // Once everyone is picked, the same button offers to undo the selection.
        assertEquals("取消全选", text(pick, R.id.tv_title_right));
        click(pick, R.id.tv_sure);
        returnTo(apply, pick);
        GridImageTwoAdapter approvers = (GridImageTwoAdapter) ((RecyclerView) apply.findViewById(R.id.recyclerView_add_approver)).getAdapter();
        assertEquals(8, approvers.getData().size());

        Activity again = approverPicker(apply);
        assertEquals("取消全选", text(again, R.id.tv_title_right));
        click(again, R.id.tv_title_right);
        // Reopened, the picker starts with everyone picked. Undoing the selection brings the sure
        // button back to the bare label with no count.
        waitFor(() -> text(again, R.id.tv_sure).equals("确认"));
        Activity[] tree = new Activity[1];
        tree(again, R.id.rl_origanzation, tree);
        // The tree opened after that shows select-all as available, and pressing it picks all
        // eight again.
        assertEquals("全选", text(tree[0], R.id.tv_title_right));
        click(tree[0], R.id.tv_title_right);
        assertEquals("确认8", text(tree[0], R.id.tv_sure));
        assertEquals("取消全选", text(tree[0], R.id.tv_title_right));
        click(tree[0], R.id.tv_sure);
        waitFor(() -> tree[0].isFinishing());
        returnTo(again, tree[0]);
        returnTo(apply, again);
        // The order differs from the alphabetical list, so the returned picks follow the tree's
        // order.
        assertEquals(Arrays.asList("李娜/1002", "张伟/1001", "刘洋/1004", "王芳/1003", "陈静/1005", "赵磊/1006", "黄勇/1008",
                "孙丽/1007"), people(approvers.getData()));
    }

    @Test
    public void emptyPicksTooManyApproversAndUntickingKeepTheRightPeople() {
        synchronized (server.state) {
            // Nine clones with ids 300 to 308 raise the count to seventeen, one over the
            // sixteen-approver limit in the toast.
            for (int i = 0; i < 9; i++) {
                JSONObject extra = server.state.users.get(1).clone();
                extra.putAll(JSONObject.parseObject("{'id':'30" + i + "','objno':'B30" + i + "','objname':'员工" + i
                        + "','pinyinname':'yuangong" + i + "'}"));
                server.state.users.add(extra);
            }
        }
        MainActivity main = loginAs("13800000001");
        Activity approvals = office(main, 1);
        click(approvals, R.id.rl_common_approval);
        Activity pick = approverPicker(follow(approvals));
        RecyclerView list = contacts(pick);
        click(pick, R.id.tv_sure);
        // Confirming with nobody picked gives a toast instead of returning.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        click(pick, R.id.tv_title_right);
        // Select-all picks all seventeen. Confirming is refused with the limit toast, and the
        // picker stays open.
        waitFor(() -> text(pick, R.id.tv_sure).equals("确认17"));
        click(pick, R.id.tv_sure);
        assertEquals("审批人最多选择16人", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());

        tick(list, "陈静");
        tick(list, "黄勇");
        List<String> strip = shown(pick.findViewById(R.id.recyclerView_contack));
        // Unticking two people in the list takes 17 down to 15 and drops both from the strip.
        assertEquals("确认15", text(pick, R.id.tv_sure));
        assertFalse(strip.contains("陈静") || strip.contains("黄勇"));
        assertTrue(strip.contains("李娜"));
        // The first pick taken off the strip, a later one unticked in the list: those two go.
        assertEquals("李娜", strip.get(0));
        // Deletes the first strip entry through its iv_del icon; the next line unticks another
        // person in the list, taking the count to 13.
        tap(((RecyclerView) pick.findViewById(R.id.recyclerView_contack)).getChildAt(0).findViewById(R.id.iv_del));
        tick(list, "孙丽");
        strip = shown(pick.findViewById(R.id.recyclerView_contack));
        assertEquals("确认13", text(pick, R.id.tv_sure));
        assertFalse(strip.contains("李娜") || strip.contains("孙丽"));
        assertTrue(strip.contains("张伟"));

        Activity[] tree = new Activity[1];
        tree(pick, R.id.rl_origanzation, tree);
        click(tree[0], R.id.tv_title_right);
        // In the tree, select-all also picks seventeen, and confirming there is refused the same
        // way.
        assertEquals("确认17", text(tree[0], R.id.tv_sure));
        click(tree[0], R.id.tv_sure);
        assertEquals("审批人最多选择16人", ShadowToast.getTextOfLatestToast());
        assertFalse(tree[0].isFinishing());
    }

    @Test
    public void onePersonPickedFromATreeSearchIsNotEveryone() {
        Activity write = newMail(loginAs("13800000001"));
        click(write, R.id.iv_add_addresseer);
        Activity pick = follow(write);
        contacts(pick);
        Activity[] tree = new Activity[1];
        RecyclerView rows = tree(pick, R.id.rl_origanzation, tree);
        type(tree[0], R.id.ed_search, "督导");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(row(rows, "门店督导组"));
        tick(rows, "孙丽");
        // Ticking one person found through a tree search leaves the select-all label unchanged.
        assertEquals("全选", text(tree[0], R.id.tv_title_right));
        click(tree[0], R.id.tv_sure);
        waitFor(() -> tree[0].isFinishing());
        // true is the default given to getBooleanExtra, so the check passes only if the result
        // carries the extra set to false.
        assertFalse(shadowOf(tree[0]).getResultIntent().getBooleanExtra("isSelectAllOrganzation", true));
    }
}
