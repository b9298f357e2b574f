package com.Veltabex.game.CatchFish_Lite;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;
import oms.GameEngine.MediaManager;

/**
 * Runs the game the way Android does, with a 320x480 screen, and reads what it gives: the frame
 * drawn, its files, its music players and sounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public abstract class GameHost {
	protected ActivityController<C_Main> controller;
	protected C_Main activity;
	protected C_OPhoneApp app;
	protected final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
	private Thread screenThread;

	@Before
	public void setUpHost() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@After
	public void parkGame() {
		// A game thread never ends by itself: pausing holds it at its next frame.
		if (controller != null) controller.pause();
		else if (app != null) app.onPause();
	}

	/** Starts C_Main as Android does; its first onResume starts the game thread. */
	protected void launch() throws Exception {
		controller = Robolectric.buildActivity(C_Main.class).setup();
		activity = controller.get();
		app = (C_OPhoneApp) field(activity, "cOPhoneApp");
	}

	/** The C_Lib that C_OPhoneApp makes, with ACT 1 loaded, for running one screen directly. */
	protected C_Lib newLib(int frameTime) {
		app = new C_OPhoneApp(RuntimeEnvironment.getApplication());
		app.getCLib().setFrameReflashTime(frameTime);
		app.getCLib().getGameCanvas().InitACT(1, R.raw.opeapp);
		return app.getCLib();
	}

	/** Runs a screen on its own game thread. */
	protected void start(Runnable screen) {
		screenThread = new Thread(screen);
		screenThread.start();
	}

	protected boolean screenEnded() {
		return !screenThread.isAlive();
	}

	protected static void waitFor(String what, long ms, BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			Thread.sleep(5);
		}
	}

	protected C_Lib lib() {
		return app.getCLib();
	}

	/** A touch at screen point x,y: down, then up after a frame. */
	protected void touch(int x, int y) throws InterruptedException {
		motion(MotionEvent.ACTION_DOWN, x, y);
		Thread.sleep(60);
		motion(MotionEvent.ACTION_UP, x, y);
	}

	protected void motion(int action, int x, int y) {
		MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		if (activity != null) activity.onTouchEvent(ev);
		else app.onTouchEvent(ev);
		ev.recycle();
	}

	protected boolean key(int code) {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
		boolean used = activity != null ? activity.onKeyDown(code, down) : app.onKeyDown(code, down);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
		if (activity != null) activity.onKeyUp(code, up);
		else app.onKeyUp(code, up);
		return used;
	}

	private static final java.util.Map<Bitmap, int[]> framePixels = new java.util.WeakHashMap<>();

	/** A pixel of a 320x480 frame, read through one getPixels call per frame. */
	protected static int pixel(Bitmap frame, int x, int y) {
		int[] px = framePixels.computeIfAbsent(frame, f -> {
			int[] all = new int[320 * 480];
			f.getPixels(all, 0, 320, 0, 0, 320, 480);
			return all;
		});
		return px[y * 320 + x];
	}

	/** The frame the view shows now, at the 320x480 screen size. */
	protected Bitmap frame() {
		Bitmap bmp = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		lib().onDraw(new Canvas(bmp));
		return bmp;
	}

	/** True when the frame shows the sprite's picture drawn with its centre at x,y. */
	protected static boolean shows(Bitmap frame, int sprite, int x, int y) {
		Bitmap pic = picture(sprite);
		int left = x - pic.getWidth() / 2, top = y - pic.getHeight() / 2;
		for (int i = 0; i < pic.getWidth(); i += 2)
			for (int j = 0; j < pic.getHeight(); j += 2) {
				int c = pic.getPixel(i, j);
				int fx = left + i, fy = top + j;
				boolean onScreen = fx >= 0 && fy >= 0 && fx < 320 && fy < 480;
				if (onScreen && (c >>> 24) == 0xff && pixel(frame, fx, fy) != c) return false;
			}
		return true;
	}

	/**
	 * The middle of a spot of the play field (x 40..250) in the main colour of one of the sprites'
	 * pictures, or null.
	 */
	protected static int[] find(Bitmap frame, int... sprites) {
		java.util.Set<Integer> colours = new java.util.HashSet<>();
		for (int sprite : sprites) colours.add(mainColour(picture(sprite)));
		for (int x = 40; x < 250; x += 2)
			for (int y = 0; y < 480; y += 2)
				if (colours.contains(pixel(frame, x, y))) {
					int c = pixel(frame, x, y), n = 0, sx = 0, sy = 0;
					for (int i = x; i < Math.min(320, x + 40); i++)
						for (int j = Math.max(0, y - 40); j < Math.min(480, y + 40); j++)
							if (pixel(frame, i, j) == c) { n++; sx += i; sy += j; }
					return new int[] { sx / n, sy / n };
				}
		return null;
	}

	protected static int mainColour(Bitmap pic) {
		java.util.Map<Integer, Integer> count = new java.util.HashMap<>();
		for (int i = 0; i < pic.getWidth(); i++)
			for (int j = 0; j < pic.getHeight(); j++)
				count.merge(pic.getPixel(i, j), 1, Integer::sum);
		return count.entrySet().stream().filter(e -> (e.getKey() >>> 24) == 0xff)
				.max(java.util.Map.Entry.comparingByValue()).get().getKey();
	}

	private static final java.util.Map<Integer, Bitmap> pictures = new java.util.HashMap<>();

	protected static Bitmap picture(int sprite) {
		return pictures.computeIfAbsent(sprite,
				id -> BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id));
	}

	protected static byte[] saved() {
		File f = RuntimeEnvironment.getApplication().getFileStreamPath("GameLGRead.ini");
		try {
			return f.exists() ? Files.readAllBytes(f.toPath()) : null;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for GameLGRead.ini to hold these six bytes. */
	protected static void waitSaved(int... bytes) throws InterruptedException {
		byte[] want = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) want[i] = (byte) bytes[i];
		waitFor("GameLGRead.ini to hold " + java.util.Arrays.toString(want), 5000,
				() -> java.util.Arrays.equals(want, saved()));
	}

	protected static void save(byte... bytes) throws Exception {
		Files.write(RuntimeEnvironment.getApplication().getFileStreamPath("GameLGRead.ini").toPath(), bytes);
	}

	protected MediaPlayer music() {
		return players.isEmpty() ? null : players.get(players.size() - 1);
	}

	protected boolean musicPlaying() {
		MediaPlayer mp = music();
		return mp != null && shadowOf(mp).getSourceResId() == R.raw.music00 && mp.isPlaying();
	}

	protected ShadowSoundPool sounds() {
		MediaManager media = lib().getMediaManager();
		return shadowOf((SoundPool) field(media, "mSoundPool"));
	}

	protected static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Traps System.exit, so the game ending the process ends only its thread. */
	protected static class ExitTrap extends SecurityManager {
		volatile Integer status;

		@Override
		public void checkExit(int s) {
			status = s;
			throw new SecurityException("exit " + s);
		}

		@Override
		public void checkPermission(Permission perm) {
		}
	}
}
