package cn.com.pelletro.PMSMaster.app.ui.present;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.listen.DownloadFileListener;
import cn.com.pelletro.PMSMaster.app.modle.listen.UploadFileListener;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.yalantis.ucrop.entity.LocalMedia;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Base for presenters that upload, download and cancel through the request returned by getRequest.
 * Every method does nothing when that request is null.
 */
public abstract class BasePresentTwo  {
     /**
      * Counts finished items of a batch upload; each batch starts it again from 0.
      */
     int upCount = 0;
    public void upLoadFile(String fileName, File file, UploadFileListener uploadFileListener)
    {
        if(getRequest() == null){
            return;
        }
        getRequest().upLoad(Contants.getHostShanghaiTwoTest()+"fAction", fileName,file, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                uploadFileListener.onError(e);
            }

            @Override
            public void onResponse(String response, int i) {
                // An empty response, or one without attachid, gives no callback at all.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if(jsonObject.containsKey("attachid"))
                    {
                        String attachid = jsonObject.getString("attachid");
                        uploadFileListener.onUploadSucess(attachid);
                    }
                }
            }
        });
    }

    /**
     * Uploads only items that have a local path. Items without a path count as done at once and
     * contribute their existing attachid if they have one. Example: three items, one already
     * uploaded with attachid 7 and two new ones answering 8 and 9, report "7,8,9" once all three
     * have finished, though the order follows response order.
     */
    public void upLoadFile(List<LocalMedia> selectFileList, UploadFileListener uploadFileListener)
    {
        if(getRequest() == null){
            return;
        }
        upCount = 0;
        final StringBuffer buffer = new StringBuffer();
        final int count = selectFileList.size();
        for (int i = 0; i < count; i++) {
            LocalMedia localMedia = selectFileList.get(i);
            String path = localMedia.getPath();
            // An item with no path is treated as already uploaded and its existing attachid is
            // reused.
            if(TextUtils.isEmpty(path))
            {
                upCount++;
                if(!TextUtils.isEmpty(localMedia.getAttachid()))
                {
                    buffer.append(localMedia.getAttachid()+",");
                }
                // Checked after every item because the last item to finish may be one that needed
                // no upload.
                checkResult(count,buffer,uploadFileListener);
                continue;
            }
            getRequest().upLoad(Contants.getHostShanghaiTwoTest()+"fAction", localMedia.getFileName(),new File(path), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    uploadFileListener.onError(e);
                }

                @Override
                public void onResponse(String response, int i) {
                    // Counted on every response, even one without attachid, so the batch can still
                    // finish. A failed upload isn't counted here, so the success callback never
                    // fires for that batch.
                    upCount++;
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if(jsonObject.containsKey("attachid"))
                        {
                            String attachid = jsonObject.getString("attachid");
                            buffer.append(attachid+",");
                        }
                    }

                    checkResult(count, buffer,uploadFileListener);
                }
            });
        }
    }

    /**
     * @param count 总数
     * @param buffer
     * @param uploadFileListener
     * 判断是否完成
     */
    private void checkResult(int count, StringBuffer buffer,UploadFileListener uploadFileListener) {
        // Fires only when every item is accounted for. An empty list never reaches here, so no
        // callback comes.
        if (upCount == count) {
            if(buffer.length()>0) {
                // Drops the trailing comma left by the append loop.
                buffer.deleteCharAt(buffer.length() - 1);
            }
            uploadFileListener.onUploadSucess(buffer.toString());
        }
    }
    public void downLoadFile(Map<String, String> map, final ProgressBar progressbar_notice_detial,final String filename, final DownloadFileListener  downloadFileListener)
    {
        if(getRequest() == null){
            return;
        }
        String params = setMapToGet(map);
        // The file is saved under the external storage root with the given name.
        getRequest().downLoad(Contants.getHostShanghaiTwoTest()+"fileDownload?"+params, new FileCallBack( Environment.getExternalStorageDirectory().getAbsolutePath(), filename) {
            @Override
            public void onError(Call call, Exception e, int i) {

                e.printStackTrace();
                LoggerUtil.i("下载的文件出现异常");
                ToastUtil.showShort("下载失败");
                downloadFileListener.onError(e);
            }

            @Override
            public void onResponse(File file, int i) {
                LoggerUtil.i("下载的文件：onResponse"+file.getAbsolutePath());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                progressbar_notice_detial.setVisibility(View.VISIBLE);
                int nowProcess = (int) (progress * 100);
                Log.e("nowProcess",""+nowProcess);
                progressbar_notice_detial.setProgress(nowProcess);
                downloadFileListener.onProcess(progress);
                // Completion is reported from the progress callback at 100 percent rather than
                // from onResponse, and it passes an empty string.
                if(progress >= 1)
                {
                    progressbar_notice_detial.setVisibility(View.INVISIBLE);
                    LoggerUtil.i("progress:"+progress+"下载完成");
                    downloadFileListener.onSucess("");
                }

            }
        });

    }

    protected abstract BaseRequest getRequest();
    /**
     * Joins the entries as key=value pairs separated by &, with no encoding. Example: {a=1, b=2}
     * becomes "a=1&b=2" in key-set order. An empty map throws, because there is no trailing
     * character to delete.
     */
    public String setMapToGet(Map<String,String> map)
    {
        StringBuffer buffer = new StringBuffer();
        for (String key : map.keySet()) {
            buffer.append(key).append("=").
                    append(map.get(key)).
                    append("&");
        }
        return buffer.deleteCharAt(buffer.length() -1).toString();
    }
    public void cancleTag()
    {
        if(getRequest() == null){
            return;
        }
        getRequest().cancelRequest();
    }

    public void removeNetErrorOrEmplty( BaseView viewImpl)
    {
        // Hides both the network-error and empty views when either flag is set. Otherwise nothing
        // changes.
        if(viewImpl.getNetData() || viewImpl.getEmptyData()){
            viewImpl.hideNetError();
            viewImpl.hideEmpty();
            return;
        }
    }
}
