/*
 * Runs a phone-number and verification-code login screen that can also skip straight to the main
 * screen using a session saved on disk. onCreate either shows the form or reads the saved login
 * and contact beans and re-validates them through LoginPresentImpl. The presenter answers through
 * the LoginView callbacks (loginSucess, showUserInfo, checkPmsPowerResult,
 * checkOrganVersionResult, showCountDown), which either start MainActivity or fall back to init()
 * and the form. Shared preferences and the files login.txt and contack.txt under getFilesDir()
 * carry the session between launches; saveType and the two pairs of bean fields carry state
 * between asynchronous callbacks.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.MessageGeTui;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.LoginPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.service.DemoIntentService;
import cn.com.pelletro.PMSMaster.app.ui.service.DemoPushService;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.LoginView;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.PMSMaster.util.SerializeUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;
import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.DefaultThreadingService;
import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.IThreadingService;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the LoginView that LoginPresentImpl reports to, and as the focus listener for both input
 * fields.
 */
public class LoginOneActivity extends BaseActivity implements View.OnFocusChangeListener,LoginView{

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ed_shop_number)
    EditText edShopNumber;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.rl_phone_left)
    RelativeLayout rlPhoneLeft;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.ed_indentify_code)
    EditText edIndentifyCode;
    @BindView(R.id.tv_indentify)
    TextView tvIndentify;
    @BindView(R.id.rl_indentify)
    RelativeLayout rlIndentify;
    @BindView(R.id.bt_login)
    Button btLogin;

    /**
     * Assigned only in init(), so it stays null on the automatic-login path until validation fails
     * and init() runs; showCountDown and the countdown runnable depend on it.
     */
    private DefaultThreadingService defaultThreadingService;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    private LoginPresentImpl loginPresent;
    /**
     * Session restored from login.txt and contack.txt; used by the validation callbacks for a
     * returning user, as opposed to loginBean and contackerDetailBean, which hold the result of a
     * fresh login.
     */
    private LoginBeanTwo saveLoginBeanTwo;
    private ContackerDetailBean saveContackerDetailBean;
    /**
     * Account type from the saved login (1, 2 or 3); set only in checkData and read later by
     * checkPmsPowerResult to decide the next step.
     */
    private int saveType;
    ContackerDetailBean contackerDetailBean;
    LoginBeanTwo loginBean;
    private String userId;
    private String friendname;
    private MessageGeTui messageGeTui;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginone);
        ButterKnife.bind(this);
        // Sets a global flag that other code can read to tell that the login screen is in front.
        Contants.isLoginActivity = true;
        initGeTui();
        // Keeps the form hidden behind the loading view until it is known whether the saved
        // session is still valid, so the user never sees the form flash up before an automatic
        // jump to the main screen.
        rlContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        // Must be created before checkData runs, because every validation path calls into the
        // presenter.
        loginPresent = new LoginPresentImpl(this);
        getPersimmions();
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        friendname = intent.getStringExtra("friendname");
        messageGeTui = (MessageGeTui) intent.getSerializableExtra("modlegetui");
        // "quit" forces the form even if a token is stored, and "entryIndenty" then opens
        // IndentigyActivity on top of it.
        boolean quit = intent.getBooleanExtra("quit", false);
        boolean entryIndenty = intent.getBooleanExtra("entryIndenty", false);
        if (quit || TextUtils.isEmpty(SharedPreferencesUitl.getStringData("token"))){
            LoggerUtil.e("在此处6");
            init();
            if (entryIndenty){
                StartIntentUtils.startIntentUtils(LoginOneActivity.this,IndentigyActivity.class);
            }
        }else{
            saveLoginBeanTwo = (LoginBeanTwo) SerializeUtil.read(getFilesDir() + "/login.txt");
            saveContackerDetailBean = (ContackerDetailBean) SerializeUtil.read(getFilesDir()+"/contack.txt");
            if (saveLoginBeanTwo != null) {
                // Hands the saved beans to checkData; the contact bean may be null here, and
                // checkData treats that as invalid for types 1 and 3.
                checkData(saveLoginBeanTwo,saveContackerDetailBean);
            }else{
                LoggerUtil.e("在此处5");
                init();
            }
        }

    }

    private void initGeTui() {
        PushManager.getInstance().initialize( getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Builds the form, and is the single fallback used whenever a saved session fails any check.
     */
    private void init() {
        defaultThreadingService = (DefaultThreadingService) CoyoteSystem
                .getCurrent().getService(IThreadingService.class);
        initView();
    }

    private void checkOraganVersion() {
        //检测组织版本是否一致
        String organVersion = SharedPreferencesUitl.getStringData("organversion");
        if (TextUtils.isEmpty(organVersion)){
            loginPresent.checkOrganVersion(this,true);
        }else{
            StartMainActivity(loginBean,contackerDetailBean);
        }
    }

    /**
     * Starts the presenter check that fits the saved account type and returns true when a check is
     * under way. It returns false, after showing the form through init(), when the saved data
     * lacks the required ids. Type 1 needs an oa_id, a contact bean and chat data, and goes
     * straight to the organisation-version check. Type 2 needs only a pms_id and checks PMS
     * rights. Type 3 needs all of these and checks PMS rights first; a success there then leads to
     * the version check. Any other type returns false without calling init(), which leaves the
     * loading view showing.
     */
    private boolean checkData(LoginBeanTwo loginBeanTwo,ContackerDetailBean contackerDetailBean) {
        saveType = loginBeanTwo.getType();
        String oa_id = loginBeanTwo.getUser().getOa_id();
        String pms_id = loginBeanTwo.getUser().getPms_id();
        String shopid = loginBeanTwo.getUser().getShopid();
        LoginBeanTwo.ChatBean chat = loginBeanTwo.getChat();
        if (saveType == 1){
            if (!TextUtils.isEmpty(oa_id) && contackerDetailBean!=null&&chat!=null){
                loginPresent.checkOrganVersion(this,false);
                return  true;
            }else{
                LoggerUtil.e("在此处1");
                init();
            }
        }else if(saveType==2){
            if (!TextUtils.isEmpty(pms_id)){
                loginPresent.checkPmsPower(pms_id,shopid);
                return  true;
            }else{
                init();
            }
        }else if(saveType == 3){ //如果OA和PMS两者都拥有
            if (!TextUtils.isEmpty(oa_id) && contackerDetailBean!=null&&!TextUtils.isEmpty(pms_id)&&chat!=null){
                loginPresent.checkPmsPower(pms_id,shopid);
                return  true;
            }else{
                init();
            }
        }
        return  false;
    }


    /**
     * Reveals the form, pre-fills the last phone number that logged in, and re-evaluates the login
     * button whenever the code field changes.
     */
    private void initView() {
        llLoading.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        setButtonClick();
        String userphone = SharedPreferencesUitl.getStringData("userphone");
        if (!TextUtils.isEmpty(userphone)){
            edShopNumber.setText(userphone);
        }
        edShopNumber.setOnFocusChangeListener(this);
        edIndentifyCode.setOnFocusChangeListener(this);
        edIndentifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonClick();
            }
        });
    }

    /**
     * The login button is enabled only when both the phone field and the code field are non-empty;
     * the background drawable is switched at the same time to match the state.
     */
    private void setButtonClick() {
        if (!TextUtils.isEmpty(edShopNumber.getText().toString()) && !TextUtils.isEmpty(edIndentifyCode.getText().toString())){
            btLogin.setEnabled(true);
            btLogin.setBackgroundResource(R.drawable.shape_save);
        }else{
            btLogin.setEnabled(false);
            btLogin.setBackgroundResource(R.drawable.shape_land);
        }
    }

    @Override
    public void setTitle() {
        mRlTopTitle.setVisibility(View.GONE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Shows the text cursor in whichever of the two fields holds focus and hides it in the
        // field that loses focus.
        switch (view.getId()){
            case R.id.ed_shop_number:
                if (hasFocus){
                    KeyboardUtils.showEditCursor(edShopNumber,true);
                }else{
                    KeyboardUtils.showEditCursor(edShopNumber, false);
                }
                break;
            case R.id.ed_indentify_code:
                if (hasFocus){
                    KeyboardUtils.showEditCursor(edIndentifyCode,true);
                }else{
                    KeyboardUtils.showEditCursor(edIndentifyCode,false);
                }
                break;
        }
    }

    @OnClick({R.id.tv_get_code,R.id.tv_indentify,R.id.bt_login})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_get_code:
                // Disables the button and resets the counter to 60 before the request goes out;
                // the button stays disabled until showCountDown(false) or the end of the countdown
                // enables it again.
                tvGetCode.setEnabled(false);
                countDownTime = 60;
                loginPresent.getIndentifyCode(edShopNumber.getText().toString());
                break;
            case R.id.tv_indentify:
                StartIntentUtils.startIntentUtils(LoginOneActivity.this,IndentigyActivity.class);
                break;
            case R.id.bt_login:
                loginPresent.login(edShopNumber.getText().toString(),edIndentifyCode.getText().toString());
                break;
        }
    }


    @Override
    public void loginSucess(LoginBean loginBean) {


    }

    @Override
    public void loginSucess(LoginBeanTwo loginBean,boolean isStartNextActivity) {
        this.loginBean = loginBean;
        SharedPreferencesUitl.saveStringData("token",loginBean.getToken());
        SharedPreferencesUitl.saveStringData("userphone",edShopNumber.getText().toString());
        LoginBeanTwo.UserBean user = loginBean.getUser();
        LoginBeanTwo.ChatBean chat = loginBean.getChat();
        if (chat!= null){
            SharedPreferencesUitl.saveStringData("chaterusername",chat.getUsername());
            SharedPreferencesUitl.saveStringData("chaterpassword",chat.getPwd());
        }

        if (user != null){
            switch (loginBean.getType()){
                case 1:
                    SharedPreferencesUitl.saveStringData("userid",loginBean.getUser().getOa_id());
                    SharedPreferencesUitl.saveStringData("uid","");
                    SharedPreferencesUitl.saveStringData("businessId","");
                    SharedPreferencesUitl.saveStringData("jobNum","");
                    if (isStartNextActivity){
                        requestUseOaInfo();
                    }

                    break;
                case 2:
                    SharedPreferencesUitl.saveStringData("userid","");
                    SharedPreferencesUitl.saveStringData("uid",loginBean.getUser().getPms_id());
                    SharedPreferencesUitl.saveStringData("businessId",loginBean.getUser().getShopid());
                    SharedPreferencesUitl.saveStringData("jobNum",loginBean.getUser().getPms_id());
                    if (isStartNextActivity){
                        saveData();
                        StartMainActivity(loginBean, new ContackerDetailBean());
                    }
                    break;
                case 3:
                    SharedPreferencesUitl.saveStringData("userid",loginBean.getUser().getOa_id());
                    SharedPreferencesUitl.saveStringData("uid",loginBean.getUser().getPms_id());
                    SharedPreferencesUitl.saveStringData("businessId",loginBean.getUser().getShopid());
                    SharedPreferencesUitl.saveStringData("jobNum",loginBean.getUser().getPms_id());
                    if (isStartNextActivity){
                        requestUseOaInfo();
                    }

                    break;
            }
        }
    }

    /**
     * Forwards both beans together with the push-related extras from the launching intent to
     * MainActivity, then finishes this screen so that going back does not return to the login
     * form.
     */
    private void StartMainActivity(LoginBeanTwo loginBean,ContackerDetailBean contackerDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contackerbean",contackerDetailBean);
        bundle.putSerializable("loginbean",loginBean);
        bundle.putString("userId",userId);
        bundle.putString("friendname",friendname);
        bundle.putSerializable("modlegetui",messageGeTui);
        StartIntentUtils.startIntentUtils(LoginOneActivity.this,MainActivity.class,bundle);
        AppManager.getAppManager().finishActivity(LoginOneActivity.class);
    }

    @Override
    public void loginFail() {

    }

    /**
     * Called only after loginSucess has written the "userid" preference; the request map is built
     * from Contants.getUuid() and Contants.getUserid().
     */
    private void requestUseOaInfo() {
        Map<String,String> map = new HashMap<>();
        map.put("uuid", Contants.getUuid());
        map.put("userid", Contants.getUserid());
        loginPresent.requestUserInfo(map);
    }

    /**
     * Seconds left before a new code can be requested; shared by click, showCountDown and the
     * runnable.
     */
    int countDownTime = 60;
    @Override
    public void showCountDown(boolean isShow) {
        if (isShow){
            defaultThreadingService.runForegroundTask(runnable);
        }else{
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
        checkOraganVersion(); //再次请求验证组织版本
    }

    @Override
    public void checkOrganVersionResult(boolean result,boolean isFirstRequest) {
        if (!isFirstRequest){
            if (result){
                StartMainActivity(saveLoginBeanTwo,saveContackerDetailBean);
            }else{
                LoggerUtil.e("在此处3");
                init();
            }
        }else{
            StartMainActivity(loginBean,contackerDetailBean);
        }

    }

    @Override
    public void checkPmsPowerResult(boolean result) {
        if (result){
            if (saveType == 3){
                loginPresent.checkOrganVersion(this,false);
            }else if (saveType == 2){
                StartMainActivity(saveLoginBeanTwo,saveContackerDetailBean);
            }
        }else{
            LoggerUtil.e("在此处4");
            init();
        }
    }



    /**
     * Shows the current count, counts down by one and reschedules itself after 1000 ms. Starting
     * from 60, the label reads 60s, 59s and so on down to 1s. After the tick that shows 1s the
     * counter reaches 0, so the label is restored and the button enabled, which makes 60 ticks in
     * all.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvGetCode.setText(countDownTime+"s");
            countDownTime --;
            if (countDownTime<=0){
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
                defaultThreadingService.cancelForegroundTask(runnable);
            }else{
                defaultThreadingService.runForegroundTask(runnable,1000L);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Null check needed because init() may never have run on the automatic-login path;
        // cancelling stops the runnable from touching views after the screen is destroyed.
        if (defaultThreadingService!=null){
            defaultThreadingService.cancelForegroundTask(runnable);
        }

        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return loginPresent;
    }

    /**
     * Each bean is written only when it is non-null. After a type 2 login only login.txt is
     * written, since no contact bean has been set.
     */
    private void saveData() {
        if (loginBean!=null){
            SerializeUtil.save(loginBean, getFilesDir() + "/login.txt");
        }
        if (contackerDetailBean!=null){
            SerializeUtil.save(contackerDetailBean, getFilesDir() + "/contack.txt");
        }

    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permissions exist from API 23 on, so this request is made only on those
        // versions; READ_PHONE_STATE is asked for with request code 0 only when it has not been
        // granted yet.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 读取电话状态权限
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 matches the request made in getPersimmions; results for any other code
        // are passed on to the superclass.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0) {
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
