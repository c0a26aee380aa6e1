/*
 * Shows one paged, searchable list of approval items, for the tag passed as "title", inside a
 * WaitApprovalActivity host. Every fetch goes through loadData, which asks ApprovalWaitPresentImpl
 * for pageSize items at pageNo and also for the item count. Results come back through the
 * ApprovalWaitView callbacks: showFirstData replaces the list and loadMoreData appends to it.
 * Pull-to-refresh, a debounced search and initData restart from page 1, while load-more asks for
 * the next page. The fields pageNo, isLoadEnd and search_title carry the paging and filter state
 * between these paths.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ApprovalBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.activity.ApprovalProcessActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.WaitApprovalActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApprovalAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ApprovalWaitPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApprovalWaitView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

public class ApprovalFragment extends BaseFragment implements KeybordListener,
    ApprovalWaitView {

  /**
   * The what code of the delayed search message that initSearch posts and handler consumes.
   */
  private static final int SEARCH = 0;// 搜索
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.ed_search)
  EditText edSearch;
  @BindView(R.id.tv_search_lable)
  TextView tvSearchLable;
  @BindView(R.id.swipeRefresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.ll_loading)
  LinearLayout llLoading;

  private ApprovalAdapter approvalAdapter;
  private ApprovalWaitPresentImpl approvalWaitPresent;
  /**
   * The page to request next; refresh, search and initData reset it to 1, and setPage recomputes
   * it after each result.
   */
  int pageNo = 1;
  int pageSize = 10;
  String search_title = "";
  /**
   * Set when the last batch was shorter than pageSize, so load-more stops calling the presenter.
   */
  private boolean isLoadEnd = false;
  private View mFooterView;
  private String title;
  /**
   * Makes the text watcher skip the one afterTextChanged that initData causes when it clears the
   * search box, because initData loads the data itself.
   */
  boolean isFirstRequest = false;
  WaitApprovalActivity waitApprovalActivity;

  /**
   * 获取当前fragment的实例
   *
   * @param title 已办未办的tag标志
   */
  public static ApprovalFragment newInstance(String title) {
    ApprovalFragment approvalFragment = new ApprovalFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    approvalFragment.setArguments(bundle);
    return approvalFragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a WaitApprovalActivity, or this cast throws; showCount depends on this
    // reference.
    waitApprovalActivity = (WaitApprovalActivity)context;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    ButterKnife.bind(this,view);
    approvalWaitPresent = new ApprovalWaitPresentImpl(this);
    AndroidBug5497Workaround.assistActivity(getActivity(),this);
    // Requires the arguments bundle that newInstance sets; the tag is used as the adapter mode, as
    // a request parameter and as an extra for the detail screen.
    title = getArguments().getString("title");
    mFooterView = LayoutInflater.from(getActivity())
        .inflate(R.layout.footer_view, null);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    approvalAdapter = new ApprovalAdapter(title);
    recyclerView.setAdapter(approvalAdapter);
    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the process screen for result with request code 0, passing the clicked item's
        // requestid and this list's tag.
        ApprovalBean item = (ApprovalBean)adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("requestid",item.getRequestid());
        bundle.putString("title",title);
        StartIntentUtils.startIntentUtilsFromResult(getActivity(),
            ApprovalProcessActivity.class, 0, bundle);
      }
    });
    approvalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // After a short batch there is nothing more to fetch, so the adapter is told loading has
        // ended instead of issuing a request.
        if (isLoadEnd) {
          approvalAdapter.loadMoreEnd(false);
        }
        else {
          // Refresh is disabled during a page load so both cannot run at once; loadMoreData turns
          // it back on.
          swipeRefresh.setEnabled(false);
          loadData();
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
        // Drops any search still pending from an earlier keystroke, which debounces the search.
        handler.removeMessages(SEARCH);
      }

      @Override
      public void afterTextChanged(Editable s) {
        if(isFirstRequest){
          isFirstRequest = false;
        }else {
          ToastUtil.showShort("search:"+title);
          //请求数据
          search_title = s.toString();
          Message message = handler.obtainMessage();
          message.what = SEARCH;
          // Typing "ab" quickly posts a search for "a", removes it on "b" and reposts, so only one
          // request for "ab" runs 300 ms after the last key.
          handler.sendMessageDelayed(message, 300);
        }
      }
    });
  }

  private void setSwipeRefreh() {
    swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
    swipeRefresh.setSize(SwipeRefreshLayout.DEFAULT);
    swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
        android.R.color.holo_green_light,
        android.R.color.holo_blue_light);
    swipeRefresh.setEnabled(true);
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh restarts paging, and load-more stays off until setRecycleView decides from the
        // new batch.
        pageNo = 1;
        isLoadEnd = false;
        approvalAdapter.setEnableLoadMore(false);
        loadData();
      }
    });
  }

  @Override
  public void initData() {
    pageNo = 1;
    search_title = "";
    // The flag is set only when setText will really change the text and fire the watcher; when the
    // box is already empty no callback comes, so no flag is set.
    if(!TextUtils.isEmpty(edSearch.getText().toString())){
      isFirstRequest = true;
      edSearch.setText("");
    }
    loadData();
  }

  private void setAdapterAgain() {
    pageNo = 1;
    isLoadEnd = false;
    approvalAdapter.setEnableLoadMore(false);
  }
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_approval;
  }

  @Override
  protected View getLoadingTargetView() {
    return llLoading;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public void showKeyBoard() {
    KeyboardUtils.showEditCursor(edSearch, true);
    tvSearchLable.setVisibility(View.GONE);
  }

  @Override
  public void hidekeyBoard() {
    KeyboardUtils.showEditCursor(edSearch, false);
    // The hint label returns only when the box is empty, so it never covers typed text.
    if (TextUtils.isEmpty(edSearch.getText().toString())) {
      tvSearchLable.setVisibility(View.VISIBLE);
    }
  }

  private void loadData() {
    approvalWaitPresent.requestList(pageNo, pageSize, search_title, title,getActivity());
    // Every list request also refreshes the count that showCount passes to the host's title.
    getApprovalCount();
  }

  /**
   * 只更新数量
   */
  private void getApprovalCount() {
    approvalWaitPresent.requestApprovalCount(title,search_title,getActivity());
  }

  @Override
  public void showFirstData(List<ApprovalBean> datas) {
    approvalAdapter.setNewData(datas);
    int currentCount = approvalAdapter.getItemCount();
    // The adapter's item count minus one is passed as the number of shown rows to derive the next
    // page.
    setPage(currentCount - 1);
    hideLoading();
    setRecycleView(datas);
  }

  @Override
  public void loadMoreData(List<ApprovalBean> datas) {
    approvalAdapter.addData(datas);
    swipeRefresh.setEnabled(true);
    approvalAdapter.loadMoreComplete();
    int itemCount = approvalAdapter.getItemCount();
    setPage(itemCount - 1);
    setRecycleView(datas);
  }

  @Override
  public void showCount(int count,String title) {
    waitApprovalActivity.updateTitleCount(count,title);
  }

  /**
   * 根据请求之后的数据量，设置页码
   *
   * @param currentCount 请求之后的数据显示的条数
   */
  private void setPage(int currentCount) {
    // With pageSize 10, a value of 20 gives pageCount 2 and pageNo 3, and 9 gives 0 and pageNo 1.
    // A value of -1 also truncates to 0 in Java, so pageNo becomes 1.
    int pageCount = currentCount / pageSize;
    if (pageCount >= 1) {
      pageNo = pageCount + 1;
    }
    else if (pageCount == 0) {
      pageNo = 1;
    }
  }

  /**
   * 处理数据量是否能加载更多数据
   */
  private void setRecycleView(List<ApprovalBean> data) {
    // With pageSize 10, a batch of 7 marks the end and removes the footer, while a batch of 10
    // keeps load-more enabled.
    if (data.size() < pageSize) {
      isLoadEnd = true;
      removeFooter();
      approvalAdapter.loadMoreEnd(false);
    }
    else {
      isLoadEnd = false;
      addFooter();
      approvalAdapter.setEnableLoadMore(true);
    }

  }

  /**
   * 添加脚布局
   */
  private void addFooter() {
    // Removing first ensures the footer is added only once, even when several full pages arrive.
    removeFooter();
    approvalAdapter.addFooterView(mFooterView);
  }

  private void removeFooter() {
    if (approvalAdapter.getFooterLayoutCount() > 0) {
      approvalAdapter.removeAllFooterView();
    }
  }

  @Override
  public void hideLoading() {
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
    }
    toggleShowLoading(false, "");
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    return rootView;

  }


  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SEARCH:
          // A search restarts at page 1 with the new search_title, which afterTextChanged stored
          // before posting.
          setAdapterAgain();
          loadData();
          break;
      }
      super.handleMessage(msg);
    }
  };


  @Override
  public void onDestroy() {
    // Clears any pending search so it cannot run after the fragment is destroyed.
    handler.removeCallbacksAndMessages(null);
    handler=null;
    super.onDestroy();
  }
  @Override
  protected BasePresentTwo getPresentImpl() {
    return approvalWaitPresent;
  }

  @Override
  protected void clickNetErrorRetry() {
    super.clickNetErrorRetry();
    // A retry after a network error reloads from the first page with an empty filter.
    initData();
  }
}
