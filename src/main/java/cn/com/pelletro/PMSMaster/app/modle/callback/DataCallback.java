package cn.com.pelletro.PMSMaster.app.modle.callback;

import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The BaseBean counterpart of DataCallbackTwo: the same parsing of code, msg and data (including
 * the nologin handling), handed on to DataCallbackTwo and copied into a BaseBean.
 * Returns null when the code is not "ok".
 */
public abstract class DataCallback<T> extends Callback<BaseBean<T>> {
    public Type mType;

    public DataCallback() {
        this.mType = DataCallbackTwo.getSuperclassTypeParameter(getClass());
    }

    @Override
    public BaseBean parseNetworkResponse(Response response, int id) throws Exception {
        DataCallbackTwo<T> parser = new DataCallbackTwo<T>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(BaseBeanTwo<T> response, int id) {
            }
        };
        parser.mType = mType;
        BaseBeanTwo two = parser.parseNetworkResponse(response, id);
        if (two == null) {
            return null;
        }
        BaseBean bean = new BaseBean();
        bean.setCode(two.getCode());
        bean.setMessage(two.getMessage());
        bean.setData(two.getData());
        return bean;
    }
}
