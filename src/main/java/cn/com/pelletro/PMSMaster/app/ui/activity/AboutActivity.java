/*
 * Shows the about screen. It binds views with ButterKnife, fills the version line from the app
 * version name that CoyoteSystem reports, and takes the title from the about_text string. The
 * screen uses no presenter and no loading view.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;

/**
 * Description：关于软件
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.rl_problem)
    RelativeLayout rlProblem;
    @BindView(R.id.rl_function_introduct)
    RelativeLayout rlFunctionIntroduct;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, and initView needs tvVersion to be bound already.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A "V" is joined directly to the version name, so a version name of 2.1 ends the line
        // with V2.1.
        tvVersion.setText("AA云管家 V"+ CoyoteSystem.getCurrent().getSysInfo().getAppVersionName());
    }

    @Override
    public void setTitle() {
        setTitleName(getString(R.string.about_text));
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null because this screen has no area for showing loading state.
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        // No presenter backs this screen, so none is handed to BaseActivity.
        return null;
    }

    @OnClick({R.id.rl_problem, R.id.rl_function_introduct})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_problem:

                break;
            case R.id.rl_function_introduct:

                break;
        }
    }
}
