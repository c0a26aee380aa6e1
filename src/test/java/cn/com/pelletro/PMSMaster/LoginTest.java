/*
 * Drives the login screens through Robolectric against the shared `server` fixture: an SMS-code
 * login by a known phone, a first-time binding with shop number, password and code, a relaunch
 * that reuses a saved login, and the error paths that keep the form on screen. Each test checks
 * what the app leaves behind rather than single views: the beans handed to the main screen as
 * intent extras, the values in shared preferences, the files in the app's files directory and the
 * server's own records.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.activity.IndentigyActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.LoginOneActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.StartUpActivity;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void officeUserLogsInWithSmsCode() {
        // The main screen's intent carries the login and contact beans as serializable extras,
        // which is where the login flow hands its result over.
        MainActivity main = loginAs("13800000001");
        LoginBeanTwo login = (LoginBeanTwo) main.getIntent().getSerializableExtra("loginbean");
        ContackerDetailBean contacker = (ContackerDetailBean) main.getIntent().getSerializableExtra("contackerbean");
        assertEquals(1, login.getType());
        assertEquals("张伟", contacker.getObjname());
        // The token in preferences must equal the one in the intent's login bean, so a single
        // login result fed both.
        assertEquals(login.getToken(), SharedPreferencesUitl.getStringData("token"));
        assertEquals("1001", SharedPreferencesUitl.getStringData("userid"));
        assertEquals("13800000001", SharedPreferencesUitl.getStringData("userphone"));
        // Both files must exist after a login; a later relaunch with a saved login depends on them
        // being written.
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(files, "login.txt").exists());
        assertTrue(new File(files, "contack.txt").exists());
    }

    @Test
    public void firstTimeBindingEndsInTheMainScreen() {
        // The start-up screen opens the login screen, and `follow` returns the activity it
        // started.
        Activity login = follow(launch(StartUpActivity.class));
        click(login, R.id.tv_indentify);
        Activity bind = follow(login);
        assertTrue(bind instanceof IndentigyActivity);
        type(bind, R.id.ed_shop_number, "A1006");
        type(bind, R.id.ed_entry_pwd, "123456");
        type(bind, R.id.ed_entry_phone, "13800000004");
        // The code request runs asynchronously, so `waitFor` polls until the server has recorded a
        // code for this phone before it is typed in.
        click(bind, R.id.tv_get_code);
        waitFor(() -> server.lastCode("13800000004") != null);
        type(bind, R.id.ed_entry_indenfity_code, server.lastCode("13800000004"));
        click(bind, R.id.bt_indenfity);
        waitForStart(MainActivity.class);
        MainActivity main = (MainActivity) follow(bind);
        ContackerDetailBean contacker = (ContackerDetailBean) main.getIntent().getSerializableExtra("contackerbean");
        assertEquals("赵磊", contacker.getObjname());
        assertEquals("1006", SharedPreferencesUitl.getStringData("userid"));
        // Reads of `server.state` hold its monitor, as every other access to it in these tests
        // does.
        synchronized (server.state) {
            assertTrue(server.state.bindings.toString().contains("13800000004"));
        }
    }

    @Test
    public void savedLoginStartsWithoutTheForm() {
        loginAs("13800000003");
        // Empties the started-activity queue so the main-screen start left by the first login is
        // not taken for the one from this relaunch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity login = follow(launch(StartUpActivity.class));
        // With a saved login the form container is hidden from the start, and it is checked again
        // below to stay hidden after the main screen starts.
        assertEquals(View.GONE, login.findViewById(R.id.rl_content).getVisibility());
        waitForStart(MainActivity.class);
        LoginBeanTwo saved = (LoginBeanTwo) nextScreen().getSerializableExtra("loginbean");
        // The saved bean for this phone has type 3, whereas the SMS login of 13800000001 in the
        // first test yields type 1.
        assertEquals(3, saved.getType());
        assertEquals(View.GONE, login.findViewById(R.id.rl_content).getVisibility());
    }

    @Test
    public void wrongCodeUnboundPhoneAndEmptyPhoneStayOnTheForm() {
        Activity login = follow(launch(StartUpActivity.class));
        // An empty phone field is rejected at once with a toast, so no wait is needed.
        type(login, R.id.ed_shop_number, "");
        click(login, R.id.tv_get_code);
        assertEquals("您还没收入手机号", ShadowToast.getTextOfLatestToast());

        // A phone the server does not know gives a server error toast prefixed "msg:" and no code
        // is recorded for it.
        type(login, R.id.ed_shop_number, "13900000009");
        click(login, R.id.tv_get_code);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("msg:"));
        assertNull(server.lastCode("13900000009"));

        type(login, R.id.ed_shop_number, "13800000001");
        click(login, R.id.tv_get_code);
        waitFor(() -> server.lastCode("13800000001") != null);
        String good = server.lastCode("13800000001");
        // Types a code that always differs from the real one: if the real code is 000000 it types
        // 111111, otherwise 000000.
        type(login, R.id.ed_indentify_code, good.equals("000000") ? "111111" : "000000");
        click(login, R.id.bt_login);
        // Waits until more than two toasts have shown, then checks that the latest is a server
        // error.
        waitFor(() -> ShadowToast.shownToastCount() > 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("msg:"));
        Intent next = nextScreen();
        // Either nothing was started, or what was started is not the main screen.
        assertFalse(next != null && next.getComponent().getClassName().equals(MainActivity.class.getName()));
        assertTrue(login instanceof LoginOneActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_content).getVisibility());
    }
}
