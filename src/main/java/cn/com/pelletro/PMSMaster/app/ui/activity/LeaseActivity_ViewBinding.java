/*
 * Connects LeaseActivity's annotated fields and its click method to the views in the activity's
 * layout. The constructor finds each view by id and stores it in the activity's field. For the
 * four clickable views it also installs a listener that forwards to LeaseActivity.click, and it
 * keeps those four views so unbind can detach their listeners. unbind may be called at most once,
 * and afterwards the activity's view fields are null.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.table.TableView;

public class LeaseActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the bindings as already released.
     */
    private LeaseActivity target;
    private View tvLeaseDataOneView;
    private View tvLeaseDataTwoView;
    private View ivSearchView;
    private View ivLeaseBgView;

    @UiThread
    public LeaseActivity_ViewBinding(LeaseActivity target) {
        // Binds against the window's decor view, so the layout must already be set; LeaseActivity
        // calls ButterKnife.bind after setContentView.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LeaseActivity_ViewBinding(final LeaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description when the id is missing from
        // the layout, so a layout change shows up here at bind time.
        view = Utils.findRequiredView(source,R.id.tv_lease_data_one,
                "field 'tvLeaseDataOne' and method 'click'");
        target.tvLeaseDataOne = Utils.castView(view,R.id.tv_lease_data_one,
                "field 'tvLeaseDataOne'", TextView.class);
        this.tvLeaseDataOneView = view;
        // Clicks pass through ButterKnife's debouncing listener, which drops a click that arrives
        // right after another one, before they reach LeaseActivity.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });

        // Views with no click handler are only looked up and assigned, so no reference to them is
        // kept for unbind.
        target.viewCenterLine = Utils.findRequiredView(source,R.id.view_center_line,
                "field 'viewCenterLine'");
        view = Utils.findRequiredView(source,R.id.tv_lease_data_two,
                "field 'tvLeaseDataTwo' and method 'click'");
        target.tvLeaseDataTwo = Utils.castView(view,R.id.tv_lease_data_two,
                "field 'tvLeaseDataTwo'",TextView.class);
        this.tvLeaseDataTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });

        view = Utils.findRequiredView(source,R.id.iv_search, "field 'ivSearch' and method 'click'");
        target.ivSearch = Utils.castView(view,R.id.iv_search,"field 'ivSearch'",ImageView.class);
        this.ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedview) {
                target.click(clickedview);
            }
        });
        target.rlLeaseTop = Utils.findRequiredViewAsType(source,R.id.rl_lease_top,
                "field 'rlLeaseTop'",RelativeLayout.class);
        target.rlRootLease = Utils.findRequiredViewAsType(source,R.id.rl_root_lease,
                "field 'rlRootLease'",RelativeLayout.class);
        target.tableviewLease = Utils.findRequiredViewAsType(source,R.id.tableview_lease,
                "field 'tableviewLease'",TableView.class);
        view = Utils.findRequiredView(source,R.id.iv_lease_bg,
                "field 'ivLeaseBg' and method 'click'");
        target.ivLeaseBg = Utils.castView(view,R.id.iv_lease_bg,
                "field 'ivLeaseBg'",ImageView.class);
        this.ivLeaseBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedview) {
                target.click(clickedview);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaseActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target= null;

        // Nulling the fields lets the activity drop its view references.
        target.tvLeaseDataOne = null;
        target.viewCenterLine = null;
        target.tvLeaseDataTwo = null;
        target.ivSearch = null;
        target.rlLeaseTop = null;
        target.rlRootLease = null;
        target.tableviewLease = null;
        target.ivLeaseBg = null;
        // Listeners are removed so the views no longer hold a callback that refers to the
        // activity.
        tvLeaseDataOneView.setOnClickListener(null);
        tvLeaseDataOneView = null;
        tvLeaseDataTwoView.setOnClickListener(null);
        tvLeaseDataTwoView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivLeaseBgView.setOnClickListener(null);
        ivLeaseBgView = null;
    }
}
