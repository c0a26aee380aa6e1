/*
 * Binds NoticeDetailActivity's five annotated views. unbind clears the fields; it may run only
 * once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * The binding only reads views; it sets no listeners, so unbind has nothing to detach.
 */
public class NoticeDetailActivity_ViewBinding implements Unbinder {
    private NoticeDetailActivity target;

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        // The lookups search the decor view, so the activity's layout must be in place before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class, such as ll_notice_detail_root not being a
        // LinearLayout, throws here and names the field.
        target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tvTitleHead'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
        target.tvDescDetail = Utils.findRequiredViewAsType(source, R.id.tv_desc_detail, "field 'tvDescDetail'", TextView.class);
        target.llNoticeDetailRoot = Utils.findRequiredViewAsType(source, R.id.ll_notice_detail_root, "field 'llNoticeDetailRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once target is null, any later unbind reaches the IllegalStateException above.
        this.target = null;

        target.tvTitleHead = null;
        target.tvType = null;
        target.tvPublishDate = null;
        target.tvDescDetail = null;
        target.llNoticeDetailRoot = null;
    }
}
