/*
 * Turns each HTTP reply body into a BaseBeanTwo whose data is typed by the subclass's type
 * argument. The constructor reads that argument once into mType. On code "ok",
 * parseNetworkResponse fills the bean with a list or a single object, chosen from the data text,
 * or it returns a separate list bean for a humres array. On any other code it may post a login
 * event, shows a toast with the error, and returns null.
 */
package cn.com.pelletro.PMSMaster.app.modle.callback;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.LoginExceptionBean;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;
import cn.com.pelletro.mylibrary.resourcelibrary.core.coding.AbstractCoding;
import cn.com.pelletro.mylibrary.resourcelibrary.core.coding.Base64Coding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * desc :该类主要作用在于处理json数据的格式,
 * 保证输出的是 某个类的对象方便使用
 * 第一,直接输出类本身  第二输出列表
 * 未登录时通过EventBus发送登录异常通知
 */

public  abstract  class DataCallbackTwo<T> extends Callback<BaseBeanTwo<T>> {

    /**
     * Not used.
     */
    private static final String TAG = "DataCallback";
    /**
     * Because this is the constant true, the logging check below always runs.
     */
    private static final boolean DEBUG = true;

    /**
     * Not read.
     */
    private AbstractCoding coding = new Base64Coding();
    /**
     * Kept as a field rather than a local, so a reply with no code key reuses the code left by the
     * previous reply this instance handled.
     */
    String code = "";
    //type的结果就是Class<LoginBean>,List<LoginBean> 等
    public Type mType;

    /**
     * A subclass must give a concrete type argument; for example, new
     * DataCallbackTwo<NewBean>(){...} yields mType = NewBean.class.
     */
    public DataCallbackTwo() {
        //调用getSuperclassTypeParameter方法获取对应泛型的Type值
        this.mType = getSuperclassTypeParameter(getClass());

    }

    /**
     * 获取传递进来的详细泛型类型
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {

        // Only the direct superclass of the runtime class is read. A raw subclass makes it a plain
        // Class, and the exception fires.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return parameterized.getActualTypeArguments()[0];
    }

    @Override
    public BaseBeanTwo parseNetworkResponse(Response response, int id) throws Exception {
        // Reading the body consumes it, so it can be read only once per response.
        String json = response.body().string();
        if (DEBUG) {
            LoggerUtil.json(json);
        }
        BaseBeanTwo   updateBaseBean = null;
        JSONObject jsonObject = (JSONObject) JSONObject.parse(json);
        if (jsonObject.containsKey("code")) {
            code = jsonObject.getString("code");
        }
        if ("ok".equals(code)) {

            String str_data = "";
            if (jsonObject.containsKey("data")) {
                str_data = jsonObject.getString("data");
            }
            // The choice rests on the first character: data text "[{..},{..}]" gives a two-element
            // list, while "{..}" goes to the object branch. The cast to Class<T> requires mType to
            // be a plain class, not a parameterized type.
            if (str_data.startsWith("[")) {
                updateBaseBean = new BaseBeanTwo();
                updateBaseBean.setCode(code);
                List<T> list = JSON.parseArray(str_data, (Class<T>) mType);
                updateBaseBean.setData(list);
                if (jsonObject.containsKey("msg")) {
                    updateBaseBean.setMessage(jsonObject.getString("msg"));
                }
            } else {

                updateBaseBean = new BaseBeanTwo<T>();
                updateBaseBean.setCode(code);

                JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                // 同时含有shop和user的数据不在此解析
                if (jsonObject_data == null || !jsonObject_data.containsKey("shop") || !jsonObject_data.containsKey("user")) {
                    if (jsonObject_data != null && jsonObject_data.containsKey("humres")) {
                        String humres = jsonObject_data.getString("humres");
                        // A humres array returns early in its own bean; a humres value that is not
                        // an array leaves the data unset.
                        if (humres.startsWith("[")) {
                            BaseBeanTwo<List<T>> two = new BaseBeanTwo<>();
                            two.setCode(code);
                            List<T> list = JSON.parseArray(humres, (Class<T>) mType);
                            two.setData(list);
                            if (jsonObject.containsKey("msg")) {
                                two.setMessage(jsonObject.getString("msg"));
                            }
                            return two;
                        }
                    } else {
                        T data = JSON.parseObject(str_data, mType);
                        updateBaseBean.setData(data);
                    }
                }
                if (jsonObject.containsKey("msg")) {
                    updateBaseBean.setMessage(jsonObject.getString("msg"));
                }
            }
        }else {
            if (jsonObject.containsKey("nologin")) {
                Boolean nologin = jsonObject.getBoolean("nologin");

                // On the login screen, a reply carrying a nologin key returns null at once, with
                // no event and no toast.
                if(Contants.isLoginActivity){
                    return null;
                }
                if (nologin) {
                    // 根据网络返回的nologin字段通过EventBus通知跳转登录页面去登录
                    LoginExceptionBean loginExceptionBean = new LoginExceptionBean();
                    loginExceptionBean.setState(1);
                    EventBus.getDefault().post(loginExceptionBean);
                }
            }
            // A missing msg prints as null, so {"code":"err"} shows errorcode:errmsg:null.
            ToastUtil.showShort("errorcode:" + code + "msg:" +jsonObject.getString("msg"));
        }
        // This is null unless the code was ok.
        return updateBaseBean;
    }
}
