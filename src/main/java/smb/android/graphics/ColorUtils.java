package smb.android.graphics;

import android.graphics.Color;

/**
 * Colour scaling for brightness previews and commands.
 */
public final class ColorUtils {

	/**
	 * Scales red, green and blue by the factor and keeps alpha, so 0.5 halves each channel and
	 * 0 gives black.
	 */
	public static int applyBrightness(int color, float factor) {
		// Casts truncate, so 255 at 0.5 gives 127. The factor must be 0 to 1 to keep channels
		// within 0 to 255.
		return Color.argb(Color.alpha(color), (int) (Color.red(color) * factor),
				(int) (Color.green(color) * factor), (int) (Color.blue(color) * factor));
	}
}
