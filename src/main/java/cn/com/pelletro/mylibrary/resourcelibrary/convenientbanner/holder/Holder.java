package cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 自定义ViewHolder接口
 */
public interface Holder<T> {

    //创建View
    View createView(Context context);

    //绑定view        将T数据设置给创建的view
    void UpdateUI(Context context, int position, T data);
}
