/*
 * Connects the view fields of OptionDetailActivity to views in a layout and later detaches them.
 * Construction looks up each id under a source view, checks its type and stores it in the activity
 * field. unbind clears the held activity and then every field it set, so it can run only once per
 * binding.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class OptionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private OptionDetailActivity target;

  @UiThread
  public OptionDetailActivity_ViewBinding(OptionDetailActivity target) {
    // Uses the window's decor view as the root, so each id below may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionDetailActivity_ViewBinding(OptionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvHandleState = Utils.findRequiredViewAsType(source, R.id.tv_handle_state, "field 'tvHandleState'", TextView.class);
    target.tvOptionType = Utils.findRequiredViewAsType(source, R.id.tv_option_type, "field 'tvOptionType'", TextView.class);
    target.tvOptionDate = Utils.findRequiredViewAsType(source, R.id.tv_option_date, "field 'tvOptionDate'", TextView.class);
    target.tvOptionDesc = Utils.findRequiredViewAsType(source, R.id.tv_option_desc, "field 'tvOptionDesc'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    target.tvReplyDesc = Utils.findRequiredViewAsType(source, R.id.tv_reply_desc, "field 'tvReplyDesc'", TextView.class);
    target.tvReplyFile = Utils.findRequiredViewAsType(source, R.id.tv_reply_file, "field 'tvReplyFile'", TextView.class);
    target.mRecyclerViewOptionPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_option_pic, "field 'mRecyclerViewOptionPic'", RecyclerView.class);
    target.llReplyContent = Utils.findRequiredViewAsType(source, R.id.ll_reply_content, "field 'llReplyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionDetailActivity target = this.target;
    // A second unbind sees null here and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHandleState = null;
    target.tvOptionType = null;
    target.tvOptionDate = null;
    target.tvOptionDesc = null;
    target.tvReplyDate = null;
    target.tvReplyDesc = null;
    target.tvReplyFile = null;
    target.mRecyclerViewOptionPic = null;
    target.llReplyContent = null;
  }
}
