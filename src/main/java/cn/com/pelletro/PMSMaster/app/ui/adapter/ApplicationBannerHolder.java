/*
 * Supplies the view for a banner page: createView builds a full-size, center-cropped ImageView,
 * and UpdateUI loads the page's picture into that same view, so UpdateUI relies on createView
 * having run first.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.BannerBean;
import cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.holder.Holder;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;

/**
 * One banner page: the banner's picture filling the page, or the placeholder when it has none.
 */
public class ApplicationBannerHolder implements Holder<BannerBean> {
    /**
     * Kept from createView for UpdateUI; one holder serves one view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        // data must be non-null, since its picture URL is read directly.
        ImageLoader.loadImage(context, data.getPicurl(), R.drawable.pop_image_placeholder, imageView);
    }
}
