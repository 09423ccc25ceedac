/*
 * Opens a tapped row for editing: the row position is looked up in the fragment's adapter to get
 * its CustomMode, which is passed to editCustomMode.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.AdapterView;

import com.dalrevex.LEDZBShadowbox.d.CustomMode;

final class CustomModeItemClickListener implements AdapterView.OnItemClickListener {

    final LEDCustomModeListFragment fragment;

    CustomModeItemClickListener(LEDCustomModeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position selects the model; the view and id arguments are ignored.
        CustomMode mode = fragment.adapter.getModel(position);
        LEDCustomModeListFragment.editCustomMode(this.fragment, mode);
    }
}
