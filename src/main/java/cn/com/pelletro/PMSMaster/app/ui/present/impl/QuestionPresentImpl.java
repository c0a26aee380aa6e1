/*
 * Loads a paged questionnaire list through QuestionRequest and routes the results to QuestionView.
 * An empty first page shows the empty state; a non-empty first page clears any error or empty
 * overlay and replaces the list; later pages are appended. Failures hide loading and show the
 * network error only when the global network flag is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.QuestionBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallback;
import cn.com.pelletro.PMSMaster.app.modle.net.QuestionRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.QuestionView;
import cn.com.pelletro.PMSMaster.util.Contants;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QuestionPresentImpl extends BasePresentTwo{

    QuestionView questionView;
    private final QuestionRequest questionRequest;

    public QuestionPresentImpl(QuestionView questionView){
        this.questionView=questionView;
        questionRequest=new QuestionRequest(this);
    }

    /**
     * Gives the base class no request object; questionRequest is used only through the field.
     */
    @Override
    protected BaseRequest getRequest() {
        return null;
    }

    public void requestQuestionList(Map<String, String> map) {
        // Read before the call so the callback can tell the first page from later ones.
        // Integer.parseInt throws if "page" is missing or not numeric.
        final int pageNo=Integer.parseInt(map.get("page"));
        questionRequest.requestQuestionList(map, new DataCallback<QuestionBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                questionView.hideLoading();
                if(!Contants.netIsAvailable){
                    questionView.showNetError();
                }
            }

            @Override
            public void onResponse(BaseBean<QuestionBean> response, int id) {
                questionView.hideLoading();
                // A null response only clears the loading indicator.
                if(response!=null) {
                    List<QuestionBean> data=response.getData();
                    if (pageNo == 1) {
                        // The overlays are cleared only for a non-empty first page; later pages
                        // are appended even when empty.
                        if(data.size()==0){
                            questionView.showEmpty("暂无问卷信息");
                        }else{
                            removeNetErrorOrEmplty(questionView);
                            questionView.showFirstData(data);
                        }
                    } else {
                        questionView.loadMoreData(data);
                    }
                }
            }
        });
    }

    /**
     * Hides both the network-error and empty views, but only when the view reports that one of
     * them is showing.
     */
    @Override
    public void removeNetErrorOrEmplty(BaseView viewImpl){
        if(viewImpl.getNetData() || viewImpl.getEmptyData()){
            viewImpl.hideNetError();
            viewImpl.hideEmpty();
        }
    }
}
