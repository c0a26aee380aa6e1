/*
 * Presenter that loads pages of notices through a NoticeRequest and drives a NoticeView. A page
 * number goes out as the only parameter. Page 1 either shows an empty state or refreshes the list,
 * and later pages are appended. Network failures hide loading and show the net-error view only
 * when the shared Contants.netIsAvailable flag is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.NoticeBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.NoticeRequest;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NoticeView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NoticePresentImpl extends BasePresentTwo {
    NoticeView mNoticeView;
    private final NoticeRequest mRequest;

    public NoticePresentImpl(NoticeView noticeView) {
        mNoticeView = noticeView;
        mRequest = new NoticeRequest(this);
    }


    public void loadData(final int page) {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as a string, so page 1 is sent as "1".
        map.put("page", page + "");
        mRequest.request(map, new DataCallback<NoticeBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mNoticeView.hideLoading();
                if (!Contants.netIsAvailable) {
                    mNoticeView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<NoticeBean> response, int id) {
                // The response and its data list are used without a null check.
                List<NoticeBean> data = response.getData();
                // On page 1 an empty list shows the empty view with the no-notice string resource.
                // Later pages are appended even when empty, which adds nothing.
                if (page == 1) {
                    if (data.size() == 0) {
                        mNoticeView.showEmpty(BaseApplication.getInstance().getString(R.string.no_notice_text));
                    } else {
                        // Both the empty view and the net-error view are hidden together, but only
                        // when the view reports that either one is showing.
                        if (mNoticeView.getEmptyData() || mNoticeView.getNetData()) {
                            mNoticeView.hideEmpty();
                            mNoticeView.hideNetError();
                        }
                        mNoticeView.refreshListData(data);
                    }
                } else {
                    mNoticeView.loadMoreData(data);
                }
            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return mRequest;
    }
}
