/*
 * Binds SelectContackActivity's fl_content_contack FrameLayout to flContentContack on construction
 * and clears it in unbind, which throws if the bindings were already cleared.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class SelectContackActivity_ViewBinding implements Unbinder {
  private SelectContackActivity target;

  @UiThread
  public SelectContackActivity_ViewBinding(SelectContackActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContackActivity_ViewBinding(SelectContackActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id or it is not
    // a FrameLayout.
    target.flContentContack = Utils.findRequiredViewAsType(source, R.id.fl_content_contack, "field 'flContentContack'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContentContack = null;
  }
}
