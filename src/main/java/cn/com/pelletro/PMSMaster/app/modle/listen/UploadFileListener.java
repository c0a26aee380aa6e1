/*
 * Callback that receives either an upload's response text or the exception that ended it.
 */
package cn.com.pelletro.PMSMaster.app.modle.listen;

public interface UploadFileListener {
    public void onError(Exception e);

    public void onUploadSucess(String response);
}
