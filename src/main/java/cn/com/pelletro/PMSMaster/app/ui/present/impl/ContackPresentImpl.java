/*
 * Builds the contact directory for ContackView: a name search, and a full list grouped under
 * letter headers. The full list is read from a local cache when that cache is valid, and otherwise
 * fetched from the server. Its JSON is turned into employeeDetailList, a flat list of header rows
 * and employee rows with their display positions, plus pinYinList, which holds only the headers.
 * The parsing runs on a background task and the view is updated from a foreground task. The
 * caller's list of already chosen contacts is rebuilt on each load, so it holds the new objects
 * marked as selected.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.ContackRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.ContackView;
import cn.com.pelletro.PMSMaster.util.ACache;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;
import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.DefaultThreadingService;
import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.IThreadingService;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ContackPresentImpl extends BasePresentTwo{

    ContackView contackView ;
    ContackRequest contackRequest;
    /**
     * Header letters, walked in this order. A group key in the data that is not one of these 26
     * uppercase letters is never shown.
     */
    String[] pinYinStrings = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Rows in display order, headers included. Each row's position equals its index here.
     */
    List<EmployeeDetailBean> employeeDetailList = new ArrayList<>();
    /**
     * Cleared with employeeDetailList at each load, which fills both again.
     */
    List<EmployeeDetailBean> pinYinList = new ArrayList<>();

    public ContackPresentImpl(ContackView contackView){
        this.contackView=contackView;
        contackRequest = new ContackRequest(this);
    }

    //按中文搜索联系人
    public void searchContacker(String searchKey){
        contackView.showLoading("");
        Map<String,String> map = new HashMap<>();
        // The key goes to the server as query_name. Results are shown without headers, so null is
        // passed for the header list.
        map.put("query_name",searchKey);
        contackRequest.searchContacker(map, new DataCallbackTwo<EmployeeDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                contackView.hideLoading();
                if (!Contants.netIsAvailable) {
                    contackView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBeanTwo<EmployeeDetailBean> response, int id) {
                if(response!=null){
                    List<EmployeeDetailBean> data =  response.getData();
                    contackView.showData(data,null);
                }
                contackView.hideLoading();
            }
        });
    }

    //请求通讯录，缓存有效时直接使用缓存
    public void loadContackerRequest(final List<EmployeeDetailBean> areadyCheckedList,final Context context){
        contackView.showLoading("");
        // The cached JSON is trusted only when its length matches the length saved with it. An
        // empty string, a missing entry or a mismatch forces a network load.
        String cacheString = ACache.get(context).getAsString("contacker");
        final int cacheLenth = SharedPreferencesUitl.getIntData("cache_contacker_lenth");
        if(TextUtils.isEmpty(cacheString)||cacheString.length()!=cacheLenth){
            // Setting the saved length to 0 keeps the cache marked stale until a new response is
            // stored. It also makes the later check in chageData write any non-empty response.
            SharedPreferencesUitl.saveIntData("cache_contacker_lenth",0);
            contackRequest.requestContacker(null, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    contackView.hideLoading();
                    if (!Contants.netIsAvailable) {
                        contackView.showNetError();
                    }
                }

                @Override
                public void onResponse(final String response, int id) {
                    removeNetErrorOrEmplty(contackView);
                    chageData(areadyCheckedList, response, context);
                    LoggerUtil.e(response);
                }
            });
        }else{
            // A valid cache goes through the same parsing as a fresh response, so both paths give
            // the view the same kind of data.
            chageData(areadyCheckedList, cacheString, context);
        }
    }


    //处理数据
    private void chageData(final List<EmployeeDetailBean> areadyCheckedList,final String response, final Context context) {
        // Only a code of "ok" is processed. Any other code just ends the loading and leaves the
        // lists and the chosen contacts as they were.
        final JSONObject jsonObject = JSON.parseObject(response);
        String code = jsonObject.getString("code");
        if("ok".equals(code)){
            //多线程处理数据
            final DefaultThreadingService service = ((DefaultThreadingService) CoyoteSystem.getCurrent().getService(IThreadingService.class));
            service.runBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    employeeDetailList.clear();
                    pinYinList.clear();
                    // Maps humresid to name for the contacts chosen before this load. If the
                    // caller's list is null, the map stays empty, so no employee is marked and the
                    // null list is never added to.
                    final HashMap<String,String> nameMap = new HashMap<>();
                    if(areadyCheckedList!=null&&  areadyCheckedList.size()>0) {
                        for (int i = 0; i < areadyCheckedList.size(); i++) {
                            nameMap.put(areadyCheckedList.get(i).getHumresid(), areadyCheckedList.get(i).getObjname());
                        }
                    }
                    if(areadyCheckedList!=null) {
                        // The chosen list is refilled below with the newly parsed objects whose
                        // humresid was saved, so a chosen contact missing from the new data drops
                        // out.
                        areadyCheckedList.clear();
                    }
                    JSONObject data_json = (JSONObject) jsonObject.get("data");
                    for (int i = 0; i < pinYinStrings.length; i++) {
                        if (data_json.containsKey(pinYinStrings[i])) {
                            EmployeeDetailBean employeeDetailBean = new EmployeeDetailBean();
                            employeeDetailBean.setObjname(pinYinStrings[i]);
                            employeeDetailBean.setPinyin(true);
                            // A header takes the next free index. Example: if group A holds 3
                            // employees, header A gets 0, its employees get 1 to 3, and header B
                            // gets 4.
                            employeeDetailBean.setPosition(employeeDetailList.size());
                            pinYinList.add(employeeDetailBean);
                            //放入集合
                            employeeDetailList.add(employeeDetailBean);

                            JSONArray array_json = (JSONArray) data_json.get(pinYinStrings[i]);
                            List<EmployeeDetailBean> employeeDetailBeen_list = JSONArray.parseArray(array_json.toJSONString(), EmployeeDetailBean.class);
                            for (int j = 0; j < employeeDetailBeen_list.size(); j++) {
                                EmployeeDetailBean employee = employeeDetailBeen_list.get(j);
                                //给员工设置显示的position
                                employee.setPosition(employeeDetailList.size()+j);
                                if(nameMap!=null&&nameMap.containsKey(employee.getHumresid())){
                                    employee.setSelect(true);
                                    areadyCheckedList.add(employee);
                                }
                            }
                            employeeDetailList.addAll(employeeDetailBeen_list);
                        }
                    }
                    service.runForegroundTask(new Runnable() {
                        @Override
                        public void run() {
                            //缓存
                            ACache aCache =ACache.get(context);
                            String cacheString = aCache.getAsString("contacker");
                            int cacheLenth = SharedPreferencesUitl.getIntData("cache_contacker_lenth");
                            // Writes the cache when nothing is cached, or when the response length
                            // differs from the saved length or from the cached string; the length
                            // is saved first, then the content. A response read from a valid cache
                            // matches both lengths and is not written again.
                            if(response!=null&&((cacheString == null||response.length()!=cacheLenth ||response.length()!=cacheString.length()))){
                                SharedPreferencesUitl.saveIntData("cache_contacker_lenth",response.length());
                                aCache.put("contacker",response);
                            }
                            // The view receives the presenter's own list instances, which the next
                            // load clears and refills.
                            contackView.showData(employeeDetailList,pinYinList);
                            contackView.hideLoading();
                        }
                    });
                }
            });
        }else{
            contackView.hideLoading();
        }
    }

    @Override
    protected BaseRequest getRequest() {
        return contackRequest;
    }
}
