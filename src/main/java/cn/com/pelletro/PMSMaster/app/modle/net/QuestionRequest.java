/*
 * Posts the question-list query to App/Question/index on the Contants.getHostTest() host, passing
 * the caller's map unchanged and reporting through the given callback.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 *
 *  问题管理网络请求
 *
 **/

public class QuestionRequest extends BaseRequest{

    public QuestionRequest(Object tags) {
        super(tags);
    }

    /**
     * 问题列表
     */
    public void requestQuestionList(Map<String,String> map, Callback callback){
        post(Contants.getHostTest()+"App/Question/index",map,callback);
    }

}
