/*
 * Binds PersonalSignatureActivity's three annotated views and sends clicks on ll_edit and bt_save
 * to the activity's click method. unbind clears the fields and removes the listeners; it may run
 * only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * Two views, ll_edit and bt_save, send clicks to the same click method, so that method has to tell
 * them apart by the view it receives.
 */
public class PersonalSignatureActivity_ViewBinding implements Unbinder {
    private PersonalSignatureActivity target;

    /**
     * Both views are kept only so unbind can remove their listeners.
     */
    private View llEditView;
    private View btSaveView;

    @UiThread
    public PersonalSignatureActivity_ViewBinding(PersonalSignatureActivity target) {
        // The lookup root is the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalSignatureActivity_ViewBinding(final PersonalSignatureActivity target, View source) {
        this.target = target;

        View view;
        target.editShare = Utils.findRequiredViewAsType(source, R.id.edit_share, "field 'editShare'", EditText.class);
        // Each clickable view is found once as a View, then cast into its field and given the
        // listener. A missing id or wrong class throws and names the field.
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'click'");
        target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        llEditView = view;
        // Debouncing ignores further clicks until the main thread re-enables it, so double taps on
        // ll_edit do not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'click'");
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
        btSaveView = view;
        // bt_save gets its own listener instance, but it ends in the same click call as ll_edit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalSignatureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target nulled first, a repeat unbind throws.
        this.target = null;

        target.editShare = null;
        target.llEdit = null;
        target.btSave = null;

        // Removing both listeners drops their references to the activity.
        llEditView.setOnClickListener(null);
        llEditView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
    }
}
