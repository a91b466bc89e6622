package nk.bluefrog.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

public class Helper {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The whole image at path, decoded at a reduced size (at most about 1024 pixels a side) so a
	 * camera photo fits in memory for a preview; null when it cannot be read.
	 */
	public static Bitmap getImageWithoutCrop(String path) {
		// A 1024-pixel cap is enough for an on-screen preview.
		return decodeScaled(path, 1024);
	}

	/** The image at path, decoded at a power-of-two reduction to at most about maxSide pixels a side. */
	public static Bitmap decodeScaled(String path, int maxSide) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		// Reads only the size, without pixels. For an unreadable file the size is -1, the loop
		// stops at scale 1 and the decode below returns null.
		BitmapFactory.decodeFile(path, bounds);
		int scale = 1;
		// Example: a 4000x3000 image with maxSide 1024 gives scale 4, decoded at 1000x750.
		while (bounds.outWidth / scale > maxSide || bounds.outHeight / scale > maxSide)
			scale *= 2;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, opts);
	}
}
