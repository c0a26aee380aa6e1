/*
 * Shows sign records in a RecyclerView that loads them a page at a time through
 * SignRecordPresentImpl, which is given this activity as its view. initData requests page pageNo
 * of pageSize rows; showFirstData replaces the list and loadMoreData appends to it, and both
 * recompute pageNo from the adapter's item count and decide from the batch size whether more pages
 * remain. The load-more listener consults isLoadEnd so no request is sent once a short page has
 * been seen.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.SignBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.SignRecordAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.SignRecordPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.SignRecordView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SignRecordActivity extends BaseActivity implements SignRecordView {
    private SignRecordPresentImpl signRecordPresent;

    @BindView(R.id.recyclerView_record)
    RecyclerView recyclerViewRecord;
    private SignRecordAdapter signRecordAdapter;
    /**
     * Next page to request, starting at 1; recomputed by setPage after each batch.
     */
    private int pageNo=1;
    private int pageSize=15;
    private View mFooterView;
    /**
     * Set once a batch shorter than pageSize arrives; cleared again by a full batch.
     */
    private boolean isLoadEnd;
    private String title="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        ButterKnife.bind(this);
        signRecordPresent = new SignRecordPresentImpl(this);
        initView();
        initData();
    }

    private void initData() {
        signRecordPresent.request(pageNo, pageSize);
    }


    /**
     * 初始化UI
     */
    private void initView() {
        // Inflated once and reused, so addFooter and removeFooter always deal with the same view.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_view, null);

        signRecordAdapter = new SignRecordAdapter();
        recyclerViewRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRecord.setAdapter(signRecordAdapter);
        signRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadEnd) {
                    signRecordAdapter.loadMoreEnd(false);
                } else {
                    initData();
                }
            }
        });

    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.sign_history));
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return signRecordPresent;
    }

    @Override
    public void showData(List<SignBean> data) {
        signRecordAdapter.setNewData(data);
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // Retries with the current pageNo, so a failed load-more asks for the same page again.
        initData();
    }

    @Override
    public void showFirstData(List<SignBean> datas) {
        signRecordAdapter.setNewData(datas);
        int currentCount = signRecordAdapter.getItemCount();
        setPage(currentCount - 1);
        hideLoading();
        setRecycleView(datas);


    }

    @Override
    public void loadMoreData(List<SignBean> datas) {
        signRecordAdapter.addData(datas);
        signRecordAdapter.loadMoreComplete();
        int itemCount = signRecordAdapter.getItemCount();
        setPage(itemCount - 1);
        setRecycleView(datas);
    }

    private void setPage(int currentCount) {
        // Integer division: setPage(14) gives 0 and pageNo 1, setPage(15) gives 1 and pageNo 2,
        // setPage(30) gives pageNo 3. An empty adapter passes -1, which also divides to 0 and
        // resets pageNo to 1.
        int pageCount = currentCount /pageSize;
        if(pageCount >= 1) {
            pageNo = pageCount + 1;
        } else if(pageCount == 0){
            pageNo = 1;
        }
    }

    private void setRecycleView(List<SignBean> data) {
        // A batch of 15 keeps paging open; 0 to 14 rows mark the end and put the adapter in its
        // end state instead of allowing another request.
        if (data.size() < pageSize) {
            isLoadEnd = true;
            removeFooter();
            signRecordAdapter.loadMoreEnd(false);
        } else {
            isLoadEnd = false;
            addFooter();
            signRecordAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * 添加自定义footer
     */
    private void addFooter() {
        // Removing first keeps at most one copy of the footer attached when several full pages
        // arrive.
        removeFooter();
        signRecordAdapter.addFooterView(mFooterView);
    }

    /**
     * 移除添加的footer
     */
    private void removeFooter() {
        if (signRecordAdapter.getFooterLayoutCount() > 0) {
            signRecordAdapter.removeAllFooterView();
        }
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false,"");
    }
}
