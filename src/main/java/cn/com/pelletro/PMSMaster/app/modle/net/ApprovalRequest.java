/*
 * Collects the workflow approval calls against the getHostShanghaiTwoTest base. Each method posts
 * the caller's map unchanged to its own path through BaseRequestOa.post and hands the reply to the
 * given Callback. No state is kept between calls, so they may be made in any order and from
 * several screens sharing one instance.
 */
package cn.com.pelletro.PMSMaster.app.modle.net;

import cn.com.pelletro.PMSMaster.app.modle.BaseRequestOa;
import cn.com.pelletro.PMSMaster.util.Contants;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class ApprovalRequest extends BaseRequestOa {


    public ApprovalRequest(Object tag) {
        super(tag);
    }


    /**
     * 待审批数量
     * @param params
     * @param callback
     */
    public void requestApprovalCountWait(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/todonum", params, callback);
    }
    /**
     * Counterpart of the pending count above: it hits donenum for items already handled and adds
     * no keys of its own.
     */
    public void requestApprovalCountAlread(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/donenum", params, callback);
    }

    /**
     * 待审批列表 列表
     *      sysDom	是	待办：OA, 已办：OA
     *     startNum	是	分页的起始页
     *     offset	是	每页的条数
     *     inputdate	是	申请日期 搜索关键字
     *     createdby	是	申请人 搜索关键字
     *     workflowname	是	流程名 搜索关键字
     *      nodename	是	节点名 搜索关键字
     *     status	是	状态码 搜索关键字 -3 未提交的（关联列表） 0 待审批 1 已审批 2 已驳回 3 审批完成 4 关联审批
     *     lastoperator	是	审批人（待审批）搜索关键字（已审批）
     * @param params
     * @param callback
     */
    public void requestApprovalWait(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/todos", params, callback);
    }

    /**
     * Lists handled items from the dones path. The paging and search keys described for the
     * pending list are not added here, so the caller must supply any it needs.
     */
    public void requestApprovalAlready( Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/dones", params, callback);
    }
    /**
     * Posts to the mines path, with params passed through as given.
     */
    public void requestSponsoreMy(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/mines", params, callback);
    }
    /**
     * Posts to copy2mes, with no keys added by this method.
     */
    public void requestCopyTome(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/copy2mes", params, callback);
    }
    /**
     * Submits a new workflow through the create path. Whatever fields the form needs must already
     * be in params.
     */
    public void requestApply(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/create", params, callback);
    }
    /**
     * Posts to applytype, the path used to fetch the kinds of application offered.
     */
    public void requestApplyType(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/applytype", params, callback);
    }
    /**
     * Approve action via the approve path. Reject and delete below follow the same pattern, each
     * with its own path.
     */
    public void requestApprovalAngree(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/approve", params, callback);
    }
    public void requestApprovalQiut(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/reject", params, callback);
    }
    public void requestApprovalDel(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/delete", params, callback);
    }
    /**
     * Loads one workflow's details from the view path.
     */
    public void requestApprovalDetail(Map<String, String> params, Callback callback) {
        post(Contants.getHostShanghaiTwoTest()+"app/workflow/common/view", params, callback);
    }

}
