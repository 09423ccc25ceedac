/*
 * Declares an empty class with no fields or methods.
 */
package com.dalrevex.LEDZBShadowbox;

public final class PlaceholderHolder
{
}
