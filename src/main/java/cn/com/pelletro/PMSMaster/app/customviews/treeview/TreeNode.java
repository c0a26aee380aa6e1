package cn.com.pelletro.PMSMaster.app.customviews.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the organization tree: its place in the tree, its selected and expanded state, and the
 * fields of the organization or employee it stands for. The level is set by whoever builds the
 * tree; addChild does not change it.
 */
public class TreeNode {

    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private int level;
    private boolean selected;
    private boolean expanded;

    private String objname;
    private String objno;
    private String humresid;
    private String stationname;
    /**
     * "org" for an organization or group, "humres" for an employee.
     */
    private String type;
    private String imgfile;
    private String orgid;
    private String pId;
    private int totalNumber;
    private int bottomSelectPosition;

    /**
     * The invisible top of a tree: its children are the rows shown at level 0.
     */
    public static TreeNode root() {
        TreeNode root = new TreeNode();
        root.setExpanded(true);
        return root;
    }

    public void addChild(TreeNode treeNode) {
        treeNode.parent = this;
        children.add(treeNode);
    }

    /**
     * The live list of children.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getObjno() {
        return objno;
    }

    public void setObjno(String objno) {
        this.objno = objno;
    }

    public String getHumresid() {
        return humresid;
    }

    public void setHumresid(String humresid) {
        this.humresid = humresid;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImgfile(String imgfile) {
        this.imgfile = imgfile;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setBottomSelectPosition(int bottomSelectPosition) {
        this.bottomSelectPosition = bottomSelectPosition;
    }
}
