package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.HouseStatusAllBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Room grid; each cell's rounded background takes the room's status color.
 */
public class HouseStatusAdapter extends BaseQuickAdapter<HouseStatusAllBean.RoomStatusListBean, BaseViewHolder> {
    public HouseStatusAdapter() {
        super(R.layout.layout_house_status_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, HouseStatusAllBean.RoomStatusListBean item) {
        holder.setText(R.id.tv_house_status_adapter, item.getRoomNum());
        TextView tvHouseStatus = holder.getView(R.id.tv_house_status_adapter);
        tvHouseStatus.setText(item.getRoomNum());
        // The cast requires the cell background to be a GradientDrawable. It is mutated so that
        // its colour is this cell's own, not shared with the other cells of the same resource.
        GradientDrawable background = (GradientDrawable) tvHouseStatus.getBackground().mutate();
        String roomStatusColor = item.getRoomStatusColor();
        StringBuffer  sb = new StringBuffer();
        // Colors longer than 4 characters go straight to parseColor, with no catch.
        if (roomStatusColor.length()>4){
            background.setColor(Color.parseColor(item.getRoomStatusColor()));
        }else {
            // short form such as #RGB: double each color digit
            char[] chars = roomStatusColor.toCharArray();
            // Index 0 is kept once and indexes 1–3 are doubled, e.g. "#1A3" becomes "#11AA33".
            for (int i=0;i<chars.length;i++) {
                if (i==1||i==2||i==3){
                    sb.append(chars[i]).append(chars[i]);
                }else {
                    sb.append(chars[i]);
                }
            }
            try {
                background.setColor(Color.parseColor(sb.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
