/*
 * Connects the seven annotated view fields of ActiviDetailActivity to the views of its layout and
 * later releases them. The one-argument constructor searches the window's decor view; the
 * two-argument one looks each id up in the given source view. unbind nulls every field and works
 * once only.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class ActiviDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the guard against a second call.
     */
    private ActiviDetailActivity target;

    @UiThread
    public ActiviDetailActivity_ViewBinding(ActiviDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiviDetailActivity_ViewBinding(ActiviDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is absent or the view is not of
        // the declared class.
        target.mLlRootActiviDetail = Utils.findRequiredViewAsType(source, R.id.ll_root_activi_detail, "field 'mLlRootActiviDetail'", LinearLayout.class);
        target.ivActiviDetailPic = Utils.findRequiredViewAsType(source, R.id.iv_activi_detail_pic, "field 'ivActiviDetailPic'", ImageView.class);
        target.tvActiviTitle = Utils.findRequiredViewAsType(source, R.id.tv_activi_title, "field 'tvActiviTitle'", TextView.class);
        target.tvActiviType = Utils.findRequiredViewAsType(source, R.id.tv_activi_type, "field 'tvActiviType'", TextView.class);
        target.tvActiviDate = Utils.findRequiredViewAsType(source, R.id.tv_activi_date, "field 'tvActiviDate'", TextView.class);
        target.tvActiviDesc = Utils.findRequiredViewAsType(source, R.id.tv_activi_desc, "field 'tvActiviDesc'", TextView.class);
        target.slActivi = Utils.findRequiredViewAsType(source, R.id.sl_activi, "field 'slActivi'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiviDetailActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call fail at the guard above.
        this.target = null;

        target.mLlRootActiviDetail = null;
        target.ivActiviDetailPic = null;
        target.tvActiviTitle = null;
        target.tvActiviType = null;
        target.tvActiviDate = null;
        target.tvActiviDesc = null;
        target.slActivi = null;
    }
}
