/*
 * Plain mutable holder for red, green, blue, white and brightness integers, with no range checks.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

public final class ChannelValues {
    public int red;
    public int green;
    public int blue;
    public int white;
    public int brightness;
}
