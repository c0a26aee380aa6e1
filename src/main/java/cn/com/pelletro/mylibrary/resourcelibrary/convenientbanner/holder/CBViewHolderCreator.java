/*
 * Factory callback that returns a new holder each time createHolder is called.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.holder;

/**
 * 自定义ViewHolder的接口
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
