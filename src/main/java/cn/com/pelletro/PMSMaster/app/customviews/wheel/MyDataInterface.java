/*
 * Callback for a confirmed date string, given either alone or together with the TextView the
 * picker was opened for.
 */
package cn.com.pelletro.PMSMaster.app.customviews.wheel;

import android.widget.TextView;

public interface  MyDataInterface{
    /**
     * 确定
     */
    void confirm(TextView mTextView,String msg);
    void confirm(String msg);
}
