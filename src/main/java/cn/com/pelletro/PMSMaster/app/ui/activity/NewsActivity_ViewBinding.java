/*
 * Binds NewsActivity's eight annotated views and sends clicks on tv_type to the activity's click
 * method. unbind clears the fields and removes the listeners; it may run only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * The binding follows the same pattern as the other bindings. It also keeps the tv_type view so
 * that unbind can detach the click listener it sets.
 */
public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    /**
     * This is held only so unbind can remove the listener. The activity's tvType field is cleared
     * separately.
     */
    private View tvTypeView;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target) {
        // The decor view is used as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;

        View view;
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.recyclerViewNews = Utils.findRequiredViewAsType(source, R.id.recyclerView_news, "field 'recyclerViewNews'", RecyclerView.class);
        // tv_type is looked up once as a plain View, so the same object both fills tvType (after
        // castView checks it is a TextView) and receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'click'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after one click, so a rapid double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can use it. click receives the tapped
                // view, here always tv_type.
                target.click(p0);
            }
        });
        // These lookups throw if an id is absent or of another class, for example if rl_search is
        // not a RelativeLayout.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        target.tvSearchLable = Utils.findRequiredViewAsType(source, R.id.tv_search_lable, "field 'tvSearchLable'", TextView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.ivPopuBg = Utils.findRequiredViewAsType(source, R.id.iv_popu_bg, "field 'ivPopuBg'", ImageView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target nulled first, a second unbind throws instead of running again.
        this.target = null;

        target.swipeRefresh = null;
        target.recyclerViewNews = null;
        target.tvType = null;
        target.edSearch = null;
        target.tvSearchLable = null;
        target.rlSearch = null;
        target.ivPopuBg = null;
        target.rlRoot = null;

        // The listener holds the activity. Clearing it means the view no longer reaches the
        // activity after unbind.
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
    }
}
