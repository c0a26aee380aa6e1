/*
 * Shows a knowledge article page in a WebView created at runtime and added to llKnowlege,
 * requesting the page with a uid header taken from the system info. After each page finishes
 * loading, the loading indicator is hidden, the page is asked to resize itself to its body height,
 * and refreshWebData injects the token into the page through JavaScript. The token script and the
 * uid header are used only for URLs on the same host as url over http or https; links on other
 * hosts are loaded without the header. The back key steps through the web history before it closes
 * the activity.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyWebView;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.SysInfoImp;

import java.util.HashMap;
import java.util.Map;

public class KnowledgeActivity extends BaseActivity {


    @BindView(R.id.ll_knowlege)
    LinearLayout llKnowlege;
    private MyWebView mWebView;
    /**
     * Header name paired with webViewHeaderValue and sent with every load of a same-host URL.
     */
    private String webViewHeaderKey = "uid";
    private Map<String, String> map;
    /**
     * Read once when the activity object is constructed, before onCreate, so a uid change later in
     * the activity's life is not picked up.
     */
    private String webViewHeaderValue = ((SysInfoImp) CoyoteSystem.getCurrent().getSysInfo()).getUid();
    String url = "http://knowledge.example/Article";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerUtil.i("onCreate");
        setContentView(R.layout.activity_knoledge);
        ButterKnife.bind(this);
        initView();
    }

    public void refreshWebData() {
        // Posted to the view's queue so the script calls run on the UI thread after the current
        // work, and the URL check sees the view's current page.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (!isKnowledgeUrl(mWebView.getUrl())) {
                    return;
                }
                // setToken receives the current token, then appProxy is called; both are skipped
                // when the page is not on the knowledge host.
                mWebView.loadUrl("javascript:setToken('" + Contants.getToken() + "')");
                mWebView.loadUrl("javascript:appProxy()");
            }
        });
    }

    private boolean isKnowledgeUrl(String target) {
        // Returns true only when the target's host equals url's host, ignoring case, and its
        // scheme is http or https; a null target, a different host, or an ftp URL on the same host
        // all give false.
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initView() {
        // When there is no network, only the error page is shown and no WebView is created.
        if (!Contants.netIsAvailable) {        //没有网络时显示网络错误页
            showNetError();
        } else {
            // The error page is hidden when either base-class check reports true, and loading then
            // goes ahead either way.
            if (getNetData() || getEmptyData()) {

                hideNetError();
            }
            showLoading("");
            map = new HashMap<>();
            map.put(webViewHeaderKey, webViewHeaderValue);
            initWebView();
            initSetting();
        }
    }

    private void initSetting() {
        mWebView.loadUrl(url, map);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                // Passes the page body height to the page's App.resize function once loading ends.
                view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                refreshWebData();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself; this code loads
                // it instead, adding the uid header only on the same host.
                if (isKnowledgeUrl(url)) {
                    view.loadUrl(url, map);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Both error callbacks hide the loading indicator, so a failed load does not leave
                // it showing.
                hideLoading();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                hideLoading();
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }


    private void initWebView() {
        mWebView = new MyWebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        llKnowlege.addView(mWebView);
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.knowledge_title));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroyWebview();
            // Nulled after destruction so onKeyDown falls through to the default back handling.
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history while there is one, and returns false after
        // goBack; otherwise it falls back to the normal key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // Reruns the whole setup, including creating and adding a new WebView when the network is
        // available.
        initView();
    }
}
