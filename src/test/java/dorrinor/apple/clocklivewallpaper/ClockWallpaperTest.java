/*
 * Drives the clock wallpaper engine under Robolectric on a 480x800 bitmap surface and checks its
 * frames by pixel colour. Before each test, setup shifts the default time zone so the three hands
 * sit far apart, then shows the engine; a frame is taken by advancing the main looper 16 ms. The
 * time zone and the static bitFinal are shared with other tests, so teardown puts both back. Hands
 * are found by sampling a circle around the pivot for each hand image's colour.
 */
package dorrinor.apple.clocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperTest
{
	static final int WIDTH = 480, HEIGHT = 800;
	/** The hands' pivot: 60 px above the surface's centre, moved down 25 px at medium density. */
	static final int PIVOT_Y = HEIGHT / 2 - 60 + 25;
	/**
	 * The tests write the photo here and expect the engine to show it for background 21.
	 */
	static final File PHOTO = new File("/sdcard/Clock_Image_CD/Clock_Image.jpg");

	final TimeZone zone = TimeZone.getDefault();
	BitmapSurface surface;
	appclowap_WallpaperService.ClockEngine engine;
	SharedPreferences prefs;

	@Before
	public void startEngine()
	{
		// A zone whose local time puts the minute hand 120 degrees past the second hand and the
		// hour hand 240 degrees past it, so that no hand hides another.
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// The minute hand goes about 120 degrees ahead of the second hand (6 degrees a second).
		// For example, at 02:40:30 UTC: minute 50; hour (180+240-25+360)/30 = 26 % 12 = 1; shift
		// (-60+10+720) % 720 = 670, so GMT+11:10 and local 1:50:30, with hands at 180, 300 and 55
		// degrees.
		int minute = (utc.get(Calendar.SECOND) + 20) % 60;
		int hour = ((utc.get(Calendar.SECOND) * 6 + 240 - minute / 2 + 360) / 30) % 12;
		// Adding 720 before % 720 keeps the shift between 0 and 11:59, so the format never gets a
		// negative field.
		int shift = ((hour - utc.get(Calendar.HOUR)) * 60 + minute - utc.get(Calendar.MINUTE) + 720) % 720;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", shift / 60, shift % 60)));
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		surface = new BitmapSurface(WIDTH, HEIGHT);
		engine = surface.start();
		// Only this engine is visible; the test of hidden engines builds its own surface.
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void restore()
	{
		TimeZone.setDefault(zone);
		// bitFinal is static, so a test that sets it would otherwise change every later frame.
		appclowapUtill.bitFinal = null;
	}

	@Test
	public void pickerFindsServiceAndItGivesClockEngine() throws Exception
	{
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		// Building WallpaperInfo reads the service's wallpaper meta-data, so this fails if that
		// entry is missing or does not parse.
		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), found.get(0));
		assertEquals(appclowap_WallpaperService.class.getName(), info.getServiceName());
		assertTrue(Robolectric.setupService(appclowap_WallpaperService.class).onCreateEngine()
				instanceof appclowap_WallpaperService.ClockEngine);
	}

	@Test
	public void visibleEngineDrawsBackgroundDialAndHandsAtLocalTime()
	{
		for (int tries = 0; ; tries++) {
			Calendar before = Calendar.getInstance();
			Bitmap frame = nextFrame();
			Calendar after = Calendar.getInstance();
			// If the clock's second changed while the frame was drawn, it is not known which time
			// the hands show, so up to five more frames are tried before checking anyway.
			if (before.getTimeInMillis() / 1000 != after.getTimeInMillis() / 1000 && tries < 5)
				continue;
			int hour = before.get(Calendar.HOUR), minute = before.get(Calendar.MINUTE), second = before.get(Calendar.SECOND);
			int background = colour(R.drawable.abg_1, 8, 8);
			assertEquals(background, frame.getPixel(0, 0));
			assertEquals(background, frame.getPixel(WIDTH - 1, HEIGHT - 1));
			// The dial's vertical middle on the centre column must be the pivot the hand checks
			// rely on.
			assertEquals(PIVOT_Y, dialCentreY(frame, colour(R.drawable.clock1, 100, 150)));
			// Radii 35, 60 and 85 are sampled so that each ring crosses only the longer hands, and
			// each colour is read from that hand's own image.
			assertAngle(hour * 30 + minute / 2, frame, colour(R.drawable.hour1, 99, 60), 35);
			assertAngle(minute * 6 + second / 10, frame, colour(R.drawable.minite1, 99, 40), 60);
			assertAngle(second * 6, frame, colour(R.drawable.second1, 99, 20), 85);
			return;
		}
	}

	@Test
	public void redrawsEvery16msOnlyWhileVisible()
	{
		BitmapSurface neverShown = new BitmapSurface(WIDTH, HEIGHT);
		neverShown.start();
		idleFor(160);
		assertEquals(1, neverShown.frames);
		// Ten 16 ms periods in 160 ms account for the rise to 11; the engine that was never shown
		// drew just its one frame.
		assertEquals(11, surface.frames);
		engine.onVisibilityChanged(false);
		idleFor(160);
		// Hidden, the engine draws nothing, so its redraw loop is not left running.
		assertEquals(11, surface.frames);
		engine.onVisibilityChanged(true);
		idleFor(16);
		assertEquals(13, surface.frames);
		// Losing the surface stops drawing, yet showing the engine again below starts it once
		// more; only onDestroy stops it for good.
		engine.onSurfaceDestroyed(surface.holder);
		idleFor(160);
		assertEquals(13, surface.frames);
		engine.onVisibilityChanged(true);
		idleFor(16);
		assertEquals(15, surface.frames);
		engine.onDestroy();
		idleFor(160);
		assertEquals(15, surface.frames);
	}

	@Test
	public void backgroundPreferencePicksBundledBackground()
	{
		assertEquals(colour(R.drawable.abg_1, 8, 8), nextFrame().getPixel(0, 0));
		// Ids 0 to 20 pick abg_1 to abg_21, and with no preference set the result is the same as
		// id 0.
		for (int id = 0; id <= 20; id++) {
			prefs.edit().putInt("CONNECT_CHK_BACKGROUND", id).commit();
			assertEquals("background " + id, colour(resourceId("abg_" + (id + 1)), 8, 8), nextFrame().getPixel(0, 0));
		}
	}

	@Test
	public void background21ShowsUsersPhotoOrFirstBackgroundWhenMissingOrUnreadable() throws Exception
	{
		prefs.edit().putInt("CONNECT_CHK_BACKGROUND", 21).commit();
		// The folder is removed afterwards only when this test made it.
		boolean madeFolder = PHOTO.getParentFile().mkdirs();
		try {
			Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			photo.eraseColor(0xff2080c0);
			try (FileOutputStream out = new FileOutputStream(PHOTO)) {
				photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			int shown = nextFrame().getPixel(0, 0);
			// JPEG is lossy, so each channel only has to be within 8 of the colour written.
			assertTrue(Integer.toHexString(shown), Math.abs(Color.red(shown) - 0x20) < 8
					&& Math.abs(Color.green(shown) - 0x80) < 8 && Math.abs(Color.blue(shown) - 0xc0) < 8);
			try (FileOutputStream out = new FileOutputStream(PHOTO)) {
				out.write("not an image".getBytes());
			}
			// A file that does not decode as an image falls back to the first background, as a
			// missing file does at the end.
			assertEquals(colour(R.drawable.abg_1, 8, 8), nextFrame().getPixel(0, 0));
		} finally {
			PHOTO.delete();
			if (madeFolder)
				PHOTO.getParentFile().delete();
		}
		assertFalse(PHOTO.exists());
		assertEquals(colour(R.drawable.abg_1, 8, 8), nextFrame().getPixel(0, 0));
	}

	@Test
	public void dialPreferencePicksDialAndItsHandSet()
	{
		for (int id = 0; id <= 11; id++) {
			prefs.edit().putInt("CONNECT_SET_DIALOR", id).commit();
			// Dials 0 to 6 use hand sets 1 to 7, and dials 7 to 11 reuse sets 1 to 5; for example
			// dial 9 uses set 3.
			int hands = id <= 6 ? id + 1 : id - 6;
			Bitmap frame = nextFrame();
			// PIVOT_Y + 93 (row 458) is a point on the dial's face below the hands' reach.
			assertEquals("dial " + id, colour(resourceId("clock" + (id + 1)), 100, 150), frame.getPixel(WIDTH / 2, PIVOT_Y + 93));
			assertHandSet("dial " + id, frame, hands);
		}
	}

	@Test
	public void bitFinalReplacesDialFaceWhileHandsFollowDialId()
	{
		appclowapUtill.bitFinal = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		appclowapUtill.bitFinal.eraseColor(0xff40c040);
		prefs.edit().putInt("CONNECT_SET_DIALOR", 9).commit();
		Bitmap frame = nextFrame();
		// The custom bitmap fills the dial spot, while the hands still come from dial id 9, that
		// is set 3.
		assertEquals(0xff40c040, frame.getPixel(WIDTH / 2, PIVOT_Y + 93));
		assertHandSet("bitFinal", frame, 3);
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void lowDensityShiftsClockDown19()
	{
		assertEquals(HEIGHT / 2 - 60 + 19, dialCentreY(nextFrame(), colour(R.drawable.clock1, 100, 150)));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void highDensityShiftsClockDown38()
	{
		assertEquals(HEIGHT / 2 - 60 + 38, dialCentreY(nextFrame(), colour(R.drawable.clock1, 100, 150)));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void otherDensityShiftsClockDown25()
	{
		assertEquals(HEIGHT / 2 - 60 + 25, dialCentreY(nextFrame(), colour(R.drawable.clock1, 100, 150)));
	}

	Bitmap nextFrame()
	{
		int frames = surface.frames;
		idleFor(16);
		// Exactly one frame must be drawn in 16 ms. The returned bitmap is the surface's own, so
		// later frames draw over it.
		assertEquals(frames + 1, surface.frames);
		return surface.bitmap;
	}

	static void idleFor(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int resourceId(String name)
	{
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The colour of one pixel of a bundled image, at its own size. */
	static int colour(int drawable, int x, int y)
	{
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		BitmapFactory.Options unscaled = new BitmapFactory.Options();
		// Without inScaled off, the image would be scaled for the density and the pixel
		// coordinates would miss.
		unscaled.inScaled = false;
		return BitmapFactory.decodeResource(resources, drawable, unscaled).getPixel(x, y);
	}

	/** The middle of the dial's run of pixels down the surface's centre column. */
	static int dialCentreY(Bitmap frame, int dial)
	{
		int top = -1, bottom = -1;
		for (int y = 0; y < frame.getHeight(); y++)
			if (frame.getPixel(WIDTH / 2, y) == dial) {
				if (top < 0)
					top = y;
				bottom = y;
			}
		assertTrue("no dial", top >= 0);
		// Adding 1 rounds a half row down the screen; for example rows 300 to 429 give 365.
		return (top + bottom + 1) / 2;
	}

	/**
	 * The angle, clockwise from 12 o'clock about the pivot, of the pixels of one colour on a
	 * circle of the given radius; NaN when none has it.
	 */
	static double angleOf(Bitmap frame, int colour, int radius)
	{
		double x = 0, y = 0;
		// 720 samples, one every half degree; each matching sample adds its unit vector, so a hand
		// lying across 12 o'clock averages near 0 instead of 180.
		for (double a = 0; a < 360; a += 0.5) {
			double r = Math.toRadians(a);
			int px = (int) Math.floor(WIDTH / 2 + radius * Math.sin(r));
			// Screen y grows downward, so 12 o'clock is above the pivot and the cosine is
			// subtracted.
			int py = (int) Math.floor(PIVOT_Y - radius * Math.cos(r));
			if (frame.getPixel(px, py) == colour) {
				x += Math.sin(r);
				y += Math.cos(r);
			}
		}
		// atan2(sin, cos) measures clockwise from 12 o'clock; adding 360 maps negative angles into
		// 0 to 360.
		return x == 0 && y == 0 ? Double.NaN : (Math.toDegrees(Math.atan2(x, y)) + 360) % 360;
	}

	static void assertAngle(double expected, Bitmap frame, int colour, int radius)
	{
		double found = angleOf(frame, colour, radius);
		// Takes the shortest way round the circle; for example found 358 and expected 2 give ((356
		// + 540) % 360) - 180 = -4, so off is 4.
		double off = Math.abs(((found - expected) % 360 + 540) % 360 - 180);
		assertTrue("expected " + expected + " got " + found, off <= 5);
	}

	static void assertHandSet(String what, Bitmap frame, int set)
	{
		// Each hand only has to appear somewhere on its ring, since the angles are checked
		// elsewhere.
		assertFalse(what + " hour", Double.isNaN(angleOf(frame, colour(resourceId("hour" + set), 99, 60), 35)));
		assertFalse(what + " minute", Double.isNaN(angleOf(frame, colour(resourceId("minite" + set), 99, 40), 60)));
		assertFalse(what + " second", Double.isNaN(angleOf(frame, colour(resourceId("second" + set), 99, 20), 85)));
	}
}
