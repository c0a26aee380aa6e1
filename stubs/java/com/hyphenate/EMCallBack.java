/*
 * Plain stand-in for the Easemob chat SDK's EMCallBack (com.hyphenate). The Easemob chat service is not
 * rebuilt; this stand-in only lets the project's code compile and run.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
