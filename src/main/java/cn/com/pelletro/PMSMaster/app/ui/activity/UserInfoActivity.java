/*
 * Displays a person's profile on a read-only screen, choosing its data source by
 * Contants.currentUserType. For types 1 and 3 it reads a ContackerDetailBean passed under
 * contackerbean and fills avatar, account, name, post, sex, signature, department and contact
 * fields; for type 2 it reads the user inside a LoginBeanTwo passed under loginbean and fills only
 * sex, account, name, post and mobile. All work happens once in initView after ButterKnife has
 * bound the views.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.ContackerDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginBeanTwo;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.iv_userhead)
    ImageView ivUserhead;
    @BindView(R.id.tv_userjob)
    TextView tvUserjob;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rl_per_signature)
    RelativeLayout rlPerSignature;
    @BindView(R.id.tv_accout_number)
    TextView tvAccoutNumber;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_mobile_phone)
    TextView tvMobilePhone;
    @BindView(R.id.rl_mobile_phone)
    RelativeLayout rlMobilePhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.rl_telephone)
    RelativeLayout rlTelephone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        Bundle extras = getIntent().getExtras();
        // Both lookups run for every user type, but only the bean for the current type is read
        // below, so the caller has to supply just that one; a present value of another class fails
        // the cast.
        ContackerDetailBean contackerDetailBean = (ContackerDetailBean) extras.get("contackerbean");
        LoginBeanTwo loginBeanTwo = (LoginBeanTwo) extras.get("loginbean");

        // Any user type other than 1, 2 or 3 leaves every field as the layout defines it.
        switch (Contants.currentUserType) {
            case 1:
            case 3:
                // The avatar is requested only for a non-empty image path; otherwise ivUserhead
                // keeps its layout image.
                if (!TextUtils.isEmpty(contackerDetailBean.getImgfile())) {
                    ImageLoader.loadImage(this, contackerDetailBean.getImgfile(), R.drawable.data_head, ivUserhead);
                }
                tvAccoutNumber.setText(contackerDetailBean.getObjno());
                tvUsername.setText(contackerDetailBean.getObjname());
                tvUserjob.setText(contackerDetailBean.getStationname());
                // 0：女；1：男
                int sex = contackerDetailBean.getSex();
                // Every value other than 0, including unexpected codes such as 2, is shown as
                // male.
                if(sex == 0){
                    tvSex.setText("女");
                } else {
                    tvSex.setText("男");
                }
                tvSignature.setText(contackerDetailBean.getIntro());
                tvDepartment.setText(contackerDetailBean.getOrgname());
                tvUserjob.setText(contackerDetailBean.getStationname());
                tvMobilePhone.setText(contackerDetailBean.getPhone());
                tvEmail.setText(contackerDetailBean.getEmail());
                tvTelephone.setText(contackerDetailBean.getTelphone());
                break;
            case 2:
                // Here sex arrives as text and is shown as given, with no code mapping.
                String sex_pms = loginBeanTwo.getUser().getSex();
                tvSex.setText(sex_pms);

                // Email, telephone, signature, department and avatar are not set for this type.
                tvAccoutNumber.setText(loginBeanTwo.getUser().getPms_id());
                tvUsername.setText(loginBeanTwo.getUser().getStaffname());
                tvUserjob.setText(loginBeanTwo.getUser().getPower());
                tvMobilePhone.setText(loginBeanTwo.getUser().getPhone());
                break;
        }
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.userinfo_text));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    @OnClick({R.id.tv_email, R.id.tv_accout_number, R.id.tv_mobile_phone, R.id.tv_department, R.id.tv_telephone})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_email:
                break;
            case R.id.tv_accout_number:
                break;
            case R.id.tv_mobile_phone:
                break;
            case R.id.tv_department:
                break;
            case R.id.tv_telephone:
                break;
        }
    }
}
