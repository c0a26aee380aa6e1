/*
 * Keeps the people picked in a tree selector in step with a bottom list adapter, a confirm label
 * and a select-all callback. One shared instance holds this state, so setAreadyCheckedList must
 * run before addOrDelItem, refreshBottom or updateSelecTvContack, because those methods
 * dereference the list, adapter, label and listener it stores. Each add or delete edits the list,
 * sends the matching adapter notification and then refreshes the label and select-all state.
 */
package cn.com.pelletro.PMSMaster.app.customviews.treeview;

import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.ui.adapter.AdapterBottomSelectContackTwo;

import java.util.HashMap;
import java.util.List;

public class BottomDataHelper {

    /**
     * Keys are the objno values of nodes already in areadyCheckedList, used to drop duplicates on
     * add.
     */
    HashMap<String,String> map_repeat =new HashMap<>();
    List<TreeNode> areadyCheckedList;
    AdapterBottomSelectContackTwo adapterBottomSelectContack;
    TextView tvSure;
    OnSelectAllListner onSelectAllListner;
    /**
     * Count at or above which select-all is reported; it stays 0 until setTotalNumber is called.
     */
    int totalNumber;

    private BottomDataHelper() {

    }

    public static class Holder {
        private final static BottomDataHelper bottomDataHelper = new BottomDataHelper();
    }

    public static BottomDataHelper getInstance() {
        return Holder.bottomDataHelper;
    }

    public void setAreadyCheckedList(List<TreeNode> areadyCheckedList, AdapterBottomSelectContackTwo adapterBottomSelectContack, TextView tvSure, OnSelectAllListner onSelectAllListner) {
        this.areadyCheckedList = areadyCheckedList;
        this.adapterBottomSelectContack = adapterBottomSelectContack;
        this.tvSure = tvSure;
        this.onSelectAllListner = onSelectAllListner;
    }

    public void addOrDelItem(TreeNode treeNode, boolean toBeAdd) {
        if (toBeAdd) {//添加
            // Only "humres" nodes whose objno is not yet mapped are appended; a repeated objno or
            // an org node changes nothing, but the label is still refreshed.
            if (!map_repeat.containsKey(treeNode.getObjno()) && "humres".equals(treeNode.getType())) {
                map_repeat.put(treeNode.getObjno(), treeNode.getObjname());
                areadyCheckedList.add(treeNode);
                treeNode.setBottomSelectPosition(areadyCheckedList.size() - 1);
                adapterBottomSelectContack.notifyItemInserted(areadyCheckedList.size() - 1);
            }
        } else {//删除
            map_repeat.remove(treeNode.getObjno());
            // If the node is not in the list, indexOf gives -1, so nothing is removed and the
            // adapter gets no notification.
            int indexDel = areadyCheckedList.indexOf(treeNode);
            if (indexDel >= 0) {
                areadyCheckedList.remove(indexDel);
                adapterBottomSelectContack.notifyItemRemoved(indexDel);
            }
        }
        updateSelecTvContack();
    }
    public void addGroup(List<TreeNode> nodes) {
    }


    public void clearData() {
        if (map_repeat != null) {
            map_repeat.clear();
        }
        if (areadyCheckedList != null) {
            areadyCheckedList.clear();
        }
    }

    /**
     * After this the adapter, label and listener are null, so setAreadyCheckedList must be called
     * again before the bottom bar is updated.
     */
    public void destoryData() {
        clearData();
        tvSure = null;
        onSelectAllListner = null;
        adapterBottomSelectContack = null;
    }

    public List<TreeNode> getAreadyCheckedList() {
        return areadyCheckedList;
    }

    public void refreshBottom() {
        adapterBottomSelectContack.notifyDataSetChanged();
        updateSelecTvContack();
        // If the list was filled without addOrDelItem, the map is refilled from it; for example, 3
        // listed nodes with 1 mapped key gain the 2 missing keys.
        if(map_repeat.size()!=areadyCheckedList.size()){
            for (int i = 0; i < areadyCheckedList.size(); i++) {
                TreeNode treeNode= areadyCheckedList.get(i);
                if (!map_repeat.containsKey(treeNode.getObjno())) {
                    map_repeat.put(treeNode.getObjno(), treeNode.getObjname());
                }
            }
        }

    }
    /**
     * 更新底部 选择联系人显示size 等
     */
    public void updateSelecTvContack() {
        // With a non-empty list the label shows the count, and select-all is reported once the
        // count reaches totalNumber; an empty list reports it as false.
        if (areadyCheckedList.size() > 0) {
            tvSure.setText("确认"+areadyCheckedList.size());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < areadyCheckedList.size(); i++) {
                sb.append(areadyCheckedList.get(i).getObjname() + ",");
            }

            // For example, with totalNumber 5, three picks report false and five report true; if
            // totalNumber was never set, any non-empty list reports true.
            if (areadyCheckedList.size() >= totalNumber) {
                onSelectAllListner.selectAll(true);
            } else {
                onSelectAllListner.selectAll(false);
            }
        } else {
            tvSure.setText("确认");
            onSelectAllListner.selectAll(false);
        }
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public interface OnSelectAllListner {
        public void selectAll(boolean isAll);
    }
}
