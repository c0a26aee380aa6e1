/*
 * Shows the detail of one activity, either as native views or as a web page in a WebView built at
 * runtime. initView reads the launching intent and picks the path. A non-empty "linkUrl" extra, or
 * an ActiviBean with showtype 1 and a link, runs initWebView and then initSetting, which
 * configures the WebView, loads showlink and installs the clients. Showtype 0 fills the scroll
 * view through initContent. initWebView must run before initSetting, which uses mWebView. The
 * shared isNetWeak flag, set from the page title or a failed load, decides whether a retry
 * reloads showlink, and onDestroy detaches and destroys the WebView.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.ActiviBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;

public class ActiviDetailActivity extends BaseActivity {


    @BindView(R.id.ll_root_activi_detail)
    LinearLayout mLlRootActiviDetail;
    @BindView(R.id.iv_activi_detail_pic)
    ImageView ivActiviDetailPic;
    @BindView(R.id.tv_activi_title)
    TextView tvActiviTitle;
    @BindView(R.id.tv_activi_type)
    TextView tvActiviType;
    @BindView(R.id.tv_activi_date)
    TextView tvActiviDate;
    @BindView(R.id.tv_activi_desc)
    TextView tvActiviDesc;
    @BindView(R.id.sl_activi)
    ScrollView slActivi;
    private WebView mWebView;
    /**
     * Loaded by initSetting and reloaded on retry; it comes from the intent extra or from the
     * bean.
     */
    private String showlink;//网页显示的URL
    /**
     * Set by the title check in the chrome client and by a failed page load, and read only by
     * clickNetErrorRetry.
     */
    private boolean isNetWeak = false;//网络出错


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggerUtil.i("onCreate");
        setContentView(R.layout.activity_activi_detail);
        // Binding must follow setContentView so the annotated views exist before initView touches
        // them.
        ButterKnife.bind(this);
        initView();

    }




    @Override
    protected void onRestart() {
        LoggerUtil.i("onRestart");
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LoggerUtil.i("onNewIntent");
        super.onNewIntent(intent);
    }

    private void initView() {
        showlink = getIntent().getStringExtra("linkUrl"); // 网页的URL
        String bannerTitle = getIntent().getStringExtra("bannerTitle");//标题
        // The linkUrl extra wins; the bean is read only when that extra is empty or absent, and it
        // is used directly, so the intent must then carry it.
        if (!TextUtils.isEmpty(showlink)) {
            slActivi.setVisibility(View.GONE);
            //带 linkUrl 过来时，初始化 WebView 并显示标题
            setTitleName(bannerTitle);
            mIv_title_back.setVisibility(View.VISIBLE);
            initWebView();
            initSetting();
        } else {
            ActiviBean activiBean = (ActiviBean) getIntent().getSerializableExtra("activityBean");
            int showtype = activiBean.getShowtype();//展示类型，0为普通详情，1为网页
            showlink = activiBean.getShowlink();
            // Showtype 0 fills the native views and showtype 1 with a non-empty link takes the web
            // path; any other combination sets up neither.
            if (showtype == 0) {
                slActivi.setVisibility(View.VISIBLE);
                initContent(activiBean);
            } else if (showtype == 1 && !TextUtils.isEmpty(showlink)) {
                slActivi.setVisibility(View.GONE);
                initWebView();
                initSetting();
            }
        }
    }



    private void initContent(ActiviBean activiBean) {
        ImageLoader.loadImage(this, activiBean.getPicurl(), ivActiviDetailPic, R.drawable.activi_defaul);
        tvActiviTitle.setText(activiBean.getName());
        String start = activiBean.getStart();
        String end = activiBean.getEnd();
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // Keeps the part before the first space and turns dashes into dots, so a value shaped
            // yyyy-MM-dd HH:mm shows as yyyy.MM.dd; if either end is empty the date view keeps its
            // layout text.
            tvActiviDate.setText(start.split(" ")[0].replace("-", ".") + " - " + end.split(" ")[0].replace("-", "."));
        }
        // Only type 1 gets the member label and its background; every other value, including 0,
        // falls to the store label.
        if (activiBean.getType() == 1) {
            tvActiviType.setText("会员");
            tvActiviType.setBackgroundResource(R.drawable.shape_activi_type);
        } else {
            tvActiviType.setText("门店");
            tvActiviType.setBackgroundResource(R.drawable.shape_rect_shop);
        }
        // Empty content hides the description view rather than leaving a blank line.
        if (!TextUtils.isEmpty(activiBean.getContent())) {
            tvActiviDesc.setText(activiBean.getContent());
        } else {
            tvActiviDesc.setVisibility(View.GONE);
        }
    }

    private void initSetting() {
        // A later call sets NARROW_COLUMNS, and that later value is the one in effect when the
        // page loads.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持JS
        mWebView.getSettings().setJavaScriptEnabled(true);
        //不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollbarOverlay(false);
        //支持自动打开新的窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //自适应网页的大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setUseWideViewPort(true);
        //支持自动打开新的窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //不显示缩放控件
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Loading starts asynchronously, so the clients set just below on the same thread are in
        // place before any callback for this load arrives.
        mWebView.loadUrl(showlink);

        //根据网页标题判断页面是否加载失败
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "404" or the not-found text counts as a failed page: loading
                // stops, history is cleared so back does not return to it, and the flag is set so
                // retry reloads.
                if (title.contains("404") || title.contains("找不到网页")) {
                    isNetWeak = true;
                    view.stopLoading();
                    mWebView.clearHistory();
                    showNetError();
                } else {
                    // Any other title clears the flag, so after a good page a retry no longer
                    // reloads.
                    isNetWeak = false;
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading indicator goes on at each page start and off at finish or on either
                // error callback.
                toggleShowLoading(true, "正在加载......");
                super.onPageStarted(view, url, favicon);
            }

            //当加载完毕之后关闭加载圈
            public void onPageFinished(WebView view, String url) {
                toggleShowLoading(false, "");
                super.onPageFinished(view, url);
            }

            // Every navigation is loaded in this same WebView, and returning true tells WebView
            // the navigation has been handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback fires for failed sub-resources as well as the main page; only the
                // page itself failing shows the error view, and a retry then reloads it.
                if (request.isForMainFrame()) {
                    isNetWeak = true;
                    toggleShowLoading(false, "");
                    showNetError();
                }
                super.onReceivedError(view, request, error);
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame()) {
                    isNetWeak = true;
                    toggleShowLoading(false, "");
                    showNetError();
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }


    private void initWebView() {
        // Built with the application context, then added as the last child of the root layout with
        // match_parent in both directions; the scroll view is hidden on this path, so the WebView
        // takes the space.
        mWebView = new WebView(BaseApplication.getInstance());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mLlRootActiviDetail.addView(mWebView);

    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.activi_detail_title));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected void onDestroy() {
        // Only the web paths create the WebView, so the native path skips this cleanup; the view
        // is removed from its parent before destroy is called.
        if (mWebView != null) {
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // A not-found title or a failed page load sets the flag; when it is true, mWebView exists
        // because only its clients set it.
        if (isNetWeak) {
            mWebView.loadUrl(showlink);
        }
    }


}
