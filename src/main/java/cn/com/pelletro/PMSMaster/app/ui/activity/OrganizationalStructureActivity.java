/*
 * Screen that only sets its title from the organizational structure string; both hooks its base
 * class asks for, the loading target view and the presenter, return null.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.view.View;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;

public class OrganizationalStructureActivity extends BaseActivity {


    @Override
    public void setTitle() {
        setTitleName(getString(R.string.organizational_structure_name));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresentTwo getPresentImpl() {
        return null;
    }


}
