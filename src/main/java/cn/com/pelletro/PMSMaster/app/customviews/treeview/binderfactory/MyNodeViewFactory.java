/*
 * Picks the row binder for a tree node by its depth: levels 0 to 4 each get their own binder
 * class, built on the given row view, which looks up its child views by id.
 */
package cn.com.pelletro.PMSMaster.app.customviews.treeview.binderfactory;

import android.view.View;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.BaseNodeViewBinder;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.BaseNodeViewFactory;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.CheckableNodeViewBinder;

public class MyNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        CheckableNodeViewBinder viewBinder = null;
        // Any level outside 0 to 4, for example 5 or -1, matches no case, so null is returned.
        switch (level) {
            case 0:
                viewBinder = new Level0NodeViewBinder(view);
                break;
            case 1:
                viewBinder = new Level1NodeViewBinder(view);
                break;
            case 2:
                viewBinder = new Level2NodeViewBinder(view);
                break;
            case 3:
                viewBinder = new Level3NodeViewBinder(view);
                break;
            case 4:
                viewBinder = new Level4NodeViewBinder(view);
                break;
        }
        return viewBinder;
    }
}
