/*
 * Extends BaseView with one callback that receives the root TreeNode of a tree.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

public interface OrganizationView extends BaseView {
    void showData(TreeNode root);
}
