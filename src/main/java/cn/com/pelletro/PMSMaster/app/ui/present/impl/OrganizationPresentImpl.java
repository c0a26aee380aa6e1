/*
 * Builds the organization tree of TreeNode objects from a JSON array and hands its root to
 * OrganizationView, taking the JSON from an ACache entry or from a ContackRequest call. loadData
 * reuses the "organization" cache only when its length matches the length saved in shared
 * preferences; otherwise it, like loadCustomData, goes to the network. The callbacks pass the
 * "data" of an "ok" response to assembleData. assembleData builds the nodes on an io thread
 * through assembleDataDigui and chageData, restores earlier selections and shows the root on the
 * main thread. searchOrganzation lists matching "org" nodes under a fresh root and rebases their
 * levels, and restoreLevels undoes that. The field totalNumber is shared by assembleData and
 * chageData during a build.
 */
package cn.com.pelletro.PMSMaster.app.ui.present.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.com.pelletro.PMSMaster.app.customviews.treeview.TreeNode;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.BaseRequest;
import cn.com.pelletro.PMSMaster.app.modle.callback.BaseStringCallBack;
import cn.com.pelletro.PMSMaster.app.modle.net.ContackRequest;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.OrganizationView;
import cn.com.pelletro.PMSMaster.util.ACache;
import cn.com.pelletro.PMSMaster.util.Contants;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OrganizationPresentImpl extends BasePresentTwo {

    /**
     * Built with this presenter and also returned by getRequest, so the base class and the two
     * callbacks work on the same request object.
     */
    private final ContackRequest contackRequest;
    OrganizationView organizationView;
    /**
     * Counts "humres" nodes of the current build; assembleData starts it from 0 for each load.
     */
    int totalNumber=0;

    public OrganizationPresentImpl(OrganizationView organizationView) {
        this.organizationView=organizationView;
        contackRequest=new ContackRequest(this);
    }

    /**
     * Always fetches from the network and never consults the cache; the callback keeps the
     * arguments for assembleData.
     */
    public void loadCustomData(final Context context,TreeNode root, List<TreeNode> areadyCheckedList,boolean isOrganCustom) {
        organizationView.showLoading("");
        contackRequest.requestCustom(null,new CurrentLoadCustomDataStringCallBack(context,root,areadyCheckedList,isOrganCustom));
    }

    public void loadData(final Context context,TreeNode root, List<TreeNode> areadyCheckedList,boolean isOrganCustom) {
        organizationView.showLoading("");
        // The cache counts as valid only if it is non-empty and its length equals the saved
        // length. For example, 5000 cached chars with 5000 saved reuses it, while 4980 cached
        // chars with 5000 saved fetches again.
        ACache aCache=ACache.get(context);
        String cacheString=aCache.getAsString("organization");
        int cacheLenth= SharedPreferencesUitl.getIntData("cache_organization_lenth");
        if(!TextUtils.isEmpty(cacheString) && cacheString.length()==cacheLenth){
            assembleData(cacheString,root,context,areadyCheckedList,isOrganCustom);
        }else{
            // Zeroing the saved length keeps the stale cache from matching until onNext in
            // assembleData stores a fresh copy.
            SharedPreferencesUitl.saveIntData("cache_organization_lenth",0);
            contackRequest.requestOrganization(null,new CurrentLoadDataStringCallBack(context,root,areadyCheckedList,isOrganCustom));
        }
    }

    /**
     * Carries the loadCustomData arguments across the asynchronous call so onResponse can pass
     * them to assembleData.
     */
    public class CurrentLoadCustomDataStringCallBack extends BaseStringCallBack{

        Context context;
        TreeNode root; List<TreeNode> areadyCheckedList;
        boolean isOrganCustom;

        public CurrentLoadCustomDataStringCallBack(Context context, TreeNode root, List<TreeNode> areadyCheckedList,boolean isOrganCustom) {
            this.context=context;
            this.root=root;
            this.areadyCheckedList=areadyCheckedList;
            this.isOrganCustom=isOrganCustom;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The loading indicator is cleared first. The network-error view appears only when the
            // global flag reports no network, and other failures are left to the base callback.
            organizationView.hideLoading();
            if(!Contants.netIsAvailable){
                organizationView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            LoggerUtil.e(response);

            // Starting from "" sends a response without "code" to the non-ok branch.
            String code="";
            JSONObject jsonObject= (JSONObject) JSONObject.parse(response);
            if(jsonObject.containsKey("code")){
                code=jsonObject.getString("code");
            }
            if("ok".equals(code)){
                if(jsonObject.containsKey("data")){
                    String data=jsonObject.getString("data");
                    assembleData(data,root,context,areadyCheckedList,isOrganCustom);
                }
            }else{
                // For any code other than "ok", loading is cleared here and the message handling
                // is left to the base callback.
                organizationView.hideLoading();
                super.onResponse(response,id);
            }
        }
    }

    /**
     * Used by loadData when the cache is invalid; it handles responses the same way as the custom
     * callback but without logging them.
     */
    public class CurrentLoadDataStringCallBack extends BaseStringCallBack{

        Context context;
        TreeNode root; List<TreeNode> areadyCheckedList;
        boolean isOrganCustom;

        public CurrentLoadDataStringCallBack(Context context, TreeNode root, List<TreeNode> areadyCheckedList,boolean isOrganCustom) {
            this.context=context;
            this.root=root;
            this.areadyCheckedList=areadyCheckedList;
            this.isOrganCustom=isOrganCustom;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            organizationView.hideLoading();
            if(!Contants.netIsAvailable){
                organizationView.showNetError();
            }
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(String response, int id) {
            String code="";
            JSONObject jsonObject= (JSONObject) JSONObject.parse(response);
            if(jsonObject.containsKey("code")){
                code=jsonObject.getString("code");
            }
            if("ok".equals(code)){
                if(jsonObject.containsKey("data")){
                    String data=jsonObject.getString("data");
                    assembleData(data,root,context,areadyCheckedList,isOrganCustom);
                }
            }else{
                organizationView.hideLoading();
                super.onResponse(response,id);
            }
        }
    }
    @Override
    protected BaseRequest getRequest() {
        return contackRequest;
    }

    /**
     * Copies the known keys onto the node and then attaches it to the parent. The order matters:
     * "groupName" overwrites objname and "humresid" overwrites the value taken from "id".
     */
    private void chageData(JSONObject jsonObject, TreeNode treeNode,TreeNode pareneTreeNode,boolean isOrganCustom){
        if(jsonObject.containsKey("objname")){
            treeNode.setObjname(jsonObject.getString("objname"));
        }
        if(jsonObject.containsKey("imgfile")){
            treeNode.setImgfile(jsonObject.getString("imgfile"));
        }
        if(jsonObject.containsKey("id")){
            treeNode.setHumresid(jsonObject.getString("id"));
        }
        if(jsonObject.containsKey("objno")){
            treeNode.setObjno(jsonObject.getString("objno"));
        }
        if(jsonObject.containsKey("pId")){
            treeNode.setpId(jsonObject.getString("pId"));
        }
        if(jsonObject.containsKey("stationname")){
            treeNode.setStationname(jsonObject.getString("stationname"));
        }

        if(jsonObject.containsKey("type")){
            treeNode.setType(jsonObject.getString("type"));
            // Each object whose "type" is "humres" adds one to the shared totalNumber.
            if("humres".equals(jsonObject.getString("type"))){
                totalNumber++;
            }
        }
        if(jsonObject.containsKey("groupName")){
            treeNode.setObjname(jsonObject.getString("groupName"));
        }
        if(jsonObject.containsKey("humresid")){
            treeNode.setHumresid(jsonObject.getString("humresid"));
        }
        if(jsonObject.containsKey("orgid")){
            treeNode.setOrgid(jsonObject.getString("orgid"));
        }
        // For non-custom data the type comes from the keys present: "humresid" makes the node
        // "humres" and adds one more to totalNumber, and otherwise "groupName" makes it "org".
        // This replaces any "type" value set above.
        if(!isOrganCustom) {
            if (jsonObject.containsKey("humresid")) {
                treeNode.setType("humres");
                totalNumber++;
            } else if (jsonObject.containsKey("groupName")) {
                treeNode.setType("org");
            }
        }
        pareneTreeNode.addChild(treeNode);
    }

    /**
     * Parsing and tree building run off the main thread; the view is touched only in the observer,
     * which runs on the main thread.
     */
    private void assembleData(final String data,final TreeNode root,final Context context,final List<TreeNode> areadyCheckedList,final boolean isOrganCustom) {
        Observable.create(new ObservableOnSubscribe<TreeNode>() {
            @Override
            public void subscribe(ObservableEmitter<TreeNode> e) throws Exception {
                // Each load counts its people from 0.
                totalNumber=0;
                // Indexes the previously checked nodes by humresid. Only the keys are consulted
                // later, so a node counts as checked if its humresid was in the old list.
                HashMap<String,String> nameMap=new HashMap<>();
                if(areadyCheckedList!=null && areadyCheckedList.size()>0){
                    for(int i=0;i<areadyCheckedList.size();i++){
                        nameMap.put(areadyCheckedList.get(i).getHumresid(),areadyCheckedList.get(i).getObjno());
                    }
                }
                //根据回显数据 决定选中状态
                areadyCheckedList.clear();

                // The top-level array becomes the root's children at level 0.
                JSONArray data_jsonarray= JSONObject.parseArray(data);
                assembleDataDigui(data_jsonarray,root,0,areadyCheckedList,nameMap,isOrganCustom,totalNumber);
                // Set only after the whole recursion, so it holds the complete count of "humres"
                // nodes for this load.
                root.setTotalNumber(totalNumber);
                e.onNext(root);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TreeNode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TreeNode treeNode) {
                        // For custom loads, the cache and its saved length are rewritten when the
                        // cache is missing or either length differs from data. For example, new
                        // data of 1200 chars against a cached 1100 stores 1200 and the new text.
                        // The saved length is what loadData compares against.
                        ACache aCache=ACache.get(context);
                        String cacheString=aCache.getAsString("organization");
                        int cacheLenth= SharedPreferencesUitl.getIntData("cache_organization_lenth");
                        if(isOrganCustom && data!=null && (cacheString==null || data.length()!=cacheLenth || data.length()!= cacheString.length())) {
                            SharedPreferencesUitl.saveIntData("cache_organization_lenth",data.length());
                            aCache.put("organization", data);
                        }
                        organizationView.showData(root);
                        organizationView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Parse or build failures end here. The net-error view appears only when
                        // the network flag is false.
                        organizationView.hideLoading();
                        if(!Contants.netIsAvailable){
                            organizationView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds one array of siblings under pareneTreeNode and recurses into each child array one
     * level deeper. itemSelectedCount counts the siblings found in nameMap.
     */
    private void assembleDataDigui(JSONArray data_jsonarray,TreeNode pareneTreeNode,int level,List<TreeNode> areadyCheckedList,HashMap<String,String> nameMap,boolean isOrganCustom,int totalNumber){
        int itemSelectedCount=0;
        for(int i=0;i<data_jsonarray.size();i++){
            JSONObject jsonObject= (JSONObject) data_jsonarray.get(i);

            TreeNode treeNode = new TreeNode();
            treeNode.setLevel(level);
            chageData(jsonObject,treeNode,pareneTreeNode,isOrganCustom);

            if(nameMap!=null && nameMap.containsKey(treeNode.getHumresid())){
                itemSelectedCount++;
                treeNode.setSelected(true);
                areadyCheckedList.add(treeNode);
                // The parent is marked selected once every sibling in this array matched. For
                // example, with 3 members all in nameMap, the count reaches 3 on the third one.
                // Selection is propagated further up only when the parent is below level 0.
                if(itemSelectedCount>=data_jsonarray.size()){
                    pareneTreeNode.setSelected(true);
                    if(pareneTreeNode.getLevel()>0){
                        serFatherSelectedStatus(pareneTreeNode);
                    }
                }
            }
            //如果点击了全选组织 子节点均选中
            if(Contants.isSelectAllOrgan){
                // This selects the node but does not add it to areadyCheckedList or to
                // itemSelectedCount, so it never triggers parent propagation.
                treeNode.setSelected(true);
            }

            // "children" is followed only for custom data. Otherwise, or when "children" is
            // absent, "members" is used if present.
            if(isOrganCustom && jsonObject.containsKey("children")){
                String childrenJson=jsonObject.getString("children");
                JSONArray children_jsonarray= JSON.parseArray(childrenJson);
                assembleDataDigui(children_jsonarray,treeNode,(treeNode.getLevel()+1),areadyCheckedList,nameMap,isOrganCustom,totalNumber);
            }else if (jsonObject.containsKey("members")){
                String childrenJson=jsonObject.getString("members");
                JSONArray children_jsonarray= JSON.parseArray(childrenJson);
                assembleDataDigui(children_jsonarray,treeNode,(treeNode.getLevel()+1),areadyCheckedList,nameMap,isOrganCustom,totalNumber);
            }
        }
    }

    /**
     * 递归设置父节点的选中状态
     */
    private void serFatherSelectedStatus(TreeNode treeNode){
        // Walks upward: a parent becomes selected when all of its children are, and the check then
        // repeats from that parent. It stops at a node without a parent.
        int itemSelectedCount=0;
        TreeNode parent = treeNode.getParent();
        if(parent!=null){
            List<TreeNode> childrens = parent.getChildren();
            if(childrens.size()>0){
                for(int i=0;i<childrens.size();i++){
                    if(childrens.get(i).isSelected()){
                        itemSelectedCount++;
                        if(itemSelectedCount>=childrens.size()){
                            parent.setSelected(true);
                            serFatherSelectedStatus(parent);
                        }
                    }
                }
            }
        }
    }

    /**
     * 搜索节点
     * @param searchData
     */

    public void searchOrganzation(String searchData,TreeNode root){
        organizationView.showLoading("");
        // The new root holds the same node objects as the full tree, not copies, so level changes
        // made during the search show in the full tree too.
        TreeNode rootNew=TreeNode.root();
        // The total comes from the full tree so the view keeps the overall head count while
        // filtered.
        rootNew.setTotalNumber(root.getTotalNumber());
        List<TreeNode> children = root.getChildren();
        for(int i=0;i<children.size();i++){
            TreeNode treeNode=children.get(i);
            // Matching is a plain substring test on objname and applies only to "org" nodes. A
            // match is added with its whole subtree and is not searched further, so matching orgs
            // nested inside it are not listed separately.
            if(treeNode.getObjname().contains(searchData) && "org".equals(treeNode.getType())){
                searchAddChild(treeNode,rootNew,0,searchData);
            }else {
                ergodicData(treeNode,searchData,rootNew);
            }
        }
        organizationView.showData(rootNew);
        organizationView.hideLoading();
    }

    /**
     * 遍历查找匹配的组织节点
     * @param currentTreeNode
     * @param searchData
     * @param rootNew
     */
    private void ergodicData(TreeNode currentTreeNode,String searchData,TreeNode rootNew) {
        // Depth-first search below currentTreeNode. Each matching "org" subtree is rebased to
        // level 0 and listed under rootNew.
        List<TreeNode> children = currentTreeNode.getChildren();
        if(children!=null && children.size()>0){
            for(int j=0;j<children.size();j++){
                TreeNode child=children.get(j);
                if(child.getObjname().contains(searchData) && "org".equals(child.getType())){
                    setSearchLevel(child,0);
                    searchAddChild(child,rootNew,0,searchData);
                }else {
                    ergodicData(child,searchData,rootNew);
                }

            }
        }
    }

    /**
     * Sets only the node's own level; the search root gets the node in its child list, while the
     * node's parent field is left as it was.
     */
    private void searchAddChild(TreeNode treeNodeCurrent,TreeNode parentTreeNode,int level,String searchData){
        treeNodeCurrent.setLevel(level);
        // Listed under the search root while it keeps its own parent in the full tree.
        parentTreeNode.getChildren().add(treeNodeCurrent);
    }

    /**
     * Gives the nodes of the full tree their own levels again, after a search rebased some.
     */
    public void restoreLevels(TreeNode root){
        // Each top-level node restarts at level 0, and setSearchLevel gives every descendant its
        // depth again.
        for(TreeNode treeNode:root.getChildren()){
            setSearchLevel(treeNode,0);
        }
    }

    /**
     * Assigns level and gives each child one more than its parent. For example, a node at 0 puts
     * its children at 1 and its grandchildren at 2.
     */
    private void setSearchLevel(TreeNode treeNode,int level){
        treeNode.setLevel(level);
        List<TreeNode> children = treeNode.getChildren();
        for(int i=0;i<children.size();i++){
            TreeNode child=children.get(i);
            setSearchLevel(child,(treeNode.getLevel()+1));
        }
    }
}
