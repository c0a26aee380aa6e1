/*
 * Covers the questionnaire tabs, the knowledge web page, the swipe-to-delete list and the
 * forgotten-password checks, all through real view clicks and touches. PageWebView replaces
 * Robolectric's WebView shadow through @Config, so every loadUrl call, javascript: ones included,
 * can be asserted in order. Tests that need other data edit server.state under its lock before
 * logging in. They then read the result back from adapter data, row text and toasts.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.ui.activity.ForgetpswActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ForgetpswTwoActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.KnowledgeActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.QuestionActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.QuestionDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.TestDragActivity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Questionnaires, the knowledge page and the swipe-to-delete list, from the home tab; the
 * forgotten-password screen, which nothing starts.
 */
@Config(shadows = QuestionnaireTest.PageWebView.class)
public class QuestionnaireTest extends AppTest {

    /**
     * A WebView that keeps every address it was asked to load; like a device's, a javascript: load
     * runs in the page and leaves the page's address as it was.
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Addresses in call order for this one WebView, including javascript: loads.
         */
        final List<String> loads = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // The address is recorded before delegating, so the list shows every call even if the
            // base shadow treats it differently.
            loads.add(url);
            super.loadUrl(url, headers);
        }

        @Implementation
        @Override
        protected String getUrl() {
            // Scanning from newest to oldest skips javascript: loads; for example, [page,
            // javascript:a] gives page. The result is null when nothing, or only script, was
            // loaded.
            for (int i = loads.size() - 1; i >= 0; i--) {
                if (!loads.get(i).startsWith("javascript:")) {
                    return loads.get(i);
                }
            }
            return null;
        }
    }

    /** The list of the questionnaire tab at the position. */
    private static RecyclerView page(Activity questions, int position) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming.
        // The fragment at that position must already exist and have its view.
        Fragment page = ((QuestionActivity) questions).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView().findViewById(R.id.recyclerView_question);
    }

    /** Title, status and end marker of each questionnaire row. */
    private static List<String> questionnaires(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            TextView title = row.findViewById(R.id.tv_title);
            // Rows without a title view are left out of the result.
            if (title != null) {
                // Each row becomes "title status", plus " 已结束" when the end marker is visible, for
                // example "年度培训需求调查 未参与 已结束".
                out.add(title.getText() + " " + ((TextView) row.findViewById(R.id.tv_status)).getText()
                        + (row.findViewById(R.id.iv_end).getVisibility() == View.VISIBLE ? " 已结束" : ""));
            }
        }
        return out;
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's data rather than laid-out rows, so it includes items that are not
        // on screen.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private Activity questionnaires(String phone) {
        final Activity questions = open(loginAs(phone), R.id.tv_questionnaire);
        assertTrue(questions instanceof QuestionActivity);
        // Tab 0 loads asynchronously, so the helper returns only once it has rows.
        waitFor(() -> count(page(questions, 0)) > 0);
        return questions;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void questionnairesOfTheShopByTabAndOneOpened() {
        final Activity questions = questionnaires("13800000002");
        // Tab 0 lists all three questionnaires, tab 2 only the one with the end marker, and tab 1
        // the other two, as the asserted lists show.
        assertEquals(List.of("员工满意度调查 未参与", "门店卫生自查问卷 已参与", "年度培训需求调查 未参与 已结束"),
                questionnaires(page(questions, 0)));
        ((ViewGroup) questions.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // Tab 2's fragment may not exist right after the click, so the wait checks it is there
        // before counting.
        waitFor(() -> page(questions, 2) != null && count(page(questions, 2)) > 0);
        assertEquals(List.of("年度培训需求调查 未参与 已结束"), questionnaires(page(questions, 2)));
        waitFor(() -> count(page(questions, 1)) > 0);
        assertEquals(List.of("员工满意度调查 未参与", "门店卫生自查问卷 已参与"), questionnaires(page(questions, 1)));

        rows(page(questions, 2)).get(0).findViewById(R.id.rl_item).performClick();
        Activity detail = follow(questions);
        assertTrue(detail instanceof QuestionDetailActivity);
        assertEquals("年度培训需求调查", text(detail, R.id.tv_title));
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.ll_webview)).getChildAt(0);
        // For the questionnaire with id q3 and pagefile f_q3, the detail page loads baseUrl +
        // files/f_q3/q3.html.
        assertEquals(server.baseUrl() + "files/f_q3/q3.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void knowledgePageGetsTheTokenAndItsLinksTheUid() {
        MainActivity main = loginAs("13800000002");
        Activity knowledge = open(main, R.id.tv_knowledge);
        assertTrue(knowledge instanceof KnowledgeActivity);
        WebView web = (WebView) ((ViewGroup) knowledge.findViewById(R.id.ll_knowlege)).getChildAt(0);
        // This cast only works because the class's @Config installs PageWebView.
        PageWebView page = (PageWebView) shadowOf(web);
        String url = "http://knowledge.example/Article";
        // Before the page reports it has finished, only the article address has been loaded.
        assertEquals(List.of(url), page.loads);
        // The page finishes loading, as the WebView's engine would report it.
        page.getWebViewClient().onPageFinished(web, url);
        // Runs whatever onPageFinished posted to the main thread before the loads are checked.
        shadowOf(Looper.getMainLooper()).idle();
        String token;
        synchronized (server.state) {
            // Takes the first session key, relying on this test's single login having made the
            // only session.
            token = server.state.sessions.keySet().iterator().next();
        }
        // After finishing, the page gets three script calls in this order: resize, setToken with
        // the session token, then appProxy.
        assertEquals(List.of(url, "javascript:App.resize(document.body.getBoundingClientRect().height)",
                "javascript:setToken('" + token + "')", "javascript:appProxy()"), page.loads);
        // A link tapped in the page: the knowledge host gets the uid header, another host none.
        page.getWebViewClient().shouldOverrideUrlLoading(web, url + "/detail?id=3");
        assertEquals(url + "/detail?id=3", page.getLastLoadedUrl());
        // A link on the knowledge host is loaded with the uid header.
        assertEquals(Map.of("uid", "P1001"), page.getLastAdditionalHttpHeaders());
        page.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
        // A link to any other host is loaded with no extra headers.
        assertNull(page.getLastAdditionalHttpHeaders());
    }

    @Test
    public void listPagesOnAndAnEmptyTabSaysSo() {
        // The pattern matches the end_time strings the server stores.
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        synchronized (server.state) {
            // Removing q3, the ended questionnaire, leaves the ended tab empty for the last check.
            server.state.questionnaires.removeIf(q -> q.getString("id").equals("q3"));
            for (int i = 0; i < 25; i++) {
                // Adds 25 open questionnaires for shop S001 that nobody has answered, ending 30 to
                // 54 days from now.
                server.state.questionnaires.add(new JSONObject(Map.of("id", "n" + i, "title", "问卷" + i, "shopid", "S001",
                        "end_time", LocalDateTime.now().plusDays(30 + i).format(format), "pagefile", "f_q1",
                        "answeredBy", List.of())));
            }
        }
        final Activity questions = questionnaires("13800000003");
        final RecyclerView all = page(questions, 0);
        // The first page holds 20 of the 27 questionnaires, which are the 25 added plus the 2
        // left. The row first shown is 问卷24, the last added and the one with the latest end_time.
        assertEquals(20, count(all));
        assertEquals("问卷24 未参与", questionnaires(all).get(0));
        // 27 means the remaining 7 arrived on a second page and were appended.
        waitFor(() -> count(all) == 27);
        // 27 distinct row strings means no questionnaire shows twice across the two pages.
        assertEquals(27, new HashSet<>(questionnaires(all)).size());
        // Status is per user: the questionnaire shown as answered for 13800000002 is unanswered
        // for this user.
        assertTrue(questionnaires(all).contains("门店卫生自查问卷 未参与"));

        ((ViewGroup) questions.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // With q3 gone the ended tab has no rows, so its state message is shown.
        waitFor(() -> page(questions, 2) != null && stateMessage(page(questions, 2)).isShown());
        assertEquals("暂无问卷信息", stateMessage(page(questions, 2)).getText().toString());
    }

    /** The message laid over a fragment's list (empty, network error). */
    private static TextView stateMessage(RecyclerView list) {
        // The message view sits beside the list, inside the list's grandparent.
        return ((View) list.getParent().getParent()).findViewById(R.id.tv_state_message);
    }

    private static void touch(View list, int action, int x, int y) {
        // MotionEvent.obtain takes a down time of 0, an event time of now, the action, x, y and a
        // meta state of 0. The event is recycled straight after dispatch.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(View list, int x, int y) {
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    /** Swipes the row at height y to the left. */
    private static void swipe(View list, int y) {
        // The finger goes from x 400 to 200 in two moves of 100, a 200-pixel drag to the left at
        // the same height.
        touch(list, MotionEvent.ACTION_DOWN, 400, y);
        touch(list, MotionEvent.ACTION_MOVE, 300, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        touch(list, MotionEvent.ACTION_UP, 200, y);
    }

    private static List<String> items(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(((TextView) row.findViewById(R.id.item_content)).getText().toString());
        }
        return out;
    }

    @Test
    public void swipedRowIsDeletedAndATapNamesItsRow() {
        Activity drag = open(loginAs("13800000002"), R.id.tv_monotor);
        assertTrue(drag instanceof TestDragActivity);
        RecyclerView list = drag.findViewById(R.id.recyclerView_drag);
        List<View> rows = rows(list);
        // Rows start as "0", "1", "2" in order, and the list holds 50 items, which the later count
        // of 49 confirms.
        assertEquals(List.of("0", "1", "2"), items(list).subList(0, 3));
        // Ten pixels below a row's top lands inside that row.
        int y = rows.get(3).getTop() + 10;
        tap(list, 100, y);
        assertEquals("点击：3", ShadowToast.getTextOfLatestToast());

        View row = rows.get(1);
        // An open row scrolls by exactly the delete button's width.
        int width = row.findViewById(R.id.tv_delete).getWidth();
        y = row.getTop() + 10;
        swipe(list, y);
        assertEquals(width, row.getScrollX());
        // A tap elsewhere only closes the open row.
        tap(list, 100, rows.get(5).getTop() + 10);
        assertEquals(0, row.getScrollX());
        // The toast still names row 3, so the closing tap did not count as a row click.
        assertEquals("点击：3", ShadowToast.getTextOfLatestToast());
        swipe(list, y);
        // x is half the delete button's width from the right edge, the middle of the revealed
        // button.
        tap(list, list.getWidth() - width / 2, y);
        // Lets the removal posted by the delete click run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(49, count(list));
        // Deleting row "1" closes the gap, so "2" and "3" move up.
        assertEquals(List.of("0", "2", "3"), items(list).subList(0, 3));
    }

    @Test
    public void forgottenPasswordChecksPhoneAndCodeFirst() {
        // Nothing in the app starts this screen.
        Activity forget = launch(ForgetpswActivity.class);
        // Each case is {phone, code, expected toast}: an empty phone is reported before the code
        // is checked, and a five-digit phone fails the format check.
        String[][] cases = {{"", "1234", "您还没输入手机号"}, {"13800000002", "", "您还没输入验证码"},
                {"12345", "1234", "手机号码格式不正确"}};
        for (String[] c : cases) {
            type(forget, R.id.ed_entry_phone, c[0]);
            type(forget, R.id.ed_entry_identifying_code, c[1]);
            click(forget, R.id.bt_next_step);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // No case may start another screen.
            assertNull(nextScreen());
        }
        type(forget, R.id.ed_entry_phone, "13800000002");
        type(forget, R.id.ed_entry_identifying_code, "1234");
        click(forget, R.id.bt_next_step);
        Activity next = follow(forget);
        assertTrue(next instanceof ForgetpswTwoActivity);
        // A password containing non-ASCII characters is refused with the password-rule toast.
        type(next, R.id.ed_entry_psw, "密码123");
        click(next, R.id.bt_set_psw);
        assertEquals("请输入6-12位密码,支持数字,字母和符号", ShadowToast.getTextOfLatestToast());
    }
}
