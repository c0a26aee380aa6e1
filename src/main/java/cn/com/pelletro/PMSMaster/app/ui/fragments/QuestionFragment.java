/*
 * Shows a paged, pull-to-refresh list of question items, filtered by a status code chosen from the
 * title argument. initData and pull-to-refresh reset to page 1 and call requestData, which builds
 * a request map from stored shop and user ids and hands it to the presenter. The presenter answers
 * through showFirstData for a first page or loadMoreData for a later one. Both callbacks recompute
 * pageNo from the adapter's item count and set isLoadEnd when a batch is shorter than pageSize,
 * and the load-more listener checks that flag before asking for another page.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.QuestionBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.QuestionDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.QuestionRecycleAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.QuestionPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.QuestionView;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionFragment extends BaseFragment implements QuestionView {


    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.swipeRefresh_question)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView_question)
    RecyclerView recyclerViewQuestion;
    @BindView(R.id.tv)
    TextView tv;
    private QuestionRecycleAdapter questionRecycleAdapter;

    //配置适配器页号
    private int pageNo=1;
    //适配器页面大小
    private int pageSize=20;
    /**
     * Tab title from the arguments; requestData matches it against three labels to pick the status
     * code.
     */
    private String title;
    private QuestionPresentImpl questionPresent;
    /**
     * Inflated once in initView, then added or removed after each batch by addFooter and
     * removeFooter.
     */
    private View mFooterView;
    //是否加载完毕
    private boolean isLoadEnd;



    /**
     * The title is stored under the "title" key, which onCreateView reads back.
     */
    public static QuestionFragment newInstance(String title) {
        Bundle args = new Bundle();
        QuestionFragment fragment = new QuestionFragment();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments!=null&&arguments.containsKey("title")){
            title=arguments.getString("title");
        }
        // The presenter is given this fragment as its QuestionView, so results come back through
        // showFirstData and loadMoreData.
        questionPresent = new QuestionPresentImpl(this);
        // BaseFragment keeps its root, so both calls give the view that initView has bound.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null);
        recyclerViewQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionRecycleAdapter = new QuestionRecycleAdapter();
        recyclerViewQuestion.setAdapter(questionRecycleAdapter);
        // Once a short batch has set isLoadEnd, further load-more requests only mark loading as
        // ended instead of sending another request.
        questionRecycleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadEnd){
                    questionRecycleAdapter.loadMoreEnd(false);
                }else {
                    // Pull-to-refresh is turned off while a page is loading so a page-1 request
                    // cannot start alongside it; loadMoreData turns it back on.
                    swipeRefresh.setEnabled(false);
                    requestData();
                }

            }
        });
        recyclerViewQuestion.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<QuestionBean> data = adapter.getData();
                Bundle bundle=new Bundle();
                bundle.putSerializable("QuestionBean", data.get(position));
                // The tapped item is passed as a Serializable under "QuestionBean", and the screen
                // is started for a result with request code 0.
                StartIntentUtils.startIntentUtilsFromResult(getActivity(), QuestionDetailActivity.class,0,bundle);
            }
        });
       //设置下拉刷新
        setSwipeRefreh();

    }

    private void setSwipeRefreh() {
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);

        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_light);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh starts again at page 1, clears the end flag and turns off load-more until
            // setRecycleView turns it on again for a full batch.
            pageNo=1;
            isLoadEnd=false;
            questionRecycleAdapter.setEnableLoadMore(false);
            requestData();
        }
    });

    }

    @Override
    public void initData() {
        // The loading overlay shown here is cleared by hideLoading once showFirstData runs.
        showLoading("");
        pageNo=1;
        requestData();
    }

    /**
     * The title picks the status code: "全部" gives 1, "进行中" gives 2 and "已结束" gives 3, and any
     * other title keeps the default of 1. The current pageNo is sent as "page".
     */
    private void requestData() {
        int status=1;
        switch (title) {
            case "全部":
                status=1;
                break;
            case "进行中":
                status=2;
                break;
            case "已结束":
                status=3;
                break;
        }
        Map<String, String> map=new HashMap<>();
        map.put("shopid", SharedPreferencesUitl.getStringData("shopid"));
        map.put("uid",SharedPreferencesUitl.getStringData("uid"));
        map.put("status",status+"");
        map.put("page",pageNo+"");
        questionPresent.requestQuestionList(map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeRefresh;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    @Override
    public void showFirstData(List<QuestionBean> datas) {
        // setNewData replaces the list, so a refresh discards the pages loaded before it.
        questionRecycleAdapter.setNewData(datas);
        int currentCount = questionRecycleAdapter.getItemCount();
        setPage(currentCount-1);
        hideLoading();
        setRecycleView(datas);



    }

    @Override
    public void loadMoreData(List<QuestionBean> datas) {
        questionRecycleAdapter.addData(datas);
        swipeRefresh.setEnabled(true);
        questionRecycleAdapter.loadMoreComplete();
        int itemCount = questionRecycleAdapter.getItemCount();
        // The position of the last item is passed on, so 40 items give 39, which setPage turns
        // into page 2.
        setPage(itemCount-1);
        setRecycleView(datas);

    }

    /**
     * Integer division of the last index by pageSize gives the number of full pages so far, and
     * the next page is one past that. For example, 20 → 1 → pageNo 2, and 19 → 0 → pageNo 1. An
     * empty list gives -1, and -1 / 20 truncates to 0, so pageNo is 1.
     */
    private void setPage(int currentCount) {
        int pageCount = currentCount / pageSize;
        if (pageCount>=1){
            pageNo=pageCount+1;
        }else if (pageCount==0){
            pageNo=1;
        }
    }

    /**
     * Only the size of the batch just received is checked, not the total. A batch of 12 marks the
     * end and removes the footer, while a batch of 20 adds the footer and allows another load.
     */
    private void setRecycleView(List<QuestionBean> data) {
        //不足一页时视为已加载完毕
        if (data.size()<pageSize){
            isLoadEnd=true;
            removeFooter();

            questionRecycleAdapter.loadMoreEnd(false);
        }else {
            isLoadEnd=false;
            addFooter();

        questionRecycleAdapter.setEnableLoadMore(true);
        }
    }

    private void addFooter() {
        // Removing first keeps repeated full batches from stacking copies of the footer.
        removeFooter();
        questionRecycleAdapter.addFooterView(mFooterView);
    }

    private void removeFooter() {
        if(questionRecycleAdapter.getFooterLayoutCount()>0)
            questionRecycleAdapter.removeAllFooterView();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner, which may still be showing after a refresh, and then
        // hides the loading overlay.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        toggleShowLoading(false,"");
    }
}
