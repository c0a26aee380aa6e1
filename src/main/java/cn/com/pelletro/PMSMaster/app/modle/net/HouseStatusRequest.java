/*
 * Room-status queries on the getHostShanghai base. One call fetches the status grid and another
 * fetches the filter options; both pass params through unchanged.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class HouseStatusRequest extends BaseRequest {
    public HouseStatusRequest(Object tag) {
        super(tag);
    }

    public void requestHouseStatus(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghai()+"roomStatusResource/getRoomStatusNew2", params, callback);
    }
    /**
     * Filter options come from getFilterList. Its results can feed the params of
     * requestHouseStatus, but nothing here enforces that order.
     */
    public void requestHouseFilterList(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghai()+"roomStatusResource/getFilterList", params, callback);
    }
}
