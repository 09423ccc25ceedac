/*
 * Callback through which a picker hands back the list of songs the user selected.
 */
package com.dalrevex.LEDZBShadowbox;

import java.util.ArrayList;

public abstract interface ListCallback
{
  public abstract void deliver(ArrayList songs);
}
