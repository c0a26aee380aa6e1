/*
 * Hosts a ContackFragment for picking contacts and adds a title-bar toggle that selects or clears
 * all of them. initView reads the previous selection and flags from the launching intent, passes
 * them on to the fragment in a new bundle, and sets the toggle label to match isSelectAll. The
 * toggle flips isSelectAll and calls selectAll or cancleSelectAll on that fragment, so the
 * fragment must already be added before the toggle is tapped. A non-null result arriving with
 * request code 0 is forwarded to this activity's caller and the screen is closed.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.fragments.ContackFragment;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class SelectContackActivity extends BaseActivity {
    @BindView(R.id.fl_content_contack)
    FrameLayout flContentContack;
    private ContackFragment contackFragment;
    private List<EmployeeDetailBean> areadySelectApprovalerList;
    private boolean isSelectApprovaler;
    private ArrayList<Parcelable> areadySelectCopyerList;
    /**
     * Package-visible and also read through getSelectValue; true means everything is currently
     * selected.
     */
    boolean isSelectAll = false;
    private boolean isSelectAllOrganzation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contack);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The flags are read only when the selectkey list is present; otherwise all three keep
        // their default of false and the list stays null.
        if (extras.containsKey("selectkey")) {
            areadySelectApprovalerList = extras.getParcelableArrayList("selectkey");
            isSelectApprovaler = extras.getBoolean("isSelectApprovaler");
            isSelectAll = extras.getBoolean("isSelectAll");
            isSelectAllOrganzation = extras.getBoolean("isSelectAllOrganzation");
        }
        if (isSelectAll) {
            mTvTitleRight.setText("取消全选");

        } else {
            mTvTitleRight.setText("全选");
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowSelect", true);
        // The list is forwarded only when one was received, so on a fresh selection the fragment's
        // bundle has no selectkey entry.
        if (areadySelectApprovalerList != null) {
            bundle.putParcelableArrayList("selectkey", (ArrayList<? extends Parcelable>) areadySelectApprovalerList);
        }
        bundle.putBoolean("isSelectApprovaler", isSelectApprovaler);
        bundle.putBoolean("isSelectAllOrganzation", isSelectAllOrganzation);
        contackFragment = ContackFragment.newInstance(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (contackFragment != null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content_contack, contackFragment).commit();
        }
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.select_contack_text));
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText("全选");
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping first means the label shows the action the next tap will perform: after
                // selecting all, it offers to cancel.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    mTvTitleRight.setText("取消全选");
                    contackFragment.selectAll();
                } else {
                    mTvTitleRight.setText("全选");
                    contackFragment.cancleSelectAll();
                }

            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Any resultCode is accepted; a non-null reply is passed back unchanged with
                // result code 0 before this activity is closed through AppManager.
                if (data != null) {
                    setResult(0, data);
                    AppManager.getAppManager().finishActivity(SelectContackActivity.class);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean getSelectValue() {
        return isSelectAll;
    }
}
