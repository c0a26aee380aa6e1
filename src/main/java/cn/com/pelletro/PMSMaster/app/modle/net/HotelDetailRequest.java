/*
 * Fetches hotel info by posting params unchanged to roomStatusResource/hotelInfo2 on the
 * getHostShanghai base.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class HotelDetailRequest extends BaseRequest {
    public HotelDetailRequest(Object tag) {
        super(tag);
    }

    public void requestDetail(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghai()+"roomStatusResource/hotelInfo2", params, callback);
    }
}
