/*
 * Multi-type adapter for an expandable tree with four level types and an employee type, each
 * mapped to its own layout in the constructor. convert leaves rows as inflated. setExpend flips a
 * group between expanded and collapsed at the holder's adapter position.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OrganizationStructureAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_EMPLOYEE = 4;


    boolean isShowSelect;

    /**
     * Each entity's item type must be one of the five constants, since only these are registered
     * with a layout.
     */
    public OrganizationStructureAdapter(List<MultiItemEntity> data, boolean isShowSelect) {
        super(data);
        this.isShowSelect = isShowSelect;
        addItemType(TYPE_LEVEL_0, R.layout.level0_item);
        addItemType(TYPE_LEVEL_1, R.layout.level1_item);
        addItemType(TYPE_LEVEL_2, R.layout.level2_item);
        addItemType(TYPE_LEVEL_3, R.layout.level3_item);
        addItemType(TYPE_EMPLOYEE, R.layout.level4_item);

    }


    @Override
    protected void convert(BaseViewHolder holder, final MultiItemEntity item) {
    }

    /**
     * 展开或者收起
     */
    private void setExpend(BaseViewHolder holder, AbstractExpandableItem entity) {
        // collapse and expand take the adapter position, and false asks the library not to
        // animate.
        int pos = holder.getAdapterPosition();
        if (entity.isExpanded()) {
            collapse(pos, false);
        } else {
            expand(pos, false);
        }
    }
}
