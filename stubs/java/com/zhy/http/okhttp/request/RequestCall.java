/*
 * Stand-in for okhttputils' RequestCall: runs one okhttp3 request and reports to a Callback on the
 * main looper. A response that is not 2xx goes to onError, like the library does.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike okhttputils, no onBefore or onAfter hook is called around the request, and the id
     * passed to every callback is always 0 rather than the one set on the builder.
     */
    public void execute(final Callback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(delivery, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(delivery, callback, call, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(delivery, callback, call,
                                new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, 0);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    sendError(delivery, callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(Handler delivery, final Callback callback, final Call call, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
