/*
 * Presenter that fetches news categories and paged news lists through one NewsRequest and pushes
 * the results onto a NewsView. loadType shows a loading indicator and then either hands the
 * category list to the view or hides loading. loadData sends a query map and sends page 1 to
 * showFirstData and every later page to loadMoreData. On failure both hide loading, and they show
 * the net-error view only when the shared Contants.netIsAvailable flag is false. getRequest gives
 * the base class the same NewsRequest instance that the loaders use.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewTypeBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.NewsRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NewsView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsPresentImpl extends BasePresentTwo {
    NewsView newsView;
    private final NewsRequest newsRequest;

    public NewsPresentImpl(NewsView newsView) {
        this.newsView = newsView;
        // The request is built with this presenter, and the base class reaches the same object
        // through getRequest.
        newsRequest = new NewsRequest(this);
    }

    public void loadType() {
        newsView.showLoading("");
        newsRequest.requestType(null, new DataCallbackTwo<NewTypeBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                newsView.hideLoading();
                // A failure while the network is marked available only hides the loading indicator
                // and shows no error view.
                if (!Contants.netIsAvailable) {
                    newsView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<NewTypeBean> response, int id) {
                // Clears any earlier net-error or empty state before the new categories are shown.
                removeNetErrorOrEmplty(newsView);
                // hideLoading is called only when the response is null; on a non-null response,
                // hiding the indicator is left to the view's showType.
                if (response != null) {
                    List<NewTypeBean> data = response.getData();
                    newsView.showType(data);
                } else {
                    newsView.hideLoading();
                }
            }
        });
    }

    public void loadData(final String id, final int pageNo, int pageSize, String title) {
        final Map<String, String> map = new HashMap<>();
        map.put("categoryid", id);
        // Numbers go out as strings, so pageNo 2 is sent as "2".
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        map.put("title", title);
        newsRequest.requestData(map, new DataCallbackTwo<NewBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                newsView.hideLoading();
                if (!Contants.netIsAvailable) {
                    newsView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<NewBean> response, int id) {
                // Loading is hidden first, so a null response still clears the indicator while
                // leaving the list untouched.
                newsView.hideLoading();
                if (response != null) {
                    List<NewBean> data = response.getData();
                    // Page 1 replaces the list, and any other page, such as 3, is appended to it.
                    if (pageNo == 1) {
                        newsView.showFirstData(data);
                    } else {
                        newsView.loadMoreData(data);
                    }
                }
            }
        });

    }

    @Override
    protected BaseRequest getRequest() {
        return newsRequest;
    }
}
