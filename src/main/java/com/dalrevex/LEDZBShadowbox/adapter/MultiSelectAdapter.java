/*
 * Backs a checkbox list of LabeledValue items, using each item's flag as its selection. Each row
 * shows the label and a checkbox whose listener writes the flag back into the item, so the list
 * passed in is itself the selection state that getSelectedItems reads and toggleItem changes.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiSelectAdapter extends BaseAdapter {
    /**
     * Shared with the caller, not copied; each element is cast to LabeledValue, so any other type
     * fails with ClassCastException when read.
     */
    ArrayList items;
    Context context;
    LayoutInflater inflater;

    public MultiSelectAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private LabeledValue getItemAt(int position) {
        return (LabeledValue) this.items.get(position);
    }

    /**
     * Builds a new list of the flagged items in list order; an empty or all-unflagged list gives
     * an empty result.
     */
    public final ArrayList getSelectedItems() {
        ArrayList result = new ArrayList();

        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
            LabeledValue item = (LabeledValue) iterator.next();
            if (item.isFlagged()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Flips the flag and redraws the list; an out-of-range position throws from the list, and the
     * null check only skips null elements.
     */
    public final void toggleItem(int position) {
        LabeledValue item = getItemAt(position);
        if (item != null) {
            boolean flagged = item.isFlagged();
            item.setFlagged(!flagged);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.uc_cell_valueitem_multi,
                null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        CheckBox chkBox = (CheckBox) view.findViewById(R.id.chkSelect);
        LabeledValue item = (LabeledValue) this.items.get(position);
        tvName.setText(item.label);
        chkBox.setChecked(item.isFlagged());
        chkBox.setOnCheckedChangeListener(new MultiSelectCheckListener(this, item));
        return view;
    }
}
