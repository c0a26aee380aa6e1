/*
 * Exercises the chat screens under Robolectric: a chat opened from a colleague's contact card, the
 * developer chat page, a chat handed to the launcher through intent extras, and the switch to a
 * second user on the same device. Chat identity is checked through EMClient's current user, which
 * login() waits for after the app login. Message rows are read by asking the list adapter for
 * views directly, so rows that are not laid out are read too.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.StartUpActivity;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChatActivity;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChaterActivity;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the messages a chat screen shows, in order. */
    private static List<String> conversation(Activity chat) {
        // Every row is read from the adapter, whatever the list has laid out.
        ListView list = chat.findViewById(R.id.lv_chat);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        }
        return out;
    }

    /** The side a message row keeps to: right for mine, left for theirs. */
    private static int side(Activity chat, int position) {
        ListView list = chat.findViewById(R.id.lv_chat);
        // Masking keeps only the horizontal part of the row's gravity, so the result compares
        // directly against Gravity.RIGHT or Gravity.LEFT.
        return ((LinearLayout) list.getAdapter().getView(position, null, list)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** Logs in and waits for the chat login. */
    private MainActivity login(String phone) {
        MainActivity main = loginAs(phone);
        // The chat login finishes after the app login, so its current user is awaited separately.
        waitFor(() -> EMClient.getInstance().getCurrentUser() != null);
        return main;
    }

    /** Opens the card of the named colleague from the main screen's contacts tab. */
    private Activity card(MainActivity main, String name) {
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_sticky_example);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A tall layout lays out many contact rows at once; only laid-out children are searched,
        // so a name beyond them fails the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name, such as index headers, are skipped.
            if (tv != null && name.equals(tv.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.rl_employee_item).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Activity card = follow(main);
                // The card has loaded once its user name is filled.
                waitFor(() -> text(card, R.id.tv_username).length() > 0);
                return card;
            }
        }
        throw new AssertionError(name + " not in the contacts");
    }

    private Activity chatFrom(Activity card) {
        click(card, R.id.bt_send_message);
        // The chat screen is started asynchronously, so its start is awaited before it is
        // followed.
        waitForStart(ChatActivity.class);
        return follow(card);
    }

    @Test
    public void sendMessageOnAColleaguesCardOpensTheChatAndKeepsWhatIsSent() {
        Activity card = card(login("13800000001"), "王芳");
        Activity chat = chatFrom(card);
        synchronized (server.state) {
            // The chat is addressed by the chat user name the server stores for employee 1003.
            assertEquals(server.state.chats.get("1003").getString("username"), chat.getIntent().getStringExtra("userId"));
        }
        assertEquals("王芳", text(chat, R.id.tv_title));
        type(chat, R.id.et_message, "下午三点开会");
        click(chat, R.id.bt_send);
        assertEquals(List.of("下午三点开会"), conversation(chat));
        // Sending clears the input box.
        assertEquals("", text(chat, R.id.et_message));

        chat.finish();
        // Reopening the chat from the same card shows the message already sent.
        assertEquals(List.of("下午三点开会"), conversation(chatFrom(card)));
    }

    @Test
    public void developerPageRegistersLogsInAddsAFriendOpensTheChatAndLogsOut() throws Exception {
        Activity page = launch(ChaterActivity.class);
        type(page, R.id.ed_username, "z0001");
        type(page, R.id.ed_pwd, "1");
        click(page, R.id.bt_register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        click(page, R.id.bt_register);
        // Registering the same name a second time fails.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("注册失败"));
        click(page, R.id.bt_login);
        assertEquals("z0001", EMClient.getInstance().getCurrentUser());
        type(page, R.id.ed_friendname, "z0002");
        click(page, R.id.bt_add_frends);
        // The added friend is the only contact the server reports.
        assertEquals(List.of("z0002"), EMClient.getInstance().contactManager().getAllContactsFromServer());

        click(page, R.id.tv_name);
        Activity chat = follow(page);
        assertEquals("z0002", text(chat, R.id.tv_title));
        type(chat, R.id.et_message, "在吗");
        click(chat, R.id.bt_send);
        assertEquals(List.of("在吗"), conversation(chat));
        // A fresh developer page fills the friend field with the friend last added.
        assertEquals("z0002", text(launch(ChaterActivity.class), R.id.ed_friendname));

        click(page, R.id.bt_login_quit);
        // Logging out clears the chat user.
        assertEquals(null, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aChatHandedToTheLauncherOpensAfterTheAutomaticLogin() {
        // Logging in first leaves the stored login that the launcher's automatic login uses.
        loginAs("13800000001");
        String userId = "pms1005";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartUpActivity.class)
                .putExtra("userId", userId).putExtra("friendname", "陈静");
        Activity start = Robolectric.buildActivity(StartUpActivity.class, intent).setup().get();
        // The chain is followed screen by screen: launcher, then login, then main, then the chat
        // named by the extras.
        Activity login = follow(start);
        waitForStart(MainActivity.class);
        Activity main = follow(login);
        Activity chat = follow(main);
        assertTrue(chat instanceof ChatActivity);
        assertEquals(userId, chat.getIntent().getStringExtra("userId"));
        assertEquals("陈静", text(chat, R.id.tv_title));
    }

    @Test
    public void theNextUserOnTheDeviceSeesOnlyTheirConversationsWithTheOtherSideOnTheLeft() {
        MainActivity main = login("13800000001");
        Activity card = card(main, "陈静");
        Activity chat = chatFrom(card);
        type(chat, R.id.et_message, "  ");
        // A message of spaces only is not sent, so the conversation holds just the next message.
        click(chat, R.id.bt_send);
        type(chat, R.id.et_message, "报表已发");
        click(chat, R.id.bt_send);
        assertEquals(List.of("报表已发"), conversation(chat));
        // Messages sent by the current user sit on the right.
        assertEquals(Gravity.RIGHT, side(chat, 0));

        click(main, R.id.bt_quit_login);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the screen the logout starts.
        follow(main);
        MainActivity hers = loginAs("13800000003");
        // The chat opened earlier was addressed to the second user, so its userId equals her chat
        // login once that login completes.
        waitFor(() -> chat.getIntent().getStringExtra("userId").equals(EMClient.getInstance().getCurrentUser()));
        Activity theirs = chatFrom(card(hers, "张伟"));
        // She sees the first user's message, placed on the left because it came from the other
        // side.
        assertEquals(List.of("报表已发"), conversation(theirs));
        assertEquals(Gravity.LEFT, side(theirs, 0));
        // A conversation with someone she never messaged is empty.
        assertEquals(List.of(), conversation(chatFrom(card(hers, "王芳"))));
    }
}
