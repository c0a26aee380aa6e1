/*
 * Presenter for the feedback list. loadData shows loading and requests FeedBackBean entries. An
 * empty result shows the empty state with the no_option_text string; otherwise any overlays are
 * cleared and the list is handed to the view. Errors hide loading and show the network error only
 * when Contants.netIsAvailable is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.FeedBackBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.FeedBackRequest;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.FeedBackView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FeedBackPresentImpl extends BasePresentTwo{

    FeedBackView mFeedBackView;
    private final FeedBackRequest mFeedBackRequest;

    public FeedBackPresentImpl(FeedBackView feedBackView) {
        this.mFeedBackView = feedBackView;
        mFeedBackRequest = new FeedBackRequest(this);
    }

    public void loadData(Map<String,String> params) {
        // Passes null rather than an empty string as the loading message.
        mFeedBackView.showLoading(null);
        mFeedBackRequest.request(params,new DataCallback<FeedBackBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mFeedBackView.hideLoading();
                if (!Contants.netIsAvailable ) {
                    mFeedBackView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<FeedBackBean> response, int id) {
                // The list is read without a null check, so getData must return a list, even an
                // empty one.
                List<FeedBackBean> feedBackBeans = response.getData();
                mFeedBackView.hideLoading();
                // With zero entries the empty state is shown and loadData on the view is not
                // called.
                if(feedBackBeans.size() == 0) {
                    mFeedBackView.showEmpty(BaseApplication.getInstance().getString(R.string.no_option_text));
                } else {
                    // Overlays are hidden only when getNetData or getEmptyData returns true, and
                    // both are then hidden together.
                    if(mFeedBackView.getNetData() || mFeedBackView.getEmptyData()) {
                        mFeedBackView.hideNetError();
                        mFeedBackView.hideEmpty();
                    }
                    mFeedBackView.loadData(feedBackBeans);
                }
            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return mFeedBackRequest;
    }
}
