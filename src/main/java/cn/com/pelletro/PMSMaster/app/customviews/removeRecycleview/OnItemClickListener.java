/*
 * Callbacks that report, by position, a tap on a list item and a tap on that item's delete action.
 */
package cn.com.pelletro.PMSMaster.app.customviews.removeRecycleview;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View view, int position);

	public void onDeleteClick(int position);
}
