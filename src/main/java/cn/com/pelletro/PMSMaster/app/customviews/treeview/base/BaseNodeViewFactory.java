package cn.com.pelletro.PMSMaster.app.customviews.treeview.base;

import android.view.View;

/**
 * 创建树节点view工厂
 */
public abstract class BaseNodeViewFactory {
    /**
     * 获取节点渲染view
     * @param view 节点view
     * @param level 节点层级，根节点为0
     * @return 节点view
     */
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
