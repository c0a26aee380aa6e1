/*
 * Holds server base URLs, request paths and app-wide mutable state. Each host getter picks a
 * production or a test base from the private onLine flag. It then passes that base through
 * onServer, which can replace the scheme and host with the pms.server system property and keep the
 * path. Most request constants are relative paths with no scheme or host, while
 * REQUEST_KNOWLEDGE_URL is a full URL. Token, user ID and device ID are read from shared
 * preferences on every call, and the device ID is filled from the IMEI on first use and then
 * stored.
 */
package cn.com.pelletro.PMSMaster.util;

import android.text.TextUtils;

import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.CoyoteSystem;
import cn.com.pelletro.mylibrary.resourcelibrary.core.sys.SysInfo;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

public class Contants {

    /**
     * Picks the production base (true) or the test base (false) in every host getter. It is
     * private and this class has no setter, so switching modes means changing this initializer.
     */
    private static boolean onLine = true;

    /**
     * Fixed test base that ignores both onLine and pms.server, so code reading this constant gets
     * the test server whatever getHost() would return.
     */
    public static final String HOST = "https://test.manage.example/index.php/App/";

    public static String getHost() {
        return onServer(onLine ? "https://manage.example/index.php/App/" : "https://test.manage.example/index.php/App/");
    }

    public static final String HOST_SHANGHAI = "http://203.0.113.11:8086/monitior-web/monitior/";

    public static String getHostShanghai() {
        // HOST_SHANGHAI is a separate fixed address and is not what this getter returns in either
        // mode.
        return onServer(onLine ? "http://palm.example/monitior-web/monitior/" : "http://203.0.113.10:8086/monitior-web/monitior/");
    }

    public static final String HOST_SHANGHAI_TWO_TEST = "http://203.0.113.12:8088/";

    public static String getHostShanghaiTwoTest() {
        // Changes the scheme as well as the host: https in production, plain http on port 8088 in
        // test.
        return onServer(onLine ? "https://oa.example/" : "http://203.0.113.12:8088/");
    }

    public static final String HOST_TEST = "https://test.manage.example/index.php/";

    public static String getHostTest() {
        return onServer(onLine ? "https://manage.example/index.php/" : "https://test.manage.example/index.php/");
    }


    /**
     * When the system property pms.server is set (e.g. "http://127.0.0.1:8080/"), a host keeps its
     * path but takes that base in place of its scheme and host.
     */
    public static String onServer(String host) {
        // Read on every call, so setting the property at runtime changes every later host lookup.
        String server = System.getProperty("pms.server");
        // TextUtils.isEmpty treats a missing property (null) and an empty one alike, and both
        // leave the host unchanged.
        if (TextUtils.isEmpty(server)) {
            return host;
        }
        return server + host.substring(host.indexOf('/', host.indexOf("//") + 2) + 1);
    }

    /**
     * Public mutable static shared by every caller in the process. Nothing here synchronizes or
     * persists it, so it starts as true on each process start.
     */
    public static boolean isLive = true;

    public static boolean isLoginActivity = true;

    /**
     * Same kind of global flag as isLive, shared by all readers and writers with no locking.
     */
    public static boolean netIsAvailable = true;//网络是否可用


    /**
     * Looked up in shared preferences on every call rather than cached, so a token saved under the
     * token key is seen right away.
     */
    public static String getToken() {
        return SharedPreferencesUitl.getStringData("token");
    }

    /**
     * Same per-call lookup as getToken, under the userid key.
     */
    public static String getUserid() {
        return SharedPreferencesUitl.getStringData("userid");
    }

    /**
     * Overwritten by every getUuid call, so it holds only the latest result.
     */
    private static String uuid = "";

    public static String getUuid() {
        uuid = SharedPreferencesUitl.getStringData("uuid");
        // A null or empty stored value means no ID yet. The IMEI is then fetched and saved so that
        // later calls skip this branch, as long as the IMEI itself is not empty.
        if (TextUtils.isEmpty(uuid)) {
            SysInfo sysInfo = CoyoteSystem.getCurrent().getSysInfo();
            uuid = sysInfo.getIMEI();
            SharedPreferencesUitl.saveStringData("uuid", uuid);
        }
        return uuid;
    }


