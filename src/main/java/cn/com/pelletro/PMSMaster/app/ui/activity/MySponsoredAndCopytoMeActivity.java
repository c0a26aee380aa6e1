/*
 * Shows a paged, searchable list of approval items whose kind comes from the "title" intent extra,
 * and sends each request through MySponsoredAndCopytoMePresentIml. Results come back through the
 * MySponsoredAndCopytoMeView callbacks. pageNo, pageSize, search_title and title are the request
 * state that every load reads. Pull-to-refresh, a debounced search box and the adapter's load-more
 * hook each adjust that state and then call initData. showFirstData and loadMoreData recompute
 * pageNo from the adapter's item count and use the size of the returned page to decide whether
 * more pages remain. Tapping an item opens ApprovalProcessActivity for that item.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApprovalAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.MySponsoredAndCopytoMePresentIml;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.MySponsoredAndCopytoMeView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * 我发起的和抄送给我的
 */

public class MySponsoredAndCopytoMeActivity extends BaseActivity  implements KeybordListener,MySponsoredAndCopytoMeView{


    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_search_lable)
    TextView tvSearchLable;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in onCreate before initView and initData, so every request path below can rely on it
     * being set; getPresentImpl also hands it to the base class.
     */
    private MySponsoredAndCopytoMePresentIml mySponsoredAndCopytoMePresentIml;
    private ApprovalAdapter approvalAdapter;
    private View mFooterView;
    /**
     * The 1-based page to request next. Refresh and search reset it to 1, and setPage recomputes
     * it after every result.
     */
    int pageNo =1;
    int pageSize=10;
    /**
     * Set by setRecycleView when a page comes back shorter than pageSize. While it is true, the
     * load-more hook ends loading instead of sending another request.
     */
    private boolean isLoadEnd=false;
    /**
     * Current search text, sent with every request. It starts empty, so the first load is
     * unfiltered.
     */
    String search_title = "";
    private String title;
    private static final int SEARCH = 0;
    /**
     * Debounce handler. A SEARCH message posted 300 ms after the last edit resets paging and
     * reloads page one with the new search_title.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //具体业务，根据msg.what执行相关代码
            switch (msg.what) {
                case SEARCH:
                        setAdapterAgain();
                        initData();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_approval);
        // Must follow setContentView so the @BindView fields are filled before initView and
        // setSwipeRefreh use them.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this,this);
        mySponsoredAndCopytoMePresentIml = new MySponsoredAndCopytoMePresentIml(this);
        initStateControl();
        initView();
        initData();
    }
    @Override
    protected void initStateControl() {
        super.initStateControl();
    }
    private void initData(){
        mySponsoredAndCopytoMePresentIml.requestlist(pageNo,pageSize,search_title,title,this);
    }
    private void initView(){
        // The same extra serves as the screen title, the adapter argument and a request parameter.
        // It must therefore be read before the adapter is built and before initData runs.
        title = getIntent().getStringExtra("title");
        setTitleName(title);
        // Inflated once and reused; addFooter and removeFooter only attach or detach this one
        // instance.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_view, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        approvalAdapter = new ApprovalAdapter(title);
        recyclerView.setAdapter(approvalAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter,View view, int position) {
                ApprovalBean approvalBean=(ApprovalBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("requestid",approvalBean.getRequestid());
                StartIntentUtils.startIntentUtils(MySponsoredAndCopytoMeActivity.this,ApprovalProcessActivity.class,bundle);
            }
        });
        approvalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(isLoadEnd){
                    approvalAdapter.loadMoreEnd(false);
                }else{
                    // Pull-to-refresh is turned off while a further page loads, so a refresh
                    // cannot reset pageNo in the middle of that request. loadMoreData turns it
                    // back on.
                    swipeRefresh.setEnabled(false);
                    initData();
                }
            }
        });
        setSwipeRefreh();
        initSearch();

    }
    private void initSearch(){
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drops a search still pending from an earlier edit. Together with the delayed
                // post below, only the last change within 300 ms sends a request, so typing "abc"
                // quickly gives one search for "abc".
                handler.removeMessages(SEARCH);
            }

            @Override
            public void afterTextChanged(Editable s) {
                search_title=s.toString();
                Message message=handler.obtainMessage();
                message.what = SEARCH;
                handler.sendMessageDelayed(message, 300);
            }
        });
    }
    /**
        * 设置刷新继续拖拽
        */
    private void setSwipeRefreh() {
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        //设置刷新的颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_light);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and disables load-more before asking for page one. setRecycleView
                // enables load-more again only if the new first page is full.
                pageNo=1;
                isLoadEnd=false;
                approvalAdapter.setEnableLoadMore(false);
                initData();
            }
        });
    }

    /**
     * 设置再次获取数据的变量值
     */
    private void setAdapterAgain() {
        // Same reset as a refresh, used by the search debounce before it reloads.
        pageNo = 1;
        isLoadEnd = false;
        approvalAdapter.setEnableLoadMore(false);
    }
    @Override
    public void setTitle() {
    }

    @Override
    protected View getLoadingTargetView() {
        return llLoading;
    }
    @Override
    public void showKeyBoard() {
        KeyboardUtils.showEditCursor(edSearch, true);
        // While the keyboard is up the hint label is hidden. hidekeyBoard shows it again only if
        // the field is still empty.
        tvSearchLable.setVisibility(View.GONE);

    }

    @Override
    public void hidekeyBoard() {
        KeyboardUtils.showEditCursor(edSearch, false);
        if (TextUtils.isEmpty(edSearch.getText().toString())) {
            tvSearchLable.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showFirstData(List<ApprovalBean> datas) {
        approvalAdapter.setNewData(datas);
        int currentCount = approvalAdapter.getItemCount();
        // The item count minus one is turned into the next page number. With pageSize 10 and a
        // count of 11, setPage gets 10, and 10/10 = 1 gives pageNo 2.
        setPage(currentCount-1);
        hideLoading();
        setRecycleView(datas);
    }
    @Override
    public void loadMoreData(List<ApprovalBean> datas) {
        // Appends to the rows already shown instead of replacing them, then recomputes pageNo from
        // the new total.
        approvalAdapter.addData(datas);
        swipeRefresh.setEnabled(true);
        approvalAdapter.loadMoreComplete();
        int currentCount = approvalAdapter.getItemCount();
        setPage(currentCount-1);
        setRecycleView(datas);
    }
    /**
     * 设置分页参数
     *
     * @param currentCount 当前的条数
     */
    private void setPage(int currentCount) {
        // Integer division: 10 gives page 1 and pageNo 2, 25 gives 2 and pageNo 3, 9 gives 0 and
        // pageNo 1. An empty adapter passes -1, which divides to 0 in Java, so pageNo falls back
        // to 1.
        int page=currentCount/pageSize;
        if (page>=1){
            pageNo=page+1;
        }else if (page==0){
            pageNo=1;
        }
    }
    /**
     * 刷新RecycleView
     *
     * @param data
     */
    private void setRecycleView(List<ApprovalBean> data) {
        // A page shorter than pageSize is treated as the last one. For example, 7 of 10 marks the
        // end, removes the footer and tells the adapter no more data follows. A full page of 10
        // keeps load-more on and shows the footer.
        if (data.size() < pageSize) {
            isLoadEnd = true;
            removeFooter();
            approvalAdapter.loadMoreEnd(false);

        } else {
            isLoadEnd = false;
            addFooter();
            approvalAdapter.setEnableLoadMore(true);
        }
    }
    /**
     * 加载完成添加Footer显示
     */
    private void addFooter() {
        // Removing first keeps repeated full pages from attaching the same footer view twice.
        removeFooter();
        approvalAdapter.addFooterView(mFooterView);
    }

    /**
     * 去除footer显示
     */
    private void removeFooter() {
        if (approvalAdapter.getFooterLayoutCount() > 0) {
            approvalAdapter.removeAllFooterView();
        }
    }
    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner only if one is running, then hides the base class's
        // loading view.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        toggleShowLoading(false,"");
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mySponsoredAndCopytoMePresentIml;
    }


    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // Retry re-sends the request with the current pageNo, search text and title.
        initData();
    }
}
