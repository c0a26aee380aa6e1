/*
 * Robolectric tests of the news list and its items: filtering by category and search, paging to
 * the end, item pages with HTML content, and attachments that download to external storage and
 * open in another app. The list is reached through the home's news entry, and each item is opened
 * from its list row. laidOut measures and lays out a RecyclerView by hand, so its child views
 * exist and can be read or tapped. Attachment tests cover the permission request, a refusal that
 * points to settings, a failed download that can be retried, and opening a file already on the
 * device without the server.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NewsActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NewsDetailActivity;
import cn.com.pelletro.stub.State;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

    /** Opens the news list from the main screen's office entries and waits for its first page. */
    private NewsActivity openNews(String phone) {
        MainActivity main = loginAs(phone);
        RecyclerView grid = main.findViewById(R.id.rv_office);
        // Grid position 2 is the news entry.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForStart(NewsActivity.class);
        final NewsActivity news = (NewsActivity) follow(main);
        // Returns only after the first page of titles is shown.
        waitFor(() -> !titles(news).isEmpty());
        return news;
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** A list laid out tall enough for every row (binding its last row asks for the next page). */
    private static RecyclerView laidOut(RecyclerView list) {
        // Fixed at 480 by 4000 pixels, so every row in these tests fits and is bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Types into the search box and lets its 300 ms pause pass. */
    private void search(NewsActivity news, String text) {
        type(news, R.id.ed_search, text);
        // idleFor moves the looper clock on by 300 ms, which lets the delayed search run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The titles the list shows. */
    private static List<String> titles(Activity news) {
        RecyclerView list = laidOut(news.findViewById(R.id.recyclerView_news));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a title view, such as the footer that ends the list, are skipped.
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Taps the list row showing the title and opens the news item it starts. */
    private NewsDetailActivity openItem(NewsActivity news, String title) {
        RecyclerView list = news.findViewById(R.id.recyclerView_news);
        // indexOf gives -1 for a title that is not shown, and getChildAt(-1) returns null, so the
        // click below would throw.
        int at = titles(news).indexOf(title);
        list.getChildAt(at).findViewById(R.id.ll_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForStart(NewsDetailActivity.class);
        final NewsDetailActivity item = (NewsDetailActivity) follow(news);
        // A non-empty theme marks the item's data as loaded.
        waitFor(() -> ((TextView) item.findViewById(R.id.tv_theme)).length() > 0);
        return item;
    }

    private static View attachment(Activity item, int position) {
        // Positions index the laid-out attachment rows, top first.
        return laidOut(item.findViewById(R.id.recyclerView_enclosure)).getChildAt(position);
    }

    @Test
    public void categoryAndSearchNarrowTheList() {
        final NewsActivity news = openNews("13800000001");
        // The five seeded documents in the order the list shows them.
        assertEquals(List.of("第一季度经营简报", "清明节放假安排", "虹桥店顺利通过消防检查", "差旅费报销标准", "员工手册（修订版）"), titles(news));
        click(news, R.id.tv_type);
        PopupWindow popup = app().getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView types = laidOut(popup.getContentView().findViewById(R.id.recyclerView_pop));
        // The popup lists four categories.
        assertEquals(4, types.getChildCount());
        // Tapping the third closes the popup, narrows the list to that category's two documents
        // and shows its name on the type button.
        types.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        waitFor(() -> titles(news).size() == 2);
        assertEquals(List.of("差旅费报销标准", "员工手册（修订版）"), titles(news));
        assertEquals("规章制度", ((TextView) news.findViewById(R.id.tv_type)).getText().toString());
        // The search applies within the chosen category, leaving one match.
        search(news, "报");
        waitFor(() -> titles(news).size() == 1);
        assertEquals(List.of("差旅费报销标准"), titles(news));
    }

    @Test
    public void anItemOpensWithItsAttachmentDownloaded() throws Exception {
        NewsDetailActivity item = openItem(openNews("13800000001"), "员工手册（修订版）");
        assertEquals("李娜", ((TextView) item.findViewById(R.id.tv_sender)).getText().toString());
        WebView web = (WebView) ((LinearLayout) item.findViewById(R.id.ll_webview)).getChildAt(0);
        // The item body goes to the WebView through loadDataWithBaseURL, so the check reads that
        // call's data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("员工手册已修订"));
        View row = attachment(item, 0);
        assertEquals("员工手册.txt", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());
        // Permissions granted beforehand let the tap download at once, with no request.
        app().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.performClick();
        // The saved name joins the file id and the file name.
        final File file = new File(Environment.getExternalStorageDirectory(), "f_handbook员工手册.txt");
        // The download runs off the main thread, so the test waits for the view intent before
        // popping it.
        waitFor(() -> app().peekNextStartedActivity() != null);
        Intent open = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
        assertEquals("text/plain", open.getType());
        synchronized (server.state) {
            // The saved bytes must equal those the server holds for the file.
            assertTrue(Arrays.equals(server.state.files.get("f_handbook").bytes, Files.readAllBytes(file.toPath())));
        }
        // Shown again through a new intent, the item's file opens once a tap.
        startAgain(item, item.findViewById(R.id.recyclerView_enclosure));
        attachment(item, 0).performClick();
        assertEquals(1, filesOpened());
    }

    @Test
    public void theListPagesAndASearchWithoutMatchEmptiesIt() {
        synchronized (server.state) {
            // Adds twelve documents in category c3 with dates from 13 - i: i = 1 gives 2000-01-12
            // and i = 12 gives 2000-01-01, so they follow the seeded five, newest first.
            for (int i = 1; i <= 12; i++) {
                JSONObject d = new JSONObject();
                d.put("id", "p" + i);
                d.put("categoryid", "c3");
                d.put("title", "值班通知" + i);
                d.put("summary", "");
                d.put("sender", "1001");
                d.put("modififydate", String.format("2000-01-%02d", 13 - i));
                d.put("modififytime", "08:00");
                server.state.documents.add(d);
            }
        }
        final NewsActivity news = openNews("13800000001");
        // Five seeded plus twelve added gives 17 once every page has loaded.
        waitFor(() -> titles(news).size() == 17);
        List<String> all = titles(news);
        assertEquals("员工手册（修订版）", all.get(4));
        assertEquals("值班通知1", all.get(5));
        assertEquals("值班通知12", all.get(16));
        RecyclerView list = laidOut(news.findViewById(R.id.recyclerView_news));
        // The last row is a plain TextView footer that says there is no more data.
        assertEquals("没有更多数据", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
        // This search matches items 1, 10, 11 and 12, hence four rows.
        search(news, "值班通知1");
        waitFor(() -> titles(news).size() == 4);
        search(news, "没有这条");
        waitFor(() -> titles(news).isEmpty());
    }

    @Test
    public void anAttachmentWaitsForPermissionCanBeRetriedAndOpensFromTheDevice() {
        NewsActivity news = openNews("13800000003");
        NewsDetailActivity item = openItem(news, "差旅费报销标准");
        File file = new File(Environment.getExternalStorageDirectory(), "f_travel差旅费报销标准.txt");
        attachment(item, 0).performClick();
        // Without permission the tap only asks for it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                app().getNextStartedActivity().getAction());
        // The user refuses; the screen points to the app's settings.
        item.onRequestPermissionsResult(shadowOf(item).getLastRequestedPermission().requestCode,
                shadowOf(item).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button opens this app's details page in settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                app().getNextStartedActivity().getAction());
        assertFalse(file.exists());

        app().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stand-in has lost the file: the download fails and the row can be tapped again.
        State.StoredFile stored;
        synchronized (server.state) {
            // With the file missing from the server the download fails, a toast says so, and
            // nothing is opened.
            stored = server.state.files.remove("f_travel");
        }
        attachment(item, 0).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app().getNextStartedActivity());
        synchronized (server.state) {
            // Putting the file back lets the same row download it on the next tap.
            server.state.files.put("f_travel", stored);
        }
        attachment(item, 0).performClick();
        waitFor(() -> app().peekNextStartedActivity() != null);
        assertEquals(Uri.fromFile(file), app().getNextStartedActivity().getData());

        // Opened again with the stand-in gone, the file on the device opens without a download.
        View again = attachment(openItem(news, "差旅费报销标准"), 0);
        // With the server stopped, any download would fail, so the file can only come from the
        // device.
        server.stop();
        again.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.fromFile(file), app().getNextStartedActivity().getData());
        // With no app on the device for it, the user is told to install one.
        app().checkActivities(true);
        again.performClick();
        assertEquals("无法打开，请安装相应的软件！", ShadowToast.getTextOfLatestToast());
    }
}
