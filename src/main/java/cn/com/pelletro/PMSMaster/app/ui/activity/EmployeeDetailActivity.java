/*
 * Shows one employee's contact details and lets the user open a chat with that employee. onCreate
 * binds the views, creates the presenter, reads the employee id from the intent, and then requests
 * the details with that id. showData, the view callback for the loaded details, fills the card and
 * stores the id and name that the send-message button needs. Tapping that button passes the stored
 * id to the presenter's searchFriend. showFriendData then opens ChatActivity with the chat user
 * name and the stored name.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChatActivity;
import cn.com.pelletro.PMSMaster.app.ui.chat.ChatHelper;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.EmployeeDetailPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmployeeDetailView;
import cn.com.pelletro.PMSMaster.util.AppManager;
import cn.com.pelletro.PMSMaster.util.StatusColorUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工详情界面
 */
public class EmployeeDetailActivity extends BaseActivity implements EmployeeDetailView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_userjob)
    TextView tvUserjob;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_qq_label)
    TextView tvQqLabel;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_telephone_label)
    TextView tvTelephoneLabel;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_mobile_phone_label)
    TextView tvMobilePhoneLabel;
    @BindView(R.id.tv_mobile_phone)
    TextView tvMobilePhone;
    @BindView(R.id.tv_email_label)
    TextView tvEmailLabel;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.bt_send_message)
    Button btSendMessage;
    /**
     * Created in onCreate before initData runs, and also returned to the base class through
     * getPresentImpl.
     */
    private EmployeeDetailPresentImpl employeeDetailPresent;
    private String humresid;
    /**
     * Taken once in initView and never refreshed; only searchFriends reads it.
     */
    private List<String> chaterFriendNames;
    private String friendName;
    /**
     * Null until showData runs, which keeps the send-message button inert until details have
     * loaded.
     */
    private String oaId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail);
        // Must follow setContentView, because binding looks up the views of the layout just set.
        ButterKnife.bind(this);
        employeeDetailPresent = new EmployeeDetailPresentImpl(this);
        // initView must come before initData, since initData sends the humresid that initView
        // reads from the intent.
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // If the intent carried no EmployeeDetailid string, humresid is null and that null goes
        // into the request map.
        map.put("humresid", humresid);
        employeeDetailPresent.request(map);
    }

    private void initView() {
        StatusColorUtil.setColor(this,R.drawable.shape_user_head,true);
        humresid = getIntent().getExtras().getString("EmployeeDetailid");
        chaterFriendNames = ChatHelper.getInstance().getFriendsNames();
    }

    @Override
    public void setTitle() {
        // Hides the shared top title bar; this screen provides its own back button, iv_back.
        mRlTopTitle.setVisibility(View.GONE);
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }


    @OnClick({R.id.iv_back, R.id.bt_send_message})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes this screen through AppManager rather than calling finish directly.
                AppManager.getAppManager().finishActivity(getClass());
                break;
            case R.id.bt_send_message:
                // A tap made before details arrive, or when the loaded id is empty, does nothing.
                if (!TextUtils.isEmpty(oaId)) {
                    employeeDetailPresent.searchFriend(oaId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the status bar color set in initView before the base class tears down.
        StatusColorUtil.setColor(this,R.color.colorPrimaryDark,false);
        super.onDestroy();
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return employeeDetailPresent;
    }

    @Override
    public void showData(ContackerDetailBean contackerDetailBean) {
        // With an empty image path the image load is skipped, so the head image already in the
        // layout stays.
        if (!TextUtils.isEmpty(contackerDetailBean.getImgfile())) {
            ImageLoader.loadImage(this,
                    contackerDetailBean.getImgfile(),
                    R.drawable.data_head,
                    ivUserHead);
        }
        // Kept for later: oaId is what the send-message tap searches with, and friendName is
        // passed to the chat screen.
        oaId = contackerDetailBean.getId();
        friendName = contackerDetailBean.getObjname();
        tvUsername.setText(contackerDetailBean.getObjname());
        tvUserjob.setText(contackerDetailBean.getStationname());
        tvQq.setText(contackerDetailBean.getQq());
        tvTelephone.setText(contackerDetailBean.getTelphone());
        tvMobilePhone.setText(contackerDetailBean.getPhone());
        tvEmail.setText(contackerDetailBean.getEmail());
    }

    @Override
    public void showFriendData(LoginBeanTwo.ChatBean chatBean) {
        // A null chatBean opens nothing.
        if (chatBean !=null) {
            String userId = chatBean.getUsername();
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
           // friendName comes from the most recent showData call and is null if none has run.
           bundle.putString("friendname",friendName);
            StartIntentUtils.startIntentUtils(this, ChatActivity.class, bundle);
        }
    }

    /**
     * 判断是否这个用户也在好友中
     */
    private boolean searchFriends(String friendName) {
        // Returns false for a null or empty list. Otherwise it scans in order and returns true on
        // the first exact, case-sensitive match.
        if (chaterFriendNames != null && chaterFriendNames.size() > 0) {
            for (int i = 0; i < chaterFriendNames.size(); i++) {
                if (chaterFriendNames.get(i)
                        .equals(friendName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
