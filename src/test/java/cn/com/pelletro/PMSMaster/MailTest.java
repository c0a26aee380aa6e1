/*
 * Exercises the mail feature end to end through Robolectric: opening the mailbox from the main
 * screen's office grid, composing with recipients, copies and attachments, reading, marking
 * unread, replying, forwarding, deleting, searching and paging. Tests drive views by id, follow
 * screens through the shadow application's started-activity queue, and hand results back to parent
 * screens by hand. They then check the server fixture's state, meaning its mails list and the
 * per-owner inbox and outbox entries with their `isnew` flag, under its lock; `isnew` 1 means read
 * and 0 unread, as the reading and marking tests show. The private helpers at the bottom wrap the
 * recurring gestures, and most of them idle the main looper so posted UI work has run before a
 * view is read.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.Control;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.fragments.EmailFragment;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MailTest extends AppTest {
    /**
     * Mailbox page titles as `EmailFragment.getTitle` returns them; `page` finds pages by these
     * strings.
     */
    private static final String INBOX = "收件箱";
    private static final String OUTBOX = "发件箱";

    @Test
    public void mailWrittenByOneUserArrivesUnreadInTheOthersInbox() throws Exception {
        // Attachment contents; each stored file is later compared byte for byte with one of these
        // two arrays, chosen by its name's extension.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        byte[] text = "三楼改造计划".getBytes("UTF-8");
        File room = save(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "room.png", png);
        File doc = save(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "plan.txt", text);

        EmailActivity mail = openMail(loginAs("13800000001"));
        Activity write = compose(mail, "改造计划", "请看附件");
        click(write, R.id.rl_add_copyer);
        click(write, R.id.iv_add_copyer);
        pick(write, "李娜");
        click(write, R.id.rl_file);
        popupClick(R.id.tv_pic);
        // Picked again with an older picture beside it: the one chosen is passed over, the other added.
        save(room.getParentFile(), "hall.png", png).setLastModified(room.lastModified() - 60000);
        click(write, R.id.rl_file);
        popupClick(R.id.tv_pic);
        attachFile(write, doc);
        // The title-bar button sends, and on success the compose screen finishes itself, which
        // `waitFor` polls for.
        click(write, R.id.tv_title_right);
        waitFor(write::isFinishing);
        // Returning the compose screen's result to the mailbox makes it refresh, after which the
        // outbox shows the new mail first.
        back(mail, write);
        waitFor(() -> text(page(mail, OUTBOX), 0, R.id.tv_title).equals("改造计划"));
        assertEquals("陈静", text(page(mail, OUTBOX), 0, R.id.tv_name));
        JSONObject sent = lastMail();
        // Recipient lists are stored as arrays of user ids; the contact picked in `compose` is
        // 1005 and the copy recipient 1002.
        assertEquals("[1005]", sent.getString("to"));
        assertEquals("[1002]", sent.getString("cc"));
        List<String> attachs = sent.getJSONArray("attachs").toJavaList(String.class);
        // Three uploads: the first picture, the older picture the second pick adds, and the text
        // file.
        assertEquals(3, attachs.size());
        synchronized (server.state) {
            for (String id : attachs) {
                byte[] stored = server.state.files.get(id).bytes;
                // Names ending in .png must hold the picture bytes and every other name the text
                // bytes.
                assertArrayEquals(server.state.files.get(id).name.endsWith(".png") ? png : text, stored);
            }
        }

        logout(mail);
        MainActivity main = loginAs("13800000003");
        RecyclerView grid = main.findViewById(R.id.rv_office);
        // The first cell of the office grid shows this user's unread mail count.
        waitFor(() -> text(row(grid, 0), R.id.tv_unread_count).equals("3"));
        EmailActivity other = openMail(main);
        EmailFragment inbox = page(other, INBOX);
        assertEquals("改造计划", text(inbox, 0, R.id.tv_title));
        assertEquals("张伟", text(inbox, 0, R.id.tv_name));
        assertEquals(View.VISIBLE, row(list(inbox), 0).findViewById(R.id.iv_read_state).getVisibility());
        waitFor(() -> text(inbox.getView(), R.id.tv_unread_count).equals("收件箱有3封未读邮件，请及时查看"));
        // The copy recipient's entry is created unread (`isnew` 0), just like the one for the main
        // recipient.
        assertEquals(0, entry(server.state.inbox, "1002", "改造计划").getIntValue("isnew"));
    }

    @Test
    public void readingAMailMarksItReadAndOpensItsAttachment() throws Exception {
        EmailActivity mail = openMail(loginAs("13800000003"));
        Activity detail = open(mail, INBOX, 0, "差旅报销标准更新");
        assertEquals("王芳", text(detail, R.id.tv_sender));
        click(detail, R.id.tv_show);
        assertEquals("张伟", text(detail, R.id.tv_addresser));
        assertEquals("陈静", text(detail, R.id.tv_copyer));
        // Opening a mail sets the reader's inbox entry to read (`isnew` 1) on the server.
        waitFor(() -> entry(server.state.inbox, "1005", "差旅报销标准更新").getIntValue("isnew") == 1);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView files = detail.findViewById(R.id.recyclerView_enclosure);
        assertEquals("差旅费报销标准.txt", text(row(files, 0), R.id.tv_file_name));
        row(files, 0).performClick();
        // The attachment tap starts an ACTION_VIEW intent once the file is written; `nextView`
        // only peeks, so the same intent can be read again on the next line.
        waitFor(() -> nextView() != null);
        Intent view = nextView();
        assertEquals("text/plain", view.getType());
        // The file at the view intent's path must match the server's attachment text exactly.
        assertArrayEquals("差旅费报销标准\n住宿：一线城市每晚不超过500元。\n交通：高铁二等座。\n".getBytes("UTF-8"),
                Files.readAllBytes(new File(view.getData().getPath()).toPath()));
        // Shown again through a new intent, the mail's file opens once a tap.
        filesOpened();
        startAgain(detail, files);
        row(files, 0).performClick();
        assertEquals(1, filesOpened());

        click(detail, R.id.iv_pre_email);
        // On the first mail the previous arrow only shows a toast and stays put.
        assertEquals("这已经是第一封邮件！", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.iv_next_email);
        // The next arrow loads the following mail into the same detail screen and marks that one
        // read as well.
        waitFor(() -> text(detail, R.id.tv_theme).equals("季度行政会议通知"));
        waitFor(() -> entry(server.state.inbox, "1005", "季度行政会议通知").getIntValue("isnew") == 1);

        back(mail, detail);
        EmailFragment inbox = page(mail, INBOX);
        waitFor(() -> row(list(inbox), 0).findViewById(R.id.iv_read_state).getVisibility() != View.VISIBLE);
        // With both opened mails read, the inbox has no unread mail left and its banner hides.
        waitFor(() -> inbox.getView().findViewById(R.id.rl_unread).getVisibility() == View.GONE);
    }

    @Test
    public void marksUnreadFromTheMailAndFromTheList() {
        EmailActivity mail = openMail(loginAs("13800000001"));
        Activity detail = open(mail, INBOX, 0, "门店巡检安排");
        waitFor(() -> entry(server.state.inbox, "1001", "门店巡检安排").getIntValue("isnew") == 1);
        // The mark popup's confirm button sets the open mail back to unread and closes the detail
        // screen.
        click(detail, R.id.iv_sign);
        popupClick(R.id.tv_sign);
        waitFor(detail::isFinishing);
        assertEquals(0, entry(server.state.inbox, "1001", "门店巡检安排").getIntValue("isnew"));
        back(mail, detail);
        EmailFragment inbox = page(mail, INBOX);
        // Opening and leaving the second row marks it read, so the list action below has a read
        // mail to flip.
        back(mail, open(mail, INBOX, 1, "差旅报销标准更新"));
        waitFor(() -> row(list(inbox), 1).findViewById(R.id.iv_read_state).getVisibility() != View.VISIBLE);
        // Edit mode adds a selection box to each row, and the title counts the selected mails.
        click(mail, R.id.tv_edit);
        row(list(inbox), 1).findViewById(R.id.iv_select).performClick();
        assertEquals("已选择1封", text(mail, R.id.tv_title));
        click(mail, R.id.tv_sign_unread);
        waitFor(() -> entry(server.state.inbox, "1001", "差旅报销标准更新").getIntValue("isnew") == 0);
        // Marking from the list also leaves edit mode, which hides the edit bar.
        waitFor(() -> mail.findViewById(R.id.ll_edit_bar).getVisibility() == View.GONE);
        waitFor(() -> row(list(inbox), 1).findViewById(R.id.iv_read_state).getVisibility() == View.VISIBLE);
    }

    @Test
    public void replyToAllGoesToTheSenderAndTheOtherRecipients() {
        EmailActivity mail = openMail(loginAs("13800000001"));
        Activity detail = open(mail, INBOX, 0, "门店巡检安排");
        Activity reply = answer(detail, R.id.tv_reply_all, "已安排");
        assertEquals("全部回复: 门店巡检安排", text(reply, R.id.ed_entry_theme));
        click(reply, R.id.tv_title_right);
        waitFor(reply::isFinishing);
        back(detail, reply);
        // After the reply has been sent, the detail screen has finished itself too, so `back`
        // hands on its result without pressing back.
        assertTrue(detail.isFinishing());
        back(mail, detail);
        waitFor(() -> text(page(mail, OUTBOX), 0, R.id.tv_title).equals("全部回复: 门店巡检安排"));
        // Reply to all goes to the original sender 1005 and to the other recipient 1006, leaving
        // out the replier 1001; the last check shows 1007 gets no copy.
        assertEquals("[1005, 1006]", lastMail().getString("to"));
        // The body is the reply text followed by a quoted header of the original, joined with
        // `<br>`.
        assertTrue(lastMail().getString("content").startsWith("已安排<br>------ 原始邮件 ------<br>发件人:陈静<br>"));
        assertEquals(0, entry(server.state.inbox, "1005", "全部回复: 门店巡检安排").getIntValue("isnew"));
        assertNull(entry(server.state.inbox, "1007", "全部回复: 门店巡检安排"));
    }

    @Test
    public void forwardIsRefusedWithoutRecipientAndCarriesTheAttachment() {
        EmailActivity mail = openMail(loginAs("13800000001"));
        Activity detail = open(mail, INBOX, 1, "差旅报销标准更新");
        Activity forward = answer(detail, R.id.tv_forward, "请参照执行");
        assertEquals("转发: 差旅报销标准更新", text(forward, R.id.ed_entry_theme));
        click(forward, R.id.tv_title_right);
        assertEquals("收件人不能为空!", ShadowToast.getTextOfLatestToast());
        // With no recipient, sending only shows a toast and the forward screen stays open.
        assertFalse(forward.isFinishing());

        click(forward, R.id.rl_add_addresseer);
        click(forward, R.id.iv_add_addresseer);
        pick(forward, "刘洋");
        click(forward, R.id.tv_title_right);
        waitFor(forward::isFinishing);
        assertEquals("[1004]", lastMail().getString("to"));
        // The forward keeps the original attachment's id instead of uploading the file again.
        assertEquals("[f_travel]", lastMail().getString("attachs"));
        assertEquals(0, entry(server.state.inbox, "1004", "转发: 差旅报销标准更新").getIntValue("isnew"));
    }

    @Test
    public void deletingRemovesOnlyTheUsersOwnCopy() {
        EmailActivity mail = openMail(loginAs("13800000003"));
        Activity detail = open(mail, INBOX, 0, "差旅报销标准更新");
        // Deleting is confirmed through the same popup button id the mark-unread popup uses.
        click(detail, R.id.iv_delete_email);
        popupClick(R.id.tv_sign);
        waitFor(detail::isFinishing);
        // Only the reader's inbox entry goes; another recipient's entry for the same mail remains.
        assertNull(entry(server.state.inbox, "1005", "差旅报销标准更新"));
        assertTrue(entry(server.state.inbox, "1001", "差旅报销标准更新") != null);
        back(mail, detail);
        waitFor(() -> text(page(mail, INBOX), 0, R.id.tv_title).equals("季度行政会议通知"));

        ((ViewPager) mail.findViewById(R.id.view_pager)).setCurrentItem(1);
        EmailFragment outbox = page(mail, OUTBOX);
        assertEquals("门店巡检安排", text(outbox, 0, R.id.tv_title));
        click(mail, R.id.tv_edit);
        click(mail, R.id.tv_select_all);
        waitFor(() -> text(mail, R.id.tv_title).equals("已选择1封"));
        click(mail, R.id.tv_delete);
        waitFor(() -> data(list(outbox)).isEmpty());
        // Deleting from the outbox drops the sender's entry only; the recipient 1006 still has the
        // mail in its inbox.
        assertNull(entry(server.state.outbox, "1005", "门店巡检安排"));
        assertTrue(entry(server.state.inbox, "1006", "门店巡检安排") != null);
    }

    @Test
    public void searchFiltersBySubjectAndPagingLoadsTheRest() {
        // Seeds twelve read mails to 1001 with minutes 11 to 22; as the list puts the newest
        // first, the earliest seeded mail lands last.
        synchronized (server.state) {
            for (int i = 1; i <= 12; i++) {
                String id = server.state.newId();
                server.state.mails.add(JSONObject.parseObject("{\"from\":\"1002\",\"to\":[\"1001\"],\"cc\":[],\"bcc\":[],"
                        + "\"content\":\"\",\"attachs\":[],\"datatime\":\"2020-01-01 10:" + (10 + i) + ":00\"}")
                        .fluentPut("id", id).fluentPut("subject", "周报" + i));
                server.state.inbox.add(JSONObject.parseObject("{\"owner\":\"1001\",\"isnew\":1,\"bcc\":false}")
                        .fluentPut("id", server.state.newId()).fluentPut("mailid", id));
            }
        }
        EmailActivity mail = openMail(loginAs("13800000001"));
        EmailFragment inbox = page(mail, INBOX);
        RecyclerView list = list(inbox);
        assertEquals(10, data(list).size());
        // Bringing the last row into view loads the next page; 14 rows means the 12 seeded mails
        // plus the user's 2 existing ones.
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> data(list).size() == 14);
        assertEquals("周报1", text(inbox, 13, R.id.tv_title));
        // All seeded mails are read, so the banner still counts only the user's 2 unread mails.
        waitFor(() -> text(inbox.getView(), R.id.tv_unread_count).equals("收件箱有2封未读邮件，请及时查看"));

        type(inbox.getView(), R.id.ed_search, "巡检");
        // Advancing the main looper by 300 ms lets the delayed search run after the typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> data(list).size() == 1);
        assertEquals("门店巡检安排", text(inbox, 0, R.id.tv_title));

        // Cleared, the search lists a full first page again, and its rest still loads.
        type(inbox.getView(), R.id.ed_search, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Clearing the search reloads from the first page, 10 rows, before paging again.
        waitFor(() -> data(list).size() == 10);
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> data(list).size() == 14);
    }

    @Test
    public void theArrowsWaitForTheMail() {
        EmailActivity mail = openMail(loginAs("13800000001"));
        View first = row(list(page(mail, INBOX)), 0);
        // With the server stopped the detail never loads, and both arrows must then do nothing,
        // leaving the subject empty.
        server.stop();
        first.findViewById(R.id.ll_content).performClick();
        Activity detail = follow(mail);
        click(detail, R.id.iv_next_email);
        click(detail, R.id.iv_pre_email);
        assertEquals("", text(detail, R.id.tv_theme));
    }

    @Test
    public void sendingAgainAfterAFailedUploadGoesThrough() throws Exception {
        // The second file is deleted after being attached so that its upload fails while the first
        // one still succeeds.
        File doc = save(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gone.txt", new byte[]{1});
        File kept = save(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "kept.txt", new byte[]{2});
        EmailActivity mail = openMail(loginAs("13800000001"));
        Activity write = compose(mail, "附件", "见附件");
        attachFile(write, kept);
        attachFile(write, doc);
        assertTrue(doc.delete());
        click(write, R.id.tv_title_right);
        // Waits for both the failure toast and an idle dispatcher, so the pool eviction below
        // never overlaps a running call.
        waitFor(() -> "上传文件失败，请重新提交!".equals(ShadowToast.getTextOfLatestToast())
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // okhttp leaves the failed request's first bytes on its pooled connection; drop it, as a
        // change of network would, so the next request does not carry them.
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        RecyclerView files = write.findViewById(R.id.recyclerView_file_select);
        // Row 1 is the deleted file, attached second; removing it leaves only the file that still
        // exists.
        row(files, 1).findViewById(R.id.iv_delete_pic).performClick();
        click(write, R.id.tv_title_right);
        waitFor(write::isFinishing);
        // The resend creates the recipient's entry, unread.
        assertEquals(0, entry(server.state.inbox, "1005", "附件").getIntValue("isnew"));
    }

    // ---- helpers ----

    private static File save(File dir, String name, byte[] bytes) throws Exception {
        // The result of `mkdirs` is not checked, as the directory may already exist; `Files.write`
        // replaces any earlier content of the file.
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Taps 邮件 in the main screen's office grid and waits for the inbox. */
    private EmailActivity openMail(MainActivity main) {
        // Cell 0 of the office grid opens the mailbox, and the wait ends once the inbox's first
        // row has a title, since `text` returns "" while the list is still empty.
        row(main.findViewById(R.id.rv_office), 0).findViewById(R.id.tv_item).performClick();
        EmailActivity mail = (EmailActivity) follow(main);
        waitFor(() -> !text(page(mail, INBOX), 0, R.id.tv_title).isEmpty());
        return mail;
    }

    /** Starts a new mail to 陈静 with a subject and a body. */
    private Activity compose(EmailActivity mail, String subject, String body) {
        // The mailbox's title-bar button opens the compose screen.
        click(mail, R.id.tv_title_right);
        Activity write = follow(mail);
        // Opening the recipient field and then its add button starts the contact picker, which
        // `pick` follows.
        click(write, R.id.rl_add_addresseer);
        click(write, R.id.iv_add_addresseer);
        pick(write, "陈静");
        type(write, R.id.ed_entry_theme, subject);
        type(write, R.id.ed_entry_content, body);
        return write;
    }

    /** Picks a file in the system's file chooser. */
    private void attachFile(Activity write, File file) {
        click(write, R.id.rl_file);
        popupClick(R.id.tv_file);
        // The file option starts a chooser; its intent is taken from the queue and answered with
        // the file's URI as if the user had chosen it.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(write).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Opens the mail at a row of a box and waits for it. */
    private Activity open(EmailActivity mail, String box, int position, String subject) {
        EmailFragment page = page(mail, box);
        // The subject is checked first, so a wrong position fails here instead of opening another
        // mail.
        assertEquals(subject, text(page, position, R.id.tv_title));
        row(list(page), position).findViewById(R.id.ll_content).performClick();
        Activity detail = follow(mail);
        waitFor(() -> text(detail, R.id.tv_theme).equals(subject));
        return detail;
    }

    /** Answers an open mail (reply, reply to all or forward) with a body. */
    private Activity answer(Activity detail, int choice, String body) {
        // The forward icon opens a popup with the reply, reply-to-all and forward choices, and
        // `choice` is the id of one of them.
        click(detail, R.id.iv_forward);
        popupClick(choice);
        Activity write = follow(detail);
        type(write, R.id.ed_entry_content, body);
        return write;
    }

    /** Picks people in the A–Z list of the contact picker and confirms. */
    private void pick(Activity writer, String... names) {
        Activity select = follow(writer);
        RecyclerView list = select.findViewById(R.id.rv_sticky_example);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The picker's data mixes letter headers with people; headers are skipped through
        // `isPinyin`, and every person whose name matches is ticked.
        List<?> people = data(list);
        for (String name : names) {
            for (int i = 0; i < people.size(); i++) {
                EmployeeDetailBean p = (EmployeeDetailBean) people.get(i);
                if (!p.isPinyin() && name.equals(p.getObjname())) {
                    row(list, i).findViewById(R.id.iv_select).performClick();
                }
            }
        }
        click(select, R.id.tv_sure);
        back(writer, select);
    }

    /** Leaves a screen (back key unless it closed itself) and hands its result on, as Android does. */
    private void back(Activity parent, Activity child) {
        // Back is pressed only when the child has not already finished itself.
        if (!child.isFinishing()) {
            child.onBackPressed();
        }
        // Robolectric does not route results between screens, so the child's result code and data
        // go to the parent by hand, keyed by the child's intent, and the main looper then runs
        // what the parent posted.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logout(Activity activity) {
        Control.getInstance().quitLogin(activity, false);
        // Emptying the started-activity queue keeps intents from the old session out of the next
        // login's lookups.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private void popupClick(int id) {
        // Presses a view inside the most recently shown popup window, then runs the work it
        // posted.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextView() {
        // Only peeks, so the intent stays in the queue; any other kind of intent yields null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
    }

    private EmailFragment page(EmailActivity mail, String title) {
        for (Fragment f : mail.getSupportFragmentManager().getFragments()) {
            // Looks through the fragments the support manager holds and matches by title; an
            // unknown title fails the test with an AssertionError.
            if (f instanceof EmailFragment && title.equals(((EmailFragment) f).getTitle())) {
                return (EmailFragment) f;
            }
        }
        throw new AssertionError("no page " + title);
    }

    private static RecyclerView list(EmailFragment page) {
        return page.getView().findViewById(R.id.recyclerView_email);
    }

    private static View row(RecyclerView list, int position) {
        // Idles, scrolls, then measures and lays out the list at its current size so a view holder
        // exists for the position; without that layout pass the holder lookup finds nothing.
        // Calling it on the last position is also how the tests reach the end of a list and
        // trigger paging.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row's text in a mailbox page, "" while the row is not there. */
    private static String text(EmailFragment page, int position, int id) {
        // Checks the adapter data first, so a row that is not there yet yields "" instead of
        // failing, which lets `waitFor` poll on it.
        return data(list(page)).size() > position ? text(row(list(page), position), id) : "";
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    private JSONObject lastMail() {
        synchronized (server.state) {
            // The most recently added mail, which is the one just sent.
            return server.state.mails.get(server.state.mails.size() - 1);
        }
    }

    /** The owner's entry of a box for the mail with this subject, or null. */
    private JSONObject entry(List<JSONObject> box, String owner, String subject) {
        // Joins box entries to mails through `mailid` and returns the first entry whose owner and
        // subject match, by a linear scan of both lists under the state lock.
        synchronized (server.state) {
            for (JSONObject e : box) {
                for (JSONObject m : server.state.mails) {
                    if (m.getString("id").equals(e.getString("mailid")) && subject.equals(m.getString("subject"))
                            && owner.equals(e.getString("owner"))) {
                        return e;
                    }
                }
            }
            return null;
        }
    }
}
