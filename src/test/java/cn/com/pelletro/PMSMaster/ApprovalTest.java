/*
 * Drives the approval screens end to end under Robolectric, checking both the screens and the test
 * server's stored workflows in server.state. Users log in by phone and open the approvals hub from
 * the main screen's office grid. From there they file requests, approve or reject them, and read
 * the to-do, done, sponsored and copied lists. Each screen is reached by tapping, then taking the
 * activity that tap started, and results are handed back by hand through back(). Helpers wait for
 * asynchronously loaded text or rows before acting, and row() forces a layout so a view holder
 * exists at the wanted position.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.Control;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.fragments.ApprovalFragment;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ApprovalTest extends AppTest {
    private static final String ZHANG = "13800000001";
    private static final String CHEN = "13800000003";

    @Test
    public void requestWithEveryFieldIsApprovedInTurnAndEndsDone() throws Exception {
        MainActivity main = loginAs(ZHANG);
        // The second argument is the to-do count that both the office-grid badge and the hub must
        // show before the hub is returned.
        Activity hub = approvals(main, "1");
        Activity form = newRequest(hub, "培训费报销", "上海两天培训");
        type(form, R.id.ed_entry_money, "680");
        click(form, R.id.rl_type);
        // Position 2 in the type popup is shown as 请假申请, and the server stores it as applytype
        // "3".
        row((RecyclerView) popup().findViewById(R.id.recyclerView_type), 2).performClick();
        assertEquals("请假申请", text(form, R.id.tv_apply_type));
        click(form, R.id.rl_date);
        View wheels = popup();
        ((WheelView) wheels.findViewById(R.id.wheelview1_id)).setCurrentItem(2024 - 1950);
        ((WheelView) wheels.findViewById(R.id.wheelview2_id)).setCurrentItem(1);
        ((WheelView) wheels.findViewById(R.id.wheelview3_id)).setCurrentItem(28);
        wheels.findViewById(R.id.wheel_ok).performClick();
        assertEquals("2024-02-29", text(form, R.id.tv_date));
        // The names are clicked in this order, and the stored approver ids keep that order, as the
        // sbr assertion shows.
        pick(form, R.id.recyclerView_add_approver, "陈静", "张伟");
        pick(form, R.id.recyclerView_add_copyer, "刘洋");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        write(new File(pictures, "receipt.png"), Base64.getDecoder().decode(PNG));
        click(form, R.id.rl_file);
        // The picture button takes receipt.png from the public Pictures directory without starting
        // another screen, so no result has to be fed back here.
        popup().findViewById(R.id.tv_pic).performClick();
        File agenda = write(new File(form.getExternalFilesDir(null), "agenda.txt"), "议程".getBytes(StandardCharsets.UTF_8));
        click(form, R.id.rl_file);
        popup().findViewById(R.id.tv_file).performClick();
        // The file button starts a picker for a result; the test answers that request itself with
        // the agenda file's Uri.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(agenda)));
        // Two selected attachments: the picture and the agenda file.
        assertEquals(2, count((RecyclerView) form.findViewById(R.id.recyclerView_file_select)));
        click(form, R.id.bt_submit);
        // Submitting finishes the form only after the request is accepted, so the stored flow can
        // be read only after this wait.
        waitFor(form::isFinishing);
        JSONObject flow = flow("培训费报销");
        // The stored flow is read under the state's lock.
        synchronized (server.state) {
            assertEquals("3", flow.getString("applytype"));
            assertEquals("680", flow.getString("applymoney"));
            assertEquals("2024-02-29", flow.getString("applydate"));
            assertEquals(Arrays.asList("1005", "1001"), flow.getJSONArray("sbr"));
            assertEquals(Arrays.asList("1004"), flow.getJSONArray("copyto"));
        }

        main = logInAgain(main, CHEN);
        // The second user's badge counts this new request plus the one already waiting for them.
        hub = approvals(main, "2");
        Activity todo = open(hub, R.id.rl_wait_approval);
        Activity detail = open(todo, list(todo, 0), "培训费报销");
        waitFor(() -> text(detail, R.id.tv_apply_title).equals("培训费报销"));
        assertEquals("张伟的通用审批", text(detail, R.id.tv_title));
        assertEquals("请假申请", text(detail, R.id.tv_apply_type));
        assertEquals("2024-02-29", text(detail, R.id.tv_about_date));
        // One process row for each of the two chosen approvers.
        assertEquals(2, count((RecyclerView) detail.findViewById(R.id.recyclerView_process)));
        assertEquals(Arrays.asList("刘洋"), data((RecyclerView) detail.findViewById(R.id.recyclerView_copyer)));
        // Storage permissions are granted before tapping an attachment, because the download
        // writes to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String agendaId;
        int at;
        synchronized (server.state) {
            // The order of attachment ids is not fixed, so the stored file's name decides whether
            // the agenda sits at index 0 or 1.
            at = server.state.files.get(flow.getJSONArray("attachs").getString(0)).name.equals("agenda.txt") ? 0 : 1;
            agendaId = flow.getJSONArray("attachs").getString(at);
        }
        row((RecyclerView) detail.findViewById(R.id.recyclerView_enclosure), at).performClick();
        // The download is saved in the external storage root, named with the attachment id
        // followed by the original file name.
        File saved = new File(Environment.getExternalStorageDirectory(), agendaId + "agenda.txt");
        // The download is complete once its length matches the source file.
        waitFor(() -> saved.length() == agenda.length());
        // Shown again through a new intent, the request's file opens once a tap.
        waitFor(() -> filesOpened() == 1);
        startAgain(detail, detail.findViewById(R.id.recyclerView_enclosure));
        row((RecyclerView) detail.findViewById(R.id.recyclerView_enclosure), at).performClick();
        assertEquals(1, filesOpened());
        type(detail, R.id.ed_entry_content, "同意报销");
        click(detail, R.id.bt_agree);
        waitFor(detail::isFinishing);
        back(detail, todo);
        // Approving drops this user's to-do count from 2 to 1; the result handed back by back()
        // lets the to-do screen refresh its tab label.
        waitFor(() -> text(todo, R.id.rb_wait_approval).equals("待我审批的(1)"));
        back(todo, hub);
        assertEquals("1", text(hub, R.id.tv_approval_count));

        main = logInAgain(main, ZHANG);
        // This user was listed as the second approver, so the request now waits for them, next to
        // their earlier one.
        hub = approvals(main, "2");
        decide(hub, "培训费报销", R.id.bt_agree, "同意");
        synchronized (server.state) {
            assertEquals("已完成", flow.getString("status"));
        }
        // The requester's own sponsored list shows the final status.
        assertEquals("已完成", result(list(open(hub, R.id.rl_my_start), 0), "培训费报销"));
    }

    @Test
    public void rejectedRequestShowsAsReturnedToTheCreator() {
        MainActivity main = loginAs(CHEN);
        Activity hub = approvals(main, "1");
        Activity form = newRequest(hub, "年会场地预订", "租用宴会厅一晚");
        pick(form, R.id.recyclerView_add_approver, "张伟");
        click(form, R.id.bt_submit);
        waitFor(form::isFinishing);

        main = logInAgain(main, ZHANG);
        hub = approvals(main, "2");
        // bt_quit is the reject action; the remark is its reason.
        Activity todo = decide(hub, "年会场地预订", R.id.bt_quit, "预算超标");
        synchronized (server.state) {
            assertEquals("已退回", flow("年会场地预订").getString("status"));
        }
        // After rejecting, the done tab holds this one request, and the to-do tab keeps the user's
        // other waiting request.
        waitFor(() -> text(todo, R.id.rb_already_approval).equals("我已审批的(1)")
                && text(todo, R.id.rb_wait_approval).equals("待我审批的(1)"));
        assertEquals("已退回", result(list(todo, 1), "年会场地预订"));
        // the done page was empty when the to-do screen opened: its cover goes once the row is in
        assertFalse(page(todo, 1).findViewById(R.id.tv_state_message).isShown());

        main = logInAgain(main, CHEN);
        hub = approvals(main, "1");
        assertEquals("已退回", result(list(open(hub, R.id.rl_my_start), 0), "年会场地预订"));
    }

    @Test
    public void toDoListPagesAndSearches() {
        // Eleven copies of an existing flow are added with fresh ids and titles 采购1 to 采购11,
        // giving this user 12 to-do items.
        synchronized (server.state) {
            JSONObject mine = flow("办公用品采购");
            for (int i = 1; i <= 11; i++) {
                JSONObject copy = mine.clone();
                copy.put("requestid", server.state.newId());
                copy.put("title", "采购" + i);
                server.state.workflows.add(copy);
            }
        }
        Activity hub = approvals(loginAs(ZHANG), "12");
        Activity todo = open(hub, R.id.rl_wait_approval);
        RecyclerView todos = list(todo, 0);
        // The first page loads 10 rows.
        waitFor(() -> count(todos) == 10);
        assertEquals("待我审批的(12)", text(todo, R.id.rb_wait_approval));
        // Laying out the adapter's last position brings in the next page, taking the list from 10
        // to 12.
        row(todos, todos.getAdapter().getItemCount() - 1);
        waitFor(() -> count(todos) == 12);
        assertEquals("进行中", result(todos, "采购1"));
        ((EditText) page(todo, 0).findViewById(R.id.ed_search)).setText("采购1");
        // Advances the main looper 300 ms so a search posted with a delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The title 采购1 matches 采购1, 采购10 and 采购11, so 3 rows; the search also sets the done tab
        // to 0.
        waitFor(() -> count(todos) == 3 && text(todo, R.id.rb_wait_approval).equals("待我审批的(3)")
                && text(todo, R.id.rb_already_approval).equals("我已审批的(0)"));
    }

    @Test
    public void sponsoredAndCopiedListsOpenDetailsWithoutActions() {
        Activity hub = approvals(loginAs(ZHANG), "1");
        Activity mine = open(hub, R.id.rl_my_start);
        assertEquals("我发起的", text(mine, R.id.tv_title));
        assertEquals("已完成", result(list(mine, 0), "差旅费报销"));
        Activity detail = open(mine, list(mine, 0), "差旅费报销");
        // The finished request shows three process rows; neither action button nor the remark box
        // is shown for a sponsored request.
        waitFor(() -> count((RecyclerView) detail.findViewById(R.id.recyclerView_process)) == 3);
        assertEquals(View.GONE, detail.findViewById(R.id.bt_agree).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_edit).getVisibility());
        Activity copied = open(hub, R.id.rl_copytome);
        assertEquals("进行中", result(list(copied, 0), "虹桥店巡检出差"));
        // Only one request is copied to this user.
        assertEquals(1, count(list(copied, 0)));
    }

    @Test
    public void formAndApprovalChecksKeepTheRequestUnchanged() throws Exception {
        Activity hub = approvals(loginAs(ZHANG), "1");
        Activity form = open(hub, R.id.rl_common_approval);
        // The checks run in order (title, content, approver), and each failing one shows its own
        // toast.
        click(form, R.id.bt_submit);
        assertEquals("请填写申请标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_entry_apply_title, "标题");
        click(form, R.id.bt_submit);
        assertEquals("请填写申请内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_entry_content, "内容");
        click(form, R.id.bt_submit);
        assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Picked again with an older picture beside it: the one chosen is passed over, the other added.
        File receipt = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "receipt.png"), Base64.getDecoder().decode(PNG));
        click(form, R.id.rl_file);
        popup().findViewById(R.id.tv_pic).performClick();
        // ticket.png is made a minute older than receipt.png, so the two files can be told apart
        // by age on the second pick.
        write(new File(receipt.getParentFile(), "ticket.png"), Base64.getDecoder().decode(PNG))
                .setLastModified(receipt.lastModified() - 60000);
        click(form, R.id.rl_file);
        popup().findViewById(R.id.tv_pic).performClick();
        assertEquals(2, count((RecyclerView) form.findViewById(R.id.recyclerView_file_select)));

        Activity todo = open(hub, R.id.rl_wait_approval);
        Activity detail = open(todo, list(todo, 0), "办公用品采购");
        // Actions appear only once the detail has loaded.
        waitFor(() -> detail.findViewById(R.id.bt_quit).getVisibility() == View.VISIBLE);
        click(detail, R.id.bt_quit);
        // Rejecting and approving both need a reason; without one, neither finishes the screen.
        assertEquals("请输入理由", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.bt_agree);
        assertEquals("请输入理由", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        synchronized (server.state) {
            // The seed workflows stay at three, and this one keeps its status and its current step
            // 0.
            assertEquals(3, server.state.workflows.size());
            assertEquals("进行中", flow("办公用品采购").getString("status"));
            assertEquals(0, flow("办公用品采购").getIntValue("cur"));
        }
    }

    /** Opens approvals from the main screen's office grid, once its badge and the hub show the to-do count. */
    private Activity approvals(MainActivity main, String count) {
        RecyclerView office = (RecyclerView) main.findViewById(R.id.rv_office);
        // The approvals entry is row 1 of the office grid; its unread badge must match before the
        // tap.
        waitFor(() -> ((TextView) row(office, 1).findViewById(R.id.tv_unread_count)).getText().toString().equals(count));
        row(office, 1).findViewById(R.id.tv_item).performClick();
        Activity hub = follow(main);
        waitFor(() -> text(hub, R.id.tv_approval_count).equals(count));
        return hub;
    }

    /** Opens a request from the to-do list, approves or rejects it with a remark; the to-do screen gets the result. */
    private Activity decide(Activity hub, String title, int button, String remark) {
        Activity todo = open(hub, R.id.rl_wait_approval);
        Activity detail = open(todo, list(todo, 0), title);
        // The button becomes visible only after the detail has loaded.
        waitFor(() -> detail.findViewById(button).getVisibility() == View.VISIBLE);
        type(detail, R.id.ed_entry_content, remark);
        click(detail, button);
        waitFor(detail::isFinishing);
        // Handing the result back lets the to-do screen refresh its counts and tabs.
        back(detail, todo);
        return todo;
    }

    /**
     * Opens the common approval form and fills title and content; the default type 费用报销 appearing
     * signals the form has loaded.
     */
    private Activity newRequest(Activity hub, String title, String content) {
        Activity form = open(hub, R.id.rl_common_approval);
        waitFor(() -> text(form, R.id.tv_apply_type).equals("费用报销"));
        type(form, R.id.ed_entry_apply_title, title);
        type(form, R.id.ed_entry_content, content);
        return form;
    }

    /** Picks people in the contact picker opened from a grid's add cell, and hands them back. */
    private void pick(Activity form, int grid, String... names) {
        RecyclerView people = (RecyclerView) form.findViewById(grid);
        // The grid's last cell is the add cell that opens the picker.
        row(people, people.getAdapter().getItemCount() - 1).performClick();
        Activity picker = follow(form);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_sticky_example);
        waitFor(() -> count(list) > 0);
        for (String name : names) {
            List<?> all = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < all.size(); i++) {
                EmployeeDetailBean e = (EmployeeDetailBean) all.get(i);
                // Index rows (isPinyin) carry no person, so only real entries are compared by
                // name.
                if (!e.isPinyin() && name.equals(e.getObjname())) {
                    row(list, i).findViewById(R.id.iv_select).performClick();
                }
            }
        }
        // Confirming finishes the picker; its result must then be handed to the form.
        click(picker, R.id.tv_sure);
        assertTrue(picker.isFinishing());
        back(picker, form);
        // The grid gains one cell per picked name next to the add cell; for example, two names
        // give 3 items.
        assertEquals(names.length + 1, people.getAdapter().getItemCount());
    }

    /** Logs out as the profile tab does, then in as another user (his used codes dropped, so loginAs waits for a new one). */
    private MainActivity logInAgain(MainActivity main, String phone) {
        Control.getInstance().quitLogin(main, false);
        // Dropping the queued starts leaves only the screens opened by the new login to be
        // followed.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        synchronized (server.state) {
            server.state.codes.removeIf(c -> phone.equals(c.getString("phone")));
        }
        return loginAs(phone);
    }

    /** Opens the request with this title from a list, once listed. */
    private Activity open(Activity screen, RecyclerView list, String title) {
        waitFor(() -> position(list, title) >= 0);
        // The position is looked up again after the wait, then the row's content area is tapped.
        row(list, position(list, title)).findViewById(R.id.rl_content).performClick();
        return follow(screen);
    }

    /** The status a list shows for the request with this title, once listed. */
    private String result(RecyclerView list, String title) {
        waitFor(() -> position(list, title) >= 0);
        return ((TextView) row(list, position(list, title)).findViewById(R.id.tv_result)).getText().toString();
    }

    /**
     * Linear search for the first row whose title equals the given one exactly; returns -1 when no
     * row matches, so callers wait on >= 0.
     */
    private static int position(RecyclerView list, String title) {
        List<?> all = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < all.size(); i++) {
            if (((ApprovalBean) all.get(i)).getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /** The to-do or done page (0, 1) of the to-do screen, or the whole of a screen with one list. */
    private static View page(Activity screen, int page) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // A page is matched by the fragment's title string, so the to-do tab is string
            // wait_approval and the done tab alread_approval.
            if (f instanceof ApprovalFragment && ((ApprovalFragment) f).getTitle()
                    .equals(screen.getString(page == 0 ? R.string.wait_approval : R.string.alread_approval))) {
                return f.getView();
            }
        }
        // When no matching fragment exists, the whole content view stands in as the only page.
        return screen.findViewById(android.R.id.content);
    }

    /**
     * The list with id recyclerView on the chosen page, or on the whole screen when page() falls
     * back.
     */
    private static RecyclerView list(Activity screen, int page) {
        return (RecyclerView) page(screen, page).findViewById(R.id.recyclerView);
    }

    private static int count(RecyclerView list) {
        return data(list).size();
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void back(Activity child, Activity parent) {
        // The child's own intent is passed as the request, together with the result code and data
        // it set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The popup window shown last. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not bind rows here; the measure and layout at a fixed 1080x1920
        // create the view holder. Without them, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * First stored workflow with exactly this title; fails the test with an AssertionError if none
     * exists.
     */
    private JSONObject flow(String title) {
        for (JSONObject f : server.state.workflows) {
            if (f.getString("title").equals(title)) {
                return f;
            }
        }
        throw new AssertionError(title + " not stored");
    }

    /**
     * Creates missing parent directories and overwrites any existing file; returns the file so
     * calls can chain, as setLastModified does above.
     */
    private static File write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Base64 text decoded into the bytes written as the test's picture files.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
}