    public static boolean isSelectAllOrgan = false; //是否全选了部门下所有的人

    /**
     * Starts at 1 in each process; nothing in this class changes it.
     */
    public static int currentUserType = 1; //是否注册了聊天功能


    public static boolean isChaterIng = false; //当前正在聊天


    //********************************************************* 个人信息 *********************************************************

    public static final String REQUEST_LONGIN = "Index/authrize"; //登录

    public static final String REQUEST_DYNAMIC_LOGIN = "App/Public/checkDcode"; //动态登录

    public static final String REQUEST_SEND_MESSAGE_CHECK = "App/User/sendmsgLogin"; //发送短信-登录界面

    public static final String REQUEST_SEND_MESSAGE = "App/Public/sendmg"; //发送短信-授权界面

    public static final String REQUEST_AUTHORIZE = "App/User/adduser"; //注册

    public static final String REQUEST_UNBIND = "App/User/unbind"; //解绑

    public static final String REQUEST_PMS_POWER = "App/User/chkpmsuser";

    // easemob
    //检查聊天ID是否存在
    public static final String CHATER_SEARCH_FRIEND = "App/Ease/check_chatid";
    //注册聊天ID
    public static final String CHATER_REGISTER = "App/Ease/createperson";
    //删除聊天ID
    public static final String CHATER_DELETE_CHATER = "App/Ease/delperson";

    public static final String UPDATE_GETUI_CID = "app/v2/cid/update";

    //********************************************************* 个人信息 *********************************************************


    public static final String REQUEST_BANNER = "Ad/index/";

    /**
     * Page 1 is fixed inside the path string, so another page needs a different path.
     */
    public static final String REQUEST_FEEDBACK = "Advice/index/page/1"; //意见反馈首页

    public static final String REQUEST_SIGN_LOG = "app/log/viewSign"; //sigin 日志

    public static final String REQUEST_SIGN = "app/log/sign"; //sigin 签到

    public static final String REQUEST_SIGN_UN_READ = "app/email/changeNew";
    public static final String REQUEST_SIGN_DEL_GET = "app/email/deleteGet";//删除邮件
    public static final String REQUEST_SIGN_DEL_SEND = "app/email/deleteSend";

    public static final String REQUEST_OPTION_CLASSFY = "Advice/fathercat"; //建议种类-分类列表

    public static final String REQUEST_OPTION_TYPE = "Advice/status"; //建议状态-分类列表

    public static final String REQUEST_OPTION_SUBMIT = "Advice/detail"; //提交意见

    public static final String REQUEST_OPTION_READ_STATE = "Advice/change"; //阅读状态变更

    public static final String REQUEST_NOTICE = "Notify/index/page/1"; //公告列表

    public static final String REQUEST_NOTICE_READ = "Notify/read/page/1"; //公告阅读状态改变

    public static final String REQUEST_ACTIVITY = "Activity/index/page/1"; //活动列表

    public static final String REQUEST_QINIU_TOKEN = "Upload/gettoken";//上传七牛获取的token

    public static final String REQUEST_QUESTION_LIST = "App/Question/index";//常见问题列表

    public static final String REQUEST_FILE_UPLOAD = "fAction";
    /**
     * REQUEST_FILE_DOWN and REQUEST_FILE_DOWNLOAD hold the same path, so either one reaches the
     * same endpoint.
     */
    public static final String REQUEST_FILE_DOWN = "fileDownload";
    public static final String REQUEST_FILE_DOWNLOAD = "fileDownload";

    //-------邮件获取列表 start--------
    public static final String REQUEST_GET_INBOX = "app/appEmailListAction";
    public static final String REQUEST_GET_OUTBOX = "app/email/getSend";
    public static final String REQUEST_INBOX_DETAIL = "app/email/getGetInfo";
    public static final String REQUEST_OUTBOX_DETAIL = "app/email/getSendInfo";
    public static final String REQUEST_SEND_EMAIL = "app/email/send";
    public static final String REQUEST_UNREAD_COUNT = "app/email/count4new";
    //-------邮件获取列表 end--------

