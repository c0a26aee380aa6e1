/*
 * Shows a personal signature editing screen. onCreate inflates the layout and binds the edit
 * field, its container and the save button. Tapping the container focuses the text field and shows
 * its cursor through KeyboardUtils. Both base class hooks, the loading view and the presenter,
 * return null.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;

public class PersonalSignatureActivity extends BaseActivity {
    @BindView(R.id.edit_share)
    EditText editShare;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.bt_save)
    Button btSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_sigature);
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.person_signature));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    /**
     * Dispatches on the clicked view's id; for ll_edit it turns on editing of editShare through
     * the keyboard helper.
     */
    @OnClick({R.id.ll_edit, R.id.bt_save})
    public void click(View view){
        switch (view.getId()){
            case R.id.ll_edit:
                KeyboardUtils.showEditCursor(editShare, true);
                break;
        }
    }
}
