/*
 * Writes a row checkbox's new state into the LabeledValue bound to that row. It does not call
 * notifyDataSetChanged, since the checkbox already shows the change; the stored adapter is not
 * read here.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.widget.CompoundButton;

import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;

final class MultiSelectCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    final MultiSelectAdapter adapter;
    final LabeledValue item;

    MultiSelectCheckListener(MultiSelectAdapter adapter,

                             LabeledValue item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        this.item.setFlagged(isChecked);
    }
}
