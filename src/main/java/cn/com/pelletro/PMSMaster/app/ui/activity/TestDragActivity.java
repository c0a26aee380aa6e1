/*
 * Shows a swipe-to-delete ItemRemoveRecyclerView filled with 50 locally built DragBean rows
 * labelled 0 to 49, with no presenter or network loading. initView must run before initData
 * because initData hands its list to the adapter created there. Taps show a toast with the row
 * position, and the delete callback removes that row from the adapter's data and tells the
 * adapter.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.removeRecycleview.ItemRemoveRecyclerView;
import cn.com.pelletro.PMSMaster.app.customviews.removeRecycleview.OnItemClickListener;
import cn.com.pelletro.PMSMaster.app.modle.bean.DragBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.DragAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestDragActivity extends BaseActivity {
    @BindView(R.id.recyclerView_drag)
    ItemRemoveRecyclerView recyclerViewDrag;
    private DragAdapter dragAdapter;
    private Paint paint;

    @Override
    public void setTitle() {
        setTitleName("测试滑动");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        List<DragBean> dataList = new ArrayList<>();
        // Item text is the index as a string, so row n shows n.
        for (int i = 0; i < 50; i++) {
            DragBean bean = new DragBean();
            bean.setItem(i + "");
            dataList.add(bean);
        }
        dragAdapter.setNewData(dataList);
    }

    private void initView() {
        recyclerViewDrag.setLayoutManager(new LinearLayoutManager(this));
        dragAdapter = new DragAdapter();
        recyclerViewDrag.setAdapter(dragAdapter);
        // Clicks are handled by the custom RecyclerView's listener rather than the adapter, and it
        // reports both row taps and delete taps with a position.
        recyclerViewDrag.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastUtil.showShort("点击：" + position);

            }

            @Override
            public void onDeleteClick(int position) {
                dragAdapter.getData().remove(position);
                dragAdapter.notifyItemRemoved(position);
            }
        });
    }

}
