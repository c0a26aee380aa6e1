package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.FeedBackBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.MyOptionActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.OptionDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.FeedbackAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.FeedBackPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.FeedBackView;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionFragment extends BaseFragment implements FeedBackView {
    @BindView(R.id.recyclerView_feedback)
    RecyclerView mRecyclerViewFeedback;
    @BindView(R.id.ll_fragment_option)
    LinearLayout llFragmentOption;
    private FeedbackAdapter mFeedbackAdapter;
    private FeedBackPresentImpl mFeedBackPresent;
    private String tabname;
    MyOptionActivity mActivity;
    public static OptionFragment newInstance(String tabname){
        OptionFragment fragment = new OptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabname",tabname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to be a MyOptionActivity; any other context throws ClassCastException.
        mActivity = (MyOptionActivity) context;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        ButterKnife.bind(this,root);
        // The arguments have to be set through newInstance; without them getArguments returns null
        // and this throws.
        tabname = getArguments().getString("tabname");
        // The presenter is created here in initView, so getPresentImpl returns null before this
        // point.
        mFeedBackPresent = new FeedBackPresentImpl(this);
        initView(root);

    }

    @Override
    public void initData() {
        Map<String,String> parmas = new HashMap<>();
        parmas.put("tabname",tabname);
        mFeedBackPresent.loadData(parmas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_option;
    }



    private void initView(View view) {
        mRecyclerViewFeedback.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedbackAdapter = new FeedbackAdapter(tabname);
        mRecyclerViewFeedback.setAdapter(mFeedbackAdapter);
        //条目点击
        mRecyclerViewFeedback.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedBackBean feedBackBean = (FeedBackBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("feedbackbean",feedBackBean);
                bundle.putString("tabname",tabname);
                // The position is passed to the detail screen so the returned result can be
                // matched back through notifyItem.
                bundle.putInt("position",position);
                StartIntentUtils.startIntentUtilsFromResult(getActivity(), OptionDetailActivity.class, 1,bundle);
            }
        });
    }
    @Override
    public void loadData(List<FeedBackBean> data) {
        mFeedbackAdapter.setNewData(data);
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerViewFeedback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }
    public String getTabname(){
        return tabname;
    }

    /**
     * The item is always marked read and the "read" extra is ignored. Positions past the end of
     * the list are skipped, in case the list was reloaded meanwhile.
     */
    public void notifyItem(Bundle bundle) {
        int isread = bundle.getInt("read");//是否是已读状态
        int position = bundle.getInt("position");//通过返回结果设置对应的item已读状态
        if(position < mFeedbackAdapter.getItemCount()) {
            mFeedbackAdapter.getItem(position).setIsread(1);
            mFeedbackAdapter.notifyItemChanged(position);
        }
    }

    public void notifyData() {
        initData();
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        initData();
    }
    @Override
    protected BasePresentTwo getPresentImpl() {
        return mFeedBackPresent;
    }

}
