/*
 * Shows one notice passed in from the list as a serialized NoticeBean, together with its list
 * position. Opening it sets a result carrying the position, so the list can mark the row read, and
 * it sends a mark-read request when the notice is unread. Each attached file gets an inflated row
 * whose click opens the file if it already exists or starts a download through the presenter.
 * Status callbacks from the presenter are ignored.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.com.pelletro.PMSMaster.app.modle.bean.NoticeBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.NoticeDetailPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NoticeDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDetailActivity extends BaseActivity implements NoticeDetailView {
	@BindView(R.id.tv_title_head)
	TextView tvTitleHead;
	@BindView(R.id.tv_type)
	TextView tvType;
	@BindView(R.id.tv_publish_date)
	TextView tvPublishDate;
	@BindView(R.id.tv_desc_detail)
	TextView tvDescDetail;
	@BindView(R.id.ll_notice_detail_root)
	LinearLayout llNoticeDetailRoot;
	private NoticeBean mNoticeBean;
	private int mPosition;
	private NoticeDetailPresentImpl mNoticeDetailPresent;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticedetail);
		Bundle bundle = getIntent().getExtras();
		// The extras must hold "bean" and "position", as NoticeActivity puts them; a missing
		// bundle throws here.
		mNoticeBean = (NoticeBean) bundle.get("bean");
		mPosition = bundle.getInt("position");
		mNoticeDetailPresent = new NoticeDetailPresentImpl(this);
		// Views are bound after setContentView and before initView, which writes to them.
		ButterKnife.bind(this);
		initView();
		signReaded();

	}

	private void signReaded() {
		// Only unread notices are reported to the server, keyed by "nid".
		if (mNoticeBean.getIsread() == 0) {
			Map<String, String> parmas = new HashMap<>();
			parmas.put("nid", mNoticeBean.getId());
			mNoticeDetailPresent.signReaded(parmas);
		}

	}

	private void initView() {
		// The result is set at once, so any later exit returns the position; NoticeActivity acts
		// on resultCode 0, which is RESULT_CANCELED.
		Intent intent = new Intent();
		intent.putExtra("position", mPosition);
		// 将位置返回给列表页，用于标记为已读
		NoticeDetailActivity.this.setResult(RESULT_CANCELED, intent);
		tvTitleHead.setText(mNoticeBean.getContent());
		tvType.setText(mNoticeBean.getTypename());
		tvPublishDate.setText(mNoticeBean.getUpdatetime());
		tvDescDetail.setText(mNoticeBean.getDesc());
		final List<NoticeBean.FileBean> list = mNoticeBean.getFile();
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// One row per file is appended to llNoticeDetailRoot, so an empty file list adds nothing
		// below the description.
		for (int i = 0; i < list.size(); i++) {
			final NoticeBean.FileBean fileBean = list.get(i);
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_file, null);
			TextView fileName = (TextView) layout.findViewById(R.id.tv_file_name);
			TextView fileSize = (TextView) layout.findViewById(R.id.tv_file_size);
			fileSize.setText(fileBean.getFilesize() + "k");
			final ProgressBar pb = (ProgressBar) layout.findViewById(R.id.progressbar_notice_detial);
			// The bar stays invisible and only its progress is preset: 100 if the file already
			// exists, 0 if not.
			pb.setVisibility(View.INVISIBLE);
			fileName.setText(fileBean.getFilename());
			if (mNoticeDetailPresent.fileIsExist(fileBean.getFilename())) {
				pb.setProgress(100);
			} else {
				pb.setProgress(0);
			}
			llNoticeDetailRoot.addView(layout);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Existence is checked again on each click, so a file downloaded since the row
					// was built is opened instead of downloaded again.
					if (mNoticeDetailPresent.fileIsExist(fileBean.getFilename())) {
						mNoticeDetailPresent.openFile(NoticeDetailActivity.this, fileBean.getFilename());
					} else {
						mNoticeDetailPresent.downLoadFile(fileBean.getFilelink(), pb, fileBean.getFilename());
					}

				}
			});
		}

	}

	@Override
	public void setTitle() {
		setTitleName(getString(R.string.notice_titile_name));
		mIv_title_back.setVisibility(View.VISIBLE);
	}

	@Override
	protected View getLoadingTargetView() {
		// No loading target is returned for this screen.
		return null;
	}

	@Override
	protected BasePresentTwo getPresentImpl() {
		return mNoticeDetailPresent;
	}

	/**
	 * Progress updates from the presenter are ignored here, and the status callbacks below are
	 * left empty.
	 */
	@Override
	public void updateProgress( float progress )
	{
	}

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

}
