package cn.com.pelletro.mylibrary.resourcelibrary.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public static void show(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * show true: the field shows its cursor and takes focus; false: the cursor is hidden and the
     * focus dropped.
     */
    public static void showEditCursor(EditText editText, boolean show) {
        editText.setCursorVisible(show);
        if (show) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            editText.clearFocus();
        }
    }
}
