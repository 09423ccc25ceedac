package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.View.CustomEditModeCallback;

/**
 * Holds the custom edit mode activity for the callback.
 */
final class CustomEditModeListener implements CustomEditModeCallback
{
  final CustomEditModeActivity activity;

  CustomEditModeListener(CustomEditModeActivity activity)
  {
    this.activity = activity;
  }
}
