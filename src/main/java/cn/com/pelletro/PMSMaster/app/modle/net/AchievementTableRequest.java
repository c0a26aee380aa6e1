/*
 * Sends one POST to a day-report path on the getHostShanghai base and passes the caller's params
 * and Callback through unchanged. The constructor only forwards its tag to BaseRequest.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class AchievementTableRequest extends BaseRequest{
    public AchievementTableRequest(Object tag) {
        super(tag);
    }

    public void requestData(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghai()+"dayReportResource/getDayReport2", params, callback);
    }
}
