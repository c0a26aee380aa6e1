package cn.com.pelletro.PMSMaster.app.customviews.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Wheel adapter for date labels that shows the item at selectedIndex (the wheel's selected position
 * when the adapter was made) in the highlight colour.
 */
public class DateArrayAdapter extends ArrayWheelAdapter<String> {

    private static final int HIGHLIGHT_COLOR = 0xFF3F8FE0;

    private final int selectedIndex;
    /**
     * The index of the item being made, read by configureTextView.
     */
    private int currentItem;

    public DateArrayAdapter(Context context, String[] items, int selectedIndex) {
        super(context, items);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        currentItem = index;
        return super.getItem(index, convertView, parent);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        if (currentItem == selectedIndex) {
            view.setTextColor(HIGHLIGHT_COLOR);
        }
    }
}