    //新闻资讯
    public static final String REQUEST_NEWS_TYPE = "app/docType";
    public static final String REQUEST_NEWS_LIST = "app/appDacumentListAction";
    public static final String REQUEST_NEWS_DETAIL = "app/appDocumentInfoAction";

    //签派员后台
    public static final String REQUEST_HOUSE_FILTER = "roomStatusResource/getFilterList";
    public static final String REQUEST_HOTEL_INFO = "roomStatusResource/hotelInfo";
    public static final String REQUEST_LEASE_INFO = "dayReportResource/getRateDetail";
    public static final String REQUEST_DAY_REPORT = "dayReportResource/getDayReport";

    /**
     * A complete URL rather than a relative path, so it is not meant to be joined to any host
     * getter.
     */
    public static final String REQUEST_KNOWLEDGE_URL = "http://mis.example/Article";

    public static final String REQUEST_USER_INFO = "app/getUserInfo"; //用户信息

    public static final String REQUEST_GET_ORGANIZATION = "app/v2/org/humres";  //v2获取部门和公司人

    public static final String REQUEST_GET_CONTACKER = "app/getHumres";         // 公用获取当前登录的人力资源(hrid)(可选)

    public static final String REQUEST_GET_ORGAN_CUSTOM = "app/customgroup";  //获取自定义的部门

    public static final String REQUEST_GET_CONTACKER_DETAIL = "app/getHumresInfo";

    /**
     * The same path as REQUEST_GET_ORGANIZATION with /check added.
     */
    public static final String REQUEST_ORGAN_VERSION = "app/v2/org/humres/check";  //获取公司部门当前版本

    public static final String REQUEST_SEARCH_CONTACKER = "app/search/humres";

    //任务流
    public static final String REQUEST_APPROVAL_WAIT = "app/workflow/common/todos";           //待签字
    public static final String REQUEST_APPROVAL_ALREAD = "app/workflow/common/dones";         //已签字
    public static final String REQUEST_SPONSORE_MY = "app/workflow/common/mines";//我发起的
    public static final String REQUEST_APPROVAL_DETAIL = "app/workflow/common/view";          //工作流详情
    public static final String REQUEST_APPROVAL_COUNT_WAIT = "app/workflow/common/todonum";   //带签字数量
    public static final String REQUEST_APPROVAL_COUNT_ALREAD = "app/workflow/common/donenum"; //已签字数量
    public static final String REQUEST_APPROVAL_DEL = "app/workflow/common/delete";            //删除流程
    public static final String REQUEST_COPY_TO_ME = "app/workflow/common/copy2mes";         //抄送我的流程

    public static final String REQUEST_APPROVAL_ANGREE = "app/workflow/common/approve";       //审批
    public static final String REQUEST_APPROVAL_QUIT = "app/workflow/common/reject";          //驳回

    public static final String REQUEST_APPLY = "app/workflow/common/create";                 //创建流程
    public static final String REQUEST_APPLY_TYPE = "app/workflow/common/applytype";         //流程类型


    public static final String REQUEST_ACTUAL_TIME_HOUSE_STATUS = "roomStatusResource/getRoomStatus"; //实时房态

    public static final String REQUEST_ACTUAL_TIME_HOUSE_STATUS_NOW = "roomStatusResource/getRoomStatusNew";

    public static final String REQUEST_HOTEL_INFO_TWO = "roomStatusResource/hotelInfo2";

    /**
     * Differs from REQUEST_LEASE_INFO only in the resource segment dayReportResource_1_2.
     */
    public static final String REQUEST_LEASE_INFO_TWO = "dayReportResource_1_2/getRateDetail";

    public static final String REQUEST_DAY_REPORT_TWO = "dayReportResource/getDayReport2";

    public static final String REQUEST_ACTUAL_TIME_HOUSE_STATUS_NOW_TWO = "roomStatusResource/getRoomStatusNew2";
}
