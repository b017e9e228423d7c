package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes the app's images once and keeps them by path.
 */
public class AppsBitmapManager {
	private static AppsBitmapManager instance;
	/**
	 * Nothing is ever evicted; a bitmap stays cached until the process ends.
	 */
	private Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public static synchronized AppsBitmapManager getInstance() {
		if (instance == null) {
			instance = new AppsBitmapManager();
		}
		return instance;
	}

	/**
	 * A path "assets/..." is read from the app's assets; null when there is no such file.
	 */
	public Bitmap getBitmap(Context context, String path) {
		Bitmap bitmap = bitmaps.get(path);
		// A path without the "assets/" prefix is only looked up in the cache.
		if (bitmap == null && path.startsWith("assets/")) {
			try {
				// For example, "assets/icon.png" opens "icon.png" in the assets folder.
				InputStream in = context.getAssets().open(path.substring("assets/".length()));
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				return null;
			}
			// A file that fails to decode is not cached, so every call tries it again.
			if (bitmap != null) {
				bitmaps.put(path, bitmap);
			}
		}
		return bitmap;
	}
}
