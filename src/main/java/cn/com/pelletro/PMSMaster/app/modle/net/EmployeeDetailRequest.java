/*
 * Fetches one employee's details by posting params unchanged to app/getHumresInfo on the
 * getHostShanghaiTwoTest base.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class EmployeeDetailRequest extends BaseRequestOa {


    public EmployeeDetailRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/getHumresInfo", params, callback);
    }
}
