/*
 * Shows the number of items waiting for approval and routes taps on four rows to other screens.
 * onCreate binds the views, builds an ApprovalPresentImpl with this activity as its ApprovalView,
 * and sends the request. showApproval, the ApprovalView callback, writes the count. The waiting
 * screen is started for a result, and the count it returns replaces the shown number. Retrying
 * after a network error sends the same request again.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.ApprovalPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ApprovalView;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;

import java.util.HashMap;
import java.util.Map;

public class ApprovalActivity extends BaseActivity implements ApprovalView {

    @BindView(R.id.tv_wait_approval)
    TextView tvWaitApproval;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_approval_count)
    TextView tvApprovalCount;
    @BindView(R.id.rl_wait_approval)
    RelativeLayout rlWaitApproval;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.rl_my_start)
    RelativeLayout rlMyStart;
    @BindView(R.id.tv_copytome)
    TextView tvCopytome;
    @BindView(R.id.rl_copytome)
    RelativeLayout rlCopytome;
    @BindView(R.id.rl_common_approval)
    RelativeLayout rlCommonApproval;
    private ApprovalPresentImpl approvalPresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        ButterKnife.bind(this);
        // The presenter must exist before initData calls it and before getPresentImpl can return
        // it.
        approvalPresent = new ApprovalPresentImpl(this);
        initData();
    }

    private void initData() {
        // The request carries a single "title" entry with an empty value.
        Map<String, String> map = new HashMap<>();
        map.put("title", "");
        approvalPresent.request(map);

    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.approval_text));
    }

    @Override
    protected View getLoadingTargetView() {
        return mFlContent;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return approvalPresent;
    }

    @OnClick({R.id.rl_wait_approval, R.id.rl_my_start, R.id.rl_copytome, R.id.rl_common_approval})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_wait_approval:
                // Request code 0 is what onActivityResult matches to read back the updated count.
                StartIntentUtils.startIntentUtilsFromResult(this,WaitApprovalActivity.class,0);
                break;
            case R.id.rl_my_start:
                // Both rows open the same screen, told apart only by the title extra.
                StartIntentUtils.startIntentUtils(this, MySponsoredAndCopytoMeActivity.class, "title", getString(R.string.my_start_text));
                break;
            case R.id.rl_copytome:
                StartIntentUtils.startIntentUtils(this, MySponsoredAndCopytoMeActivity.class, "title", getString(R.string.copy_to_me_text));
                break;
            case R.id.rl_common_approval:
                StartIntentUtils.startIntentUtils(this, CommonApprovalActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showApproval(int count) {
        // Appending an empty string turns the int into text; passing the int alone to setText
        // would be read as a string resource id.
        tvApprovalCount.setText(count + "");
    }

    @Override
    protected void clickNetErrorRetry() {
        super.clickNetErrorRetry();
        // Retry repeats the initial request unchanged.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with returned data updates the count, and the result code is not
        // checked; a missing "count" extra shows 0.
        if (requestCode == 0&&data!=null) {
            int count = data.getIntExtra("count", 0);
            showApproval(count);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
