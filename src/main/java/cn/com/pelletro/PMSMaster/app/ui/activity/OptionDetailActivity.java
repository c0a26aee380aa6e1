/*
 * Shows a single feedback entry passed in through the intent: its handling state, category, date,
 * text, attached image thumbnails with full-screen preview, and the reply section with
 * downloadable reply attachments. initView reads the FeedBackBean and sets the result straight
 * away, carrying the entry's read flag, status, list position and tab name back to the caller. It
 * also builds the picture list and fills the status and reply views. initData then loads the image
 * paths, and requestRead asks OptionDetailPresentImpl to mark the entry as read when it was
 * unread.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.FeedBackBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.OptionDetailPicAdapter;
import cn.com.pelletro.PMSMaster.app.ui.adapter.SpaceItemDecoration;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.OptionDetailPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.OptionDetailView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈的详情
 */
public class OptionDetailActivity extends BaseActivity implements OptionDetailView {
    @BindView(R.id.tv_handle_state)
    TextView tvHandleState;
    @BindView(R.id.tv_option_type)
    TextView tvOptionType;
    @BindView(R.id.tv_option_date)
    TextView tvOptionDate;
    @BindView(R.id.tv_option_desc)
    TextView tvOptionDesc;
    @BindView(R.id.tv_reply_date)
    TextView tvReplyDate;
    @BindView(R.id.tv_reply_desc)
    TextView tvReplyDesc;
    /**
     * Set once in initView from the "feedbackbean" extra; initData, requestRead and the
     * reply-attachment code all assume it is non-null.
     */
    private FeedBackBean mFeedbackbean;
    @BindView(R.id.recyclerView_option_pic)
    RecyclerView mRecyclerViewOptionPic;
    private OptionDetailPresentImpl mOptionDetailPresent;
    @BindView(R.id.ll_reply_content)
    LinearLayout llReplyContent;
    @BindView(R.id.tv_reply_file)
    TextView tvReplyFile;
    private OptionDetailPicAdapter mOptionDetailPicAdapter;
    private String testurl = "http://www.hotel.example/Uploads/Image/20150825/55dc1d60b8d30.png";
    /**
     * These two lists are filled in parallel from the same split paths: data feeds the thumbnail
     * adapter and selectList feeds the preview. Index i refers to the same image in both, which
     * lets a tapped thumbnail position be passed straight to the preview.
     */
    List<String> data = new ArrayList<>();
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Copied from the bean's isread in initView. A value of 0 triggers the read request, and the
     * value is returned to the caller as it was before the request.
     */
    private int readInt;

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.option_detail));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_detail);
        // Views must be bound before initView touches them. initView must then run before initData
        // and requestRead, since it creates the picture adapter and sets mFeedbackbean and
        // readInt.
        ButterKnife.bind(this);
        mOptionDetailPresent = new OptionDetailPresentImpl(this);
        initView();
        initData();
        requestRead();
    }

    /**
     * 请求 有未读消息
     */
    private void requestRead() {
        // Only an entry with isread 0 sends the read request, keyed "advice" with the entry id.
        // Any other value sends nothing.
        if (readInt == 0){
            Map<String, String> map = new HashMap<>();
            map.put("advice", mFeedbackbean.getId());
            mOptionDetailPresent.requestRead(map);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Example: askfilelink "a.png,b.png" adds "a.png" and "b.png" to data and two LocalMedia
        // with those paths to selectList, then shows two thumbnails. An empty or null link leaves
        // the adapter with no data.
        String askfilelink = mFeedbackbean.getAskfilelink();
        if (!TextUtils.isEmpty(askfilelink)) {
            String[] split = askfilelink.split(",");
            for (int i = 0; i < split.length; i++) {

                LocalMedia media = new LocalMedia();
                media.setPath(split[i]);
                data.add(split[i]);
                selectList.add(media);
            }
            mOptionDetailPicAdapter.setNewData(data);
        }
    }

    private void initView() {
        // Precondition: the starting intent must carry extras holding a serialized FeedBackBean
        // under "feedbackbean", plus "tabname" and "position". Without them this line throws.
        Bundle bundle = getIntent().getExtras();
        mFeedbackbean = (FeedBackBean) bundle.getSerializable("feedbackbean");
        readInt = mFeedbackbean.getIsread();
        String status = mFeedbackbean.getStatus();
        String tabname = bundle.getString("tabname");
        int position = bundle.getInt("position");
        // The result is set up front rather than on exit, so it is already in place however the
        // page is closed. It carries the pre-open read flag and the status, position and tabname
        // values, which appear to let the caller find and update the matching row.
        Intent intent_opdetail = new Intent();
        Bundle bundle_opdetail = new Bundle();
        bundle_opdetail.putInt("read", readInt);
        bundle_opdetail.putString("status", status);
        bundle_opdetail.putInt("position", position);
        bundle_opdetail.putString("tabname", tabname);
        intent_opdetail.putExtras(bundle_opdetail);
        setResult(0, intent_opdetail);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mOptionDetailPicAdapter = new OptionDetailPicAdapter();
        mRecyclerViewOptionPic.setLayoutManager(manager);
        int spaceItemDecoration = getResources().getDimensionPixelSize(R.dimen.design_10px);
        mRecyclerViewOptionPic.addItemDecoration(new SpaceItemDecoration(spaceItemDecoration));
        mRecyclerViewOptionPic.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerViewOptionPic.setAdapter(mOptionDetailPicAdapter);
        // The tapped position indexes selectList, which lines up with the adapter's data as built
        // in initData.
        mRecyclerViewOptionPic.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PictureConfig.getPictureConfig().externalPicturePreview(OptionDetailActivity.this,
                        position, selectList);
            }
        });
        // status must be non-null, because a switch on a String dereferences it. "1" and "2" hide
        // the reply section. "3" shows it with the answer time and text. Any other value leaves
        // the layout defaults.
        switch (status) {
            case "1":
                tvHandleState.setText(getString(R.string.feedback_unhandle));
                tvHandleState.setTextColor(getResources().getColor(R.color.color_handleun));
                llReplyContent.setVisibility(View.GONE);
                break;

            case "2":
                tvHandleState.setText(getString(R.string.feedback_handleing));
                tvHandleState.setTextColor(getResources().getColor(R.color.color_handling));
                llReplyContent.setVisibility(View.GONE);
                break;
            case "3":
                tvHandleState.setText(getString(R.string.feedback_handle));
                tvHandleState.setTextColor(getResources().getColor(R.color.color_handle));
                llReplyContent.setVisibility(View.VISIBLE);
                tvReplyDate.setText(mFeedbackbean.getAnswertime());
                tvReplyDesc.setText(mFeedbackbean.getAnswercontent());
                break;

            default:
                break;
        }
        // Reply attachments force the reply section visible whatever the status, even for "1" or
        // "2". The names passed in, from getAnswerrealname, are the ones checked.
        if (!TextUtils.isEmpty(mFeedbackbean.getAnswerfilelink())&&
                !TextUtils.isEmpty(mFeedbackbean.getAnswerrealname())){
            llReplyContent.setVisibility(View.VISIBLE);
            addEnclosure(mFeedbackbean.getAnswerrealname(), mFeedbackbean.getAnswerfilelink());
        }



        tvOptionType.setText(mFeedbackbean.getCname());
        tvOptionDate.setText(mFeedbackbean.getCreatetime());
        tvOptionDesc.setText(mFeedbackbean.getAskcontent());

    }

    /**
     * 动态添加附件
     */
    private void addEnclosure(String fileName, String filepath) {
        // Both strings are split on commas and paired by index, while both have an entry.
        // Example: names "x.pdf,y.doc" and paths "p1,p2" add two rows.
        final String[] split_name = fileName.split(",");
        final String[] split = filepath.split(",");
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        for (int i = 0; i < split.length && i < split_name.length; i++) {
            final String fileNameOne = split_name[i];
            final String filePathOne = split[i];

            RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_enclosure,
                    null);
            inflate.setLayoutParams(params1);
            TextView tv_reply_file_layout = inflate.findViewById(R.id.tv_reply_file_layout);
            RelativeLayout rl_option_file_root = inflate.findViewById(R.id.rl_option_file_root);
            // The progress bar starts invisible. Its value is preset to 100 when the file is
            // already stored locally and to 0 otherwise; the presenter's download is given this
            // bar to drive.
            final ProgressBar progressbar_feedback_detial = inflate.findViewById(R.id.progressbar_feedback_detial);
            progressbar_feedback_detial.setVisibility(View.INVISIBLE);
            tv_reply_file_layout.setText(split_name[i]);
            if (mOptionDetailPresent.fileIsExist(fileNameOne)){
                progressbar_feedback_detial.setProgress(100);
            }else{
                progressbar_feedback_detial.setProgress(0);
            }



            rl_option_file_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断文件是否存在
                    if (mOptionDetailPresent.fileIsExist(fileNameOne)){
                        //文件存在了,直接调去打开的方法
                        mOptionDetailPresent.openFile(OptionDetailActivity.this, fileNameOne);
                    }else{
                        //文件不存在 ,直接下载
                        mOptionDetailPresent.downLoadFile(filePathOne,progressbar_feedback_detial,fileNameOne);
                    }
                }
            });
            // Each row is appended below whatever the reply section already holds, after the reply
            // date and text set by the status switch.
            llReplyContent.addView(inflate);
        }
    }

    /**
     * The loading and error callbacks from OptionDetailView are left empty, so presenter failures
     * show nothing on this page.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mOptionDetailPresent;
    }
}
