/*
 * Hands each string item to the project's ImageLoader as the image source for iv_pic, and makes
 * the picture report child clicks.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.widget.ImageView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OptionDetailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OptionDetailPicAdapter() {
        super(R.layout.adapter_option_detail_pic);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageLoader.loadImage(mContext, item, (ImageView) holder.getView(R.id.iv_pic));
        holder.addOnClickListener(R.id.iv_pic);
    }
}
