/*
 * Callback for a text request: success with the body, an exception, or a failure with no payload.
 */
package cn.com.pelletro.PMSMaster.app.modle.listen;

public interface StringCallBackListener {
    void onResponseSucess(String response);
    void onError(Exception e);
    void onResponseFail();
}
