package cn.com.pelletro.PMSMaster.app.customviews.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.basePop.BasePopupWindow;

/**
 * Bottom popup with one action (by default "标记为未读") and a cancel button; the action calls the
 * listener and closes the popup.
 */
public class SignPop extends BasePopupWindow {
    private SignUnreadClickListener signUnreadClickListener;
    private TextView tvSign;

    public SignPop(Activity context, SignUnreadClickListener listener) {
        super(context);
        signUnreadClickListener = listener;
        tvSign = (TextView) mPopupView.findViewById(R.id.tv_sign);
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUnreadClickListener.signClick();
                dismiss();
            }
        });
    }

    /**
     * Sets the text of the action button.
     */
    public void setText(String text) {
        tvSign.setText(text);
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popu_sign, null);
    }

    public interface SignUnreadClickListener {
        void signClick();
    }
}
