/*
 * Presenter for an option detail screen that sends a read request, downloads an attachment into
 * the root of external storage with progress shown on a ProgressBar, and opens stored files by
 * extension. downLoadFile, fileIsExist and openFile all build the path as the external storage
 * directory plus "/" plus the given name. A downloaded file is therefore found and opened under
 * the name it was saved with. Opening starts an intent from OpenFileIntent only when some
 * installed app resolves it. Otherwise it shows a toast.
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
import cn.com.pelletro.PMSMaster.app.modle.net.OptionDetailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.OptionDetailView;
import cn.com.pelletro.PMSMaster.util.OpenFileIntent;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class OptionDetailPresentImpl extends BasePresentTwo {
    OptionDetailView optionDetailView;
    private final OptionDetailRequest mOptionDetailRequest;

    public OptionDetailPresentImpl(OptionDetailView optionDetailView) {
        this.optionDetailView = optionDetailView;
        mOptionDetailRequest = new OptionDetailRequest(this);
    }

    public void requestRead(Map<String, String> map) {
        // Both callbacks are empty, so neither the outcome nor a failure of this request reaches
        // the view.
        mOptionDetailRequest.request(map, new DataCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(BaseBean<String> response, int id) {
            }
        });
    }

    public boolean fileIsExist(String fileName) {
        // A null or empty name returns false without any file-system access.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName);
        return file.exists();
    }

    /**
     * Matching is by case-sensitive suffix without a dot, so "notes.TXT" opens nothing, and any
     * other extension is ignored silently.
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
     * Checks that an app resolves the intent before starting it, which avoids the exception
     * startActivity throws when no activity matches. The other three openers follow the same
     * pattern.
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
        // The true flag goes to OpenFileIntent.getTextFileIntent unchanged, and its meaning is set
        // there.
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

    public void downLoadFile(String path, final ProgressBar progressbar_notice_detial, String filename) {
        // The download is written as filename directly under the external storage root, which is
        // where fileIsExist and openFile look for it.
        mOptionDetailRequest.downLoadFile(path, new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), filename) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download hides its bar and says so.
                progressbar_notice_detial.setVisibility(View.GONE);
                ToastUtil.showShort("下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                // Success only logs the saved path, and the bar is hidden by inProgress when
                // progress reaches 1.
                LoggerUtil.i("下载的文件：" + response.getAbsolutePath());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LoggerUtil.i("progress:" + progress + "--total:" + total);
                progressbar_notice_detial.setVisibility(View.VISIBLE);
                // The fraction is scaled to a percent and truncated, so 0.999 becomes 99.
                progressbar_notice_detial.setProgress((int) (progress * 100));

                // At full progress the bar becomes INVISIBLE and keeps its layout space, while the
                // error path uses GONE.
                if (progress >= 1.0f) {
                    progressbar_notice_detial.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    /**
     * Gives the base class the request object built in the constructor.
     */
    @Override
    protected BaseRequest getRequest() {
        return mOptionDetailRequest;
    }
}
