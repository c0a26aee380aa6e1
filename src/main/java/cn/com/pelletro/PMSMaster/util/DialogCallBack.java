/*
 * Two callbacks a caller implements to react to a dialog's positive or negative button.
 */
package cn.com.pelletro.PMSMaster.util;

public interface DialogCallBack {

    void OnPositiveClick();

    void OnNegativeClick();

}
