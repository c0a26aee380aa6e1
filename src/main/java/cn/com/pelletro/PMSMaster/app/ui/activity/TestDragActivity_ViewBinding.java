/*
 * Binds TestDragActivity's recyclerView_drag view to recyclerViewDrag as an ItemRemoveRecyclerView
 * and clears the field on unbind.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.removeRecycleview.ItemRemoveRecyclerView;

public class TestDragActivity_ViewBinding implements Unbinder {
  private TestDragActivity target;

  @UiThread
  public TestDragActivity_ViewBinding(TestDragActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDragActivity_ViewBinding(TestDragActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the window's view tree or the view is not an
    // ItemRemoveRecyclerView.
    target.recyclerViewDrag = Utils.findRequiredViewAsType(source, R.id.recyclerView_drag, "field 'recyclerViewDrag'", ItemRemoveRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDragActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDrag = null;
  }
}
