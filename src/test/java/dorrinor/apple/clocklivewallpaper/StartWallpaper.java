package dorrinor.apple.clocklivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the wallpaper under Robolectric on a 480x800 surface and saves the frame it draws to
 * target/wallpaper.png. Run by the README's start command, not by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWallpaper
{
	@Test
	public void start() throws Exception
	{
		BitmapSurface surface = new BitmapSurface(480, 800);
		surface.start().onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		File png = new File("target/wallpaper.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			surface.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wallpaper frame saved to " + png);
	}
}
