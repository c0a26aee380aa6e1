/*
 * Robolectric tests of notices and hotel activities, reached from the home entries, the profile
 * tab and the banner. They cover read state and read receipts kept per account, paging, file
 * attachments downloaded and opened by type, activity details shown natively or as a web page with
 * error and retry, and a banner with no data. installViewer registers an app that accepts any
 * ACTION_VIEW, and shown reads what the app asked another app to show. Server data is seeded or
 * removed under server.state's lock before the screens load it.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.modle.bean.NoticeBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.ActiviActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ActiviDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NoticeActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NoticeDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices and hotel activities, from the home and the profile tab.
 */
public class NoticesTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A viewer app on the device that opens any file. */
    static void installViewer() {
        // The package and class name only identify the registered viewer.
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        // Matches ACTION_VIEW for any MIME type; the default category is needed because implicit
        // startActivity calls only resolve to filters carrying CATEGORY_DEFAULT.
        IntentFilter filter = IntentFilter.create(Intent.ACTION_VIEW, "*/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** The request to show a file that the app last made of another app, or null. */
    static Intent shown() {
        Intent next;
        // Each getNextStartedActivity pops one intent: intents of other kinds are thrown away, the
        // first ACTION_VIEW is returned, later intents stay queued, and an empty queue gives null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    private static BaseQuickAdapter adapter(Activity screen, int list) {
        // The raw type lets getData be read as a plain list of items.
        return (BaseQuickAdapter) ((RecyclerView) screen.findViewById(list)).getAdapter();
    }

    private NoticeActivity notices(MainActivity main) {
        NoticeActivity notices = (NoticeActivity) open(main, R.id.tv_motice);
        // Four notices are seeded, so the first page is complete at four.
        waitFor(() -> adapter(notices, R.id.recyclerView_notice).getData().size() == 4);
        return notices;
    }

    private static View row(Activity notices, int position) {
        // Positions index the rows that rows returns for the list.
        return rows((RecyclerView) notices.findViewById(R.id.recyclerView_notice)).get(position);
    }

    /** Opens the first notice (n1) and waits for its read receipt at the stand-in. */
    private Activity firstNotice(NoticeActivity notices) {
        row(notices, 0).performClick();
        Activity detail = follow(notices);
        assertTrue(detail instanceof NoticeDetailActivity);
        waitFor(() -> {
            synchronized (server.state) {
                // Receipt keys join the account id and the notice id, as seeded in
                // readReceiptsBelongToEachUser.
                return server.state.noticeReads.contains("P1001/n1");
            }
        });
        return detail;
    }

    /** The detail's last row: its file. */
    private static View fileRow(Activity detail) {
        LinearLayout root = detail.findViewById(R.id.ll_notice_detail_root);
        // With several files, the earlier ones sit above this row, at count - 2, count - 3 and so
        // on.
        return root.getChildAt(root.getChildCount() - 1);
    }

    /** The first page of the home's banner, once the banners are in. */
    private View bannerPage(MainActivity main, int pages) {
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Waits until the pager's adapter has one page per banner; measuring and laying out then
        // creates the page views, and child 0 is the first page.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == pages);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        return banner.getChildAt(0);
    }

    @Test
    public void noticeReadAndItsFileOpened() throws Exception {
        installViewer();
        MainActivity main = loginAs("13800000002");
        NoticeActivity notices = notices(main);
        // Before it is opened, the first row shows the unread label.
        assertEquals("一条新的通知来自", text(row(notices, 0), R.id.tv_read_state));
        assertEquals("本周五消防演练", text(row(notices, 0), R.id.tv_notice_title));

        // Built to match the intent the list starts the detail with, so that receiveResult below
        // delivers the detail's result to the list.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class);
        Activity detail = firstNotice(notices);
        assertEquals("本周五消防演练", text(detail.getWindow().getDecorView(), R.id.tv_title_head));
        View file = fileRow(detail);
        assertEquals("消防演练安排.txt", text(file, R.id.tv_file_name));
        // The first tap downloads; the progress bar hides when the file is saved.
        file.performClick();
        ProgressBar bar = file.findViewById(R.id.progressbar_notice_detial);
        waitFor(() -> bar.getVisibility() == View.GONE);
        // Notice files are saved under their own name, without the id prefix the news attachments
        // get.
        File saved = new File(Environment.getExternalStorageDirectory(), "消防演练安排.txt");
        assertEquals("消防演练安排\n时间：周五下午15:00\n地点：各门店大堂\n",
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The second tap finds the saved file and asks the viewer to show it.
        file.performClick();
        Intent view = shown();
        assertEquals(Uri.fromFile(saved), view.getData());
        assertEquals("text/plain", view.getType());

        click(detail, R.id.iv_title_back);
        // Robolectric does not deliver the result itself, so the detail's result code and data are
        // handed back to the list here.
        shadowOf(notices).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Only the opened notice turns read; the next one keeps its unread label.
        assertEquals("通知来自", text(row(notices, 0), R.id.tv_read_state));
        assertEquals("一条新的通知来自", text(row(notices, 1), R.id.tv_read_state));
        click(notices, R.id.iv_title_back);
        // Reopening the list shows the first notice read again, so the state comes from the
        // server's receipt.
        assertEquals("通知来自", text(row(notices(main), 0), R.id.tv_read_state));
    }

    /** Opens the activity list from an entry and taps the picture of the named activity. */
    private Activity activity(Activity from, int entry, String name) {
        Activity activities = open(from, entry);
        assertTrue(activities instanceof ActiviActivity);
        waitFor(() -> adapter(activities, R.id.recyclerView_activi).getData().size() == 3);
        // Only the three seeded rows are checked; if no name matches, nothing is tapped and follow
        // finds no new screen.
        for (View row : rows((RecyclerView) activities.findViewById(R.id.recyclerView_activi)).subList(0, 3)) {
            if (text(row, R.id.tv_content).equals(name)) {
                row.findViewById(R.id.iv_picturl).performClick();
            }
        }
        Activity detail = follow(activities);
        assertTrue(detail instanceof ActiviDetailActivity);
        return detail;
    }

    @Test
    public void activityDetailShownFromTheHome() {
        Activity detail = activity(loginAs("13800000002"), R.id.tv_activity, "会员日房费八折");
        View page = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sl_activi).getVisibility());
        assertEquals("会员日房费八折", text(page, R.id.tv_activi_title));
        assertEquals("会员", text(page, R.id.tv_activi_type));
        // The seeded dates lie 20 days before and 10 days after today, shown as from - to.
        assertEquals(day(-20) + " - " + day(10), text(page, R.id.tv_activi_date));
        assertEquals("每月18日会员日，金卡会员房费八折，银卡会员九折。", text(page, R.id.tv_activi_desc));
    }

    @Test
    public void anActivityWithoutDatesShowsNoDateInARowUsedBefore() {
        synchronized (server.state) {
            // Adds copies b1 to b4 of the first activity, dated 2000-01-01 to 2000-01-04, plus b0
            // named as a long-running activity with empty start and end, for eight in all.
            for (int i = 1; i <= 4; i++) {
                server.state.activities.add(server.state.activities.get(0).clone().fluentPut("id", "b" + i)
                        .fluentPut("start", "2000-01-0" + i + " 09:00:00"));
            }
            server.state.activities.add(server.state.activities.get(0).clone().fluentPut("id", "b0")
                    .fluentPut("name", "长期活动").fluentPut("start", "").fluentPut("end", ""));
        }
        Activity activities = open(loginAs("13800000002"), R.id.tv_activity);
        RecyclerView list = activities.findViewById(R.id.recyclerView_activi);
        waitFor(() -> adapter(activities, R.id.recyclerView_activi).getData().size() == 8);
        // A window one row high, stepped down the list, binds later activities into earlier rows.
        for (int i = 0; i < 8; i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100);
        }
        // Position 7 holds the dateless activity; its row was bound before to a dated one, so an
        // empty date shows the old text was cleared.
        View last = list.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("长期活动", text(last, R.id.tv_content));
        assertEquals("", text(last, R.id.tv_activi_time));
    }

    private static String day(int fromToday) {
        // ISO yyyy-MM-dd becomes yyyy.MM.dd, the format the detail shows.
        return LocalDate.now().plusDays(fromToday).toString().replace("-", ".");
    }

    private static WebView web(Activity detail) {
        LinearLayout root = detail.findViewById(R.id.ll_root_activi_detail);
        // A web activity hides the native detail layout; its WebView is the root's last child.
        assertEquals(View.GONE, detail.findViewById(R.id.sl_activi).getVisibility());
        return (WebView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void webActivitiesFromTheProfileTabAndTheBanner() {
        MainActivity main = loginAs("13800000002");
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(2).performClick();
        Activity detail = activity(main, R.id.rl_user_activity, "春季连住特惠");
        String spring = server.baseUrl() + "files/f_page_spring/spring.html";
        WebView view = web(detail);
        assertEquals(spring, shadowOf(view).getLastLoadedUrl());
        // A picture of the page failing leaves the page shown; the page failing shows the error, and
        // a retry loads the page again.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A 404 for a picture on the page is not for the main frame and must leave the error view
        // hidden, or not yet created.
        client.onReceivedHttpError(view, request(spring + "/pic.png", false), new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        View error = detail.findViewById(R.id.ll_state_message);
        assertTrue(error == null || error.getVisibility() == View.GONE);
        // A 502 for the page itself shows the error view.
        client.onReceivedHttpError(view, request(spring, true), new WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway", null, null));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_state_message).getVisibility());
        // Loading a blank page first makes it visible that the retry loads the page address again.
        view.loadUrl("about:blank");
        click(detail, R.id.bt_state_retry);
        assertEquals(spring, shadowOf(view).getLastLoadedUrl());

        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0).performClick();
        bannerPage(main, 2).performClick();
        Activity page = follow(main);
        assertTrue(page instanceof ActiviDetailActivity);
        assertEquals("每月18日会员日", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(server.baseUrl() + "files/f_page_member/member_day.html", shadowOf(web(page)).getLastLoadedUrl());
    }

    /** A request the page makes, for the page itself or for one of its parts. */
    private static WebResourceRequest request(String url, boolean page) {
        // Only the address and the main-frame flag vary; the request is always a plain GET with no
        // headers, no redirect and no gesture.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return page;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void noticesComeTwentyAPage() {
        synchronized (server.state) {
            // Adds 21 notices, n10 to n30, dated 2000-01-10 to 2000-01-30; with the four seeded
            // that makes 25.
            for (int i = 10; i < 31; i++) {
                server.state.notices.add(new JSONObject().fluentPut("id", "n" + i).fluentPut("typename", "通知")
                        .fluentPut("content", "早会" + i).fluentPut("desc", "").fluentPut("files", new JSONArray())
                        .fluentPut("updatetime", "2000-01-" + i + " 08:00:00"));
            }
        }
        Activity notices = open(loginAs("13800000002"), R.id.tv_motice);
        BaseQuickAdapter adapter = adapter(notices, R.id.recyclerView_notice);
        // The first page holds 20 notices.
        waitFor(() -> adapter.getData().size() == 20);
        // Showing the last row asks for the next page.
        rows((RecyclerView) notices.findViewById(R.id.recyclerView_notice));
        // The second page brings the last five, and the added notices come newest first from index
        // 4.
        waitFor(() -> adapter.getData().size() == 25);
        assertEquals("早会30", ((NoticeBean) adapter.getData().get(4)).getContent());
        assertEquals("早会10", ((NoticeBean) adapter.getData().get(24)).getContent());
    }

    @Test
    public void filesOpenAsTheirTypeAndAFailedDownloadSaysSo() throws Exception {
        installViewer();
        // Puts the two files on the device and on the server under these ids and names.
        onDeviceAndServer("f_rule", "安全规程.pdf", "f_duty", "值班表.xls");
        synchronized (server.state) {
            // The notice's files list gets both ids, so they show as the detail's last two rows.
            server.state.notices.get(0).getJSONArray("files").addAll(Arrays.asList("f_rule", "f_duty"));
        }
        Activity detail = firstNotice(notices(loginAs("13800000002")));
        LinearLayout root = detail.findViewById(R.id.ll_notice_detail_root);
        int rows = root.getChildCount();
        root.getChildAt(rows - 2).performClick();
        // The MIME type follows the file's extension: pdf and xls here.
        assertEquals("application/pdf", shown().getType());
        root.getChildAt(rows - 1).performClick();
        assertEquals("application/vnd.ms-excel", shown().getType());

        synchronized (server.state) {
            // Without the notice's own file on the server, its row, third from last, fails to
            // download and a toast says so.
            server.state.files.remove("f_fire");
        }
        root.getChildAt(rows - 3).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void readReceiptsBelongToEachUser() {
        synchronized (server.state) {
            // The receipts belong to two different accounts, so the login shows only the one
            // stored under its own account as read.
            server.state.noticeReads.add("P1001/n1");
            server.state.noticeReads.add("P1003/n2");
        }
        NoticeActivity notices = notices(loginAs("13800000003"));
        assertEquals("一条新的通知来自", text(row(notices, 0), R.id.tv_read_state));
        assertEquals("通知来自", text(row(notices, 1), R.id.tv_read_state));
    }

    @Test
    public void aFileOnTheDeviceOpensWithoutDownloadIfAViewerIsThere() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "消防演练安排.txt");
        // An older file with the same name is already on the device.
        Files.write(saved.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        View file = fileRow(firstNotice(notices(loginAs("13800000002"))));
        // A file already on the device shows as fully downloaded.
        assertEquals(100, ((ProgressBar) file.findViewById(R.id.progressbar_notice_detial)).getProgress());

        file.performClick();
        // With no viewer installed the tap only shows a toast and asks no app to show the file.
        assertEquals("没有可打开的应用", ShadowToast.getTextOfLatestToast());
        assertNull(shown());
        installViewer();
        file.performClick();
        assertEquals(Uri.fromFile(saved), shown().getData());
        // No HTTP call is running and the old content is unchanged, so the device copy was opened
        // without a download.
        assertEquals(0, OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount());
        assertEquals("old", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withoutBannersThePlaceholderOpensNothing() {
        synchronized (server.state) {
            // With no banners, the banner shows a single placeholder page.
            server.state.banners.clear();
        }
        MainActivity main = loginAs("13800000002");
        bannerPage(main, 1).performClick();
        // Tapping the placeholder opens no screen.
        assertNull(nextScreen());
    }
}
