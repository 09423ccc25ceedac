/*
 * Forwards the delete, edit and send callbacks for one CustomMode to the matching static helpers
 * on LEDCustomModeListFragment. It passes the fragment it was built with and the given mode along
 * unchanged, and adds no logic of its own.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.adapter.CustomModeActionListener;
import com.dalrevex.LEDZBShadowbox.d.CustomMode;

final class CustomModeActionHandler implements CustomModeActionListener {

    final LEDCustomModeListFragment fragment;

    CustomModeActionHandler(LEDCustomModeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDelete(CustomMode mode) {
        LEDCustomModeListFragment.deleteCustomMode(fragment, mode);
    }

    @Override
    public final void onEdit(CustomMode mode) {
        LEDCustomModeListFragment.editCustomMode(this.fragment, mode);
    }

    @Override
    public final void onSend(CustomMode mode) {
        LEDCustomModeListFragment.sendCustomMode(this.fragment, mode);
    }
}
