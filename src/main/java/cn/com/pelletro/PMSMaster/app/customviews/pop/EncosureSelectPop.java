/*
 * Wires the sheet's two choices in the constructor, after the base class has inflated the layout
 * through getPopupView. The cancel button, the slide animation and taps on the dim area come from
 * the base defaults.
 */
package cn.com.pelletro.PMSMaster.app.customviews.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.pop.basePop.BasePopupWindow;

/**
 * Bottom popup choosing where an attachment comes from: pictures or files. Each choice closes the
 * popup and calls the listener.
 */
public class EncosureSelectPop extends BasePopupWindow implements View.OnClickListener {
    private EnclosureSelectClickListener enclosureSelectClickListener;

    public EncosureSelectPop(Activity context, EnclosureSelectClickListener listener) {
        super(context);
        enclosureSelectClickListener = listener;
        // mPopupView already holds the inflated layout here, because the base constructor calls
        // getPopupView before this line runs.
        mPopupView.findViewById(R.id.tv_pic).setOnClickListener(this);
        mPopupView.findViewById(R.id.tv_file).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss only starts the exit animation, and the window closes after its duration, so the
        // listener runs while the sheet is still sliding out.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_pic:
                enclosureSelectClickListener.picClick();
                break;
            case R.id.tv_file:
                enclosureSelectClickListener.fileClick();
                break;
            default:
                break;
        }
    }

    @Override
    public View getPopupView() {
        // This is called from the base constructor, before this class's fields are set; only
        // mContext, which the base assigns first, may be used here.
        return LayoutInflater.from(mContext).inflate(R.layout.popu_encosure_select, null);
    }

    public interface EnclosureSelectClickListener {
        void picClick();

        void fileClick();
    }
}
