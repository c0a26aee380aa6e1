/*
 * Binds a level-3 tree row with the same two-layout rule as levels 1 and 2. A node with no
 * children whose type is not "org" is drawn as an employee with its name and station, and its
 * divider is hidden. Other nodes show their objname as a title above a divider. Tapping an
 * employee row opens the detail screen only while the selection image is hidden.
 */
package cn.com.pelletro.PMSMaster.app.customviews.treeview.binderfactory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;
import cn.com.pelletro.PMSMaster.app.customviews.treeview.base.CheckableNodeViewBinder;
import cn.com.pelletro.PMSMaster.app.ui.activity.EmployeeDetailActivity;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;

public class Level3NodeViewBinder extends CheckableNodeViewBinder {

    TextView tv_level3;
    private final ImageView iv_select;
    private final RelativeLayout rl_em;
    private final TextView tv_name;
    private final TextView tv_job;
    private final View view_line_bottom;

    public Level3NodeViewBinder(View itemView) {
        super(itemView);
        tv_level3 = (TextView) itemView.findViewById(R.id.tv_level3);
        iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        rl_em = (RelativeLayout) itemView.findViewById(R.id.rl_em);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_job = itemView.findViewById(R.id.tv_job);
        view_line_bottom = itemView.findViewById(R.id.view_line_bottom);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.iv_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level3_item;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // For example, a childless "humres" node gets the employee layout; a node with children,
        // or any "org" node, gets the title layout.
        if(!treeNode.hasChild()&&!"org".equals(treeNode.getType())){
        rl_em.setVisibility(View.VISIBLE);
        tv_level3.setVisibility(View.GONE);
        view_line_bottom.setVisibility(View.GONE);
        tv_name.setText(treeNode.getObjname());
        tv_job.setText(treeNode.getStationname());

            // The listener captures this bind's node, so after a row is recycled a tap opens the
            // person most recently bound to it; it passes humresid under "EmployeeDetailid".
            if (iv_select.getVisibility() != View.VISIBLE) {
            //列表不要点击事件,展开层次详细信息跳转详细界面
            rl_em.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EmployeeDetailid", treeNode.getHumresid());
                    StartIntentUtils.startIntentUtils(rl_em.getContext(), EmployeeDetailActivity.class, bundle);
                }
            });
        }
       }else{
            // Every visibility is set in each branch, so a reused row drops the layout from its
            // previous node.
            rl_em.setVisibility(View.GONE);
            tv_level3.setVisibility(View.VISIBLE);
            view_line_bottom.setVisibility(View.VISIBLE);
            tv_level3.setText(treeNode.getObjname());
        }
    }

}
