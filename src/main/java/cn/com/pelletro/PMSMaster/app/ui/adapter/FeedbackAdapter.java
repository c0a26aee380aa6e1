/*
 * Binds feedback entries into adapter_feedback rows. The tab name given to the constructor picks
 * the layout variant, and the item's status picks the icons. A row shows the answer text and
 * answer time when an answer exists, or else the question text and creation time, and marks rows
 * that carry an ask file link.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.FeedBackBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedbackAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {

    /**
     * Tab name fixed at construction; it picks the date layout for every row.
     */
    String mTablename;

    public FeedbackAdapter(String tablename) {
        super(R.layout.adapter_feedback);
        mTablename = tablename;
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedBackBean item) {
        holder.setText(R.id.tv_feedback_type, item.getCname());
        String status = item.getStatus();
        ImageView iv_handle_pic = holder.getView(R.id.iv_handle_pic);
        ImageView handleStatusIv = holder.getView(R.id.iv_read_state);
        // The fixed tab shows the handling icon and the date line; any other tab shows the second
        // date view instead.
        if ("\u5168\u90e8".equals(mTablename)) {
            // 全部
            holder.setVisible(R.id.iv_handle_pic, true);
            holder.setVisible(R.id.tv_feedback_date_two, false);
            holder.setVisible(R.id.rl_date_line, true);

        } else {
            holder.setVisible(R.id.iv_handle_pic, false);
            holder.setVisible(R.id.tv_feedback_date_two, true);
            holder.setVisible(R.id.rl_date_line, false);
        }
        // A null or empty status is treated as status "1".
        if (TextUtils.isEmpty(status)) {
            status = "1";
        }
        // A status other than "1", "2" or "3" changes neither icon, so both keep whatever the view
        // last showed.
        switch (status) {
            case "1":
                iv_handle_pic.setImageResource(R.drawable.un_handle);
                handleStatusIv.setVisibility(View.GONE);
                break;
            case "2":
                iv_handle_pic.setImageResource(R.drawable.handing);
                handleStatusIv.setVisibility(View.VISIBLE);
                handleStatusIv.setVisibility(View.GONE);
                break;
            case "3":
                iv_handle_pic.setImageResource(R.drawable.handled);
                handleStatusIv.setVisibility(View.VISIBLE);
                // For status "3" the red dot shows only while isread is 0.
                if (item.getIsread() == 0) {
                    handleStatusIv.setImageResource(R.drawable.shape_circul_red);
                } else {
                    handleStatusIv.setVisibility(View.GONE);
                }

                break;
        }


        holder.setText(R.id.tv_feedback_name, item.getCreateby());
        holder.setText(R.id.tv_feedback_name, item.getCreateby());
        holder.addOnClickListener(R.id.ll_item);
        // Answer text takes precedence. For example, with an empty answercontent the row shows
        // askcontent and puts createtime in both date views.
        if (!TextUtils.isEmpty(item.getAnswercontent())) {
            holder.setText(R.id.tv_feedback_content, item.getAnswercontent());
            String answertime = item.getAnswertime();
            holder.setText(R.id.tv_feedback_date, answertime);
            holder.setText(R.id.tv_feedback_date_two, answertime);
        } else {
            holder.setText(R.id.tv_feedback_content, item.getAskcontent());
            String createtime = item.getCreatetime();
            holder.setText(R.id.tv_feedback_date, createtime);
            holder.setText(R.id.tv_feedback_date_two, createtime);

        }

        // The attachment icon depends only on askfilelink being non-empty.
        if (!TextUtils.isEmpty(item.getAskfilelink())) {
            holder.setVisible(R.id.iv_file, true);
        } else {
            holder.setVisible(R.id.iv_file, false);
        }
    }
}
