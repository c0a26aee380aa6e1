/*
 * Sign-in: an address, photos picked through the picture picker and shown by SignGridImageAdapter
 * (each with a delete button), and a sign button. The photos are uploaded first (fAction, through
 * the presenter's inherited upLoadFile); their attachids go with the address to
 * SignPresentImpl.sign, and signResult(true) ends the screen. The title bar's right text opens the
 * history (SignRecordActivity).
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.listen.UploadFileListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.SignGridImageAdapter;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.SignPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.SignView;
import cn.com.pelletro.PMSMaster.util.PictureSelectUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseActivity implements SignView {
    /**
     * The presenter is created in onCreate and returned by getPresentImpl, so BaseActivity also
     * sees it.
     */
    private SignPresentImpl signPresent;
    /**
     * The adapter's data list is the current photo selection. The picker receives it, the upload
     * sends it, and the delete button edits it.
     */
    private SignGridImageAdapter imageAdapter;
    private EditText edAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        signPresent = new SignPresentImpl(this);
        edAddress = findViewById(R.id.ed_address);
        imageAdapter = new SignGridImageAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView_pic);
        // The grid shows four photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(imageAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The only registered child is the delete button.
                imageAdapter.getData().remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_add_pic).setOnClickListener(this);
        findViewById(R.id.tv_sign).setOnClickListener(this);
    }

    @Override
    public void setTitle() {
        setTitleName("签到");
        mIv_title_back.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(R.string.sign_history);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                StartIntentUtils.startIntentUtils(this, SignRecordActivity.class);
                break;
            case R.id.tv_add_pic:
                FunctionConfig config = new FunctionConfig();
                // The current photos are handed to initOption with the value 2. PictureConfig.init
                // must run before getPictureConfig so that openPhoto uses this config.
                PictureSelectUtil.initOption(config, imageAdapter.getData(), 2);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(this, new PictureConfig.OnSelectResultCallback() {
                    @Override
                    public void onSelectSuccess(List<LocalMedia> resultList) {
                        // The picker hands back the whole selection; the name is the upload's
                        // file name.
                        for (LocalMedia media : resultList) {
                            // getName keeps only the last path segment, for example
                            // /dcim/IMG_1.jpg becomes IMG_1.jpg.
                            media.setFileName(new File(media.getPath()).getName());
                        }
                        // setNewData replaces the list rather than appending, so photos dropped in
                        // the picker also leave the grid.
                        imageAdapter.setNewData(resultList);
                    }
                });
                break;
            case R.id.tv_sign:
                clickSign();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void clickSign() {
        // The address is trimmed, so text of only spaces counts as empty and stops the sign-in
        // with a toast.
        final String address = edAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort("请输入签到地址");
            return;
        }
        // With no photos the upload is skipped and attachs is sent as an empty string.
        if (imageAdapter.getData().isEmpty()) {
            sign(address, "");
            return;
        }
        // Loading is shown only around the upload. The sign call itself shows none here.
        showLoading("");
        signPresent.upLoadFile(imageAdapter.getData(), new UploadFileListener() {
            @Override
            public void onError(Exception e) {
                // On failure nothing is signed. A new tap on the sign button uploads every photo
                // again.
                hideLoading();
                ToastUtil.showShort("上传图片失败，请重新提交!");
            }

            @Override
            public void onUploadSucess(String attachs) {
                hideLoading();
                // The attachs string from the upload is passed on unchanged as the "attachs"
                // value.
                sign(address, attachs);
            }
        });
    }

    private void sign(String address, String attachs) {
        // The request map carries exactly two keys, "address" and "attachs".
        Map<String, String> map = new HashMap<>();
        map.put("address", address);
        map.put("attachs", attachs);
        signPresent.sign(map);
    }

    @Override
    public void signResult(boolean isSuccess) {
        // On failure the screen stays open and shows no message of its own.
        if (isSuccess) {
            ToastUtil.showShort("签到成功");
            finish();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        // This returns the same SignPresentImpl that onCreate made, giving BaseActivity access to
        // it.
        return signPresent;
    }
}
