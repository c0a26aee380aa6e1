/*
 * String keys for Intent extras and Bundles passed between screens; GeTuiIntent, for one, stores a
 * whole push message under MODLE_GETUI.
 */
package cn.com.pelletro.PMSMaster.util;

public class BundleStrings {
    public static final String EMPLOYEEDETAILBEAN = "EmployeeDetailBean";//通讯录明细
    public static final String EMPLOYEEDETAIL_ID = "EmployeeDetailid";//通讯录明细id
    public static final String IS_ORGAN_CUSTOM = "isOrganCustom";//是否是自定义分组
    public static final String MODLE_GETUI = "modlegetui";//个推消息

    public static final String IS_SHOW_SELECT = "isShowSelect";
    public static final String IS_SELECT_APPROVALER = "isSelectApprovaler";
    public static final String IS_SELECT_ALL_CONTACKER = "isSelectAll";
    public static final String IS_SELECT_ALL_ORGANZATION = "isSelectAllOrganzation";
    /**
     * The sending and receiving sides must use the same key, so changing a value here breaks any
     * extras that were written under the old key.
     */
    public static final String APPROVAL_SELECT_KEY = "selectkey";
    public static final String TITLE = "title";


}
