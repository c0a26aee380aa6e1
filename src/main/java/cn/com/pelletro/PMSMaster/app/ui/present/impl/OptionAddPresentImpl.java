/*
 * Presenter for a form screen that uploads chosen images to cloud storage, loads a list of
 * categories and submits the form. initQiNiuConfig must run first, because it creates the
 * UploadManager that every upload uses. upFile(List) resets the batch state and asks for an upload
 * token. The token reply sets upCount to the batch size and starts one upload per file under a
 * generated key. Each completion either records its key or lowers upCount. When the number of
 * recorded keys equals upCount, the view gets the key list. Network failures show a toast only
 * when Contants.netIsAvailable is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.text.TextUtils;
import android.util.Log;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.wheel.MyData;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.OptionClassfyBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.UpTokenBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.OptionAddRequest;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.OptionAddView;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONObject;

public class OptionAddPresentImpl extends BasePresentTwo {
    OptionAddView mOptionAddView;
    private final OptionAddRequest mOptionAddRequest;
    private UploadManager muploadManager;
    /**
     * Holds the storage keys of the current batch's successful uploads and is cleared at the start
     * of each batch.
     */
    List<String> upPicPathList = new ArrayList<>();
    /**
     * Holds the number of successful completions the batch still expects; it starts as the batch
     * size and drops by one on each failed upload.
     */
    int upCount = 0;
    /**
     * Logs each file's upload fraction under its key.
     */
    UpProgressHandler upProgressHandler = new UpProgressHandler() {
        @Override
        public void progress(String key, double percent) {
            Log.i("qiniu", key + ": " + percent);
        }
    };
    private volatile boolean isCancelled = false;
    /**
     * The upload library polls this signal, and a true result cancels uploads in flight. The
     * volatile flag keeps a value written on one thread visible to the threads that poll it.
     */
    UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
        @Override
        public boolean isCancelled() {
            return isCancelled;
        }
    };

    public OptionAddPresentImpl(OptionAddView optionAddView) {
        mOptionAddView = optionAddView;
        mOptionAddRequest = new OptionAddRequest(this);
    }

    public void initQiNiuConfig() {
        // Files above the 512 KiB threshold are sent in 256 KiB chunks, so a 1 MiB file goes up as
        // four chunks.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024) //分块上传时，每块的大小
                .putThreshhold(512 * 1024) // 启用分片上传阀值
                .connectTimeout(10)
                .responseTimeout(60) // 服务器响应超时
                .zone(qiniuZone()) // 设置区域
                .build();
        muploadManager = new UploadManager(config);
    }

    /**
     * Zone 0, or the server that the pms.server setting names.
     */
    private Zone qiniuZone() {
        String server = System.getProperty("pms.server");
        if (TextUtils.isEmpty(server)) {
            return Zone.zone0;
        }
        // The one configured address serves as both the upload host and the backup upload host.
        return new FixedZone(new ServiceAddress(server), new ServiceAddress(server));
    }

    public void upFile(String localFilePath, String fileName, String token) {
        muploadManager.put(localFilePath, fileName, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // A success adds its key, and a failure lowers the expected count so the
                        // batch can still complete. For example, with 3 files and 1 failure,
                        // upCount goes from 3 to 2 and the view is notified once 2 keys are
                        // stored.
                        if (info.isOK()) {
                            upPicPathList.add(key);
                            Log.i("qiniu", "Upload Success" + info.path);
                            ToastUtil.showShort("上传成功");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            ToastUtil.showShort("上传失败");
                            upCount--;
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        // This check runs after every completion. If all 3 uploads fail, upCount
                        // falls to 0 on the last failure, it then equals the empty list's size,
                        // and the view receives an empty list.
                        if (upPicPathList.size() == upCount) {
                            mOptionAddView.upPicComplete(upPicPathList);
                        }
                    }
                },
                new UploadOptions(null, null, false,
                        upProgressHandler, upCancellationSignal));
    }

    public void upFile(final List<LocalMedia> selectList) {
        // Resets the batch state before a new token request so keys from an earlier batch are not
        // counted.
        upCount = 0;
        upPicPathList.clear();
        // An empty selection requests no token and never calls upPicComplete.
        if (selectList.size() > 0) {
            requestToken(selectList);
        }
    }

    public void requestToken(final List<LocalMedia> selectList) {
        Map<String, String> map = new HashMap<>();
        mOptionAddRequest.requestToken(map, new DataCallback<UpTokenBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows a toast only when the network is marked unavailable, and always hides
                // loading.
                checkNetWork();
                mOptionAddView.hideLoading();
            }

            @Override
            public void onResponse(BaseBean<UpTokenBean> response, int id) {
                UpTokenBean upTokenBean = response.getData();
                String uptoken = upTokenBean.getUptoken();
                // upCount is set before any upload starts, so early completions are compared
                // against the full batch size.
                upCount = selectList.size();
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    String localFilePath = localMedia.getPath();
                    File file = new File(localFilePath);
                    // Keys follow the pattern "aafile/{today}/{millis}{five digits}_{file name}".
                    // The time and the random part keep keys apart when two chosen files share a
                    // name.
                    String qiniuFileName = "aafile/" + MyData.getTodayDigits() + "/" + System.currentTimeMillis() + getRandomFive() + "_" + file.getName();
                    upFile(localFilePath, qiniuFileName, uptoken);
                }
            }
        });
    }

    private int getRandomFive() {
        // nextInt(89999) yields 0 to 89998, and adding 10000 gives 10000 to 99998, which is always
        // five digits.
        int randomInt = new Random().nextInt(89999);
        return randomInt + 10000;
    }

    public void requestClassfy() {
        Map<String, String> map = new HashMap<>();
        mOptionAddRequest.requestClassfy(map, new DataCallback<OptionClassfyBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                checkNetWork();
                mOptionAddView.hideLoading();
            }

            @Override
            public void onResponse(BaseBean<OptionClassfyBean> response, int id) {
                List<OptionClassfyBean> data = response.getData();
                // Success passes the category list to the view, and this path does not hide
                // loading.
                mOptionAddView.showClassfy(data);
            }
        });
    }

    public void submitOption(Map<String, String> map) {
        // A StringCallback is used, so any successful HTTP reply counts as submitted without its
        // body being read.
        mOptionAddRequest.submitOption(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                checkNetWork();
                mOptionAddView.submitComplete(false);
            }

            @Override
            public void onResponse(String response, int id) {
                mOptionAddView.submitComplete(true);
            }
        });
    }

    /**
     * Shows the no-network toast string only when Contants.netIsAvailable is false; otherwise it
     * does nothing.
     */
    private void checkNetWork() {
        if (!Contants.netIsAvailable) {
            ToastUtil.showShort(BaseApplication.getInstance().getString(R.string.common_no_network_msg_toast));
        }
    }

    @Override
    protected BaseRequest getRequest() {
        return mOptionAddRequest;
    }
}
