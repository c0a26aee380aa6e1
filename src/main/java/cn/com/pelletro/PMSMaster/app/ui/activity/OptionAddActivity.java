/*
 * Collects a new feedback entry (free text, one category chosen from a server-supplied list, and
 * up to six picked images) and submits it through OptionAddPresentImpl, which this activity serves
 * as its OptionAddView. On start the presenter is set up, then asked for the categories, which
 * come back through showClassfy. Pressing submit checks the text and the category, shows the
 * loading overlay, then either hands the images to the presenter's upFile or goes straight to
 * upPicComplete. upPicComplete builds the request map and calls submitOption, and submitComplete
 * sets the result and, on success, closes the page.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.OptionClassfyBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.FullyGridLayoutManager;
import cn.com.pelletro.PMSMaster.app.ui.adapter.GridImageAdapter;
import cn.com.pelletro.PMSMaster.app.ui.adapter.OptionClassAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.OptionAddPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.OptionAddView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.PictureSelectUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加意见反馈的页面
 */
public class OptionAddActivity extends BaseActivity implements View.OnClickListener,
        GridImageAdapter.onAddPicClickListener, KeybordListener, OptionAddView {
    private EditText mEditAddOption;
    private LinearLayout mLinEdit;
    private static final String TAG = "MainActivity";
    /**
     * These four buttons only swap their own background and text colour on click; nothing in this
     * activity reads which of them is highlighted when submitting.
     */
    private Button mBt_market_dv;
    private Button mBt_project_guide;
    private Button mBt_goods_dispatch;
    private Button mBt_operate_manage;
    private RecyclerView mRecycleView;
    private GridImageAdapter mGridImageAdapter;
    private OptionAddPresentImpl mOptionAddPresent;
    private Button submitBt;
    private RecyclerView mRecyclerViewClassfy;
    /**
     * Holds the server-supplied categories; the isSelect flags on its items are the only source
     * getOptionType uses for the "cid" sent on submit.
     */
    private OptionClassAdapter mOptionClassAdapter;


    @Override
    public void setTitle() {
        setTitleName(getString(R.string.option_feedback));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_option);

        AndroidBug5497Workaround.assistActivity(this, this);
        mOptionAddPresent = new OptionAddPresentImpl(this);
        // initView must run before initClassfy, because the categories requested there are
        // delivered to showClassfy, which writes into mOptionClassAdapter created inside initView.
        initView();
        mOptionAddPresent.initQiNiuConfig();
        initClassfy();
    }

    /**
     * 初始化反馈的类型
     */
    private void initClassfy() {
        mOptionAddPresent.requestClassfy();


    }

    private void initView() {
        mLinEdit = findViewById(R.id.ll_edit);
        mEditAddOption = findViewById(R.id.edit_add_option);
        mBt_market_dv = findViewById(R.id.bt_market_dv);
        mBt_project_guide = findViewById(R.id.bt_project_guide);
        mBt_goods_dispatch = findViewById(R.id.bt_goods_dispatch);
        mBt_operate_manage = findViewById(R.id.bt_operate_manage);
        submitBt = findViewById(R.id.button);
        mBt_market_dv.setOnClickListener(this);
        mBt_project_guide.setOnClickListener(this);
        mBt_goods_dispatch.setOnClickListener(this);
        mBt_operate_manage.setOnClickListener(this);
        mLinEdit.setOnClickListener(this);
        submitBt.setOnClickListener(this);
        initRecyclePic();

        initRecycleClassfy();


    }

    /**
     * 初始化反馈类型的
     */
    private void initRecycleClassfy() {
        mRecyclerViewClassfy = findViewById(R.id.recyclerView_classfy);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mOptionClassAdapter = new OptionClassAdapter();
        mRecyclerViewClassfy.setLayoutManager(manager);
        mRecyclerViewClassfy.setAdapter(mOptionClassAdapter);
        // Keeps the category list single-select: tapping an unselected item sets its flag and
        // clears every other item's flag, so getOptionType normally yields one id.
        mRecyclerViewClassfy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OptionClassfyBean bean_item = (OptionClassfyBean)
                        adapter.getItem(position);
                // Tapping the item that is already selected does nothing, so once a category is
                // chosen it can be changed but never cleared.
                if (!bean_item.isSelect()) {
                    List<OptionClassfyBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        OptionClassfyBean bean = data.get(i);
                        if (i == position) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * The one list of picked images, shared by the grid adapter, the picker (as its preselection),
     * the full-screen preview and the upload on submit. The picker callback replaces this
     * reference, so every user must read the field rather than keep a copy.
     */
    List<LocalMedia> selectList = new ArrayList<>();


    /**
     * 初始化图片的区域
     */
    private void initRecyclePic() {
        mRecycleView = findViewById(R.id.recyclerView_opption);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL,
                false);
        mGridImageAdapter = new GridImageAdapter(this, this);
        // The grid's limit of 6 matches setMaxSelectNum(6) in onAddPicClick; change both together.
        mGridImageAdapter.setSelectMax(6);
        mGridImageAdapter.setList(selectList);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mGridImageAdapter);
        mGridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position is the tapped cell and indexes selectList directly, so the adapter
                // must always show selectList in the same order.
                PictureConfig.getPictureConfig().externalPicturePreview(OptionAddActivity.this,
                        position, selectList);
            }
        });


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_edit:
                KeyboardUtils.show(mEditAddOption);

                break;
            // Each category button first resets all four buttons to the plain style, then
            // highlights only the tapped one, so at most one looks selected.
            case R.id.bt_market_dv:
                clearSelectBg();
                setSelectBg(mBt_market_dv);
                break;
            case R.id.bt_project_guide:
                clearSelectBg();
                setSelectBg(mBt_project_guide);
                break;
            case R.id.bt_goods_dispatch:
                clearSelectBg();
                setSelectBg(mBt_goods_dispatch);
                break;
            case R.id.bt_operate_manage:
                clearSelectBg();
                setSelectBg(mBt_operate_manage);
                break;
            case R.id.button:
                //提交按钮
                if (TextUtils.isEmpty(mEditAddOption.getText().toString())) {
                    ToastUtil.showShort("您还没有填写意见反馈内容");
                    break;
                }
                if (TextUtils.isEmpty(getOptionType())) {
                    ToastUtil.showShort("您还没有选择意见反馈类型");
                    break;
                }
                // The overlay stays up until submitComplete calls hideLoading; the upload and
                // submit paths are expected to end there.
                showLoading(null);
                // With no images the upload step is skipped and upPicComplete(null) is called at
                // once, so the request then has no "name" key.
                if (selectList.size() > 0) {
                    //还有图片
                    mOptionAddPresent.upFile(selectList);
                } else {
                    //没有图片
                    upPicComplete(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 清除选中的背景
     */
    private void clearSelectBg() {
        mBt_market_dv.setBackgroundResource(R.drawable.shape_option);
        mBt_project_guide.setBackgroundResource(R.drawable.shape_option);
        mBt_goods_dispatch.setBackgroundResource(R.drawable.shape_option);
        mBt_operate_manage.setBackgroundResource(R.drawable.shape_option);
        mBt_market_dv.setTextColor(getResources().getColor(R.color.color_title_line));
        mBt_project_guide.setTextColor(getResources().getColor(R.color.color_title_line));
        mBt_goods_dispatch.setTextColor(getResources().getColor(R.color.color_title_line));
        mBt_operate_manage.setTextColor(getResources().getColor(R.color.color_title_line));

    }

    /**
     * 设置选中的背景
     *
     * @param selectButton
     */
    private void setSelectBg(Button selectButton) {
        selectButton.setBackgroundResource(R.drawable.shape_option_select);
        selectButton.setTextColor(getResources().getColor(R.color.color_bottom_rd_select));
    }


    @Override
    public void onAddPicClick(int type, int position) {//对图片的操作
        Log.e(TAG, "onAddPicClick");
        // type 0 opens the picker to add images; type 1 deletes the image at position and
        // refreshes the grid; other values are ignored.
        switch (type) {
            case 0:
                FunctionConfig config = new FunctionConfig();
                // The current selection is handed to the picker, so images already chosen are part
                // of its starting state instead of being lost on a second pick.
                PictureSelectUtil.initOption(config, selectList, 2);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(this, resultCallback);
                break;
            case 1:
                // Removes from the shared list by index; position must be a valid index into
                // selectList, because List.remove throws on an out-of-range index.
                selectList.remove(position);
                mGridImageAdapter.setList(selectList);
                mGridImageAdapter.notifyDataSetChanged();

                break;
            default:


                break;

        }
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's result list becomes the new selection, replacing the old list entirely
            // rather than being appended, and the adapter is pointed at the new reference.
            selectList = resultList;
            Log.i("callBack_result", "" + selectList.size());
            if (selectList != null) {
                mGridImageAdapter.setList(selectList);
                mGridImageAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void showKeyBoard() {
        KeyboardUtils.showEditCursor(mEditAddOption, true);


    }

    @Override
    public void hidekeyBoard() {
        KeyboardUtils.showEditCursor(mEditAddOption, false);
    }


    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    public void showLoading(String msg) {
        // The message argument is ignored; the overlay always shows the same submitting text.
        toggleShowLoading(true, "正在提交,请稍等");

    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, "正在提交,请稍等");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mOptionAddPresent;
    }

    @Override
    public void showClassfy(List<OptionClassfyBean> list) {
        mOptionClassAdapter.setNewData(list);
    }

    @Override
    public void upPicComplete(List<String> list) {
        // Builds the form sent by submitOption. "name" holds the comma-joined uploaded names,
        // "cid" holds the category id(s), "content" holds the text and "hotel" holds the stored
        // shop id.
        Map<String, String> map = new HashMap<>();
        StringBuffer buffer = new StringBuffer();
        // Example: list ["a.jpg", "b.jpg"] is appended as "a.jpg,b.jpg," and the trailing comma is
        // then removed to give "a.jpg,b.jpg". A null or empty list leaves "name" out of the map.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i) + ",");
            }
            map.put("name", buffer.deleteCharAt(buffer.length() - 1).toString());
        }
        map.put("cid", getOptionType());
        map.put("content", mEditAddOption.getText().toString());
        // The hotel value is read from shared preferences under "shopid" at submit time, not
        // captured when the page opens.
        map.put("hotel", SharedPreferencesUitl.getStringData("shopid"));
        mOptionAddPresent.submitOption(map);
    }

    @Override
    public void submitComplete(boolean isSuccess) {
        // The loading overlay is hidden on both outcomes. A failure leaves the page open with its
        // text, category and images intact, so the user can press submit again.
        hideLoading();
        if (isSuccess) {
            setResultIntent(true);
            ToastUtil.showShort("意见反馈提交成功!");
            // On success the result is set before the activity is finished, so the caller receives
            // isRefresh=true.
            AppManager.getAppManager().finishActivity(OptionAddActivity.class);
        } else {
            setResultIntent(false);
            ToastUtil.showShort("意见反馈提交失败!");
        }

    }

    /**
     * 设置返回的结果
     */
    private void setResultIntent(boolean isRefresh) {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        // Always result code 0; the caller must tell success from failure by the boolean
        // "isRefresh" extra, not by the result code.
        setResult(0, intent);

    }

    /**
     * 获取选择的ID
     *
     * @return
     */
    private String getOptionType() {
        // Joins the ids of all selected categories with commas. Example: items with ids 2 and 5,
        // where only 5 is selected, give "5". Nothing selected, or no data loaded yet, gives "",
        // which makes submit show the missing-category toast.
        StringBuffer buffer_cid = new StringBuffer();
        List<OptionClassfyBean> data_class = mOptionClassAdapter.getData();
        if (data_class != null && data_class.size() > 0) {
            for (int i = 0; i < data_class.size(); i++) {
                OptionClassfyBean bean = data_class.get(i);
                if (bean.isSelect()) {
                    buffer_cid.append(bean.getId() + ",");
                }
            }
            if (buffer_cid.length() > 0) {
                buffer_cid = buffer_cid.deleteCharAt(buffer_cid.length() - 1);
            }
        }
        return buffer_cid.toString();

    }
}
