package com.Veltabex.game.CatchFish_Lite;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The start: runs C_Main in Robolectric, its Android host here, on a 320x480 phone screen, and
 * hands it a user's input read line by line from standard input:
 * touch X Y | down X Y | move X Y | up X Y | key CODE | wait MS | shot FILE.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class PlayGame {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(PlayGame.class);
		for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private Activity activity;

	@Test
	public void play() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(C_Main.class).setup().get();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "touch":
				motion(MotionEvent.ACTION_DOWN, w);
				pass(50);
				motion(MotionEvent.ACTION_UP, w);
				break;
			case "down":
				motion(MotionEvent.ACTION_DOWN, w);
				break;
			case "move":
				motion(MotionEvent.ACTION_MOVE, w);
				break;
			case "up":
				motion(MotionEvent.ACTION_UP, w);
				break;
			case "key":
				int code = Integer.parseInt(w[1]);
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				break;
			case "wait":
				pass(Long.parseLong(w[1]));
				break;
			case "shot":
				shot(w[1]);
				break;
			default:
				if (!w[0].isEmpty()) System.err.println("unknown input: " + line);
			}
			pass(0);
		}
	}

	private void motion(int action, String[] w) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets the time go by, running what the main thread has to run. */
	private static void pass(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(Math.max(0, Math.min(10, end - System.currentTimeMillis())));
		} while (System.currentTimeMillis() < end);
	}

	/** Saves the frame the game view shows now. */
	private void shot(String file) throws Exception {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
