/*
 * Binds CommonApprovalActivity's 16 annotated views and sends clicks on ll_edit, rl_type, rl_date,
 * rl_file and bt_submit to the activity's click method. unbind clears the fields and removes the
 * listeners; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class CommonApprovalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to refuse a second call.
     */
    private CommonApprovalActivity target;

    /**
     * The five clickable views are saved here, apart from the activity's fields, so unbind can
     * still detach their listeners after clearing those fields.
     */
    private View llEditView;
    private View rlTypeView;
    private View rlDateView;
    private View rlFileView;
    private View btSubmitView;

    @UiThread
    public CommonApprovalActivity_ViewBinding(CommonApprovalActivity target) {
        // Looks views up from the decor view, so all 16 ids must be in the window's current
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonApprovalActivity_ViewBinding(final CommonApprovalActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found untyped, cast to the field's type,
        // saved, and then given a listener.
        View view;
        // findRequiredViewAsType fails if the id is missing or if the view there is not an
        // ImageView.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.recyclerViewAddApprover = Utils.findRequiredViewAsType(source, R.id.recyclerView_add_approver, "field 'recyclerViewAddApprover'", RecyclerView.class);
        target.recyclerViewAddCopyer = Utils.findRequiredViewAsType(source, R.id.recyclerView_add_copyer, "field 'recyclerViewAddCopyer'", RecyclerView.class);
        target.recyclerViewFileSelect = Utils.findRequiredViewAsType(source, R.id.recyclerView_file_select, "field 'recyclerViewFileSelect'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // Bound in a different order from the fields; each id is handled on its own, so the order
        // has no effect on the result.
        view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'click'");
        target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
        rlDateView = view;
        // Each of the five listeners passes the tapped view to the same click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'click'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        rlTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'click'");
        target.rlFile = Utils.castView(view, R.id.rl_file, "field 'rlFile'", RelativeLayout.class);
        rlFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // rlRoot, tvApplyType and tvDate only get fields and no listeners.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The submit button uses the same debounced listener, so taps arriving before the previous
        // one's frame ends are dropped.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'click'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        btSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Three text inputs bound as EditText; any other widget type at these ids fails the cast.
        target.edEntryMoney = Utils.findRequiredViewAsType(source, R.id.ed_entry_money, "field 'edEntryMoney'", EditText.class);
        target.edEntryContent = Utils.findRequiredViewAsType(source, R.id.ed_entry_content, "field 'edEntryContent'", EditText.class);
        target.edEntryApplyTitle = Utils.findRequiredViewAsType(source, R.id.ed_entry_apply_title, "field 'edEntryApplyTitle'", EditText.class);
        // Bound last, so if any earlier lookup fails, construction stops there and this field and
        // its listener are never set.
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'click'");
        target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        llEditView = view;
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
        CommonApprovalActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so this binding is spent even if a later line throws.
        this.target = null;

        // All 16 fields are nulled, so the activity no longer holds the views.
        target.ivBg = null;
        target.recyclerViewAddApprover = null;
        target.recyclerViewAddCopyer = null;
        target.recyclerViewFileSelect = null;
        target.llRoot = null;
        target.rlDate = null;
        target.rlType = null;
        target.rlFile = null;
        target.rlRoot = null;
        target.tvApplyType = null;
        target.tvDate = null;
        target.btSubmit = null;
        target.edEntryMoney = null;
        target.edEntryContent = null;
        target.edEntryApplyTitle = null;
        target.llEdit = null;

        // Listeners are removed through the saved views, because the activity's fields are already
        // null by now.
        llEditView.setOnClickListener(null);
        llEditView = null;
        rlTypeView.setOnClickListener(null);
        rlTypeView = null;
        rlDateView.setOnClickListener(null);
        rlDateView = null;
        rlFileView.setOnClickListener(null);
        rlFileView = null;
        // Removed last; after this the submit button no longer reaches click.
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
    }
}
