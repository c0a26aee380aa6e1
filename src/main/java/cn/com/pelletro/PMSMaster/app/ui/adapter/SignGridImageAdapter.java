/*
 * Shows each picked LocalMedia as an image in an adapter_sign cell and reports taps on its iv_del
 * view as child clicks, so the owner decides which item to remove.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.widget.ImageView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yalantis.ucrop.entity.LocalMedia;

public class SignGridImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public SignGridImageAdapter() {
        super(R.layout.adapter_sign);
    }



    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        helper.addOnClickListener(R.id.iv_del);
        ImageView view = (ImageView) helper.getView(R.id.iv_pic);
        // Loads from getCompressPath, not the original path, so each item needs a compressed path
        // before it is shown.
        ImageLoader.loadImage(mContext,item.getCompressPath(),view);
    }
}
