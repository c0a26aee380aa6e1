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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.EventBeanAboutUnReadCount;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmailDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.EmailListAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.EmailPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmailView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 邮件内容
 */

public class EmailFragment extends BaseFragment implements EmailView, KeybordListener {
    @BindView(R.id.recyclerView_email)
    RecyclerView recyclerViewEmail;
    @BindView(R.id.swipeRefresh_email)
    SwipeRefreshLayout swipeRefreshEmail;
    @BindView(R.id.iv_delete_unread)
    ImageView ivDeleteUnread;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.rl_unread)
    RelativeLayout rlUnread;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search_lable)
    TextView tvSearchLable;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    private static final int SEARCH = 0;

    private EmailListAdapter emailListAdapter;
    private EmailActivity activity;
    private EmailPresentImpl emailPresent;
    private View mFooterView;
    List<EmailBean> selectData = new ArrayList<>();
    private boolean isLoadEnd = false;
    boolean isEditStatus = false;//是否是编辑状态

    /**
     * 标题
     */
    private String title;
    /**
     * 邮件状态
     */
    private int isnew = 0;

    private int pageNo = 1;//请求页数
    private int pageSize = 10;//每页展示的条数
    private String subject = "";//查询参数

    /**
     * 新建fragment
     *
     * @param title
     */
    public static EmailFragment newInstance(String title) {
        EmailFragment emailFragment = new EmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        emailFragment.setArguments(bundle);
        return emailFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to be an EmailActivity; any other context throws ClassCastException here.
        activity = (EmailActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emailPresent = new EmailPresentImpl(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        ButterKnife.bind(this, root);
        AndroidBug5497Workaround.assistActivity(getActivity(), this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            if (getString(R.string.inbox_text).equals(title))//如果是收件箱，不显示未读邮件提示
                rlUnread.setVisibility(View.GONE);
            else
                rlUnread.setVisibility(View.GONE);
        }
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view, null);

        emailListAdapter = new EmailListAdapter(title);

        recyclerViewEmail.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewEmail.setAdapter(emailListAdapter);
        //上拉加载更多
        emailListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadEnd) {//如果数据加载完成，不再加载更多
                    emailListAdapter.loadMoreEnd(false);
                } else {
                    // Pull-to-refresh is turned off while a page loads so that a refresh and a
                    // load-more never run at once; loadMoreData turns it back on through
                    // updateSwipe unless edit mode is on.
                    swipeRefreshEmail.setEnabled(false);//禁用滑动刷新控件，防止刷新和加载更多并发执行
                    loadData();
                }
            }
        });

        recyclerViewEmail.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmailBean bean = (EmailBean) adapter.getItem(position);
                if (view.getId() == R.id.iv_select) {//标记
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                        selectData.remove(bean);
                    } else {
                        bean.setSelect(true);
                        // selectPosition records the order of selection as the index the bean
                        // takes in selectData.
                        bean.setSelectPosition(selectData.size());
                        selectData.add(bean);
                    }
                    emailListAdapter.notifyItemChanged(position);
                    updateSelectCount();
                } else if (view.getId() == R.id.ll_content) {
                    if (!isEditStatus) {
                        Bundle bundle = new Bundle();
                        bundle.putString("emailid", bean.getId());
                        bundle.putSerializable("emailbean", bean);
                        bundle.putString("title", title);
                        StartIntentUtils.startIntentUtilsFromResult(getActivity(), EmailDetailActivity.class, 0, bundle);
                    }
                }
            }
        });

        setSwipeRefreshEmail();

        edSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                subject = s.toString();
                Message message = handler.obtainMessage();
                message.what = SEARCH;
                handler.sendMessageDelayed(message, 300);
            }
        });
    }

    /**
     * Debounce for the search box: each keystroke clears pending messages in onTextChanged, then
     * afterTextChanged posts a fresh SEARCH 300 ms out, so only a pause in typing triggers a
     * request.
     */
    Handler handler = new Handler() {//延迟刷新页面

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH://搜索
                    // A new search always restarts at page 1 and drops any selection, since the
                    // selected beans may not be in the new result list.
                    pageNo = 1;
                    loadData();
                    selectData.clear();
                    updateSelectCount();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //刷新控件设置属性
    private void setSwipeRefreshEmail() {
        swipeRefreshEmail.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshEmail.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshEmail.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_light);
        swipeRefreshEmail.setEnabled(true);
        swipeRefreshEmail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                isLoadEnd = false;
                // Load-more is paused during a refresh; setRecycleView turns it back on once a
                // full page arrives.
                emailListAdapter.setEnableLoadMore(false);
                loadData();
            }
        });
    }

    /**
     * 更新下拉刷新状态（编辑状态标记不可刷新）
     */
    private void updateSwipe() {
        if (isEditStatus) {
            swipeRefreshEmail.setEnabled(false);
            activity.updateWriteEmailStatus(false);
        } else {
            swipeRefreshEmail.setEnabled(true);
            activity.updateWriteEmailStatus(true);
        }
    }

    @Override
    public void initData() {
        showLoading("");
        loadData();
        getUnreadCount(false);
    }

    /**
     * isFromDetail true also reloads page 1, because opening a mail may have changed its read
     * flag. Only the inbox fetches the unread count.
     */
    public void getUnreadCount(boolean isFromDetail) {//是否是从邮件详情页面返回刷新得到了未读标记
        if (getActivity() != null) {
            if (getActivity().getString(R.string.inbox_text).equals(title)) {//如果是收件箱
                emailPresent.loadUnreadCount(null);
            }
        }
        if (isFromDetail) {//假设刷新到了未读标记，刷新列表
            pageNo = 1;
            loadData();
        }
    }

    /**
     * 更新数据
     */
    public void reLoadData() {
        pageNo = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_email;
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeRefreshEmail;
    }

    public String getTitle() {
        return title;
    }

    @OnClick({R.id.iv_delete_unread})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_unread:
                rlUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFirstData(List<EmailBean> datas) {//首刷
        emailListAdapter.setNewData(datas);
        int currentCount = emailListAdapter.getItemCount();
        setPage(currentCount - 1);
        hideLoading();
        setRecycleView(datas);
    }


    @Override
    public void loadMoreData(List<EmailBean> datas) {//加载更多
        emailListAdapter.addData(datas);
        updateSwipe();
        emailListAdapter.loadMoreComplete();
        int currentCount = emailListAdapter.getItemCount();
        setPage(currentCount - 1);
        setRecycleView(datas);
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        LoggerUtil.e("showUnreadCount");
        if (unreadCount > 0) {
            if (getActivity() != null) {
                if (getActivity().getString(R.string.inbox_text).equals(title)) {//如果是收件箱
                    rlUnread.setVisibility(View.VISIBLE);
                    tvUnreadCount.setText("收件箱有" + unreadCount + "封未读邮件，请及时查看");
                }
            }
        } else {
            rlUnread.setVisibility(View.GONE);
        }
        // The count is posted on EventBus under the email label for every result, including zero.
        EventBeanAboutUnReadCount eventBeanAboutUnReadCount = new EventBeanAboutUnReadCount();
        eventBeanAboutUnReadCount.setName(getString(R.string.email_text));
        eventBeanAboutUnReadCount.setCount(unreadCount);
        EventBus.getDefault().post(eventBeanAboutUnReadCount);
    }

    @Override
    public void signUnreadUpdate() {
        activity.clickCancle();//取消编辑状态
        updateSelectCount();
        getUnreadCount(false);//标记后刷新未读邮件标识
    }

    @Override
    public void deleUpdate() {
        pageNo = 1;
        initData();
        selectData.clear();
        updateSelectCount();//初始化选中数量
    }

    /**
     * Derives the next page from the adapter item count minus one, for example 10 items gives 9 /
     * 10 = 0, so pageNo stays 1; 20 items gives 19 / 10 = 1, so pageNo becomes 2.
     */
    private void setPage(int currentCount) {
        int pageBig = currentCount / pageSize;//比例
        if (pageBig >= 1) {
            pageNo = pageBig + 1;
        } else if (pageBig == 0) {
            pageNo = 1;
        }
    }

    /**
     * 如果返回数据，比每页展示小，代表最后一页
     *
     * @param datas
     */
    private void setRecycleView(List<EmailBean> datas) {
        if (datas.size() < pageSize) {
            isLoadEnd = true;
            removeFooter();
            emailListAdapter.loadMoreEnd(false);
        } else {
            isLoadEnd = false;
            addFooter();
            emailListAdapter.setEnableLoadMore(true);
        }
    }

    private void addFooter() {
        removeFooter();
        emailListAdapter.addFooterView(mFooterView);
    }

    private void removeFooter() {
        if (emailListAdapter.getFooterLayoutCount() > 0) {
            emailListAdapter.removeAllFooterView();
        }
    }

    /**
     * 批量选择\取消批量选择
     *
     * @param isClickEdit 是否点了编辑
     */
    public void showSign(final boolean show, final boolean isSelecAll, final boolean isClickEdit) {
        // Edit mode locks pull-to-refresh and the write-email action through updateSwipe.
        if (show) {//显示批量处理
            isEditStatus = true;
        } else {
            isEditStatus = false;
        }
        updateSwipe();
        if (isClickEdit) {//点了编辑按钮
            emailListAdapter.showSign(show);
        } else {
            // Select-all or deselect-all walks the adapter data on the main thread, where the
            // item taps change it too, and the adapter is redrawn afterwards. selectData is
            // rebuilt from empty each time, so deselect-all leaves it empty.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    List<EmailBean> datas = emailListAdapter.getData();
                    selectData.clear();
                    for (int position = 0; position < datas.size(); position++) {
                        EmailBean bean = datas.get(position);
                        if (isSelecAll) {//全选
                            bean.setSelect(true);
                            bean.setSelectPosition(selectData.size());
                            selectData.add(bean);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                    e.onNext(true);
                    e.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                emailListAdapter.showSign(show);
                                updateSelectCount();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 更新选择数量
     */
    private void updateSelectCount() {
        activity.updateSelectCount(selectData.size());
    }

    /**
     * 批量标记为未读或删除
     *
     * @param isSignUnread true 标记为未读
     *                     false 删除
     */
    public void signUnreadOrDelete(boolean isSignUnread) {
        StringBuffer buffer = new StringBuffer();
        Map<String, String> map = new HashMap<>();
        if (isSignUnread) {
            if (selectData.size() > 0) {
                for (int i = 0; i < selectData.size(); i++) {
                    EmailBean bean = selectData.get(i);
                    // Local beans are marked unread (isnew 0) before the request, whatever its result.
                    bean.setIsnew(0);
                    buffer.append(bean.getId() + ",");
                }
                map.put("ids", buffer.deleteCharAt(buffer.length() - 1).toString());
                map.put("isnew", "0");
                emailPresent.signRead(map);
            }
        } else {
            if (selectData.size() > 0) {
                for (int i = 0; i < selectData.size(); i++) {
                    EmailBean bean = selectData.get(i);
                    buffer.append(bean.getId() + ",");
                }
                map.put("ids", buffer.deleteCharAt(buffer.length() - 1).toString());
                // Inbox deletions go through signDelGet and every other box through signDelSend;
                // the choice is made by comparing the title with the inbox string.
                if (getActivity() != null && getActivity().getString(R.string.inbox_text).equals(title)) {//如果是收件箱
                    emailPresent.signDelGet(map);
                } else {
                    emailPresent.signDelSend(map);
                }

            }
        }
    }

    /**
     * 请求数据
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        map.put("subject", subject);
        map.put("title", title);
        emailPresent.loadEmailData(map, getActivity());
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshEmail.isRefreshing())
            swipeRefreshEmail.setRefreshing(false);
        toggleShowLoading(false, "");
    }

    @Override
    public void showKeyBoard() {
        tvSearchLable.setVisibility(View.GONE);
        KeyboardUtils.showEditCursor(edSearch, true);
    }

    @Override
    public void hidekeyBoard() {
        if (TextUtils.isEmpty(edSearch.getText())) {
            tvSearchLable.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.showEditCursor(edSearch, false);//隐藏光标
    }

    /**
     * Pending search messages are dropped before the handler is released, so no delayed search
     * runs after destruction.
     */
    @Override
    public void onDestroy() {//移除待处理的消息
        handler.removeCallbacksAndMessages(null);
        handler = null;
        LoggerUtil.e("onDestroy");
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return emailPresent;
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        initData();
    }
}
