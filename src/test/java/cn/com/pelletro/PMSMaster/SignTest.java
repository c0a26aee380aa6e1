/*
 * Covers the sign-in screen and the sign-in history, both opened from fixed positions in the main
 * screen's office grid. Photos are written as small PNG files to the public Pictures folder before
 * the picker button is pressed. Results are checked against server.state.signs and
 * server.state.files after the sign screen finishes. The other tests seed the history to check
 * newest-first order and paging, refuse a blank address, and retry after one photo's upload fails.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.modle.bean.SignBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.SignActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.SignRecordActivity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in with an address and photos, and the sign-in history, from the main screen's office
 * entries.
 */
public class SignTest extends AppTest {
    /**
     * Adapter positions in the rv_office grid of the sign-in and history entries.
     */
    private static final int SIGN = 3;
    private static final int HISTORY = 4;

    private Activity office(MainActivity main, int entry) {
        RecyclerView grid = main.findViewById(R.id.rv_office);
        // The view holder must already be laid out, or this call has nothing to click.
        grid.findViewHolderForAdapterPosition(entry).itemView.findViewById(R.id.tv_item).performClick();
        // Runs work posted by the click before following to the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        return follow(main);
    }

    /** A photo on the device, where the picker looks. */
    private static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs lets the write succeed when the folder does not exist yet.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 PNG gives a file with a known non-zero length, checked later against the
            // uploaded bytes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static BaseQuickAdapter adapter(Activity screen, int list) {
        return (BaseQuickAdapter) ((RecyclerView) screen.findViewById(list)).getAdapter();
    }

    private List<JSONObject> signs() {
        synchronized (server.state) {
            // Returns the server's own list, not a copy, so callers read it after the lock has
            // been released.
            return server.state.signs;
        }
    }

    @Test
    public void signInWithAddressAndPhoto() throws Exception {
        File file = photo("door.png");
        MainActivity main = loginAs("13800000001");
        Activity sign = office(main, SIGN);
        assertTrue(sign instanceof SignActivity);
        click(sign, R.id.tv_add_pic);
        // With one photo in the folder, the picker adds one entry to the grid.
        assertEquals(1, adapter(sign, R.id.recyclerView_pic).getData().size());
        type(sign, R.id.ed_address, "上海市静安区南京西路 1266 号");
        click(sign, R.id.tv_sign);
        // The screen finishes only after a successful sign-in, so waiting on that covers the
        // upload and the request.
        waitFor(() -> sign.isFinishing());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        JSONObject row = signs().get(0);
        assertEquals("1001", row.getString("user"));
        assertEquals("上海市静安区南京西路 1266 号", row.getString("address"));
        // attachs holds ids that key server.state.files.
        List<String> attachs = (List<String>) row.get("attachs");
        assertEquals(1, attachs.size());
        synchronized (server.state) {
            // The stored file keeps the local name and exactly the local file's byte count.
            assertEquals("door.png", server.state.files.get(attachs.get(0)).name);
            assertEquals(file.length(), server.state.files.get(attachs.get(0)).bytes.length);
        }
    }

    private static JSONObject record(String user, String createtime, String address) {
        JSONObject row = new JSONObject();
        row.put("user", user);
        row.put("createtime", createtime);
        row.put("address", address);
        return row;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for all its rows, as scrolling to its end would. */
    private static View firstRow(RecyclerView list) {
        // An exact 1080 by 20000 measure makes every row lay out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(0);
    }

    @Test
    public void historyShowsTheNewSignInFirstAndPages() {
        synchronized (server.state) {
            // Fifteen older sign-ins for user 1001, plus one for user 1005 that must not show in
            // this user's history.
            for (int day = 1; day <= 15; day++) {
                server.state.signs.add(record("1001", String.format("2024-05-%02d 09:00:00", day), "门店 " + day));
            }
            server.state.signs.add(record("1005", "2024-05-20 09:00:00", "陈静的门店"));
        }
        MainActivity main = loginAs("13800000001");
        Activity sign = office(main, SIGN);
        type(sign, R.id.ed_address, "虹桥机场 T2");
        click(sign, R.id.tv_sign);
        waitFor(() -> sign.isFinishing());
        // Index 16 is the row appended after the 16 seeded ones, and its createtime is whatever
        // the server stored.
        String createtime = signs().get(16).getString("createtime");

        Activity history = office(main, HISTORY);
        assertTrue(history instanceof SignRecordActivity);
        RecyclerView list = history.findViewById(R.id.recyclerView_record);
        BaseQuickAdapter records = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> records.getData().size() >= 15);
        View first = firstRow(list);
        // The newest sign-in comes first.
        assertEquals("虹桥机场 T2", text(first, R.id.tv_address));
        assertEquals(createtime, text(first, R.id.tv_date));
        // The end of the first page asks for the second, which holds the oldest; no third is asked.
        waitFor(() -> records.getData().size() == 16);
        firstRow(list);
        // Laying out again reaches the end of the list, and idling runs any load that this
        // triggers. The size stays 16, so no third page is added.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("门店 1", ((SignBean) records.getData().get(15)).getAddress());
        assertEquals(16, records.getData().size());
    }

    @Test
    public void anEmptyAddressIsRefusedAndAnEmptyHistorySaysSo() throws Exception {
        photo("door.png");
        Activity sign = office(loginAs("13800000001"), SIGN);
        click(sign, R.id.tv_add_pic);
        // An address of only spaces counts as empty.
        type(sign, R.id.ed_address, "   ");
        click(sign, R.id.tv_sign);
        assertEquals("请输入签到地址", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());

        // The title bar's right button opens the history directly.
        click(sign, R.id.tv_title_right);
        Activity history = follow(sign);
        assertTrue(history instanceof SignRecordActivity);
        waitFor(() -> history.findViewById(R.id.tv_state_message).isShown());
        // The state message is looked up from the window's decor view.
        assertEquals("暂无签到记录", text(history.getWindow().getDecorView(), R.id.tv_state_message));
    }

    /**
     * A photo gone from the device fails its upload while the other goes through; taken off the
     * grid, the sign-in goes through with the one that is left.
     */
    @Test
    public void aFailedUploadCanBeRetriedWithoutThePhoto() throws Exception {
        File gone = photo("gone.png");
        photo("door.png");
        Activity sign = office(loginAs("13800000001"), SIGN);
        click(sign, R.id.tv_add_pic);
        BaseQuickAdapter pics = adapter(sign, R.id.recyclerView_pic);
        assertEquals(2, pics.getData().size());
        // Deleting the file after it is in the grid makes that one upload fail at submit time.
        assertTrue(gone.delete());
        type(sign, R.id.ed_address, "南京西路");
        click(sign, R.id.tv_sign);
        waitFor(() -> "上传图片失败，请重新提交!".equals(ShadowToast.getTextOfLatestToast()));
        // okhttp keeps the half-sent request's connection; closing idle connections ends it.
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        // The other photo still reaches the server despite the failure.
        waitFor(() -> {
            synchronized (server.state) {
                return server.state.files.values().stream().anyMatch(f -> f.name.equals("door.png"));
            }
        });

        RecyclerView grid = sign.findViewById(R.id.recyclerView_pic);
        // Finds whether the deleted photo sits at position 0 or 1.
        int at = ((LocalMedia) pics.getData().get(0)).getPath().equals(gone.getPath()) ? 0 : 1;
        grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pics.getData().size());
        click(sign, R.id.tv_sign);
        waitFor(() -> sign.isFinishing());
        // The retry stores a sign-in with the single remaining attachment.
        assertEquals(1, ((List<String>) signs().get(0).get("attachs")).size());
    }
}
