package com.dalrevex.LEDZBShadowbox.Common;

/**
 * Maps a fraction to a device level, with the scale reversed.
 */
public final class LevelConverter {
    /**
     * @param fraction range [0f; 1f]
     * @return byte range [1; 50]
     */
    public static byte percentToByte(float fraction) {
        // 0f gives 50, 1f gives 1 and 0.5f gives 25 (1 + 24.5, cut toward zero). Input outside [0,
        // 1] gives values outside [1, 50].
        return (byte) (1 + (49 * (1 - fraction)));
    }
}
