/*
 * Screen of entries inside MainActivity: tapping an entry opens the matching activity, and a
 * ConvenientBanner shows banners that ApplicationFragmentPresentImpl loads and hands back through
 * loadData. onCreateView creates the presenter, wires the views and only then requests banners, so
 * the banner view exists before any loadData callback. Rotation is decided in one place, setTurn,
 * which starts a 2000 ms rotation only when more than one banner is held; it runs on resume and
 * after each load, and onPause stops it. The other view callbacks do nothing.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.BannerBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.ActiviActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ActiviDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.HotelDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.KnowledgeActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MainActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MyOptionActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.NoticeActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.QuestionActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ReportTableActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.TestDragActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ApplicationBannerHolder;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ApplicationFragmentPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApplicationFragmentView;
import cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.ConvenientBanner;
import cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.holder.CBViewHolderCreator;
import cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.listener.OnItemClickListener;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ApplicationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ApplicationFragment extends Fragment implements View.OnClickListener, ApplicationFragmentView {

    /**
     * Found in initViews and null until onCreateView runs, which is why stopTurn and setTurn check
     * it first.
     */
    private ConvenientBanner mConvenientBanner;
    /**
     * Backing list given to the banner; loadData refills it in place and always leaves at least
     * one entry, a blank BannerBean when the given list is empty.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    /**
     * Created in onCreateView with this fragment as its view, so each new view gets a new
     * presenter.
     */
    private ApplicationFragmentPresentImpl mApplicationFragmentPresent;

    public ApplicationFragment() {
        // Required empty public constructor
    }

    public static ApplicationFragment newInstance() {
        return new ApplicationFragment();
    }

    /**
     * Set in onAttach by a cast, so attaching this fragment to any activity other than
     * MainActivity throws ClassCastException.
     */
    MainActivity mainActivity = null;

    @Override
    public void onAttach(Context context) {
        mainActivity = (MainActivity) context;
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_application, null);
        // The presenter must exist before initData calls loadBannerList, and the views must be
        // found before it, because the result lands in loadData, which uses mConvenientBanner.
        mApplicationFragmentPresent = new ApplicationFragmentPresentImpl(this);
        initViews(view);
        initData();
        return view;
    }

    private void initData() {
        mApplicationFragmentPresent.loadBannerList();
    }

    private void initViews(View view) {
        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        TextView mTvMotice = (TextView) view.findViewById(R.id.tv_motice);
        TextView mTvOpption = (TextView) view.findViewById(R.id.tv_opption);
        TextView mTvknowledge = (TextView) view.findViewById(R.id.tv_knowledge);
        TextView mTvStore = (TextView) view.findViewById(R.id.tv_store);
        TextView mTvActivity = (TextView) view.findViewById(R.id.tv_activity);
        // The comment entry gets a listener but has no case in onClick, so tapping it does nothing.
        TextView mTvComment = (TextView) view.findViewById(R.id.tv_comment);
        TextView mTvQuestionnaire = (TextView) view.findViewById(R.id.tv_questionnaire);
        TextView mTvReport = (TextView) view.findViewById(R.id.tv_report);
        TextView mTvMonotor = (TextView) view.findViewById(R.id.tv_monotor);
        mTvMotice.setOnClickListener(this);
        mTvOpption.setOnClickListener(this);
        mTvknowledge.setOnClickListener(this);
        mTvActivity.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mTvQuestionnaire.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        mTvStore.setOnClickListener(this);
        mTvMonotor.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation restarts when the fragment comes back; setTurn decides from the current list
        // whether there is more than one page.
        setTurn();
    }

    @Override
    public void onPause() {
        super.onPause();
        //when you want to stop turning its only to call (stopTurning)
        mConvenientBanner.stopTurning();
    }

    /**
     * 开始转动
     */
    public void startTurn() {
        // Delegates to setTurn, so the one-page rule also applies when rotation is started from
        // outside.
        setTurn();
    }

    /**
     * 停止转动
     */
    public void stopTurn() {
        if (mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }
    }

    /**
     * 多于一页时开始转动，否则停止
     */
    private void setTurn() {
        // Example: two banners start a 2000 ms rotation; one banner, including the blank
        // placeholder, stops it; with no banner view yet nothing happens.
        if (mBannerList != null && mBannerList.size() > 1 && mConvenientBanner != null) {
            mConvenientBanner.startTurning(2000L);
        } else if (mBannerList != null && mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case opens one activity from the host with no extras.
        switch (v.getId()) {
            case R.id.tv_motice:
                StartIntentUtils.startIntentUtils(getActivity(), NoticeActivity.class);
                break;
            case R.id.tv_opption:
                StartIntentUtils.startIntentUtils(getActivity(), MyOptionActivity.class);
                break;
            case R.id.tv_knowledge:
                StartIntentUtils.startIntentUtils(getActivity(), KnowledgeActivity.class);
                break;
            case R.id.tv_store:
                StartIntentUtils.startIntentUtils(getActivity(), HotelDetailActivity.class);
                break;
            case R.id.tv_activity:
                StartIntentUtils.startIntentUtils(getActivity(), ActiviActivity.class);
                break;
            case R.id.tv_questionnaire:
                StartIntentUtils.startIntentUtils(getActivity(), QuestionActivity.class);
                break;
            case R.id.tv_report:
                StartIntentUtils.startIntentUtils(getActivity(), ReportTableActivity.class);
                break;

            case R.id.tv_monotor:
                StartIntentUtils.startIntentUtils(getActivity(), TestDragActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * View callback carrying banner data; bannerList must not be null, since its size is read
     * without a check.
     */
    @Override
    public void loadData(List<BannerBean> bannerList) {
        //广告数据
        mBannerList.clear();
        // An empty result is replaced by one blank BannerBean, so the banner still has a page to
        // show.
        if (bannerList.size() == 0) {
            mBannerList.add(new BannerBean());
        } else {
            mBannerList.addAll(bannerList);
        }
        // Pages are rebuilt from the same list object on every load; the two drawables are the
        // unselected and selected indicator images.
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public ApplicationBannerHolder createHolder() {
                return new ApplicationBannerHolder();
            }
        }, mBannerList).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The listener reads mBannerList when a banner is tapped, so it uses the latest data even
        // though it is replaced on every load.
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String linkUrl = mBannerList.get(position).getLinkurl();
                // A banner with a null or empty link does nothing; otherwise picname and the link
                // go to ActiviDetailActivity under bannerTitle and linkUrl.
                if (!TextUtils.isEmpty(linkUrl)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("bannerTitle", mBannerList.get(position).getPicname());
                    map.put("linkUrl", linkUrl);
                    StartIntentUtils.startIntentUtils(getActivity(), ActiviDetailActivity.class, map);
                }
            }
        });
        // Looping and indicator dots are turned on only with two or more pages; manual paging
        // stays on in both cases.
        if (mBannerList.size() > 1) {
            mConvenientBanner.setCanLoop(true);
            mConvenientBanner.setManualPageable(true);
            mConvenientBanner.setPointViewVisible(true);
        } else {
            mConvenientBanner.setCanLoop(false);
            mConvenientBanner.setManualPageable(true);
            mConvenientBanner.setPointViewVisible(false);
        }
        // Stopping first clears any rotation left from an earlier load before setTurn applies the
        // page-count rule again.
        stopTurn();
        startTurn();
    }

    /**
     * Unread counts, loading, error, network and empty states from the view interface are all
     * ignored by this fragment.
     */
    @Override
    public void showEmailUnReadCount(int emailUnReadCount) {

    }

    @Override
    public void showApprovalUnReadCount(int approvalUnReadCount) {

    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String exception) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideNetError() {

    }

    @Override
    public void showEmpty(String tag) {

    }

    @Override
    public void hideEmpty() {

    }

    /**
     * Both getters return false unconditionally.
     */
    @Override
    public boolean getNetData() {
        return false;
    }

    @Override
    public boolean getEmptyData() {
        return false;
    }
}
