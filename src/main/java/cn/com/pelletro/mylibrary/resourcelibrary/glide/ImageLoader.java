/*
 * Wraps Glide loads so an empty url never reaches it: the first two overloads show the placeholder
 * instead, and the third clears the view.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a url or a local file path into an ImageView with Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        // A null or empty url shows the placeholder at once; otherwise the same resource covers
        // both the loading state and a failed load.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * Same as the overload above, with the last two arguments swapped.
     */
    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        loadImage(context, url, imageView, placeholderRes);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
