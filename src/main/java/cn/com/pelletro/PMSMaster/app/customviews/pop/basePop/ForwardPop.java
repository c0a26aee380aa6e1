/*
 * A popup with reply, reply-all and forward actions. Each of the three text views sends its click
 * to onClick, which passes the matching localized string to the SignUnreadClickListener given at
 * construction and then dismisses the popup. The layout, the animated container and the view that
 * dismisses on click reach BasePopupWindow through the overridden hooks.
 */
package cn.com.pelletro.PMSMaster.app.customviews.pop.basePop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;

public class ForwardPop extends BasePopupWindow implements View.OnClickListener {
	SignUnreadClickListener signUnreadClickListener;
	/**
	 * The listener must not be null, because onClick calls it without a check. init runs last in
	 * the constructor, after the listener is stored, and it looks up views in mPopupView.
	 */
	public ForwardPop(Activity context , SignUnreadClickListener listener) {
		super(context);
		signUnreadClickListener = listener;
		init();
	}

	private void init() {
		TextView tv_reply = (TextView) mPopupView.findViewById(R.id.tv_reply);
		TextView tv_reply_all = (TextView) mPopupView.findViewById(R.id.tv_reply_all);
		TextView tv_forward = (TextView) mPopupView.findViewById(R.id.tv_forward);
		tv_reply.setOnClickListener(this);
		tv_reply_all.setOnClickListener(this);
		tv_forward.setOnClickListener(this);
	}



	@Override
	protected Animation getShowAnimation() {
		return AnimationUtils.loadAnimation(mContext,
				R.anim.anim_entry_service_type);
	}

	@Override
	public Animation getExitAnimation() {
		return AnimationUtils.loadAnimation(mContext, R.anim.anim_out_service_type);
	}

	@Override
	protected View getClickToDismissView() {
		return mPopupView.findViewById(R.id.tv_cancle);
	}

	@Override
	public View getPopupView() {
		// Inflating with a null parent means the root view's own layout params are not applied
		// from any container here.
		return LayoutInflater.from(mContext).inflate(R.layout.popu_forward, null);

	}

	@Override
	public View getAnimaView() {
		return mPopupView.findViewById(R.id.ll_anim);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_reply:
				signUnreadClickListener.signClick(mContext.getString(R.string.reply_text));
				break;
			case R.id.tv_forward:
				signUnreadClickListener.signClick(mContext.getString(R.string.forward_text));
				break;
			case R.id.tv_reply_all:
				signUnreadClickListener.signClick(mContext.getString(R.string.reply_all_text));
				break;
		}
		// dismiss comes after the switch, so the caller's callback always runs before the popup
		// closes.
		dismiss();
	}

	public interface SignUnreadClickListener {

		/**
		 * 点击回复、全部回复或转发时回调，参数为对应的文字
		 */
		void signClick(String  tag);


	}
}
