/*
 * Binds activity items into rows of the adapter_activi layout. Each row shows the picture, name, a
 * type badge and a date range. Taps on the picture are passed to the adapter's child-click
 * listener.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ActiviBean;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ActiviAdapter extends BaseQuickAdapter<ActiviBean, BaseViewHolder> {


    public ActiviAdapter() {
        super(R.layout.adapter_activi);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiviBean item) {
        // activi_defaul is shown as the placeholder while the image at the picture URL loads.
        ImageLoader.loadImage(mContext, item.getPicurl(), R.drawable.activi_defaul, (ImageView) (helper.getView(R.id.iv_picturl)));
        helper.setText(R.id.tv_content, item.getName());
        int type = item.getType();
        TextView tv_type = helper.getView(R.id.tv_type);
        // Type 1 gets the member label and style; any other value, 0 included, gets the store
        // label and shop background.
        if (type == 1) {
            tv_type.setText("会员");
            tv_type.setBackgroundResource(R.drawable.shape_activi_type);
        } else {
            tv_type.setText("门店");
            tv_type.setBackgroundResource(R.drawable.shape_rect_shop);
        }
        String start = item.getStart();
        String end = item.getEnd();
        // Both ends must be non-empty, otherwise the time text is cleared. Only the text before
        // the first space is kept, and dashes become dots, so "YYYY-MM-DD hh:mm" shows as
        // "YYYY.MM.DD".
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            String startDay = start.split(" ")[0];
            String endDay = end.split(" ")[0];
            helper.setText(R.id.tv_activi_time, startDay.replace("-", ".") + " - " + endDay.replace("-", "."));
        } else {
            helper.setText(R.id.tv_activi_time, "");
        }
        helper.addOnClickListener(R.id.iv_picturl);

    }
}
