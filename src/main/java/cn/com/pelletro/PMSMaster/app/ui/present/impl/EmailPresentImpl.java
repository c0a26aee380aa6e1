/*
 * Presenter for the mail screens. It wraps an EmailRequest built with this presenter and pushes
 * every result into an EmailView. Mailbox loads choose the inbox or outbox call by comparing the
 * title parameter with the inbox string resource, then send page 1 to showFirstData and later
 * pages to loadMoreData. The unread-count, mark-read and both delete calls use inner string
 * callbacks that parse the JSON body, treat code "ok" as success and hand any other code to
 * BaseStringCallBack. Every onError here hides loading, and shows the network error only when
 * Contants.netIsAvailable is false.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.bean.BaseBeanTwo;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmailBean;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.callback.DataCallbackTwo;
import cn.com.pelletro.PMSMaster.app.modle.net.EmailRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.EmailView;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EmailPresentImpl extends BasePresentTwo {

    /**
     * Set only in the constructor; every callback below, including the inner classes, reports
     * through this view.
     */
    EmailView emailView;
    private final EmailRequest emailRequest;

    public EmailPresentImpl(EmailView emailView) {
        this.emailView = emailView;
        // The request is given this presenter, and getRequest hands the same instance back to
        // BasePresentTwo.
        emailRequest =new EmailRequest(this);
    }

    public void loadData(Map<String, String> params) {
        // Builds five fixed EmailBean entries locally, with no network call, and shows them as a
        // first page. The index feeds subject and content, so i = 2 gives "title:2" and "内容信息:2".
        List<EmailBean> datas = new ArrayList<EmailBean>();
        for (int i = 0; i < 5; i++) {
            EmailBean emailBean = new EmailBean();
            emailBean.setDatatime("2017-10-11");
            emailBean.setContent("内容信息:" + i);
            emailBean.setSendfrom("张先生");
            emailBean.setSubject("title:" + i);
            datas.add(emailBean);
        }
        emailView.showFirstData(datas);
    }

    /**
     * 加载收件箱或发件箱的邮件
     * {@code
     * params :pageNo    页码
     * pageSize  页的条目
     * title     收件箱或发件箱
     * }
     *
     * @param params
     * @param context
     */
    public void loadEmailData(Map<String, String> params,final Context context) {
        // All three keys are read up front. A missing or non-numeric pageNo or pageSize makes
        // Integer.parseInt throw NumberFormatException before any request is sent.
        final String title = params.get("title");
        final int pageNo = Integer.parseInt(params.get("pageNo"));
        final int pageSize = Integer.parseInt(params.get("pageSize"));
        int current = (pageNo - 1) *pageSize;
        // Only an exact match with the inbox string resource selects the inbox. Any other title,
        // including null, takes the outbox branch.
        if(context.getString(R.string.inbox_text).equals(title)) {
            //收件箱
            params.remove("title");
            emailRequest.requestInbox(params, new DataCallbackTwo<EmailBean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    emailView.hideLoading();
                    // Other failures only hide loading; the network error view depends solely on
                    // the shared Contants.netIsAvailable flag.
                    if (!Contants.netIsAvailable) {
                        emailView.showNetError();
                    }
                }

                @Override
                public void onResponse(BaseBeanTwo<EmailBean> response, int id) {
                    // A null response leaves the loading indicator up, because hideLoading is
                    // called only inside this branch.
                    if(response != null) {
                        List<EmailBean> datas = response.getData();
                        removeNetErrorOrEmplty(emailView);
                        // pageNo is captured from the params before the call. A value of 1
                        // replaces the list, while for example pageNo 3 appends through
                        // loadMoreData.
                        if (pageNo == 1) {
                            //刷新
                            emailView.showFirstData(datas);
                        } else {
                            //加载更多
                            emailView.loadMoreData(datas);
                        }
                        emailView.hideLoading();
                    }
                }
            });
        } else {
            //发件箱
            params.remove("title");
            // The outbox callbacks match the inbox ones line for line, so a change to one needs
            // the same change in the other.
            emailRequest.requestOutbox(params, new DataCallbackTwo<EmailBean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    emailView.hideLoading();
                    if (!Contants.netIsAvailable) {
                        emailView.showNetError();
                    }
                }

                @Override
                public void onResponse(BaseBeanTwo<EmailBean> response, int id) {
                    if(response != null) {
                        List<EmailBean> datas = response.getData();
                        removeNetErrorOrEmplty(emailView);
                        if (pageNo == 1) {
                            //刷新
                            emailView.showFirstData(datas);
                        } else {
                            //加载更多
                            emailView.loadMoreData(datas);
                        }
                        emailView.hideLoading();
                    }
                }
            });
        }
    }


    /**
     * 获取未读邮件数量
     * @param params
     */
    public void loadUnreadCount(Map<String, String> params) {
        // No loading indicator is shown here, but the callback still calls hideLoading on every
        // path.
        emailRequest.loadUnreadCount(params, new CurrentLoadUnreadCountStringCallBack());
    }

    /**
     * 标记邮件的读取状态
     * @param params
     */
    public void signRead(Map<String, String> params) {
        emailRequest.signRead(params,new CurrentSignReadStringCallBack());
    }

    /**
     * 删除已发邮件
     * @param params
     */
    public void signDelSend(Map<String, String> params) {
        // Both delete calls show loading before the request, and their callbacks hide it on ok,
        // non-ok and error alike.
        emailView.showLoading("");
        emailRequest.signDelSend(params,new CurrentsignDelSendStringCallBack());
    }

    /**
     * 删除接受到的邮件
     * @param params
     */
    public void signDelGet(Map<String, String> params) {
        emailView.showLoading("");
        emailRequest.signDelGet(params,new CurrentSignDelGetStringCallBack());
    }

    @Override
    protected BaseRequest getRequest() {
        return emailRequest;
    }

    /**
     * Expects a JSON object with a code field and, on "ok", an integer data field holding the
     * unread count.
     */
    public class CurrentLoadUnreadCountStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.json(response);
            // The cast assumes the body parses to a JSON object rather than an array.
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            String code = jsonObject.getString("code");
            // Net-error and empty overlays are cleared before the code is checked, so a non-ok
            // reply also removes them.
            removeNetErrorOrEmplty(emailView);
            if ("ok".equals(code)){
                // getIntValue yields 0 when data is absent or null, so the view then shows a count
                // of zero.
                int data = jsonObject.getIntValue("data");
                emailView.showUnreadCount(data);
            }else {
                // Non-ok codes go to the base callback's onResponse for its shared handling.
                super.onResponse(response,id);
            }
            emailView.hideLoading();
        }
    }

    public class CurrentSignReadStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e("标记未读：" + response);
            removeNetErrorOrEmplty(emailView);
            // code starts empty, so a reply without a code key falls into the non-ok branch.
            String code = "";
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code =jsonObject.getString("code");
            }
            if ("ok".equals(code)){
                emailView.signUnreadUpdate();
            }else {
                super.onResponse(response,id);
            }
            emailView.hideLoading();
        }
    }

    public class CurrentsignDelSendStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            removeNetErrorOrEmplty(emailView);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code =jsonObject.getString("code");
            }
            if ("ok".equals(code)){
                // Deleting sent mail and deleting received mail both end in deleUpdate, so this
                // call does not tell the view which one succeeded.
                emailView.deleUpdate();
            }else {
                super.onResponse(response,id);
            }
            emailView.hideLoading();
        }
    }

    public class CurrentSignDelGetStringCallBack extends BaseStringCallBack {
        @Override
        public void onError(Call call, Exception e, int id) {
            emailView.hideLoading();
            if (!Contants.netIsAvailable) {
                emailView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code = "";
            removeNetErrorOrEmplty(emailView);
            JSONObject jsonObject = (JSONObject) JSONObject.parse(response);
            if (jsonObject.containsKey("code")){
                code =jsonObject.getString("code");
            }
            if ("ok".equals(code)){
                emailView.deleUpdate();
            }else {
                super.onResponse(response,id);
            }
            emailView.hideLoading();
        }
    }
}
