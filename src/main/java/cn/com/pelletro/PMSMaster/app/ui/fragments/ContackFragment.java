/*
 * Shows a contact list with a letter index down the side and a search box. In selection mode it
 * also lets the user tick employees, shows them in a horizontal strip at the bottom, and hands
 * them back to the calling activity. onCreateView reads the mode flags and the starting selection
 * from the arguments, and initView wires the adapters and listeners. initData asks the presenter
 * for contacts, which come back through showData to fill the list and the index. Rows ticked in
 * the main list go into areadyCheckedList as the same bean objects, so a bean's select flag and
 * its place in that list are changed together, each followed by a notify to both adapters.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.CircleTextView;
import cn.com.pelletro.PMSMaster.app.customviews.SlideView;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmployeeDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.OrganizationalStructureActivityTwo;
import cn.com.pelletro.PMSMaster.app.ui.activity.SelectContackActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.AdapterBottomSelectContack;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ContackAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ContackPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ContackView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's ContackView (showData) and as a KeybordListener (showKeyBoard,
 * hidekeyBoard), and passes itself to AndroidBug5497Workaround.assistActivity in initView.
 */
public class ContackFragment extends BaseFragment implements ContackView, KeybordListener {

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search_lable)
    TextView tvSearchLable;
    @BindView(R.id.tv_origan)
    TextView tvOrigan;
    @BindView(R.id.rl_origanzation)
    RelativeLayout rlOriganzation;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.rv_sticky_example)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_circle_view)
    CircleTextView mCircleView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.recyclerView_contack)
    RecyclerView recyclerViewContack;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.my_slide_view)
    SlideView mSlideView;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    private ContackAdapter contackAdapter;
    /**
     * Selection mode. When false, the bottom bar stays hidden, adapterBottomSelectContack is never
     * created and the confirm button does nothing.
     */
    private boolean isShowSelect = false;
    private AdapterBottomSelectContack adapterBottomSelectContack;
    /**
     * When true, confirming with more than 16 picks is refused with a toast.
     */
    private boolean isSelectApprovaler;
    /**
     * Not read here. It is only passed on to the organization screens opened from click.
     */
    private boolean isSelectAllOrganzation;
    /**
     * Selected employees in pick order; unticking a row removes that very bean from it.
     */
    private List<EmployeeDetailBean> areadyCheckedList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * The message what used for delayed searches posted by the text watcher.
     */
    private static final int SEARCH = 0;
    ContackPresentImpl contackPresent;
    /**
     * The index entries from the last showData. It stays null until the first result arrives, and
     * the slide listener scans it to find a letter's row.
     */
    List<EmployeeDetailBean> pinYinList = null;
    /**
     * Carries delayed search requests: each SEARCH message holds the query text in obj and hands
     * it to the presenter when it fires.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH:
                    String searchKey = (String) msg.obj;
                    contackPresent.searchContacker(searchKey);
                    LoggerUtil.e("searchKey:" + searchKey);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Set in onAttach and used by click to return the selection to the host.
     */
    Activity activity = null;

    /**
     * Builds the fragment with arguments read in onCreateView under the keys isShowSelect,
     * isSelectApprovaler, isSelectAllOrganzation and selectkey.
     */
    public static ContackFragment newInstance(Bundle bundle) {
        ContackFragment fragment = new ContackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before the base view is built, so getPresentImpl has a value from then on.
        contackPresent = new ContackPresentImpl(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isShowSelect = arguments.getBoolean("isShowSelect");
            isSelectApprovaler = arguments.getBoolean("isSelectApprovaler");
            isSelectAllOrganzation = arguments.getBoolean("isSelectAllOrganzation");
            // The caller's list replaces the empty list created with the field, so earlier picks
            // show up ticked in the bottom strip.
            areadyCheckedList = arguments.getParcelableArrayList("selectkey");
        }
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        AndroidBug5497Workaround.assistActivity(getActivity(), this);
        if (isShowSelect) {
            rlBottom.setVisibility(View.VISIBLE);
            // While the bottom bar is visible, the side index gets a bottom margin of the
            // design_42px dimension.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSlideView.getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.design_42px);
            mSlideView.requestLayout();
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        contackAdapter = new ContackAdapter(isShowSelect);
        mRecyclerView.setAdapter(contackAdapter);
        if (isShowSelect) {
            recyclerViewContack.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            adapterBottomSelectContack = new AdapterBottomSelectContack();
            recyclerViewContack.setAdapter(adapterBottomSelectContack);
            // The strip is given areadyCheckedList itself. Later code edits that list directly and
            // only sends notify calls to the strip.
            adapterBottomSelectContack.setNewData(areadyCheckedList);
            recyclerViewContack.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a chip in the strip removes it by its strip position, clears its
                    // flag and redraws its main-list row using the row index stored on the bean.
                    // For example, with strip [A, B, C], tapping position 1 removes B and redraws
                    // row B.getPosition() unticked.
                    EmployeeDetailBean remove_bean = areadyCheckedList.remove(position);
                    adapterBottomSelectContack.notifyItemRemoved(position);
                    remove_bean.setSelect(false);
                    contackAdapter.notifyItemChanged(remove_bean.getPosition());
                    updateSelecTvContack();
                }
            });
        }

        mSlideView.setListener(new SlideView.onTouchListener() {
            @Override
            public void showTextView(String letter, boolean dismiss) {
                // The letter bubble shows while the finger is on the index and hides when the
                // touch ends; the list is scrolled in both cases.
                if (dismiss) {
                    mCircleView.setVisibility(View.GONE);
                } else {
                    mCircleView.setVisibility(View.VISIBLE);
                    mCircleView.setText(letter);
                }
                // Finds the first index entry whose objname equals the letter and uses that
                // entry's stored row position. If nothing matches or the letter is empty, the list
                // scrolls to row 0. For example, letter "C" with entry "C" at position 12 gives
                // scrollPosition(12).
                int selectPosition = 0;
                for (int i = 0; i < pinYinList.size(); i++) {
                    if (!TextUtils.isEmpty(letter) && letter.equals(pinYinList.get(i).getObjname())) {
                        selectPosition = pinYinList.get(i).getPosition();
                        break;
                    }
                }
                scrollPosition(selectPosition);


            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmployeeDetailBean item = (EmployeeDetailBean) adapter.getItem(position);


                // Tapping a row opens the employee's detail screen by humresid; letter header rows
                // (isPinyin) do not open anything.
                if (view.getId() == R.id.rl_employee_item && !item.isPinyin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EmployeeDetailid", item.getHumresid());
                    StartIntentUtils.startIntentUtils(getActivity(), EmployeeDetailActivity.class, bundle);
                }
                // The tick box toggles the row. Ticking appends the bean to the end of the
                // selection; unticking removes it from wherever it sits.
                if (view.getId() == R.id.iv_select) {
                    if (!item.isSelect()) {

                        item.setSelect(true);
                        contackAdapter.notifyItemChanged(position);
                        // Records the index the bean takes at the end of the list: with 3 already
                        // picked, it gets 3.
                        item.setBottomSelectPosition(areadyCheckedList.size());
                        areadyCheckedList.add(item);
                        // The item was appended, so the strip is told about an insert at the last
                        // index.
                        adapterBottomSelectContack.notifyItemInserted(areadyCheckedList.size() - 1);

                        updateSelecTvContack();
                    } else {
                        item.setSelect(false);
                        contackAdapter.notifyItemChanged(position);
                        // indexOf finds the bean's current place, so the strip is told to remove
                        // the same index that was taken out of the list.
                        int index = areadyCheckedList.indexOf(item);
                        areadyCheckedList.remove(index);
                        adapterBottomSelectContack.notifyItemRemoved(index);

                        updateSelecTvContack();

                    }
                }
            }
        });


        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Drops every pending message on the handler, so a query typed earlier never runs
                // after a newer one.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();

                // search is debounced by 300 ms; clearing the text reloads the full list
                if (!TextUtils.isEmpty(search)) {
                    Message message = handler.obtainMessage();
                    message.what = SEARCH;
                    message.obj = search;
                    handler.sendMessageDelayed(message, 300);
                    LoggerUtil.e("afterTextChanged");
                } else {
                    initData();
                }


            }
        });

    }

    @Override
    public void initData() {

        // Nothing is requested when Contants.currentUserType is 2. Otherwise the current selection
        // is passed along with the request.
        if (Contants.currentUserType != 2) {
            contackPresent.loadContackerRequest(areadyCheckedList, getActivity());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contack;
    }

    @Override
    protected View getLoadingTargetView() {
        // The area the base fragment uses as the loading target view.
        return rlLoad;
    }

    /**
     * Keeps the index entries for letter lookups. The side index is given data only while it has
     * not yet drawn, so later results just show or hide it. It is hidden when the list is null or
     * empty. The main adapter then gets the new rows.
     */
    private void initViews(List<EmployeeDetailBean> employeeDetailList, List<EmployeeDetailBean> pinYinList) {
        this.pinYinList = pinYinList;
        if (pinYinList != null && pinYinList.size() > 0) {
            if (!mSlideView.isDraw()) {
                mSlideView.setData(pinYinList);
            }

            mSlideView.setVisibility(View.VISIBLE);

        } else {
            mSlideView.setVisibility(View.GONE);
        }
        contackAdapter.setNewData(employeeDetailList);

    }

    /**
     * 更新选择的联系人
     */
    private void updateSelecTvContack() {

        // The confirm label carries the count, for example "确认3" for three picks. The comma-joined
        // names are only logged.
        if (areadyCheckedList.size() > 0) {
            tvSure.setText("确认" + areadyCheckedList.size());
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < areadyCheckedList.size(); i++) {
                buffer.append(areadyCheckedList.get(i).getObjname() + ",");
            }
            LoggerUtil.e("联系人：" + buffer.toString());
        } else {
            tvSure.setText("确认");
        }
    }

    /**
     * Scrolls row index to the top when it is already on screen, and otherwise jumps with
     * scrollToPosition. For example, with rows 10 to 20 visible, index 14 scrolls by the top of
     * child 4, while index 5 or 30 jumps. An index equal to the first visible row takes the first
     * branch.
     */
    private void scrollPosition(int index) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (index <= firstPosition) {// 目标位置在第一个可见项之前，直接跳转
            mRecyclerView.scrollToPosition(index);
        } else if (index <= lastPosition) { // 目标位置在可见范围内，将其滚动到顶部
            // Child views are counted from the first visible item, so index - firstPosition picks
            // the target row's view.
            int top = mRecyclerView.getChildAt(index - firstPosition).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(index);
        }
    }

    @Override
    public void showData(List<EmployeeDetailBean> employeeDetailList, List<EmployeeDetailBean> pinYinList) {

        initViews(employeeDetailList, pinYinList);
        // The confirm label lives in the bottom bar, which is only shown in selection mode.
        if (isShowSelect) {
            updateSelecTvContack();
        }
    }

    @Override
    public void showKeyBoard() {
        // Inside MainActivity the keyboard and hint are handled only while page 1 is current; in
        // any other host they are always handled.
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).getCurrentItem() == 1) {
                KeyboardUtils.showEditCursor(edSearch, true);
                tvSearchLable.setVisibility(View.GONE);
            }
        } else {
            KeyboardUtils.showEditCursor(edSearch, true);
            tvSearchLable.setVisibility(View.GONE);
        }

    }

    @Override
    public void hidekeyBoard() {
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).getCurrentItem() == 1) {
                // The hint label comes back only when the search box is empty, so it never covers
                // typed text.
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    tvSearchLable.setVisibility(View.VISIBLE);
                }

                KeyboardUtils.showEditCursor(edSearch, false);
            }
        } else {
            if (TextUtils.isEmpty(edSearch.getText().toString())) {
                tvSearchLable.setVisibility(View.VISIBLE);
            }

            KeyboardUtils.showEditCursor(edSearch, false);
        }

    }

    /**
     * Marks every row, headers included, as selected, but only employees go into the list with
     * fresh positions 0..n-1. The list is filled on the main thread, which the adapters read it
     * on, and the adapters are refreshed afterwards.
     */
    public void selectAll() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                areadyCheckedList.clear();
                List<EmployeeDetailBean> data = contackAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    EmployeeDetailBean employeeDetailBean = data.get(i);
                    employeeDetailBean.setSelect(true);
                    // Letter headers are flagged as selected but kept out of the list, so the
                    // count and the strip hold employees only.
                    if (!employeeDetailBean.isPinyin()) {
                        employeeDetailBean.setBottomSelectPosition(areadyCheckedList.size());
                        areadyCheckedList.add(employeeDetailBean);
                    }
                }
                e.onNext(true);
                e.onComplete();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            contackAdapter.notifyDataSetChanged();
                            adapterBottomSelectContack.notifyDataSetChanged();
                            updateSelecTvContack();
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

    /**
     * Clears the selection and every row's flag. Unlike selectAll, onNext refreshes both adapters
     * and the label whatever value it receives.
     */
    public void cancleSelectAll() {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                areadyCheckedList.clear();
                List<EmployeeDetailBean> data = contackAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    EmployeeDetailBean employeeDetailBean = data.get(i);
                    employeeDetailBean.setSelect(false);
                }
                e.onNext(true);
                e.onComplete();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {


                        contackAdapter.notifyDataSetChanged();
                        adapterBottomSelectContack.notifyDataSetChanged();
                        updateSelecTvContack();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Handles the three views wired in the binding class: the confirm button and the two
     * organization entries.
     */
    @OnClick({R.id.rl_origanzation, R.id.rl_group, R.id.tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:

                // Outside selection mode the confirm button does nothing.
                if (isShowSelect) {
                    if (areadyCheckedList.size() > 0) {
                        // In approver mode 17 or more picks show a toast and nothing is returned;
                        // exactly 16 is accepted.
                        if (isSelectApprovaler && areadyCheckedList.size() > 16) {
                            ToastUtil.showShort(getString(R.string.approval_count_limit));
                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The selection is returned under "selectContack". isSelectAll is
                            // added only when the host is SelectContackActivity.
                            bundle.putParcelableArrayList("selectContack", (ArrayList) areadyCheckedList);
                            if (activity instanceof SelectContackActivity) {
                                boolean selectValue = ((SelectContackActivity) activity).getSelectValue();
                                bundle.putBoolean("isSelectAll", selectValue);

                            }

                            intent.putExtras(bundle);
                            ((SelectContackActivity) activity).setResult(0, intent);
                            // The host is closed through AppManager by its class, after the result
                            // is set with code 0.
                            AppManager.getAppManager().finishActivity(((SelectContackActivity) activity).getClass());
                        }

                    } else {
                        ToastUtil.showShort(getString(R.string.please_select_contacker));
                    }
                }
                break;
            case R.id.rl_origanzation:
                // Opens the organization screen for result with request code 0, passing the
                // current selection and mode flags. isOrganCustom is true here and false for the
                // group entry.
                Bundle bundle_origan = new Bundle();
                bundle_origan.putParcelableArrayList("selectkey", (ArrayList) areadyCheckedList);
                bundle_origan.putBoolean("isShowSelect", isShowSelect);
                bundle_origan.putBoolean("isSelectApprovaler", isSelectApprovaler);
                bundle_origan.putBoolean("isSelectAllOrganzation", isSelectAllOrganzation);
                bundle_origan.putBoolean("isOrganCustom", true);
                StartIntentUtils.startIntentUtilsFromResult(getActivity(), OrganizationalStructureActivityTwo.class, 0, bundle_origan);

                break;
            case R.id.rl_group:
                Bundle bundle_origan_custom = new Bundle();

                bundle_origan_custom.putParcelableArrayList("selectkey", (ArrayList) areadyCheckedList);
                bundle_origan_custom.putBoolean("isShowSelect", isShowSelect);
                bundle_origan_custom.putBoolean("isSelectApprovaler", isSelectApprovaler);
                bundle_origan_custom.putBoolean("isSelectAllOrganzation", isSelectAllOrganzation);
                bundle_origan_custom.putBoolean("isOrganCustom", false);
                StartIntentUtils.startIntentUtilsFromResult(getActivity(), OrganizationalStructureActivityTwo.class, 0, bundle_origan_custom);

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending search so none reaches the presenter after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return contackPresent;
    }

    //刷新按钮
    @Override
    protected void clickNetErrorRetry() {
        // The retry button reloads the contacts.
        super.clickNetErrorRetry();
        initData();
    }
}
