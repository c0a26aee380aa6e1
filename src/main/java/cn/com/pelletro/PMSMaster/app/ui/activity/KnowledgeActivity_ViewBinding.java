/*
 * Binds KnowledgeActivity's llKnowlege field to the ll_knowlege view, looked up from the decor
 * view unless another root view is given, and clears that field on unbind.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target, View source) {
    this.target = target;

    target.llKnowlege = Utils.findRequiredViewAsType(source, R.id.ll_knowlege, "field 'llKnowlege'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llKnowlege = null;
  }
}
