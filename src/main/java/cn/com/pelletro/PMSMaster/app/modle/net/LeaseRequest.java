/*
 * Posts params unchanged to the rate-detail path under dayReportResource_1_2 on the
 * getHostShanghai base.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class LeaseRequest extends BaseRequest {
    public LeaseRequest(Object tag) {
        super(tag);
    }

    public void request(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghai()+"dayReportResource_1_2/getRateDetail", params, callback);
    }
}
