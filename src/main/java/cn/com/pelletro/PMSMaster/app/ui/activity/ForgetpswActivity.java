/*
 * First step of the password reset: the user types a phone number and a verification code, asks
 * for the code to be sent, and moves on to ForgetpswTwoActivity once the presenter accepts both
 * values. onCreate sets the layout, binds the annotated views and creates the ForgetPswPesentImpl
 * that every click goes through. Both input fields use this activity as their focus listener, so
 * only the focused one shows its cursor.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 忘记密码页面一
 */
public class ForgetpswActivity extends BaseActivity implements KeybordListener, View.OnFocusChangeListener {
    @BindView(R.id.tv_send_identifying_code)
    TextView mTvSendIdentifyingCode;
    @BindView(R.id.rl_login_root)
    RelativeLayout rlLoginRoot;
    @BindView(R.id.ed_entry_identifying_code)
    EditText mEdEntryIdentifyingCode;
    @BindView(R.id.ed_entry_phone)
    EditText mEdEntryPhone;
    @BindView(R.id.bt_next_step)
    Button mBtNextStep;
    /**
     * Set only by the KeybordListener callbacks showKeyBoard and hidekeyBoard.
     */
    private boolean keyBoardIsShown = false; //默认键盘隐藏
    private ForgetPswPesentImpl mForgetPswPesentImpl;


    @Override
    public void setTitle() {
        setTitleName(getString(R.string.login_fogetpsw));
        mIv_title_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // The activity is passed twice; it also implements KeybordListener, whose callbacks update
        // keyBoardIsShown.
        AndroidBug5497Workaround.assistActivity(this,this);
        mForgetPswPesentImpl = new ForgetPswPesentImpl();
        initEdit();

    }

    /**
     * 初始化edit的焦点监听事件
     */
    private void initEdit() {
        // Both fields share one listener; onFocusChange tells them apart by view id.
        mEdEntryIdentifyingCode.setOnFocusChangeListener(this);
        mEdEntryPhone.setOnFocusChangeListener(this);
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
        // The cursor follows focus: it is shown while the field has focus and hidden once focus
        // leaves; other view ids fall through untouched.
        switch (view.getId()){
            case R.id.ed_entry_phone:
                if(hasFocus){
                    KeyboardUtils.showEditCursor(mEdEntryPhone,true);
                }else{
                    KeyboardUtils.showEditCursor(mEdEntryPhone,false);
                }
                break;

            case R.id.ed_entry_identifying_code:
                if(hasFocus){
                    KeyboardUtils.showEditCursor(mEdEntryIdentifyingCode,true);
                }else{
                    KeyboardUtils.showEditCursor(mEdEntryIdentifyingCode,false);
                }
                break;
        }
    }


    @OnClick({R.id.tv_send_identifying_code,R.id.bt_next_step,R.id.rl_login_root})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_send_identifying_code:
                // Only the trimmed phone text is passed on; the presenter decides how to handle an
                // empty or invalid number.
                mForgetPswPesentImpl.sendIdentifyCode(mEdEntryPhone.getText().toString().trim());
                break;

            case R.id.bt_next_step:
                // Both values are trimmed, and the second screen opens only when check returns
                // true; nothing from this screen is put into the Intent.
                if(mForgetPswPesentImpl.check(mEdEntryPhone.getText().toString().trim(),mEdEntryIdentifyingCode.getText().toString().trim())){
                    Intent intent = new Intent(ForgetpswActivity.this,ForgetpswTwoActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return mForgetPswPesentImpl;
    }
}
