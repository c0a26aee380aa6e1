/*
 * Presenter for a notice detail screen that downloads an attachment into the root of external
 * storage, reports progress on a ProgressBar, marks a notice read, and opens a stored file by its
 * extension. downLoadFile, fileIsExist and openFile all build the path as the external storage
 * directory plus "/" plus the given name. A file saved under one name is therefore found and
 * opened under that same name. Opening picks an intent from OpenFileIntent and starts it only when
 * some installed app can handle it. Otherwise it shows a toast.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.NoticeDetailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NoticeDetailView;
import cn.com.pelletro.PMSMaster.util.OpenFileIntent;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class NoticeDetailPresentImpl extends BasePresentTwo {
    NoticeDetailView mNoticeDetailView;
    private final NoticeDetailRequest mNoticeDetailRequest;

    public NoticeDetailPresentImpl(NoticeDetailView noticeDetailView) {
        mNoticeDetailView = noticeDetailView;
        mNoticeDetailRequest = new NoticeDetailRequest(this);
    }

    public void downLoadFile(String path, final ProgressBar progressbar_notice_detial, String filename) {
        // FileCallBack saves the response body as filename directly inside the external storage
        // root, so the same name later reaches fileIsExist and openFile.
        mNoticeDetailRequest.downLoadFile(path, new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), filename) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download hides its bar and says so.
                progressbar_notice_detial.setVisibility(View.GONE);
                ToastUtil.showShort("下载失败");
            }

            @Override
            public void onResponse(final File response, int id) {
                // Success only logs the saved path, because hiding the bar is handled in
                // inProgress once progress reaches 1.
                LoggerUtil.i("下载的文件：" + response.getAbsolutePath());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LoggerUtil.i("progress:" + progress + "--total:" + total);
                progressbar_notice_detial.setVisibility(View.VISIBLE);
                // Progress is a fraction from 0 to 1 scaled to a percent and truncated, so 0.425
                // becomes 42.
                progressbar_notice_detial.setProgress((int) (progress * 100));

                // At full progress the bar goes GONE and gives up its layout space.
                if (progress >= 1.0) {
                    progressbar_notice_detial.setVisibility(View.GONE);
                }
            }
        });
    }

    public void signReaded(Map<String, String> map) {
        // Both callbacks are empty, so the caller gets no signal of success or failure.
        mNoticeDetailRequest.signReaded(map, new DataCallback<String>() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
            }
        });
    }

    public boolean fileIsExist(String fileName) {
        // A null or empty name returns false without touching the file system.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName);
        return file.exists();
    }

    /**
     * Suffixes are matched case-sensitively and without a dot, so "A.PDF" matches no branch and
     * nothing opens. Names with any other ending are ignored silently.
     */
    public void openFile(Context context, String fileName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
        if (fileName.endsWith("txt")) {
            getTxt(context, path);
        } else if (fileName.endsWith("pdf")) {
            getPdf(context, path);
        } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) {
            getWord(context, path);
        } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx")) {
            getXls(context, path);
        }
    }

    /**
     * Each opener builds a type-specific intent and checks that an app resolves it before starting
     * it. This avoids the Android exception that startActivity throws when no activity can handle
     * the intent.
     */
    private void getWord(Context context, String fileName) {
        Intent mIntent = OpenFileIntent.getWordFileIntent(fileName);
        if (OpenFileIntent.isIntentAvailable(context, mIntent)) {
            context.startActivity(mIntent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTxt(Context context, String fileName) {
        // The true flag is passed straight to OpenFileIntent.getTextFileIntent, and its effect is
        // defined there.
        Intent mIntent = OpenFileIntent.getTextFileIntent(fileName, true);
        if (OpenFileIntent.isIntentAvailable(context, mIntent)) {
            context.startActivity(mIntent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void getPdf(Context context, String fileName) {
        Intent mIntent = OpenFileIntent.getPdfFileIntent(fileName);
        if (OpenFileIntent.isIntentAvailable(context, mIntent)) {
            context.startActivity(mIntent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void getXls(Context context, String fileName) {
        Intent mIntent = OpenFileIntent.getExcelFileIntent(fileName);
        if (OpenFileIntent.isIntentAvailable(context, mIntent)) {
            context.startActivity(mIntent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the base class the request object created in the constructor.
     */
    @Override
    protected BaseRequest getRequest() {
        return mNoticeDetailRequest;
    }
}
