/*
 * Keeps a list of employees and shows each by name in a grid, with one trailing add cell that is
 * always present. setData replaces the list and refreshes every cell, while removeItem deletes one
 * entry and animates its removal; both act on the list getData returns. Taps are wired once per
 * holder and passed to an optional listener, and the adapter never changes the list on a tap by
 * itself.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.modle.bean.EmployeeDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of chosen people (their names) followed by an "add" cell. Tapping the add cell calls
 * addItem; tapping a person calls delItem with their position, and the listener decides whether
 * to removeItem.
 */
public class GridImageTwoAdapter extends RecyclerView.Adapter<GridImageTwoAdapter.ViewHolder> {
    private ArrayList<EmployeeDetailBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public GridImageTwoAdapter() {
    }

    /**
     * Shows the given people; null shows none.
     */
    public void setData(ArrayList<EmployeeDetailBean> data) {
        // Keeps the caller's list itself rather than a copy, so the caller's later changes show
        // after the next notify.
        this.data = data == null ? new ArrayList<EmployeeDetailBean>() : data;
        notifyDataSetChanged();
    }

    /**
     * The shown people; an ArrayList, so it can be put in a Bundle as it is.
     */
    public List<EmployeeDetailBean> getData() {
        // Returns the live list; changes made through it bypass the adapter's notify calls.
        return data;
    }

    public void removeItem(int position) {
        // position must lie in 0..size-1 or ArrayList.remove throws; notifyItemRemoved animates
        // the removal and shifts the add cell up.
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The add cell is never hidden: three people give four cells and an empty list gives one.
        return data.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_image_two, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Taps are ignored while no listener is set or while the holder has no position.
                if (position == RecyclerView.NO_POSITION || onItemClickListener == null) {
                    return;
                }
                // Index data.size() is the trailing add cell; with three people, position 3 is add
                // and 0 to 2 are people.
                if (position == data.size()) {
                    onItemClickListener.addItem();
                } else {
                    onItemClickListener.delItem(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == data.size()) {
            // Both branches set text, background and delete-mark visibility, so a recycled holder
            // carries nothing over.
            holder.tvName.setText("+");
            holder.tvName.setBackgroundResource(R.drawable.pop_grid_add_bg);
            holder.tvDel.setVisibility(View.GONE);
        } else {
            holder.tvName.setText(data.get(position).getObjname());
            holder.tvName.setBackgroundResource(R.drawable.pop_grid_name_bg);
            holder.tvDel.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_grid_name);
            tvDel = (TextView) itemView.findViewById(R.id.tv_grid_del);
        }
    }

    public interface OnItemClickListener {
        void addItem();

        void delItem(int position);
    }
}
