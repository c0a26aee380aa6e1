/*
 * Input checks for the forgotten-password screen. Each check returns true for valid input;
 * otherwise it shows a short toast and returns false. A phone number must be non-empty and pass
 * Validator.isMobile. The combined check also needs a non-empty identifying code, which is tested
 * before the phone format.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.util.Validator;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

public class ForgetPswPesentImpl extends BasePresentTwo {

    public ForgetPswPesentImpl() {
    }

    public void sendIdentifyCode(String phone) {
        if (checkPhoneNumber(phone)){
        }
    }

    /**
     * Emptiness is tested first, so an empty phone gets the "not entered" toast rather than the
     * format toast.
     */
    private boolean checkPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone)){
            if (Validator.isMobile(phone)){
                return true;
            }
            ToastUtil.showShort("手机号码格式不正确");
        }else {
            ToastUtil.showShort("您还没输入手机号");
        }
        return false;
    }

    /**
     * For an empty phone and an empty code, only the phone toast appears, because the phone test
     * wraps the code test.
     */
    public boolean check(String phone, String identifyingCode) {
        if (!TextUtils.isEmpty(phone)){
            if (!TextUtils.isEmpty(identifyingCode)){
                if (Validator.isMobile(phone)){
                    return true;
                }
                ToastUtil.showShort("手机号码格式不正确");
            }else {
                ToastUtil.showShort("您还没输入验证码");
            }
        }else {
            ToastUtil.showShort("您还没输入手机号");
        }
        return false;
    }
    /**
     *只能是非汉字
     * @param psw
     * @return
     */
    public boolean checkPsw(String psw) {
        // Accepts any password for which Validator.isChinese is false.
        if (!Validator.isChinese(psw)){
            return true;
        }
        ToastUtil.showShort("请输入6-12位密码,支持数字,字母和符号");
        return false;
    }

    @Override
    protected BaseRequest getRequest() {
        // No request object is created, so the base class receives null.
        return null;
    }
}
