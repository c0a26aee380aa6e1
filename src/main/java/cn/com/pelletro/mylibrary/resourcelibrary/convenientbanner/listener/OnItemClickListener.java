/*
 * Callback that receives only the clicked item's int position.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.listener;

public interface OnItemClickListener {

    /**
     * 条目点击事件
     */
    void onItemClick(int position);
}
