/*
 * Loads a paged activity list. loadData puts the page number into the request parameters. The
 * reply goes either to a first-page load, which handles the empty case, or to an append for later
 * pages. The request object is created once per presenter and returned from getRequest for the
 * base class.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.ActiviBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.ActiviRequest;
import cn.com.pelletro.PMSMaster.app.ui.BaseApplication;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ActiviView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActiviPresentImpl extends BasePresentTwo {
    ActiviView  mActiviView;
    private final ActiviRequest mRequest;

    public ActiviPresentImpl(ActiviView  listView){
        mActiviView = listView;
        mRequest = new ActiviRequest(this);
    }

    public void loadData(final int page){
        //加载首页传1，加载更多传后续页码
        Map<String, String> params = new HashMap<>();
        // The page number travels as a string, so page 3 is sent as "3".
        params.put("page", page +"");
        mRequest.request(params, new DataCallback<ActiviBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActiviView.hideLoading();
                if (!Contants.netIsAvailable){
                    mActiviView.showNetError();
                }
            }
            @Override
            public void onResponse(BaseBean<ActiviBean> response, int id) {
                List<ActiviBean> datas = response.getData();
                // Only the first page hides the loading view and can show the empty message. A
                // later page with no items still goes to loadMoreData as an empty list.
                if (page == 1){
                    //如果有暂无数据或者网络出错图片显示，加载数据成功后移除
                    mActiviView.hideLoading();
                    if (datas.size() == 0){
                        mActiviView.showEmpty(BaseApplication.getInstance().getString(R.string.no_activi));
                    }else {
                        // Placeholders are cleared only on a non-empty first page, so an empty
                        // first page keeps the empty view.
                        if (mActiviView.getEmptyData() || mActiviView.getNetData()){
                            mActiviView.hideEmpty();
                            mActiviView.hideNetError();
                        }
                        mActiviView.loadData(datas);
                    }
                }else {
                    mActiviView.loadMoreData(datas);
                }

            }
        });
    }

    @Override
    protected BaseRequest getRequest() {
        return mRequest;
    }
}
