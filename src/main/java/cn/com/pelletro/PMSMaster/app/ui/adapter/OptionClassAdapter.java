/*
 * Binds OptionClassfyBean entries into adapter_option_class, which holds two buttons. Rows at even
 * layout positions use bt_class and odd rows use bt_class_two, with the other button hidden. The
 * visible button shows the item name, reports clicks, and takes selected or normal styling from
 * the item's select flag.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.widget.Button;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.OptionClassfyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OptionClassAdapter extends BaseQuickAdapter<OptionClassfyBean, BaseViewHolder> {


    public OptionClassAdapter()
    {
        super(R.layout.adapter_option_class);
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionClassfyBean item) {

        int layoutPosition = holder.getLayoutPosition();
        // For example, positions 0, 2 and 4 use bt_class, while 1, 3 and 5 use bt_class_two.
        if (layoutPosition%2==0){
            holder.setVisible(R.id.bt_class, true);
            holder.setVisible(R.id.bt_class_two, false);
            holder.setText(R.id.bt_class, item.getName()).addOnClickListener(R.id.bt_class);
            Button button = holder.getView(R.id.bt_class);
             setItemBg(item, button);
        }else {
            holder.setVisible(R.id.bt_class, false);
            holder.setVisible(R.id.bt_class_two, true);
            holder.setText(R.id.bt_class_two, item.getName()).addOnClickListener(R.id.bt_class_two);
            Button button_two = holder.getView(R.id.bt_class_two);
            setItemBg(item,button_two);



        }
    }

    /**
     * Styling follows isSelect alone, so changing a button's look needs the flag changed and the
     * row bound again.
     */
    private void setItemBg(OptionClassfyBean item, Button button) {
        if (item.isSelect()){
            setSelectBg(button);
        }else {
            item.setSelect(false);
            clearSelectBg(button);
        }
    }

    private void clearSelectBg(Button button) {
        button.setBackgroundResource(R.drawable.shape_option);
        button.setTextColor(mContext.getResources().getColor(R.color.color_title_line));
    }

    /**
     * Selected styling swaps both the background drawable and the text color, so clearSelectBg
     * resets both.
     */
    private void setSelectBg(Button selectButton) {
        selectButton.setBackgroundResource(R.drawable.shape_option_select);
        selectButton.setTextColor(mContext.getResources().getColor(R.color.color_bottom_rd_select));
    }
}
