/*
 * Looks up QuestionFragment's root layout, refresh layout, question list and text view by id on
 * construction. unbind clears the same four fields and may be called only once.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelletro.PMSMaster.R;

/**
 * Binds QuestionFragment's four annotated views. unbind clears the fields; it may run only once.
 */
public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment target;

    @UiThread
    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // The field name and the resource id differ here: swipeRefresh is read from
        // swipeRefresh_question. Renaming that id in the layout must be matched in this line.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_question, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.recyclerViewQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerView_question, "field 'recyclerViewQuestion'", RecyclerView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the instance already counts as released. A repeat call
        // then throws at the check above.
        this.target = null;

        target.llRoot = null;
        target.swipeRefresh = null;
        target.recyclerViewQuestion = null;
        target.tv = null;
    }
}
