/*
 * Extends BaseView with callbacks for a whole HouseStatusAllBean, for search results as its nested
 * RoomStatusListBean list, and for state counts. It also has one callback taking three string
 * lists: floors, statuses and room types.
 */
package cn.com.pelletro.PMSMaster.app.ui.views.impl;

import cn.com.pelletro.PMSMaster.app.modle.bean.HouseStatusAllBean;
import cn.com.pelletro.PMSMaster.app.ui.views.BaseView;

import java.util.List;

public interface HouseStatusView extends BaseView {
    /**
     * This argument-free overload sits beside BaseView's showEmpty(String), so implementers must
     * provide both.
     */
    void showEmpty();
    void showHouseStatusData(HouseStatusAllBean data);
    void showHouseSearchData(List<HouseStatusAllBean.RoomStatusListBean> data);
    void showHouseStateCount(HouseStatusAllBean data);
    void showPopData(List<String> floorList, List<String> statusList, List<String> roomTypeList);
}
