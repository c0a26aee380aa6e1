/*
 * Shop info for a hotel user: the shops of the LoginBeanTwo passed under "loginbean", one row
 * each through ShopDetailAdapter.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.ShopDetailAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;

/**
 * Shop data comes only from the intent, so the screen has no presenter (getPresentImpl gives null)
 * and no click handling.
 */
public class ShopDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Without the extra this is null and the next call throws. An extra of another type throws
        // ClassCastException on the cast.
        LoginBeanTwo loginBean = (LoginBeanTwo) getIntent().getSerializableExtra("loginbean");
        RecyclerView recyclerView = findViewById(R.id.recyclerView_shop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The shop list is handed to the adapter once. Nothing on this screen reloads or changes
        // it later.
        recyclerView.setAdapter(new ShopDetailAdapter(loginBean.getShop()));
    }

    @Override
    public void setTitle() {
        setTitleName("门店信息");
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }
}
