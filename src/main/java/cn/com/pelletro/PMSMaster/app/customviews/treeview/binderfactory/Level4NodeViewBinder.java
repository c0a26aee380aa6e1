/*
 * Binds a level-4 tree row, which always shows the employee layout and has no title or divider
 * branch. The node's objname and station name fill the two text views. When the selection image is
 * not visible, tapping the row opens EmployeeDetailActivity for the node's humresid.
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

public class Level4NodeViewBinder extends CheckableNodeViewBinder {
    TextView tv_name;
    private final ImageView iv_select;
    private final RelativeLayout rl_em;
    private final TextView tv_job;

    public Level4NodeViewBinder(View itemView) {
        super(itemView);
        rl_em = itemView.findViewById(R.id.rl_em);
        tv_name = itemView.findViewById(R.id.tv_name);
         iv_select = itemView.findViewById(R.id.iv_select);
        tv_job = itemView.findViewById(R.id.tv_job);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.iv_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.level4_item;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // No children or type check is made here, so every node at this level is drawn as a
        // person.
        tv_name.setText(treeNode.getObjname());
        tv_job.setText(treeNode.getStationname());
            // A visible selector means the tree is in picking mode, so the tap-through to details
            // is attached only when it is hidden.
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
    }

}
