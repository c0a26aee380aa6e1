/*
 * Starts StartUpActivity, follows it to the activity it leads to, and checks that the result is a
 * LoginOneActivity. It then checks that the rl_content, ed_shop_number, ed_indentify_code and
 * bt_login views are visible and that tv_get_code shows the expected label.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.ui.activity.LoginOneActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.StartUpActivity;

import org.junit.Test;

public class StartUpTest extends AppTest {
    @Test
    public void launcherOpensTheLoginForm() {
        Activity login = follow(launch(StartUpActivity.class));
        // assertTrue stops the test when this fails, so the view lookups below only run on a
        // LoginOneActivity.
        assertTrue(login instanceof LoginOneActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_content).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ed_shop_number).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ed_indentify_code).getVisibility());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tv_get_code)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.bt_login).getVisibility());
    }
}
