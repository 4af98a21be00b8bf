package dorrinor.apple.clocklivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;

/**
 * The host's part under Robolectric: a surface whose canvas draws on a Bitmap, counting the frames
 * locked on it, and a started service whose clock engine is given that surface.
 */
class BitmapSurface
{
	final Bitmap bitmap;
	int frames;
	final SurfaceHolder holder;

	BitmapSurface(int width, int height)
	{
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
					if (!method.getName().equals("lockCanvas"))
						return null;
					frames++;
					return new Canvas(bitmap);
				});
	}

	/** Starts the service and gives a clock engine this surface; the engine is not yet visible. */
	appclowap_WallpaperService.ClockEngine start()
	{
		appclowap_WallpaperService service = Robolectric.setupService(appclowap_WallpaperService.class);
		appclowap_WallpaperService.ClockEngine engine = service.new ClockEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		};
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, bitmap.getWidth(), bitmap.getHeight());
		return engine;
	}
}
