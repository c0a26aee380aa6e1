/*
 * Shows the signed-in user's profile page and runs the account-unbinding flow. initViews reads a
 * contact bean and a login bean from the arguments. Depending on Contants.currentUserType (1, 2 or
 * 3), it fills the name and job fields and saves ids to SharedPreferences, and showUnBindDialog
 * later reads those ids to label its rows. The unbind dialog toggles oa_select and pms_select,
 * then sends a type code with the stored phone to the presenter. The result arrives in unbind,
 * which shows a message for two seconds and then either logs out or reopens the dialog.
 */
package cn.com.pelletro.PMSMaster.app.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.Control;
import cn.com.pelletro.PMSMaster.app.ui.activity.AboutActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ActiviActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ForgetpswTwoActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.MyOptionActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.ShopDetailActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.UserInfoActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.UserPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.UserView;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.PMSMaster.util.DialogCallBack;
import cn.com.pelletro.PMSMaster.util.DialogUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UserFragment extends BaseFragment implements UserView {


    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_userjob)
    TextView tvUserjob;
    @BindView(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @BindView(R.id.iv_hotel)
    ImageView mivHotel;

    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;

    @BindView(R.id.rl_shop_info)
    RelativeLayout rlShopInfo;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_user_activity)
    RelativeLayout rlUserActivity;
    @BindView(R.id.rl_user_set_psw)
    RelativeLayout rlUserSetPsw;
    @BindView(R.id.bt_unbind)
    Button btUnbind;
    @BindView(R.id.sl_root)
    ScrollView slRoot;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_number)
    TextView mtvNumber;
    @BindView(R.id.tv_address)
    TextView mtvAddress;
    @BindView(R.id.tv_phone)
    TextView mtvPhone;
    @BindView(R.id.tv_user_name)
    TextView mtvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mtvUserPhone;
    @BindView(R.id.tv_user_power)
    TextView mtvUserPower;
    @BindView(R.id.tv_user_name_lable)
    TextView mtvUserNameLable;
    @BindView(R.id.tv_user_phone_label)
    TextView mtvUserPhoneLabel;
    @BindView(R.id.tv_user_feedback)
    TextView mtvUserFeedback;
    @BindView(R.id.tv_user_activity)
    TextView mtvUserActivity;
    @BindView(R.id.tv_user_set_psw)
    TextView mtvUserSetPsw;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_user_check_update)
    TextView mtvUserCheckUpdate;
    /**
     * Kept from initViews so that click can forward the same bundle to the user-info and
     * shop-detail screens.
     */
    private Bundle mArguments;
    /**
     * Created in initView and returned by getPresentImpl; it reports unbind results back through
     * unbind.
     */
    private UserPresentImpl userPresent;
    /**
     * Held as fragment fields rather than dialog locals, so choices survive dismissing and
     * reopening the dialog. Nothing here resets them to false.
     */
    boolean oa_select=false;
    boolean pms_select=false;
    @BindView(R.id.bt_quit_login)
    Button btQuitLogin;

    /**
     * The bundle is kept as given; initViews reads "contackerbean" and "loginbean" from it,
     * depending on the user type.
     */
    public static UserFragment newInstance(Bundle bundle) {
        UserFragment fragment = new UserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // BaseFragment keeps its root, so both calls give the view that initView has bound.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        userPresent = new UserPresentImpl(this);
        initViews();
    }

    /**
     * Nothing is requested here; the page is filled from the arguments in initViews.
     */
    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected View getLoadingTargetView() {
        return llRoot;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return userPresent;
    }

    private void initViews() {


        mArguments = getArguments();
        // Type 1 uses only the contact bean, type 2 only the login bean, and type 3 both, so each
        // bundle needs the beans its type reads.
        ContackerDetailBean contackerDetailBean = (ContackerDetailBean) mArguments.get("contackerbean");
        LoginBeanTwo loginBeanTwo = (LoginBeanTwo) mArguments.get("loginbean");
        // Users of type 1 do not see the shop-info and feedback rows.
        if (Contants.currentUserType==1) {
            rlShopInfo.setVisibility(View.GONE);
            rlFeedback.setVisibility(View.GONE);
        }
        switch (Contants.currentUserType) {
            // Case 3 has no break: it saves the PMS ids from the login bean and then falls into
            // case 1, which fills the header from the contact bean. A type-3 user therefore gets
            // both sets of stored ids.
            case 3:
                SharedPreferencesUitl.saveStringData("pmsshopid", loginBeanTwo.getUser().getPms_id());
                SharedPreferencesUitl.saveStringData("shopid", loginBeanTwo.getUser().getShopid());
            case 1:

                tvUsername.setText(contackerDetailBean.getObjname());
                tvUserjob.setText(contackerDetailBean.getStationname());
                // The head image is loaded only when an image path is present, with data_head as
                // the placeholder; otherwise ivUserHead is left unchanged.
                if (!TextUtils.isEmpty(contackerDetailBean.getImgfile())){
                ImageLoader.loadImage(getActivity(),contackerDetailBean.getImgfile(),R.drawable.data_head,ivUserHead);}
                SharedPreferencesUitl.saveStringData("username", contackerDetailBean.getObjname());
                // "oaobjno" is what showUnBindDialog shows in the OA row.
                SharedPreferencesUitl.saveStringData("oaobjno", contackerDetailBean.getObjno());
                break;
            // Type 2 fills the header from the login bean's staff name and power. It saves
            // "pmsshopid", which labels the PMS row in the unbind dialog, and "shopid", which
            // request maps elsewhere read.
            case 2:
                tvUsername.setText(loginBeanTwo.getUser().getStaffname());
                tvUserjob.setText(loginBeanTwo.getUser().getPower());
                SharedPreferencesUitl.saveStringData("pmsshopid", loginBeanTwo.getUser().getPms_id());
                SharedPreferencesUitl.saveStringData("shopid", loginBeanTwo.getUser().getShopid());
                break;
        }
    }

    /**
     * Only the user-info and shop-info rows forward mArguments; the other screens start with no
     * extras.
     */
    @OnClick({R.id.rl_user_info, R.id.rl_feedback,R.id.rl_user_set_psw,R.id.rl_about,R.id.rl_shop_info,R.id.rl_user_activity,R.id.bt_quit_login,R.id.bt_unbind})
    public void click(View view)
    {
        switch (view.getId()){
            case R.id.rl_user_info:
                StartIntentUtils.startIntentUtils(getActivity(), UserInfoActivity.class,mArguments);
                break;
            case R.id.rl_shop_info:
                StartIntentUtils.startIntentUtils(getActivity(), ShopDetailActivity.class,mArguments);
                break;
            case R.id.rl_feedback:
                StartIntentUtils.startIntentUtils(getActivity(), MyOptionActivity.class);
                break;
            case R.id.rl_about:
                StartIntentUtils.startIntentUtils(getActivity(), AboutActivity.class);
                break;
            case R.id.rl_user_activity:
                StartIntentUtils.startIntentUtils(getActivity(), ActiviActivity.class);
                break;
            case R.id.rl_user_set_psw:
                StartIntentUtils.startIntentUtils(getActivity(), ForgetpswTwoActivity.class);
                break;
            case R.id.bt_unbind:
                showUnBindDialog(getActivity());
                break;
            case R.id.bt_quit_login:
                // Logging out needs a confirmation, and cancelling does nothing. This path calls
                // quitLogin with false, while a successful unbind calls it with true.
                DialogUtil.showDialog(getActivity(), getString(R.string.quit_title), new DialogCallBack() {
                    @Override
                    public void OnPositiveClick() {
                        Control.getInstance().quitLogin(getActivity(),false);
                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                });

        }
    }

    /**
     * Each call inflates a new dialog view, so reopening after a failure rebuilds the rows and
     * their listeners.
     */
    public void showUnBindDialog(final Context context){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        RelativeLayout view=(RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_dialog_unbind,null);
        TextView tv_oa=(TextView) view.findViewById(R.id.tv_oa);
        ImageView iv_select_oa=(ImageView) view.findViewById(R.id.iv_select_oa);
        RelativeLayout rl_oa=(RelativeLayout) view.findViewById(R.id.rl_oa);
        TextView tv_pms=(TextView) view.findViewById(R.id.tv_pms);
        ImageView iv_select_pms=(ImageView) view.findViewById(R.id.iv_select_pms);
        View line_pms=view.findViewById(R.id.line_pms);
        RelativeLayout rl_pms=(RelativeLayout) view.findViewById(R.id.rl_pms);
        TextView bt_cancle = (TextView) view.findViewById(R.id.tv_cancle_unbind);
        TextView bt_sure = (TextView) view.findViewById(R.id.tv_sure_unbind);
        /**
         * 只有oa或者pms一个账号时候只显示一个账号选项
         */
        switch (Contants.currentUserType) {
            // Type 1 shows only the OA row, labelled with the stored OA number. Type 2 shows only
            // the PMS row and hides its divider, and type 3 shows both rows. Any other type leaves
            // the layout's defaults.
            case 1:
                rl_pms.setVisibility(View.GONE);
                rl_oa.setVisibility(View.VISIBLE);
                tv_oa.setText(SharedPreferencesUitl.getStringData("oaobjno")+"(OA账号)");
                break;
            case 2:
                rl_pms.setVisibility(View.VISIBLE);
                line_pms.setVisibility(View.GONE);
                rl_oa.setVisibility(View.GONE);
                tv_pms.setText(SharedPreferencesUitl.getStringData("pmsshopid")+"(PMS账号)");
                break;
            case 3:
                rl_pms.setVisibility(View.VISIBLE);
                rl_oa.setVisibility(View.VISIBLE);
                tv_oa.setText(SharedPreferencesUitl.getStringData("oaobjno")+"(OA账号)");
                tv_pms.setText(SharedPreferencesUitl.getStringData("pmsshopid")+"(PMS账号)");
                break;
        }
        // The rows start as the flags stand, so ticks kept from an earlier dialog show as ticked.
        if (oa_select) {
            iv_select_oa.setImageResource(R.drawable.check_contack_ic);
            tv_oa.setTextColor(getResources().getColor(R.color.color_indentify_text));
        }
        if (pms_select) {
            iv_select_pms.setImageResource(R.drawable.check_contack_ic);
            tv_pms.setTextColor(getResources().getColor(R.color.color_indentify_text));
        }
        builder.setView(view);
        // With cancelable off, back presses and outside touches are ignored, so the dialog closes
        // only through the confirm or cancel button.
        builder.setCancelable(false);
        final AlertDialog unBindDialog=builder.create();
        unBindDialog.show();
        // Only the tick icons have listeners, not the rows. Each tap swaps the icon and text
        // colour to match the new state, then flips the flag.
        iv_select_oa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oa_select) {
                    iv_select_oa.setImageResource(R.drawable.unchecked_contack_ic);
                    tv_oa.setTextColor(getResources().getColor(R.color.color_title));
                }else {
                    iv_select_oa.setImageResource(R.drawable.check_contack_ic);
                    tv_oa.setTextColor(getResources().getColor(R.color.color_indentify_text));
                }
                    oa_select=!oa_select;
            }
        });
        iv_select_pms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pms_select) {
                    iv_select_pms.setImageResource(R.drawable.unchecked_contack_ic);
                    tv_pms.setTextColor(getResources().getColor(R.color.color_title));
                }else {
                    iv_select_pms.setImageResource(R.drawable.check_contack_ic);
                    tv_pms.setTextColor(getResources().getColor(R.color.color_indentify_text));
                }
                pms_select=!pms_select;
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and the last one that matches wins. OA alone gives 1,
                // PMS alone gives 2, and both give 1, then 2, then finally 3, which matches the
                // user type numbers.
                int currentType =0;
                if (!oa_select&&!pms_select){
                    ToastUtil.showShort("请选择需要解绑的账号");
                    return;
                }else {
                    if (oa_select){

                        currentType=1;
                    }
                    if (pms_select){
                        currentType=2;
                    }
                    if (oa_select&&pms_select){
                        currentType=3;
                    }
                }
                if (currentType ==0){
                    ToastUtil.showShort("请选择需要解绑的账号");
                }else {
                    // The stored "userphone" is sent with the type code. The dialog closes as soon
                    // as the request is handed over, before any answer arrives.
                    Map<String, String> map=new HashMap<String, String>();
                    map.put("phone",SharedPreferencesUitl.getStringData("userphone"));
                    map.put("type",currentType+"");
                    userPresent.unBindRequest(map);
                    unBindDialog.dismiss();
                }
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBindDialog.dismiss();
            }
        });

    }
    /**
     * 返回解绑结果
     *@param result true 解绑成功回到登录页面
     * false 解绑失败，重新选择解绑
     */
    @Override
    public void unbind(final boolean result) {

            // The result is final so the delayed runnable below can read it after this method
            // returns.
            if (result){
                DialogUtil.getInstance().showUnBindSucessDialog(getActivity(),"您已成功解绑，\n如需再次绑定请重新认证！",null);
            }else {
                DialogUtil.getInstance().showUnBindSucessDialog(getActivity(),"解绑失败，请重新解绑！",null);
            }
            // Posting to btUnbind with a 2000 ms delay keeps the message on screen for two seconds
            // before hiding it. Success then logs out with true; failure reopens the unbind
            // dialog, with the earlier selections still ticked.
            btUnbind.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().hideUnBindSucessDialog();
                    if (result){
                        Control.getInstance().quitLogin(getActivity(),true);
                    }else {
                        showUnBindDialog(getActivity());
                    }
                }
            },2000);
    }
}
