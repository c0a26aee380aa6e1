/*
 * Shows a paged, searchable news list filtered by a category chosen from a popup, working through
 * NewsPresentImpl and receiving results through the NewsView callbacks. Loading runs in two
 * stages. onCreate requests only the category list, and showType adds an "all" entry and then
 * requests the first page. categoryid, pageNo, pageSize and the search text title are the state
 * every list request reads. Category changes, the debounced search box, pull-to-refresh and
 * load-more each adjust that state and then call getTypeList. The result callbacks recompute
 * pageNo and use the page size to decide whether more pages remain; tapping an item opens
 * NewsDetailActivity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.NewTypePopu;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewTypeBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.NewAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.NewsPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NewsView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.utils.UICommonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

/**
 * 新闻
 */

public class NewsActivity extends BaseActivity implements NewsView, KeybordListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView_news)
    RecyclerView recyclerViewNews;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search_lable)
    TextView tvSearchLable;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_popu_bg)
    ImageView ivPopuBg;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private NewsPresentImpl newsPresent;
    private NewAdapter newAdapter;
    private NewTypePopu newTypePopu;
    private View mFooterView;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Becomes true once a page shorter than pageSize arrives. While it is set, the load-more hook
     * ends loading instead of requesting again.
     */
    private boolean isLoadEnd;
    /**
     * Holds the search text, not the screen title. It starts empty and is sent with every list
     * request.
     */
    private String title = "";
    private static final int SEARCH = 0;
    /**
     * The selected category id; "" stands for the "all" entry that showType adds. It is also
     * passed to the detail screen.
     */
    String categoryid = "";
    /**
     * Debounce handler. A SEARCH message posted 300 ms after the last edit resets paging and
     * reloads the current category from page one with the new search text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //具体业务，根据msg.what执行相关代码
            switch (msg.what) {
                case SEARCH:
                    setAdapterAgain();
                    getTypeList(categoryid);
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
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        newsPresent = new NewsPresentImpl(this);
        // The popup is built before the first request, so showType can hand it the category list
        // when it arrives.
        initPop();
        initView();
        initData();
    }

    private void initData() {
        //获取类型list
        newsPresent.loadType();
    }

    private void initView() {
        AndroidBug5497Workaround.assistActivity(this,this);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_view, null);
        newAdapter = new NewAdapter();
        recyclerViewNews.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNews.setAdapter(newAdapter);
        recyclerViewNews.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter,View view, int position) {
                NewBean newBean=(NewBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives both the current category and the tapped item's id.
                bundle.putString("categoryid",categoryid);
                bundle.putString("id",newBean.getId());
                StartIntentUtils.startIntentUtils(NewsActivity.this, NewsDetailActivity.class,bundle);
            }
        });
        newAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(isLoadEnd){
                    newAdapter.loadMoreEnd(false);
                }else{
                    // Refresh is turned off during a load-more request so it cannot reset pageNo
                    // in the middle of it. loadMoreData turns it back on.
                    swipeRefresh.setEnabled(false);
                    getTypeList(categoryid);
                }
            }
        });
        setSwipeRefreh();
        initSearch();
    }

    private void initSearch() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears every pending message and callback on this handler, not just SEARCH. Only
                // the delayed search posted by the latest edit survives.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                title=s.toString();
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
                // Refresh reloads page one of the current category with the current search text.
                // Load-more stays off until setRecycleView sees a full page.
                pageNo=1;
                isLoadEnd=false;
                newAdapter.setEnableLoadMore(false);
                getTypeList(categoryid);
            }
        });
    }

    private void initPop() {
        newTypePopu = new NewTypePopu(this, tvType, ivPopuBg);
        newTypePopu.setOnItemClickListener(new NewTypePopu.OnItemClickListener() {
            @Override
            public void clickItem(String item) {
                // Picking the category already shown does nothing. Picking another clears the
                // list, resets paging and loads page one of the new category.
                if (categoryid.equals(item)) {
                    return;
                } else {
                    categoryid=item;
                    // Emptying the adapter first keeps rows from the old category off screen while
                    // the new one loads.
                    newAdapter.setNewData(null);
                    setAdapterAgain();
                    getTypeList(categoryid);
                }
            }
        });
    }
    /**
     * 设置再次获取数据的变量值
     */
    private void setAdapterAgain() {
        // Shared reset used by the search debounce and by a category change.
        pageNo = 1;
        isLoadEnd = false;
        newAdapter.setEnableLoadMore(false);
    }
    @Override
    public void setTitle() {
        setTitleName(getString(R.string.new_text));
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading view is shown over mFlContent from the base class.
        return mFlContent;
    }

    @OnClick({R.id.tv_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Shows the popup at the type label's screen x, just below its bottom edge (its
                // screen y plus its height).
                newTypePopu.showPopuWindowAtlocation(rlRoot, UICommonUtil.getLocationOnScreen(tvType)[0], UICommonUtil.getLocationOnScreen(tvType)[1] + tvType.getHeight());
                break;
            default:
                break;
        }
    }

    @Override
    public void showType(List<NewTypeBean> dataType) {
        //增加全部选项
        NewTypeBean newTypeBean =new NewTypeBean();
        // The "all" entry has an empty categoryid and is inserted at index 0 of the list it
        // receives. It then becomes the shown label, the popup's first row and the selected
        // category for the first page request.
        newTypeBean.setObjname("全部");
        newTypeBean.setCategoryid("");
        dataType.add(0,newTypeBean);
        newTypeBean = dataType.get(0);
        tvType.setText(newTypeBean.getObjname());
        newTypePopu.setData(dataType);
        categoryid=newTypeBean.getCategoryid();
        getTypeList(categoryid);

    }
    private void getTypeList(String id){
        newsPresent.loadData(id,pageNo,pageSize,title);

    }
    /**
     * 首次加载
     *
     * @param datas
     */
    @Override
    public void showFirstData(List<NewBean> datas) {
        newAdapter.setNewData(datas);
        // The item count minus one feeds setPage. With pageSize 10 and a count of 11, setPage gets
        // 10, and 10/10 = 1 gives pageNo 2.
        int currentCount = newAdapter.getItemCount();
        setPage(currentCount-1);
        hideLoading();
        setRecycleView(datas);
    }
    /**
     * 加载更多
     *
     * @param datas
     */
    @Override
    public void loadMoreData(List<NewBean> datas) {
        // Appends the new page below the existing rows, and re-enables the refresh that was turned
        // off when load-more started.
        newAdapter.addData(datas);
        swipeRefresh.setEnabled(true);
        newAdapter.loadMoreComplete();
        int currentCount = newAdapter.getItemCount();
        setPage(currentCount-1);
        setRecycleView(datas);
    }
    /**
     * 设置分页参数
     *
     * @param currentCount 当前的条数
     */
    private void setPage(int currentCount) {
        // Integer division: 20 gives page 2 and pageNo 3, 9 gives 0 and pageNo 1. An empty adapter
        // passes -1, which divides to 0, so pageNo is also 1.
        int page=currentCount/pageSize;
        if (page>=1){
            pageNo=page+1;
        }else if (page==0){
            pageNo=1;
        }
    }

    private void setRecycleView(List<NewBean> data) {
        // A short page, such as 4 of 10, marks the end, removes the footer and stops load-more. A
        // full page keeps load-more on and shows the footer.
        if (data.size() < pageSize) {
            isLoadEnd = true;
            removeFooter();
            newAdapter.loadMoreEnd(false);

        } else {
            isLoadEnd = false;
            addFooter();
            newAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * 加载完成添加Footer显示
     */
    private void addFooter() {
        // Removing first keeps the single inflated footer from being attached twice.
        removeFooter();
        newAdapter.addFooterView(mFooterView);
    }

    /**
     * 去除footer显示
     */
    private void removeFooter() {
        if (newAdapter.getFooterLayoutCount() > 0) {
            newAdapter.removeAllFooterView();
        }
    }
    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh spinner if one is running, then hides the loading view.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        toggleShowLoading(false,"");
    }
    @Override
    public void showKeyBoard() {
        // The hint label hides while typing. hidekeyBoard brings it back only if the field is
        // still empty.
        tvSearchLable.setVisibility(View.GONE);
        KeyboardUtils.showEditCursor(edSearch, true);
    }

    @Override
    public void hidekeyBoard() {
        if (TextUtils.isEmpty(edSearch.getText())) {
            tvSearchLable.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.showEditCursor(edSearch, false);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so none fires after the activity is destroyed, then
        // releases the handler reference.
        handler.removeCallbacksAndMessages(null);
        handler=null;
        super.onDestroy();
    }


    @Override
    protected BasePresentTwo getPresentImpl() {
        return newsPresent;
    }
}
