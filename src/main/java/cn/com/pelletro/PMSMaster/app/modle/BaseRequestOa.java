package cn.com.pelletro.PMSMaster.app.modle;

import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.Map;

/**
 * Base of the requests to the OA host, which also needs the OA user id and the device id.
 */
public class BaseRequestOa extends BaseRequest {

    public BaseRequestOa(Object tag) {
        super(tag);
    }

    @Override
    protected Map<String, String> addCommonParams(Map<String, String> params) {
        Map<String, String> all = super.addCommonParams(params);
        if (!all.containsKey("userid")) {
            all.put("userid", Contants.getUserid());
        }
        if (!all.containsKey("uuid")) {
            all.put("uuid", Contants.getUuid());
        }
        return all;
    }
}
