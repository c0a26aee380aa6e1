/*
 * Binds employees into a contacts list in which some items are letter headers and the rest are
 * employee rows. When the list is in selection mode, each row shows a check icon that reflects
 * whether it is selected.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ContackAdapter extends BaseQuickAdapter<EmployeeDetailBean, BaseViewHolder> {
    /**
     * Set once in the constructor; it picks between selection mode and plain tap-to-open rows for
     * every row.
     */
    boolean isShowSelect;

    public ContackAdapter(boolean isShowSelect) {
        super(R.layout.adapter_contack);
        this.isShowSelect = isShowSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeDetailBean item) {
        // Pinyin items act as letter headers: only the header text shows, and it takes the item's
        // object name.
        if (item.isPinyin()) {
            helper.setVisible(R.id.rl_employee_item, false);
            helper.setVisible(R.id.tv_first_name, true);
            helper.setText(R.id.tv_first_name, item.getObjname());
        } else
        {
            helper.setVisible(R.id.rl_employee_item, true);
            helper.setVisible(R.id.tv_first_name, false);
            helper.setText(R.id.tv_name,item.getObjname());
            // In selection mode only the check icon is a click target, showing the checked or
            // unchecked image from isSelect. Otherwise the icon is hidden and the whole employee
            // row is the click target.
            if(isShowSelect){
                helper.setVisible(R.id.iv_select,true);
                helper.addOnClickListener(R.id.iv_select);
                if(item.isSelect()){
                    helper.setImageResource(R.id.iv_select,R.drawable.check_contack_ic);
                }else
                {
                    helper.setImageResource(R.id.iv_select,R.drawable.unchecked_contack_ic);
                }

            }else {
                helper.setVisible(R.id.iv_select,false);
                helper.addOnClickListener(R.id.rl_employee_item);
            }
        }

    }
}
