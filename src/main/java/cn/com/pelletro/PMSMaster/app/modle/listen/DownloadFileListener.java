/*
 * Callback contract for a download: progress updates, the saved file path, or the failure.
 */
package cn.com.pelletro.PMSMaster.app.modle.listen;

public interface DownloadFileListener {
    public void onSucess(String filePath);
    public void onProcess(float progress);
    public void onError(Exception e);
}
