/*
 * Shows picked media in a RecyclerView grid and routes taps back to its owner. setList shares the
 * caller's list, and neither setList nor setSelectMax notifies, so the caller must call a notify
 * method after changing the list or the limit. Click listeners are attached once per holder in
 * onCreateViewHolder and resolve the current position at tap time, while onBindViewHolder switches
 * each cell between add mode and picture mode.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.mylibrary.resourcelibrary.glide.ImageLoader;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures followed by an "add" cell, which is left out once the list holds
 * selectMax pictures. The add cell reports onAddPicClick(0, position); a picture's delete mark
 * reports onAddPicClick(1, position) and the listener removes it; tapping a picture reports
 * onItemClick. Positions index the list given to setList, which is shown as is.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so a new adapter shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, eight pictures give 9 cells with the last being add, and nine
        // give 9 cells with no add cell; a list longer than selectMax is shown whole, also with no
        // add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_image, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not at creation, because recycled holders move between
                // positions; NO_POSITION means the cell is being removed or not yet laid out.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // This index is the add cell only while list.size() is below selectMax; once the
                // list is full no cell has it.
                if (position == list.size()) {
                    // The constructor's listener is called without a null check, so it must be
                    // non-null.
                    mOnAddPicClickListener.onAddPicClick(0, position);
                } else if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, v);
                }
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The bound check keeps the add cell's hidden delete mark from reporting a
                // position past the list.
                if (position != RecyclerView.NO_POSITION && position < list.size()) {
                    mOnAddPicClickListener.onAddPicClick(1, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == list.size()) {
            // Clears a picture left from a recycled picture cell before showing the add
            // background.
            holder.ivPic.setImageDrawable(null);
            holder.ivPic.setBackgroundResource(R.drawable.pop_grid_add_bg);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDel.setVisibility(View.GONE);
        } else {
            LocalMedia media = list.get(position);
            // Prefers the compressed file; an empty or null compress path falls back to the
            // original path.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            // Resource 0 removes the add background a recycled add cell may still carry.
            holder.ivPic.setBackgroundResource(0);
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvDel.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, path, R.drawable.pop_image_placeholder, holder.ivPic);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvAdd;
        TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_grid_pic);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_grid_add);
            tvDel = (TextView) itemView.findViewById(R.id.tv_grid_del);
        }
    }

    public interface onAddPicClickListener {
        /**
         * @param type 0 to add pictures, 1 to delete the picture at position
         */
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
