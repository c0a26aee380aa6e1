/*
 * Exercises the my-feedback screens against the fake server: the tabbed lists, new feedback with
 * pictures, refusal of incomplete input, a resend after a lost submit, and a feedback's detail
 * with its reply files. The options field holds the my-feedback screen; myFeedback sets it after
 * login, and tab, addScreen and back all read it. withPhotos writes PNG files into the public
 * pictures folder with falling timestamps, opens the add screen and taps the grid's last cell to
 * pick them. Server state is read only under its lock.
 */
package cn.com.pelletro.PMSMaster;

import static cn.com.pelletro.PMSMaster.NoticesTest.installViewer;
import static cn.com.pelletro.PMSMaster.NoticesTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.modle.bean.FeedBackBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.MyOptionActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.OptionAddActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.OptionDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.fragments.OptionFragment;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My feedback: the list tabs, a new feedback with a photo sent through Qiniu, a feedback's detail.
 */
public class FeedbackTest extends AppTest {
    /** A 1×1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of the tab with this name. */
    private static RecyclerView tab(Activity options, String name) {
        // Searches the support manager's fragments for the OptionFragment whose tab name matches,
        // so only fragments already added can be found.
        for (Fragment f : ((FragmentActivity) options).getSupportFragmentManager().getFragments()) {
            if (f instanceof OptionFragment && name.equals(((OptionFragment) f).getTabname())) {
                return f.getView().findViewById(R.id.recyclerView_feedback);
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** My feedback, opened from the home. */
    private Activity options;

    private void myFeedback(String phone, int all) {
        Activity main = loginAs(phone);
        click(main, R.id.tv_opption);
        options = follow(main);
        assertTrue(options instanceof MyOptionActivity);
        // all is the item count the 全部 tab must reach once loaded for this user.
        waitFor(() -> data(tab(options, "全部")).size() == all);
    }

    /** Taps a view and opens the screen the app then asked for. */
    private Activity open(Activity from, View tapped) {
        // Clicks without idling the looper, then opens whatever screen the app asked for.
        tapped.performClick();
        return follow(from);
    }

    /** A file where the picker looks for pictures. */
    private static File picture(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }

    /**
     * 周敏's new feedback: small pictures written on the device (the first the newest, which the
     * picker lists first) and picked, the first category chosen, the text typed.
     */
    private Activity withPhotos(String text, String... names) throws Exception {
        // picture("") is the pictures folder itself, created before any file is written into it.
        picture("").mkdirs();
        for (int i = 0; i < names.length; i++) {
            File file = picture(names[i]);
            Files.write(file.toPath(), PNG);
            // Each file is one minute older than the one before it, counting back from a fixed
            // time, so the first name is the newest. For example, the third file is 120000 ms
            // older than the first.
            file.setLastModified(1_000_000_000_000L - i * 60_000L);
        }
        // This user starts with two feedbacks in the 全部 tab.
        myFeedback("13800000002", 2);
        Activity add = addScreen(text, true);
        List<View> cells = rows((RecyclerView) add.findViewById(R.id.recyclerView_opption));
        // The grid holds one cell per picture plus a last cell that picks; one picture gives two
        // cells.
        cells.get(cells.size() - 1).performClick();
        return add;
    }

    /** New feedback from my feedback: the categories are in, the first one chosen or none, the text typed. */
    private Activity addScreen(String text, boolean category) {
        Activity add = open(options, options.findViewById(R.id.tv_title_right));
        assertTrue(add instanceof OptionAddActivity);
        RecyclerView classes = add.findViewById(R.id.recyclerView_classfy);
        // All four categories must have loaded before the first one can be chosen.
        waitFor(() -> data(classes).size() == 4);
        if (category) {
            rows(classes).get(0).findViewById(R.id.bt_class).performClick();
        }
        type(add, R.id.edit_add_option, text);
        return add;
    }

    /** Hands a screen's result back to my feedback, as Android does when it closes. */
    private void back(Activity child, Class<?> type) {
        // The request intent is rebuilt from the child's class and sent with the child's result
        // code and result data.
        shadowOf(options).receiveResult(new Intent(RuntimeEnvironment.getApplication(), type),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private JSONObject lastFeedback() {
        synchronized (server.state) {
            // The last element is the most recently stored feedback. It is read under the same
            // lock every other access to server.state takes.
            return server.state.feedbacks.get(server.state.feedbacks.size() - 1);
        }
    }

    private static boolean pictureShown(View cell, int id) {
        Drawable shown = ((ImageView) cell.findViewById(id)).getDrawable();
        // A missing drawable or a GradientDrawable counts as not shown; any other drawable counts
        // as a loaded picture.
        return shown != null && !(shown instanceof GradientDrawable);
    }

    @Test
    public void newFeedbackWithAPhotoIsSentListedAndOpened() throws Exception {
        Activity add = withPhotos("大堂灯坏了", "lamp.png");
        List<View> cells = rows((RecyclerView) add.findViewById(R.id.recyclerView_opption));
        // One picture cell plus the picking cell.
        assertEquals(2, cells.size());
        waitFor(() -> pictureShown(cells.get(0), R.id.iv_grid_pic));
        click(add, R.id.button);
        waitFor(() -> add.isFinishing());
        assertEquals("意见反馈提交成功!", ShadowToast.getTextOfLatestToast());
        JSONObject sent = lastFeedback();
        assertEquals("大堂灯坏了", sent.getString("askcontent"));
        assertEquals("客房设施", sent.getString("cname"));
        assertEquals("S001", sent.getString("hotel"));
        // The key is aafile/, then eight digits, a slash, eighteen digits, an underscore and the
        // file name.
        assertTrue(sent.getString("askkeys").matches("aafile/\\d{8}/\\d{18}_lamp\\.png"));
        synchronized (server.state) {
            // The bytes stored in the fake upload store match the PNG written on the device.
            assertArrayEquals(PNG, server.state.qiniu.get(sent.getString("askkeys")).bytes);
        }

        back(add, OptionAddActivity.class);
        // After the hand-back, 全部 grows from two to three items and 未处理 holds two, with the new
        // one first.
        waitFor(() -> data(tab(options, "全部")).size() == 3 && data(tab(options, "未处理")).size() == 2);
        assertEquals("大堂灯坏了", ((FeedBackBean) data(tab(options, "未处理")).get(0)).getAskcontent());
        View row = rows(tab(options, "全部")).get(0);
        assertEquals("大堂灯坏了", text(row, R.id.tv_feedback_content));
        // The file icon shows because this feedback has a picture.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_file).getVisibility());
        Activity detail = open(options, row);
        assertTrue(detail instanceof OptionDetailActivity);
        assertEquals("未处理", text(detail.getWindow().getDecorView(), R.id.tv_handle_state));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_reply_content).getVisibility());
        View photo = rows((RecyclerView) detail.findViewById(R.id.recyclerView_option_pic)).get(0);
        waitFor(() -> pictureShown(photo, R.id.iv_pic));
        photo.performClick();
        // Tapping the photo opens a viewer on the server's qiniu path for the stored key.
        assertEquals(Uri.parse(server.baseUrl() + "qiniu/" + sent.getString("askkeys")), shown().getData());
    }

    @Test
    public void anAnswerIsMarkedReadAndItsFileOpened() throws Exception {
        installViewer();
        onDeviceAndServer("f_rule", "安全规程.pdf", "f_duty", "值班表.xls");
        synchronized (server.state) {
            // The first feedback gets three answer files, and the first two are set up by name on
            // the device and on the server.
            server.state.feedbacks.get(0).put("answerfiles", "f_rule,f_duty,f_answer1");
        }
        Activity main = loginAs("13800000002");
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2).performClick();
        click(main, R.id.rl_feedback);
        options = follow(main);
        ((ViewGroup) options.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) options.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView handled = tab(options, "已处理");
        waitFor(() -> data(handled).size() == 1);
        View row = rows(handled).get(0);
        assertEquals("已安排工程部检修，空调已更换滤网。", text(row, R.id.tv_feedback_content));
        // The read-state mark shows while the answer is unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_read_state).getVisibility());

        Activity detail = open(options, row);
        // Opening the detail must set isread to 1 for fb1 on the server.
        waitFor(() -> lastRead("fb1") == 1);
        View page = detail.getWindow().getDecorView();
        assertEquals("已处理", text(page, R.id.tv_handle_state));
        assertEquals("305房间空调噪音大。", text(page, R.id.tv_option_desc));
        assertEquals("已安排工程部检修，空调已更换滤网。", text(page, R.id.tv_reply_desc));
        ViewGroup reply = detail.findViewById(R.id.ll_reply_content);
        // The last child of the reply layout is the third answer file. The two before it, at third
        // and second from the end, are the first and second files.
        View file = reply.getChildAt(reply.getChildCount() - 1);
        assertEquals("处理说明.txt", text(file, R.id.tv_reply_file_layout));
        file.performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "处理说明.txt");
        // The wait also requires OkHttp to have no running calls, so the download has finished
        // before the file is read.
        waitFor(() -> saved.exists() && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals("处理说明\n空调已更换滤网并完成检修。\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // With the file now on the device, a second tap opens it with a type taken from its
        // extension.
        file.performClick();
        Intent view = shown();
        assertEquals(Uri.fromFile(saved), view.getData());
        assertEquals("text/plain", view.getType());
        reply.getChildAt(reply.getChildCount() - 3).performClick();
        assertEquals("application/pdf", shown().getType());
        reply.getChildAt(reply.getChildCount() - 2).performClick();
        assertEquals("application/vnd.ms-excel", shown().getType());

        back(detail, OptionDetailActivity.class);
        // After the detail's result is handed back, the row's read mark is gone.
        assertEquals(View.GONE, rows(handled).get(0).findViewById(R.id.iv_read_state).getVisibility());
    }

    /**
     * Looks up the feedback by id and returns its isread. A missing id fails the test instead of
     * returning a default.
     */
    private int lastRead(String id) {
        synchronized (server.state) {
            for (JSONObject f : server.state.feedbacks) {
                if (f.getString("id").equals(id)) {
                    return f.getIntValue("isread");
                }
            }
            throw new AssertionError("no feedback " + id);
        }
    }

    private int feedbacks() {
        synchronized (server.state) {
            return server.state.feedbacks.size();
        }
    }

    @Test
    public void emptyTextOrNoCategoryIsRefused() throws Exception {
        Activity add = withPhotos("", "lamp.png");
        click(add, R.id.button);
        // Empty text is refused with a toast before anything is sent.
        assertEquals("您还没有填写意见反馈内容", ShadowToast.getTextOfLatestToast());

        add = addScreen("大堂灯坏了", false);
        click(add, R.id.button);
        assertEquals("您还没有选择意见反馈类型", ShadowToast.getTextOfLatestToast());
        // The server still holds its starting three feedbacks.
        assertEquals(3, feedbacks());
        synchronized (server.state) {
            // No upload token was requested either, so a refusal happens before any upload starts.
            assertTrue(server.state.upTokens.isEmpty());
        }
    }

    @Test
    public void feedbackWithoutPhotosFillsAnEmptyTab() {
        myFeedback("13800000003", 1);
        RecyclerView unhandled = tab(options, "未处理");
        View empty = ((ViewGroup) unhandled.getParent()).findViewById(R.id.ll_state_message);
        // This user has no unhandled feedback, so the 未处理 tab shows its empty-state message
        // instead of rows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无反馈", text(empty, R.id.tv_state_message));

        Activity add = addScreen("前台打印机缺纸", true);
        click(add, R.id.button);
        waitFor(() -> add.isFinishing());
        // Without pictures, askkeys is sent as an empty string.
        assertEquals("", lastFeedback().getString("askkeys"));
        // createby is filled from the logged-in user.
        assertEquals("陈静", lastFeedback().getString("createby"));
        back(add, OptionAddActivity.class);
        waitFor(() -> data(unhandled).size() == 1);
        // Once the tab has a row, its empty-state message is hidden.
        assertEquals(View.GONE, empty.getVisibility());
        View row = rows(unhandled).get(0);
        assertEquals("前台打印机缺纸", text(row, R.id.tv_feedback_content));
        assertEquals(View.GONE, row.findViewById(R.id.iv_file).getVisibility());
    }

    @Test
    public void onlyThePhotosStillPickedAndOnTheDeviceAreSent() throws Exception {
        Activity add = withPhotos("大堂灯坏了", "c.png", "b.png", "a.png");
        RecyclerView grid = add.findViewById(R.id.recyclerView_opption);
        // Deletes the first cell, the newest picture, leaving two pictures plus the picking cell.
        rows(grid).get(0).findViewById(R.id.tv_grid_del).performClick();
        assertEquals(3, rows(grid).size());
        // The middle picture is removed from the device after it was picked, so only the last one
        // can still be sent.
        assertTrue(picture("b.png").delete());
        click(add, R.id.button);
        waitFor(() -> add.isFinishing());
        String key = lastFeedback().getString("askkeys");
        assertTrue(key, key.matches("aafile/\\d{8}/\\d{18}_a\\.png"));
        synchronized (server.state) {
            // Exactly one upload reached the store, the one for the remaining picture.
            assertEquals(1, server.state.qiniu.size());
        }
    }

    @Test
    public void aSubmitLostOnTheWayCanBeSentAgain() throws Exception {
        Activity add = withPhotos("大堂灯坏了", "lamp.png");
        // The token is asked for; then the server cannot be reached for the submit.
        add.findViewById(R.id.button).performClick();
        System.setProperty("pms.server", "http://127.0.0.1:1/");
        waitFor(() -> "意见反馈提交失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The failed submit stored nothing.
        assertEquals(3, feedbacks());
        // Restores the real address before the second try.
        System.setProperty("pms.server", server.baseUrl());
        click(add, R.id.button);
        waitFor(() -> add.isFinishing());
        String key = lastFeedback().getString("askkeys");
        assertTrue(key.endsWith("_lamp.png"));
        synchronized (server.state) {
            // Two uploads are stored, one from each attempt, and the key sent with the feedback
            // points at a stored copy of the PNG.
            assertEquals(2, server.state.qiniu.size());
            assertArrayEquals(PNG, server.state.qiniu.get(key).bytes);
        }
    }
}
