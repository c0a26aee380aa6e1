/*
 * Binds HouseForecastActivity's six annotated views and sends clicks on iv_bg, tv_data,
 * tv_before_the_day and tv_after_the_day to the activity's click method. unbind clears the fields
 * and removes the listeners; it may run only once.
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

public class HouseForecastActivity_ViewBinding implements Unbinder {
    private HouseForecastActivity target;

    private View ivBgView;
    private View mTvDataView;
    private View mTvBeforeTheDayView;
    private View mTvAfterTheDayView;

    @UiThread
    public HouseForecastActivity_ViewBinding(HouseForecastActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseForecastActivity_ViewBinding(final HouseForecastActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_data, "field 'mTvData' and method 'click'");
        target.mTvData = Utils.castView(view, R.id.tv_data, "field 'mTvData'", TextView.class);
        mTvDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'click'");
        target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        ivBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_before_the_day, "field 'mTvBeforeTheDay' and method 'click'");
        target.mTvBeforeTheDay = Utils.castView(view, R.id.tv_before_the_day, "field 'mTvBeforeTheDay'", TextView.class);
        mTvBeforeTheDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_after_the_day, "field 'mTvAfterTheDay' and method 'click'");
        target.mTvAfterTheDay = Utils.castView(view, R.id.tv_after_the_day, "field 'mTvAfterTheDay'", TextView.class);
        mTvAfterTheDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTableview = Utils.findRequiredViewAsType(source, R.id.tableview, "field 'mTableview'", TableView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseForecastActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvData = null;
        target.ivBg = null;
        target.mTvBeforeTheDay = null;
        target.mTvAfterTheDay = null;
        target.mTableview = null;
        target.llRoot = null;

        ivBgView.setOnClickListener(null);
        ivBgView = null;
        mTvDataView.setOnClickListener(null);
        mTvDataView = null;
        mTvBeforeTheDayView.setOnClickListener(null);
        mTvBeforeTheDayView = null;
        mTvAfterTheDayView.setOnClickListener(null);
        mTvAfterTheDayView = null;
    }
}
