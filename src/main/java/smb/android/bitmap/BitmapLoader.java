package smb.android.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads drawables as bitmaps.
 */
public final class BitmapLoader {

	/**
	 * The drawable must be a raster image; an XML drawable gives null.
	 */
	public static Bitmap decodeResource(Context context, int resId) {
		// Decoded at the resources' density, so the size can differ from the file's pixels.
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
