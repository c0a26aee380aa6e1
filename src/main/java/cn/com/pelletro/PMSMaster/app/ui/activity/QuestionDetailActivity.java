/*
 * One questionnaire: the page at the QuestionBean's url (extra "QuestionBean") in a MyWebView
 * added to llWebview, under the questionnaire's title.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyWebView;
import cn.com.pelletro.PMSMaster.app.modle.bean.QuestionBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;

public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.ll_webview)
    LinearLayout llWebview;
    /**
     * This is read from the intent before layout. setTitle and loadUrl both use it, so a missing
     * extra ends in a NullPointerException.
     */
    private QuestionBean questionBean;
    private MyWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, which calls setTitle.
        questionBean = (QuestionBean) getIntent().getSerializableExtra("QuestionBean");
        setContentView(R.layout.activity_question_detail);
        // Binding must come before addView, since llWebview is null until then.
        ButterKnife.bind(this);
        // The web view is built in code and added to llWebview, filling it in both directions.
        mWebView = new MyWebView(this);
        // Links open inside the page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        llWebview.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The page loads straight from the bean's url. A null url or a null bean fails here.
        mWebView.loadUrl(questionBean.getUrl());
    }

    @Override
    public void setTitle() {
        setTitleName(questionBean.getTitle());
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The web view is released before super.onDestroy. mWebView is always set in onCreate, so
        // it is not null here.
        mWebView.destroyWebview();
        super.onDestroy();
    }
}
