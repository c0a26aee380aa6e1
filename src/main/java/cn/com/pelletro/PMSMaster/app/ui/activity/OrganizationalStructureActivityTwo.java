/*
 * Lets the user browse and search an organization tree and, in selection mode, pick people who are
 * returned to the caller. onCreate binds views and builds the presenter. initView then reads the
 * intent extras, seeds the checked list and builds the tree view, and initData asks the presenter
 * to load into the root. showData displays a root handed to this view. The same checked list is
 * handed to the bottom strip adapter, BottomDataHelper and the tree adapter. Search text is
 * debounced through the handler, and the confirm button turns BottomDataHelper's checked nodes
 * into beans sent back as the activity result.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.BottomDataHelper;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeView;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeViewAdapter;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.binderfactory.MyNodeViewFactory;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.AdapterBottomSelectContackTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.OrganizationPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.OrganizationView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.Contants;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalStructureActivityTwo extends BaseActivity implements OrganizationView, KeybordListener {
    /**
     * Message code for a debounced search, the only case the handler acts on.
     */
    private static final int SEARCH = 0;
    private OrganizationPresentImpl organizationPresent;
    private TreeViewAdapter treeViewAdapter;
    private TreeView treeView;
    private TreeNode root;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.recyclerView_contack)
    RecyclerView recyclerViewContack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_search_lable)
    TextView tvSearchLable;
    /**
     * Stays true when the intent has no extras. It controls the select-all title action, the
     * bottom strip, and the mode the tree view is built in.
     */
    private boolean isShowSelect = true;
    private AdapterBottomSelectContackTwo adapterBottomSelectContack;
    /**
     * Nodes currently ticked. It is filled first from the caller's preselected employees and then
     * passed to the strip adapter, BottomDataHelper and the tree adapter.
     */
    private List<TreeNode> areadyCheckedList = new ArrayList<>();
    /**
     * Starts from the caller's extra, flips on the title toggle, follows BottomDataHelper's
     * callback, and is sent back with the result.
     */
    private boolean isSelectAll;
    /**
     * When set, confirming with more than 16 checked nodes is refused.
     */
    private boolean isSelectApprovaler;
    /**
     * Chooses both the title string and which presenter load method initData calls.
     */
    private boolean isOrganCustom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, which uses the bound views. initView must
        // come before initData, which passes on the root that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizational_structure_two);
        ButterKnife.bind(this);
        organizationPresent = new OrganizationPresentImpl(this);
        AndroidBug5497Workaround.assistActivity(this, this);
        initView();
        initData();

    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.organizational_structure_name));
    }

    /**
     * Picks the title from isOrganCustom. Only when selection is shown does the right title view
     * become a select-all toggle that selects or deselects every node through treeView. treeView
     * is created later in initView, so the listener relies on clicks arriving after onCreate.
     */
    private void setTitle(boolean isShowSelect) {
        if (isOrganCustom) {
            setTitleName(getString(R.string.organizational_structure_name));
        } else {
            setTitleName(getString(R.string.grop_text));
        }
        if (isShowSelect) {
            mTvTitleRight.setVisibility(View.VISIBLE);
            // setSelectText replaces this at once with the label matching isSelectAll; for
            // example, a caller that passed select-all true sees the cancel label.
            mTvTitleRight.setText("全选");
            setSelectText();
            mTvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSelectAll = !isSelectAll;
                    if (isSelectAll) {
                        treeView.selectAll();
                    } else {
                        treeView.deselectAll();
                    }
                    setSelectText();
                }
            });

        }
    }

    /**
     * Shows the cancel-select-all label while isSelectAll is true and the select-all label
     * otherwise.
     */
    private void setSelectText() {
        if (isSelectAll) {
            mTvTitleRight.setText("取消全选");
        } else {
            mTvTitleRight.setText("全选");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading state is shown inside the base class's mFlContent frame.
        return mFlContent;
    }


    /**
     * Relies on root from initView. When isOrganCustom is true it calls loadData, otherwise
     * loadCustomData; each also gets the checked list and the flag.
     */
    private void initData() {
        if (isOrganCustom) {
            organizationPresent.loadData(this, root, areadyCheckedList, isOrganCustom);
        } else {
            organizationPresent.loadCustomData(this, root, areadyCheckedList, isOrganCustom);
        }

    }

    private void initView() {
        // Without extras every flag keeps its default, nothing is preselected and
        // setTitle(boolean) is never called.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isShowSelect = extras.getBoolean("isShowSelect");
            isSelectAll = extras.getBoolean("isSelectAllOrganzation");
            // Published to the static Contants.isSelectAllOrgan; onDestroy resets it to false.
            Contants.isSelectAllOrgan = isSelectAll;
            isSelectApprovaler = extras.getBoolean("isSelectApprovaler");
            isOrganCustom = extras.getBoolean("isOrganCustom");
            setTitle(isShowSelect);
            // Employees the caller already chose, under key selectkey, become ticked TreeNodes in
            // areadyCheckedList before any adapter receives the list.
            ArrayList<EmployeeDetailBean> employeeDetailBeanArrayList = extras.getParcelableArrayList("selectkey");
            chageDataFromContack(employeeDetailBeanArrayList);

        }
        // The strip adapter is created only in selection mode. Otherwise
        // adapterBottomSelectContack stays null, and that null is what the tree adapter receives
        // below.
        if (isShowSelect) {
            rlBottom.setVisibility(View.VISIBLE);
            recyclerViewContack.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            adapterBottomSelectContack = new AdapterBottomSelectContackTwo();
            recyclerViewContack.setAdapter(adapterBottomSelectContack);
            adapterBottomSelectContack.setNewData(areadyCheckedList);
            // Tapping a strip item unticks that node. The node stores its strip position before it
            // is deselected, and the tree adapter is told its new state.
            recyclerViewContack.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    TreeNode removeTreeNode = areadyCheckedList.get(position);
                    removeTreeNode.setBottomSelectPosition(position);
                    removeTreeNode.setSelected(false);
                    treeViewAdapter.setIvSelectState(removeTreeNode.isSelected(), removeTreeNode, null);
                }
            });
            // BottomDataHelper gets the checked list, strip adapter and confirm button. Its
            // callback turns isSelectAll on when told all are selected; otherwise it clears the
            // flag only if it was set, so the label changes only on a real transition.
            BottomDataHelper.getInstance().setAreadyCheckedList(areadyCheckedList, adapterBottomSelectContack, tvSure, new BottomDataHelper.OnSelectAllListner() {
                @Override
                public void selectAll(boolean isAll) {
                    if (isAll) {
                        isSelectAll = true;
                        setSelectText();
                    } else if (isSelectAll) {
                        isSelectAll = false;
                        setSelectText();
                    }
                }
            });
        }
        // The root starts empty. initData later passes it to the presenter, and searches pass it
        // along too.
        root = TreeNode.root();
        treeView = new TreeView(root, this, new MyNodeViewFactory());
        // The tree's mode is fixed when its view is built, so isShowSelect must already have been
        // read from the extras.
        View view = treeView.getView(isShowSelect);
        treeViewAdapter = treeView.getAdapter();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
        // Gives the tree adapter the same checked list and the strip adapter, which is null when
        // selection is hidden.
        treeViewAdapter.setAreadyCheckedList(areadyCheckedList, adapterBottomSelectContack);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke cancels any pending search. Typing "a" then "b" quickly drops
                // the search for "a", and only "ab" is searched, 300 ms after the last change.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                // Non-empty text schedules a search 300 ms later. Clearing the field redisplays
                // the root at once instead of searching.
                if (!TextUtils.isEmpty(search)) {
                    Message message = handler.obtainMessage();
                    message.what = SEARCH;
                    message.obj = search;
                    handler.sendMessageDelayed(message, 300);
                    LoggerUtil.e("afterTextChanged");
                } else {
                    organizationPresent.restoreLevels(root);
                    showData(root);
                }

            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the activity. It passes the search text and
     * the root to the presenter.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH:
                    String searchKey = (String) msg.obj;
                    organizationPresent.searchOrganzation(searchKey, root);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a search still waiting out its pause, resets the static select-all flag and
        // BottomDataHelper's singleton state, and empties the list returned by
        // treeView.getAllNodes().
        handler.removeCallbacksAndMessages(null);
        Contants.isSelectAllOrgan = false;
        BottomDataHelper.getInstance().destoryData();
        treeView.getAllNodes().clear();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    /**
     * Only the confirm button is routed here; it starts the conversion and return of the checked
     * nodes.
     */
    @OnClick({R.id.tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                chageData();
                break;
        }
    }

    private void chageDataFromContack(List<EmployeeDetailBean> employeeDetailBeanList) {
        // Copies name, number and humresid of each preselected employee into a new ticked TreeNode
        // appended to areadyCheckedList.
        for (int i = 0; i < employeeDetailBeanList.size(); i++) {
            EmployeeDetailBean employeeDetailBean = employeeDetailBeanList.get(i);
            TreeNode treeNode = new TreeNode();
            treeNode.setObjname(employeeDetailBean.getObjname());
            treeNode.setObjno(employeeDetailBean.getObjno());
            treeNode.setHumresid(employeeDetailBean.getHumresid());
            treeNode.setSelected(true);
            areadyCheckedList.add(treeNode);
        }
    }

    /**
     * 转化数据选中数据
     */

    private void chageData() {
        // Reads the checked list from BottomDataHelper, not the field. An empty list shows a
        // prompt and returns nothing. With isSelectApprovaler, more than 16 entries shows the
        // limit message: 17 are refused and 16 pass.
        List<TreeNode> areadyCheckedList = BottomDataHelper.getInstance().getAreadyCheckedList();
        if (areadyCheckedList.size() > 0) {
            if (isSelectApprovaler && areadyCheckedList.size() > 16) {
                ToastUtil.showShort(getString(R.string.approval_count_limit));
                //审批人数量限制
            } else {
                // Runs on the computation scheduler. Each checked node becomes an
                // EmployeeDetailBean carrying name, number and humresid, and the list is delivered
                // on the main thread.
                Observable.create(new ObservableOnSubscribe<List<EmployeeDetailBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<EmployeeDetailBean>> e) throws Exception {
                        List<EmployeeDetailBean> list = new ArrayList<>();
                        List<TreeNode> areadyCheckedList = BottomDataHelper.getInstance().getAreadyCheckedList();
                        for (int i = 0; i < areadyCheckedList.size(); i++) {
                            TreeNode treeNode = areadyCheckedList.get(i);
                            EmployeeDetailBean employeeDetailBean = new EmployeeDetailBean();
                            employeeDetailBean.setObjname(treeNode.getObjname());
                            employeeDetailBean.setObjno(treeNode.getObjno());
                            employeeDetailBean.setHumresid(treeNode.getHumresid());
                            list.add(employeeDetailBean);
                        }
                        // Clearing comes after the copy, so the emitted list keeps every converted
                        // entry.
                        areadyCheckedList.clear();
                        e.onNext(list);
                        e.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<EmployeeDetailBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<EmployeeDetailBean> list) {
                                Thread thread = Thread.currentThread();
                                LoggerUtil.e(thread.getId() + "");
                                // The beans go back under selectContack together with the current
                                // isSelectAll, as result code 1, and then the activity is closed
                                // through AppManager.
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("selectContack", (ArrayList<? extends Parcelable>) list);
                                bundle.putBoolean("isSelectAllOrganzation", isSelectAll);
                                intent.putExtras(bundle);
                                setResult(1, intent);
                                hideLoading();
                                AppManager.getAppManager().finishActivity(OrganizationalStructureActivityTwo.class);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            ToastUtil.showShort(getString(R.string.please_select_contacker));
        }

    }

    @Override
    public void showData(TreeNode root) {
        // The root's total count goes to BottomDataHelper before the adapter shows the tree. The
        // bottom is refreshed only in selection mode, since only then was the helper given a
        // strip.
        int totalNumber = root.getTotalNumber();
        BottomDataHelper.getInstance().setTotalNumber(totalNumber);
        treeViewAdapter.setRootTreeNodeData(root);
        if (isShowSelect) {
            BottomDataHelper.getInstance().refreshBottom();
        }
    }

    @Override
    public void showKeyBoard() {
        // Opens the search field for input and hides the hint label laid over it.
        KeyboardUtils.showEditCursor(edSearch, true);
        tvSearchLable.setVisibility(View.GONE);
    }

    @Override
    public void hidekeyBoard() {
        // The hint comes back only when the field is empty, so it never covers typed text.
        if (TextUtils.isEmpty(edSearch.getText().toString())) {
            tvSearchLable.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.showEditCursor(edSearch, false);
    }
}
