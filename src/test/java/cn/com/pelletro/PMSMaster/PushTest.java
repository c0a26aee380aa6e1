/*
 * Each test here drives a push message from delivery to the screen it opens. A test logs in (or
 * stays logged out), looks up an item's id in the fake server's stored state, and hands a JSON
 * message to PushManager's deliver. It then fires the first posted notification's content intent
 * and checks the screen that results. Notifications are read through Robolectric's shadow
 * NotificationManager. Every read of server.state in this class happens inside synchronized
 * (server.state).
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.modle.bean.MessageGeTui;
import cn.com.pelletro.PMSMaster.app.ui.activity.ApprovalProcessActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmailDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.LoginOneActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NewsDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.StartUpActivity;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A message from the push network naming an item, as the back end sends it. */
    private static void push(String type, String id) {
        // The message is built by plain concatenation and type and id go in unescaped, so both
        // must be plain values with no quote or backslash; push(TYPE_NEWS, "d3") gives
        // {"type":"<TYPE_NEWS>","payload":{"businessID":"d3"}}.
        PushManager.getInstance().deliver("{\"type\":\"" + type + "\",\"payload\":{\"businessID\":\"" + id + "\"}}");
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reading the shadow's list shows what the app posted during this test without opening the
        // notification shade.
        return shadowOf(manager).getAllNotifications();
    }

    /** The user taps the first notification shown; Android starts its content intent. */
    private Activity tapNotification(Activity from, String title) throws Exception {
        // Fails with an index error when nothing was posted; when several were posted, only
        // element 0 is checked and tapped.
        Notification first = notifications().get(0);
        assertEquals(title, first.extras.getString(Notification.EXTRA_TITLE));
        // Sending the PendingIntent is what a tap on the notification does, so follow(from) then
        // yields the screen it started.
        first.contentIntent.send();
        return follow(from);
    }

    /** The stored row whose key holds the value (read inside synchronized (server.state)). */
    private static JSONObject find(List<JSONObject> rows, String key, String value) {
        // The first matching row wins, and a row missing the key is skipped rather than throwing,
        // since value.equals(null) is false; value itself must not be null.
        for (JSONObject row : rows) {
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        // No match fails the test right at the lookup, naming the key and value that were sought.
        throw new AssertionError("no " + key + " " + value);
    }

    private String inboxEntry(String owner, String subject) {
        // This takes two steps: the subject gives the mail's id, and that id plus the owner select
        // the inbox entry. The entry's own id is returned, because that is what the push message
        // carries.
        synchronized (server.state) {
            String mail = find(server.state.mails, "subject", subject).getString("id");
            for (JSONObject e : server.state.inbox) {
                if (owner.equals(e.getString("owner")) && mail.equals(e.getString("mailid"))) {
                    return e.getString("id");
                }
            }
        }
        throw new AssertionError("no mail " + subject + " for " + owner);
    }

    private String request(String title) {
        synchronized (server.state) {
            // An approval push carries the workflow's requestid, not its title.
            return find(server.state.workflows, "title", title).getString("requestid");
        }
    }

    @Test
    public void mailMessageOpensTheMailAndMarksItRead() throws Exception {
        MainActivity main = loginAs("13800000001");
        // id is the inbox entry's id for owner 1001, which is why the final check looks it up in
        // the inbox by "id".
        final String id = inboxEntry("1001", "差旅报销标准更新");
        push(MessageGeTui.TYPE_EMAIL, id);
        final Activity mail = tapNotification(main, "您有一封新邮件");
        assertTrue(mail instanceof EmailDetailActivity);
        // The detail fills in after opening, so the subject is polled for rather than read once.
        waitFor(() -> text(mail, R.id.tv_theme).equals("差旅报销标准更新"));
        assertEquals("王芳", text(mail, R.id.tv_sender));
        // The lock is taken on each poll, and the test passes once the server's inbox row has
        // isnew equal to 1.
        waitFor(() -> {
            synchronized (server.state) {
                return find(server.state.inbox, "id", id).getIntValue("isnew") == 1;
            }
        });
    }

    @Test
    public void approvalMessageOpensTheRequest() throws Exception {
        MainActivity main = loginAs("13800000001");
        push(MessageGeTui.TYPE_APPROVAL, request("办公用品采购"));
        final Activity detail = tapNotification(main, "您有一条新审批");
        assertTrue(detail instanceof ApprovalProcessActivity);
        waitFor(() -> text(detail, R.id.tv_apply_title).equals("办公用品采购"));
    }

    @Test
    public void newsMessageOpensTheItemAndEachMessageKeepsItsNotification() throws Exception {
        MainActivity main = loginAs("13800000001");
        push(MessageGeTui.TYPE_NEWS, "d3");
        push(MessageGeTui.TYPE_NEWS, "d1");
        // Two pushes leave two notifications, so a second message does not replace the first.
        assertEquals(2, notifications().size());
        final Activity item = tapNotification(main, "您有一条新闻");
        assertTrue(item instanceof NewsDetailActivity);
        waitFor(() -> text(item, R.id.tv_theme).equals("虹桥店顺利通过消防检查"));
    }

    @Test
    public void withNoOneLoggedInTheMessageLeadsThroughLoginToTheItem() throws Exception {
        // With nobody logged in, the start-up screen leads to the login screen.
        Activity login = follow(launch(StartUpActivity.class));
        push(MessageGeTui.TYPE_APPROVAL, request("虹桥店巡检出差"));
        // The logged-out notification has a different title, and tapping it goes to the start-up
        // screen first rather than straight to the item.
        Activity start = tapNotification(login, "您有一条新消息");
        assertTrue(start instanceof StartUpActivity);
        login = follow(start);
        assertTrue(login instanceof LoginOneActivity);
        type(login, R.id.ed_shop_number, "13800000003");
        click(login, R.id.tv_get_code);
        // The code only exists once the server has issued it for this number, so the test waits
        // and then types that same code.
        waitFor(() -> server.lastCode("13800000003") != null);
        type(login, R.id.ed_indentify_code, server.lastCode("13800000003"));
        click(login, R.id.bt_login);
        waitForStart(MainActivity.class);
        // After login the app chains two screens: main first, then the approval detail that main
        // starts for the pending message.
        Activity main = follow(login);
        final Activity detail = follow(main);
        assertTrue(detail instanceof ApprovalProcessActivity);
        waitFor(() -> text(detail, R.id.tv_apply_title).equals("虹桥店巡检出差"));
    }
}
