/*
 * Lists picked LocalMedia files as the name followed by the size in parentheses, for example
 * "a.pdf (2KB)", with a click listener on each delete icon.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import cn.com.pelletro.PMSMaster.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yalantis.ucrop.entity.LocalMedia;

public class FilesSelectAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder>{
    public FilesSelectAdapter() {
        super(R.layout.adapter_file_select);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        holder.setText(R.id.tv_file_name,item.getFileName()+" ("+item.getFileSize()+")").addOnClickListener(R.id.iv_delete_pic);
    }
}
