/*
 * Runs an identity-confirmation screen where the user enters a shop number, password, phone and
 * SMS code, and the confirm button is enabled only when all four are non-empty. Tapping the code
 * link asks the presenter to send an SMS and disables the link while a 60-step countdown, reposted
 * every second on the foreground threading service, shows the remaining seconds. When the
 * presenter reports success, indentifySuccess stores the token, chat account and
 * account-type-specific ids in shared preferences. Type 2 opens MainActivity at once, while types
 * 1 and 3 first fetch user info and may check the organ version before opening it. Both beans are
 * serialized to the app's files directory, and this activity is finished after navigation.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.IndentifyPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.IndentifyView;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.PMSMaster.util.SerializeUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;
import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.DefaultThreadingService;
import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.IThreadingService;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import java.util.HashMap;
import java.util.Map;

public class IndentigyActivity extends BaseActivity implements View.OnFocusChangeListener, IndentifyView {
    @BindView(R.id.ed_shop_number)
    EditText edShopNumber;
    @BindView(R.id.ed_entry_pwd)
    EditText edEntryPwd;
    @BindView(R.id.ed_entry_phone)
    EditText edEntryPhone;
    @BindView(R.id.ed_entry_indenfity_code)
    EditText edEntryIndenfityCode;
    @BindView(R.id.bt_indenfity)
    Button btIndenfity;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Created in onCreate and also returned by getPresentImpl; every network action on this screen
     * goes through it.
     */
    private IndentifyPresentImpl indentifyPresent;

    /**
     * Copied into the shop number and password fields by initView; nothing in this class assigns
     * other values to them.
     */
    String name = "";
    String pwd = "";
    /**
     * Set in indentifySuccess and read again later by the user-info and organ-version callbacks,
     * so it must be set before those callbacks arrive.
     */
    LoginBeanTwo loginBean;
    /**
     * Set only by showUserInfo; it stays null on the type 2 path, so saveData writes only the
     * login file there.
     */
    ContackerDetailBean contackerDetailBean;
    private DefaultThreadingService defaultThreadingService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indenty);
        ButterKnife.bind(this);
        indentifyPresent = new IndentifyPresentImpl(this);
        // Cast to the concrete class because the countdown uses its runForegroundTask and
        // cancelForegroundTask methods.
        defaultThreadingService = (DefaultThreadingService) CoyoteSystem.getCurrent().getService(IThreadingService.class);
        initView();
    }

    private void initView() {
        // Runs once before any text watcher exists, so the button starts disabled when the fields
        // are empty.
        setButtonClick();
        edShopNumber.setText(name);
        edEntryPwd.setText(pwd);
        edShopNumber.setOnFocusChangeListener(this);
        edEntryPwd.setOnFocusChangeListener(this);
        edEntryPhone.setOnFocusChangeListener(this);
        edEntryIndenfityCode.setOnFocusChangeListener(this);
        edEntryIndenfityCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                edEntryIndenfityCode.requestFocus();
                // Returning false leaves the long click unconsumed, so the EditText's own
                // long-press handling still runs after focus is moved here.
                return false;
            }
        });
        // Only the code field is watched, so typing in the other three fields re-evaluates the
        // button only after the next change to the code field.
        edEntryIndenfityCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonClick();
            }
        });
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.indentify_title));
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.ed_entry_phone:
                if (hasFocus) {
                    KeyboardUtils.showEditCursor(edEntryPhone, true);
                } else {
                    KeyboardUtils.showEditCursor(edEntryPhone, false);
                }
                break;
            case R.id.ed_shop_number:
                if (hasFocus) {
                    KeyboardUtils.showEditCursor(edShopNumber, true);
                } else {
                    KeyboardUtils.showEditCursor(edShopNumber, false);
                }
                break;
            case R.id.ed_entry_pwd:
                if (hasFocus) {
                    KeyboardUtils.showEditCursor(edEntryPwd, true);
                } else {
                    KeyboardUtils.showEditCursor(edEntryPwd, false);
                }
                break;
            case R.id.ed_entry_indenfity_code:
                if (hasFocus) {
                    KeyboardUtils.showEditCursor(edEntryIndenfityCode, true);
                } else {
                    KeyboardUtils.showEditCursor(edEntryIndenfityCode, false);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_get_code, R.id.bt_indenfity})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                //发送短信
                tvGetCode.setEnabled(false);
                // Resets the counter so a new countdown always starts from 60, even if an earlier
                // run stopped part way.
                countDownTime = 60;
                // The phone text is passed as typed; no format check happens here.
                indentifyPresent.getIndentifyCode(edEntryPhone.getText().toString());
                break;
            case R.id.bt_indenfity:
                //身份确认
                indentifyPresent.indentify(edShopNumber.getText().toString()
                        , edEntryPwd.getText().toString(), edEntryPhone.getText().toString(), edEntryIndenfityCode.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void indentifySuccess(LoginBeanTwo loginBean) {
        this.loginBean = loginBean;
        // The token is saved before the null checks below, so it is stored even when user is null.
        SharedPreferencesUitl.saveStringData("token", loginBean.getToken());
        // The shop number is stored as userphone first; each handled type overwrites it with the
        // phone field, so it remains only when user is null or the type is not 1, 2 or 3.
        SharedPreferencesUitl.saveStringData("userphone", edShopNumber.getText().toString());
        LoginBeanTwo.UserBean userBean = loginBean.getUser();
        LoginBeanTwo.ChatBean chat = loginBean.getChat();
        // 记录聊天账号的用户名和密码
        if (chat != null) {
            SharedPreferencesUitl.saveStringData("chaterusername", chat.getUsername());
            SharedPreferencesUitl.saveStringData("chaterpassword", chat.getPwd());
        }
        // With no user object nothing else is stored and no navigation happens, so the screen
        // stays open.
        if (userBean == null) return;
        // Type 1 stores only the OA id, type 2 only the PMS and shop ids, and type 3 stores both;
        // types 1 and 3 then request user info, while type 2 goes straight to the main screen.
        switch (loginBean.getType()) {
            case 1:// OA用户
                SharedPreferencesUitl.saveStringData("userid", loginBean.getUser().getOa_id());
                SharedPreferencesUitl.saveStringData("uid", "");
                SharedPreferencesUitl.saveStringData("businessId", "");
                SharedPreferencesUitl.saveStringData("jobNum", "");
                SharedPreferencesUitl.saveStringData("userphone", edEntryPhone.getText().toString());
                requestUseOaInfo();
                break;
            case 2:
                SharedPreferencesUitl.saveStringData("userid", "");
                SharedPreferencesUitl.saveStringData("uid", loginBean.getUser().getPms_id());
                SharedPreferencesUitl.saveStringData("businessId", loginBean.getUser().getShopid());
                SharedPreferencesUitl.saveStringData("jobNum", loginBean.getUser().getPms_id());
                SharedPreferencesUitl.saveStringData("userphone", edEntryPhone.getText().toString());
                saveData();
                // A new, empty detail bean is passed here because no user-info request is made on
                // this path.
                StartMainActivity(loginBean, new ContackerDetailBean());
                break;
            case 3:
                SharedPreferencesUitl.saveStringData("userid", loginBean.getUser().getOa_id());
                SharedPreferencesUitl.saveStringData("uid", loginBean.getUser().getPms_id());
                SharedPreferencesUitl.saveStringData("businessId", loginBean.getUser().getShopid());
                SharedPreferencesUitl.saveStringData("jobNum", loginBean.getUser().getPms_id());
                SharedPreferencesUitl.saveStringData("userphone", edEntryPhone.getText().toString());
                requestUseOaInfo();
                break;
            default:
                break;
        }
    }

    private void requestUseOaInfo() {
        // Builds the user-info request from Contants values rather than from loginBean; the reply
        // arrives in showUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", Contants.getUuid());
        map.put("userid", Contants.getUserid());
        indentifyPresent.requestUserInfo(map);
    }

    @Override
    public void indentifyFail() {
    }

    /**
     * Shared between the click handler, the runnable and showCountDown, which all reset or
     * decrement it.
     */
    int countDownTime = 60;
    /**
     * Each run shows the counter and then decrements it; starting at 60, the label goes 60s, 59s …
     * 1s, and on the run that brings it to 0 the link text is restored and the link is re-enabled
     * instead of scheduling another run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvGetCode.setText(countDownTime + "s");
            countDownTime--;
            if (countDownTime <= 0) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                defaultThreadingService.cancelForegroundTask(runnable);
            } else {
                // Posts itself again with a 1000 ms delay, which makes the countdown tick once per
                // second.
                defaultThreadingService.runForegroundTask(runnable, 1000L);
            }
        }
    };

    @Override
    public void showCountDown(boolean isShow) {
        if (isShow) {
            // The first run is posted without the 1000 ms delay that later runs use.
            defaultThreadingService.runForegroundTask(runnable);
        } else {
            // Stopping cancels any pending run, restores the link label and resets the counter, so
            // a later tap starts cleanly.
            defaultThreadingService.cancelForegroundTask(runnable);
            tvGetCode.setText("获取验证码");
            countDownTime = 60;
            tvGetCode.setEnabled(true);
        }
    }

    @Override
    public void showUserInfo(ContackerDetailBean contackerDetailBean) {
        this.contackerDetailBean = contackerDetailBean;
        saveData();
        checkOraganVersion();
    }

    @Override
    public void checkOrganVersionResult(boolean result, boolean isFirstRequest) {
        // Opens the main screen whatever result and isFirstRequest are.
        StartMainActivity(loginBean, contackerDetailBean);
    }

    private void checkOraganVersion() {
        // When no organ version is stored, the presenter is asked to check it and navigation waits
        // for checkOrganVersionResult; otherwise MainActivity opens at once.
        String organversion = SharedPreferencesUitl.getStringData("organversion");
        if (TextUtils.isEmpty(organversion)) {
            indentifyPresent.checkOrganVersion(this, true);
        } else {
            StartMainActivity(loginBean, contackerDetailBean);
        }
    }

    private void StartMainActivity(LoginBeanTwo loginBean, ContackerDetailBean contackerDetailBean) {
        // MainActivity receives both beans under the keys contackerbean and loginbean.
        Bundle bundle = new Bundle();
        bundle.putSerializable("contackerbean", contackerDetailBean);
        bundle.putSerializable("loginbean", loginBean);
        StartIntentUtils.startIntentUtils(this, MainActivity.class, bundle);
        // Finished through AppManager after the start call, so this screen is removed once the
        // main screen is launched.
        AppManager.getAppManager().finishActivity(IndentigyActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so the runnable cannot update tvGetCode after the
        // activity is destroyed.
        defaultThreadingService.cancelForegroundTask(runnable);
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return indentifyPresent;
    }

    private void setButtonClick() {
        // The button is enabled only when none of the four fields is empty; its background
        // switches between shape_save (enabled) and shape_land (disabled).
        if (TextUtils.isEmpty(edShopNumber.getText().toString()) || TextUtils.isEmpty(edEntryPwd.getText().toString())
                || TextUtils.isEmpty(edEntryPhone.getText().toString()) || TextUtils.isEmpty(edEntryIndenfityCode.getText().toString())) {
            btIndenfity.setEnabled(false);
            btIndenfity.setBackgroundResource(R.drawable.shape_land);
        } else {
            btIndenfity.setEnabled(true);
            btIndenfity.setBackgroundResource(R.drawable.shape_save);
        }
    }

    private void saveData() {
        // Each bean is written to its own file only when it is non-null.
        if (loginBean != null) {
            SerializeUtil.save(loginBean, this.getFilesDir() + "/login.txt");
        }
        if (contackerDetailBean != null) {
            SerializeUtil.save(contackerDetailBean, this.getFilesDir() + "/contack.txt");
        }
    }
}
