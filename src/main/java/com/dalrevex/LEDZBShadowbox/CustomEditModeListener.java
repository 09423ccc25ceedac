package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.View.CustomEditModeCallback;

/**
 * Opens the colour picker for the tapped slot of the custom edit mode activity.
 */
final class CustomEditModeListener implements CustomEditModeCallback
{
  final CustomEditModeActivity activity;

  CustomEditModeListener(CustomEditModeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSlotSelected(int index)
  {
    new CustomModeColorSelectCallback(activity, activity, index).showPopup(activity.colorView);
  }
}
