package dorrinor.apple.clocklivewallpaper;

import android.graphics.Bitmap;

public class appclowapUtill
{
	/**
	 * When not null, this bitmap is drawn in place of the bundled dial face.
	 */
	public static Bitmap bitFinal;
}
