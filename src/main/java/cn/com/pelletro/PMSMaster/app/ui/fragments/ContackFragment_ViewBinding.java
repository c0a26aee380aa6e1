/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout. Each lookup
 * fails with an exception when the view is missing or has the wrong type. The organization entry,
 * the group entry and the confirm button get debounced click listeners that all call the
 * fragment's click method. Those three views are kept so unbind can detach their listeners and
 * clear every bound field. unbind works once; a second call throws.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.CircleTextView;
import cn.com.pelletro.PMSMaster.app.customviews.SlideView;

public class ContackFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set to null by unbind, which marks the bindings as cleared.
   */
  private ContackFragment target;

  /**
   * Views that got a click listener, kept only so unbind can remove it.
   */
  private View view2131755704;

  private View view2131755706;

  private View view2131755444;

  @UiThread
  public ContackFragment_ViewBinding(final ContackFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is absent or of
    // another type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.tvSearchLable = Utils.findRequiredViewAsType(source, R.id.tv_search_lable, "field 'tvSearchLable'", TextView.class);
    target.tvOrigan = Utils.findRequiredViewAsType(source, R.id.tv_origan, "field 'tvOrigan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_origanzation, "field 'rlOriganzation' and method 'click'");
    target.rlOriganzation = Utils.castView(view, R.id.rl_origanzation, "field 'rlOriganzation'", RelativeLayout.class);
    view2131755704 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, then forwards the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'click'");
    target.rlGroup = Utils.castView(view, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    view2131755706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.my_slide_view, "field 'mSlideView'", SlideView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sticky_example, "field 'mRecyclerView'", RecyclerView.class);
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.my_circle_view, "field 'mCircleView'", CircleTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.recyclerViewContack = Utils.findRequiredViewAsType(source, R.id.recyclerView_contack, "field 'recyclerViewContack'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContackFragment target = this.target;
    // The null check makes a second unbind fail instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.tvSearchLable = null;
    target.tvOrigan = null;
    target.rlOriganzation = null;
    target.rlGroup = null;
    target.mSlideView = null;
    target.mRecyclerView = null;
    target.mCircleView = null;
    target.tvSure = null;
    target.recyclerViewContack = null;
    target.rlBottom = null;
    target.llRoot = null;
    target.rlLoad = null;

    // Removing the listeners stops these views from calling click on a fragment whose fields are
    // now null.
    view2131755704.setOnClickListener(null);
    view2131755704 = null;
    view2131755706.setOnClickListener(null);
    view2131755706 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
  }
}
