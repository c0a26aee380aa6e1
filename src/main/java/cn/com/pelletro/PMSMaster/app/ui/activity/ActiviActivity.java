/*
 * Shows a paged, pull-to-refresh list of ActiviBean items and opens ActiviDetailActivity when an
 * item child is clicked. onCreate binds the views, creates the presenter, wires the list and
 * requests the first page. The results come back through loadData, which replaces the list, or
 * loadMoreData, which appends to it. The fields page and isLoadEnd are shared by the refresh,
 * load-more and callback paths: a page with fewer than 20 items marks the end, and the next page
 * number is recomputed from the adapter's item count.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.ActiviBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ActiviAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ActiviPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ActiviView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

public class ActiviActivity extends BaseActivity implements ActiviView {

    @BindView(R.id.recyclerView_activi)
    RecyclerView mRecyclerViewActivi;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private ActiviPresentImpl mActiviPresent;
    private ActiviAdapter mActiviAdapter;
    /**
     * Set once a result has fewer than 20 items; only pull-to-refresh clears it again.
     */
    private boolean isLoadEnd;
    /**
     * Next page number sent to the presenter; starts at 1 and is rewritten by setPage after every
     * result.
     */
    int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activi);
        ButterKnife.bind(this);
        // Created before initView and initData because both the listeners and the first request
        // call it.
        mActiviPresent = new ActiviPresentImpl(this);
        initView();
        initData();
    }

    private void initView() {
        mRecyclerViewActivi.setLayoutManager(new LinearLayoutManager(this));
        mActiviAdapter = new ActiviAdapter();
        mActiviAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadEnd) {
                    mActiviAdapter.loadMoreEnd(false);
                } else {
                    // Pull-to-refresh is switched off while more data is loading, so a refresh
                    // cannot reset page mid-request; loadMoreData switches it back on.
                    mSwipeRefresh.setEnabled(false);
                    mActiviPresent.loadData(page);
                }
            }
        });
        mRecyclerViewActivi.setAdapter(mActiviAdapter);
        mRecyclerViewActivi.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds ActiviBean items, and passing the bean as an
                // extra requires it to be Serializable or Parcelable.
                ActiviBean activiBean = (ActiviBean) adapter.getItem(position);
                Intent intent = new Intent(ActiviActivity.this, ActiviDetailActivity.class);
                intent.putExtra("activityBean", activiBean);
                startActivity(intent);
            }
        });

        mSwipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_light);
        mSwipeRefresh.setEnabled(true);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoggerUtil.i("下拉刷新了 ");
                // A refresh restarts from page 1 and turns load-more off until setRecycleView
                // decides from the new result.
                page = 1;
                isLoadEnd = false;
                mActiviAdapter.setEnableLoadMore(false);
                mActiviPresent.loadData(page);
            }
        });

    }

    private void initData() {
        showLoading("");
        mActiviPresent.loadData(page);
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.activi_title));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, getString(R.string.text_loading));
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner as well, so both the initial load and a refresh end through this
        // one method.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        toggleShowLoading(false, null);
    }

    @Override
    public void loadData(List<ActiviBean> datas) {
          // Replaces the whole list, which serves both the first load and a refresh.
          mActiviAdapter.setNewData(datas);
          mActiviAdapter.loadMoreComplete();
          int currentCount = mActiviAdapter.getItemCount();
          // The adapter count minus one is what setPage divides into 20-item pages.
          setPage(currentCount-1);
          setRecycleView(datas);
          hideLoading();
    }

    @Override
    public void loadMoreData(List<ActiviBean> datas) {
        // Appends the new page; page is then recomputed from the total count rather than
        // incremented.
        mActiviAdapter.addData(datas);
        mActiviAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
        int currentCount = mActiviAdapter.getItemCount();
        setPage(currentCount-1);
        setRecycleView(datas);
    }

    private void setRecycleView(List<ActiviBean> data) {
        // A result shorter than 20 items is taken as the last page. A final page of exactly 20
        // items leaves load-more on, so one more request follows.
        if (data.size() < 20){
            isLoadEnd = true;
            mActiviAdapter.loadMoreEnd(false);
        } else {
            mActiviAdapter.setEnableLoadMore(true);
        }
    }

    // Next page to request, assuming 20 items per page
    private void setPage(int currentCount) {
        // Integer division picks the page. For example, 40 gives 40 / 20 = 2, so page becomes 3.
        // Any value from -1 to 19 gives 0, so page becomes 1.
        int pageCount = currentCount / 20;
        if(pageCount>=1){
            page = pageCount+1;
        }else if(pageCount==0){
            page = 1;
        }
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // The retry repeats the initial load with the current page value, which is not reset to 1
        // here.
        initData();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mActiviPresent;
    }
}
