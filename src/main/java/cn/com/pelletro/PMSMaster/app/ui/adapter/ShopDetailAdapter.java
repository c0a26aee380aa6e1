/*
 * Shows a list of LoginBeanTwo.ShopBean entries, one adapter_shop_detail row per shop with its
 * name, id, street address and phone.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopDetailAdapter extends BaseQuickAdapter<LoginBeanTwo.ShopBean,BaseViewHolder> {
    /**
     * The list is handed to the base adapter at construction, so rows can be shown with no later
     * data call.
     */
    public ShopDetailAdapter(List<LoginBeanTwo.ShopBean> shop) {
        super(R.layout.adapter_shop_detail,shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginBeanTwo.ShopBean item) {
          helper.setText(R.id.tv_hotel_name,item.getShopname());
          helper.setText(R.id.tv_number,item.getShopid());
          helper.setText(R.id.tv_address,item.getStreetaddress());
          helper.setText(R.id.tv_phone,item.getTelphone());

    }
}
