package cn.com.pelletro.PMSMaster.app.customviews.pop.basePop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import cn.com.pelletro.PMSMaster.R;

/**
 * A PopupWindow around the view that getPopupView builds. By default it covers the screen: the
 * popup layout's root is the dim area, and a tap on it, or on getClickToDismissView, dismisses
 * the popup. getAnimaView is the part that slides in and out; the defaults fit a bottom sheet.
 */
public abstract class BasePopupWindow implements BasePopup {

    protected Activity mContext;
    protected View mPopupView;
    protected PopupWindow mPopupWindow;
    private boolean mDismissing = false;

    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            mDismissing = false;
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    };

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePopupWindow.this.onDismiss();
            }
        });
        View.OnClickListener dismissClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        View animaView = getAnimaView();
        if (animaView != null && animaView != mPopupView) {
            // Taps on the content itself must not reach the dim root.
            animaView.setClickable(true);
            mPopupView.setOnClickListener(dismissClick);
        }
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(dismissClick);
        }
    }

    /**
     * By default the bottom sheet slides in; popups without an animation return null.
     */
    protected Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.anim_entry_service_type);
    }

    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.anim_out_service_type);
    }

    /**
     * By default the sheet's cancel button, tv_cancle.
     */
    protected View getClickToDismissView() {
        return mPopupView.findViewById(R.id.tv_cancle);
    }

    /**
     * By default the sheet ll_anim inside the dim root.
     */
    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.ll_anim);
    }

    /**
     * Called once the window has closed, however it was closed.
     */
    protected void onDismiss() {
    }

    /**
     * Shows the popup at the bottom of the activity and plays the show animation on getAnimaView.
     */
    public void showPopupWindow() {
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        startShowAnimation();
    }

    protected void startShowAnimation() {
        View animaView = getAnimaView();
        if (mDismissing && animaView != null) {
            animaView.removeCallbacks(mDismissRunnable);
            mDismissing = false;
        }
        Animation animation = getShowAnimation();
        if (animation != null && animaView != null) {
            animaView.startAnimation(animation);
        }
    }

    /**
     * Plays the exit animation, if any, and closes the window when it ends.
     */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        Animation animation = getExitAnimation();
        View animaView = getAnimaView();
        if (animation != null && animaView != null) {
            mDismissing = true;
            animaView.startAnimation(animation);
            animaView.postDelayed(mDismissRunnable, animation.getDuration());
        } else {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
}
