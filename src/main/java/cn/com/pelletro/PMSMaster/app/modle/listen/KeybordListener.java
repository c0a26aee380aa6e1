/*
 * Two-method callback, with one method to show the keyboard and one to hide it.
 */
package cn.com.pelletro.PMSMaster.app.modle.listen;

public interface KeybordListener {
    void showKeyBoard();
    void hidekeyBoard();
}
