/*
 * Supplies the rows of a drop-down list from a list of strings, marking at most one row as
 * checked. setData swaps in a new list together with its checked index, setCheckItem moves only
 * the mark, and both rebind all rows. getView compares each position with checkItemPosition to
 * choose the text colour and the check icon.
 */
package com.lanrafen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrafen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a GradePublisherFilter drop-down; the checked row is marked.
 */
public class ListDropDownAdapter extends BaseAdapter {
    private final Context context;
    private List<String> list = new ArrayList<>();
    /**
     * -1 matches no position, so no row is marked until a real index is set.
     */
    private int checkItemPosition = -1;

    public ListDropDownAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> list, int checkItemPosition) {
        // Stored by reference; a null list would make getCount throw.
        this.list = list;
        this.checkItemPosition = checkItemPosition;
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so the colour and the right-hand drawable below are set on every bind
        // to clear the mark left by an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, parent, false);
        }
        TextView text = convertView.findViewById(R.id.text);
        text.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        text.setTextColor(context.getResources().getColor(checked ? R.color.colorPrimary : R.color.text_black));
        // Passing 0 for the right drawable removes any check icon the reused row still shows.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.mipmap.drop_down_checked : 0, 0);
        return convertView;
    }
}
