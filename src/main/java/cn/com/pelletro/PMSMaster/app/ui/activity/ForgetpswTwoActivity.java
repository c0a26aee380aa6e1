/*
 * Second step of the password reset: the user enters a new password, and tapping the set button
 * hands the trimmed text to ForgetPswPesentImpl.checkPsw. Setup mirrors the first step: layout,
 * binding, the keyboard workaround, and a cursor that follows focus on the single password field.
 * It creates its own presenter instance and reads nothing from the Intent that opened it.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ForgetPswPesentImpl;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;

/**
 * 忘记密码页面二
 */
public class ForgetpswTwoActivity extends BaseActivity implements KeybordListener, View.OnFocusChangeListener {
    @BindView(R.id.rl_login_root)
    RelativeLayout rlLoginRoot;
    @BindView(R.id.bt_set_psw)
    Button btSetPsw;
    @BindView(R.id.ed_entry_psw)
    EditText mEdEntryPsw;
    private boolean keyBoardIsShown = false; //默认键盘隐藏
    private ForgetPswPesentImpl mForgetPswPesentImpl;

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.login_set_psw_title));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_two);
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this, this);
        // A new ForgetPswPesentImpl, separate from the one used on the first screen; it backs both
        // checkPsw and getPresentImpl.
        mForgetPswPesentImpl = new ForgetPswPesentImpl();

        initEdit();
    }

    /**
     * 初始化edit的焦点监听事件
     */
    private void initEdit() {
        mEdEntryPsw.setOnFocusChangeListener(this);
    }


    @Override
    public void showKeyBoard() {
        keyBoardIsShown = true;
    }

    @Override
    public void hidekeyBoard() {
        keyBoardIsShown = false;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the password field is registered, so its id is the one case; gaining focus shows
        // the cursor and losing it hides the cursor.
        switch (view.getId()) {
            case R.id.ed_entry_psw:
                if (hasFocus) {
                    KeyboardUtils.showEditCursor(mEdEntryPsw, true);
                } else {
                    KeyboardUtils.showEditCursor(mEdEntryPsw, false);
                }
                break;

        }
    }


    @OnClick({R.id.bt_set_psw, R.id.rl_login_root})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_set_psw:
             // Whitespace at both ends is dropped before the check, so a password made only of
             // spaces reaches checkPsw as an empty string.
             mForgetPswPesentImpl.checkPsw(mEdEntryPsw.getText().toString().trim());
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target view is given for this screen.
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mForgetPswPesentImpl;
    }
}
