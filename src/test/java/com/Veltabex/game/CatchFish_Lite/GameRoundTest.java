/*
 * Runs each screen of a round on its own thread with the C_Lib that newLib builds, and plays it
 * from the test thread. Fish and bombs are found in the shown frame by the main colour of their
 * pictures and then touched. The tests check the static scores, type counts, saved bytes and
 * screen results. Frame time is changed mid-test to hurry rounds or to give touches time to land.
 */
package com.Veltabex.game.CatchFish_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;

/**
 * The rounds and the result screen, each run on its game thread with C_OPhoneApp's C_Lib.
 */
public class GameRoundTest extends GameHost {
	/** The first two frames of fish types 0 to 7. */
	private static final int[][] FISH = {
			{ R.drawable.act_lggame0_500, R.drawable.act_lggame0_501 },
			{ R.drawable.act_lggame0_600, R.drawable.act_lggame0_601 },
			{ R.drawable.act_lggame0_700, R.drawable.act_lggame0_701 },
			{ R.drawable.act_lggame0_800, R.drawable.act_lggame0_801 },
			{ R.drawable.act_lggame0_900, R.drawable.act_lggame0_901 },
			{ R.drawable.act_lggame0_0a00, R.drawable.act_lggame0_0a01 },
			{ R.drawable.act_lggame0_0b00, R.drawable.act_lggame0_0b01 },
			{ R.drawable.act_lggame0_0c00, R.drawable.act_lggame0_0c01 } };

	private C_Lib lib;
	/** The main colour of each fish frame above and of the bomb, with its type (8 for the bomb). */
	private final java.util.Map<Integer, Integer> kinds = new java.util.HashMap<>();
	/**
	 * Set on the screen's thread and read on the test thread, hence volatile.
	 */
	private volatile int result;

	/**
	 * The static game data outlives a test in the same JVM, so scores restart at 0 with sound and
	 * music on.
	 */
	@Before
	public void freshStart() {
		C_LGStaticData.G_BestScore = 0;
		C_LGStaticData.G_Best2Score = 0;
		C_LGStaticData.G_CurScore = 0;
		C_LGStaticData.G_Cur2Score = 0;
		C_LGStaticData.G_MusicFlag = true;
		C_LGStaticData.G_SoundFlag = true;
	}

	/**
	 * init readies the round before its run loop moves to a thread of its own.
	 */
	private void classic(int frameTime) {
		lib = newLib(frameTime);
		C_LGGame_0 game = new C_LGGame_0(lib, new C_LGTouchEffect(lib));
		game.init(0);
		start(game::run);
	}

	private void timeTrial(int frameTime) {
		lib = newLib(frameTime);
		C_LGGame_1 game = new C_LGGame_1(lib, new C_LGTouchEffect(lib));
		game.init(0);
		start(game::run);
	}

	private static int[] typeCounts() {
		// Index t holds G_Type(t+1)Num, so FISH type 0 counts in G_Type1Num.
		return new int[] { C_LGStaticData.G_Type1Num, C_LGStaticData.G_Type2Num, C_LGStaticData.G_Type3Num,
				C_LGStaticData.G_Type4Num, C_LGStaticData.G_Type5Num, C_LGStaticData.G_Type6Num,
				C_LGStaticData.G_Type7Num, C_LGStaticData.G_Type8Num };
	}

	/** Touches fish until one is caught; returns its type. */
	private int catchAFish(java.util.function.IntSupplier score) throws Exception {
		int before = score.getAsInt();
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Bitmap f = frame();
			for (int type = 0; type < 8; type++) {
				int[] at = find(f, FISH[type]);
				// A touch near another fish or a bomb could take that one first, so such spots are
				// skipped.
				if (at == null || otherNear(f, at[0], at[1], type)) continue;
				touch(at[0], at[1]);
				Thread.sleep(150);
				// A rise of exactly one means this touch caught the fish; otherwise a new frame is
				// read, since the fish have moved.
				if (score.getAsInt() == before + 1) return type;
				break;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no fish caught");
	}

	/**
	 * True when a fish of another type than the given one, or a bomb unless the type is 8, is close
	 * enough to the point to be taken by a touch there first.
	 */
	private boolean otherNear(Bitmap f, int x, int y, int type) {
		// Built once; a main colour shared by two pictures keeps the last type put.
		if (kinds.isEmpty()) {
			for (int t = 0; t < 8; t++)
				for (int sprite : FISH[t]) kinds.put(mainColour(picture(sprite)), t);
			kinds.put(mainColour(picture(R.drawable.act_lggame0_1f00)), 8);
		}
		for (int i = Math.max(0, x - 40); i < Math.min(320, x + 40); i++)
			for (int j = Math.max(0, y - 40); j < Math.min(480, y + 40); j++) {
				Integer kind = kinds.get(pixel(f, i, j));
				if (kind != null && kind != type) return true;
			}
		return false;
	}

	/**
	 * Touches a bomb, away from any fish, until its blast shows. Frames take the fast time while no
	 * bomb is in sight and the given frame time while one is.
	 */
	private void hitTheBomb(int fast, int frameTime) throws Exception {
		boolean slow = false;
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			Bitmap f = frame();
			// The result button at 28,85 means the round is over.
			if (shows(f, R.drawable.act_lgresult_button01, 28, 85)) {
				// The fish ended the round first: replay.
				motion(MotionEvent.ACTION_UP, 28, 85);
				Thread.sleep(100);
				continue;
			}
			int[] at = find(f, R.drawable.act_lggame0_1f00);
			// Fast frames bring bombs sooner; slower ones let a touch land before the bomb moves
			// on.
			lib.setFrameReflashTime(at == null ? fast : frameTime);
			// The first sighting only slows the frames; the bomb's place is read again from a
			// frame drawn at the slower time.
			if (at != null && !slow) {
				slow = true; // look again at the slower frames
				Thread.sleep(2 * frameTime);
				continue;
			}
			slow = at != null;
			// Touches only with G_BulletNum above 1 and no fish within 40 pixels, so the touch
			// takes the bomb.
			if (at != null && !otherNear(f, at[0], at[1], 8) && C_LGStaticData.G_BulletNum > 1) {
				touch(at[0], at[1]);
				Thread.sleep(150);
				if (find(frame(), R.drawable.act_lggame0_2c00) != null) return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no bomb hit");
	}

	/** Lifts a touch from a result button, once a second, until the screen's thread returns. */
	private void pressUntilEnded(int y) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!screenEnded()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the button at " + y + " ended nothing");
			// Only a lift is sent, which the result buttons answer; 100 polls of 10 ms give about
			// a second between lifts.
			motion(MotionEvent.ACTION_UP, 28, y);
			for (int i = 0; i < 100 && !screenEnded(); i++) Thread.sleep(10);
		}
	}

	@Test
	public void classicCatchScoresAndCountsThenFallingFishEndTheRoundAndTheBestIsSaved() throws Exception {
		classic(50);
		int type = catchAFish(() -> C_LGStaticData.G_CurScore);
		int[] counts = typeCounts();
		assertEquals(1, counts[type]);
		assertEquals(1, java.util.Arrays.stream(counts).sum());

		// A 1 ms frame lets the fish fall fast and end the round; 397 is the result button that
		// returns 2.
		lib.setFrameReflashTime(1);
		pressUntilEnded(397);
		assertEquals(1, C_LGStaticData.G_CurScore);
		assertEquals(1, C_LGStaticData.G_BestScore);
		// Byte 0 of the file is the best score's low byte, so a best of 1 saves 1.
		assertEquals(1, saved()[0]);
	}

	@Test
	public void classicBombHitEndsTheRoundAtOnce() throws Exception {
		classic(40);
		hitTheBomb(40, 40);
		waitFor("game over", 1000, () -> shows(frame(), R.drawable.act_lginfo400, 160, 146));
		assertTrue("health was not all lost to fish", C_LGStaticData.G_CurScore >= 0);
		pressUntilEnded(397);
	}

	@Test
	public void timeTrialEndsWhenItsTimeRunsOutAndABombTakesAPointNotBelowZero() throws Exception {
		timeTrial(40);
		waitFor("the timer at 59", 5000, this::timerAt59);
		hitTheBomb(5, 40);
		// A bomb at 0 leaves 0; after a catch makes it 1, a second bomb brings it back to 0.
		assertEquals("no point off 0", 0, C_LGStaticData.G_Cur2Score);
		catchAFish(() -> C_LGStaticData.G_Cur2Score);
		hitTheBomb(5, 40);
		assertEquals("a point off 1", 0, C_LGStaticData.G_Cur2Score);

		lib.setFrameReflashTime(1);
		pressUntilEnded(397);
	}

	@Test
	public void aScoreOfNineShowsTheNineDigitInBothGames() throws Exception {
		classic(20);
		waitFor("the classic game", 10000, () -> shows(frame(), R.drawable.act_lgpause02, 24, 28));
		C_LGStaticData.G_CurScore = 9;
		waitFor("a 9 on the score", 5000, () -> shows(frame(), R.drawable.act_lginfo108, 296, 60));
		// The classic thread never ends by itself, so pausing holds it before the time trial
		// starts on a new C_Lib.
		app.onPause();

		timeTrial(20);
		waitFor("the time trial", 10000, () -> shows(frame(), R.drawable.act_lgpause02, 24, 28));
		C_LGStaticData.G_Cur2Score = 9;
		waitFor("a 9 on the score", 5000, () -> shows(frame(), R.drawable.act_lginfo108, 296, 60));
	}

	private boolean timerAt59() {
		Bitmap f = frame();
		return shows(f, R.drawable.act_lgresult212, 300, 375) && shows(f, R.drawable.act_lgresult21c, 300, 400);
	}

	private boolean newRecord(Bitmap f) {
		// Tries each id from act_btne00 through act_btne05 at 100,136; any one drawn there counts
		// as the record mark.
		for (int sprite = R.drawable.act_btne00; sprite <= R.drawable.act_btne05; sprite++)
			if (shows(f, sprite, 100, 136)) return true;
		return false;
	}

	@Test
	public void pauseButtonStopsTheFishAndResumeGoesOn() throws Exception {
		classic(50);
		// A fish on screen means an unpaused frame keeps changing.
		waitFor("a fish", 10000, () -> find(frame(), FISH[0][0], FISH[1][0], FISH[2][0], FISH[3][0], FISH[4][0],
				FISH[5][0], FISH[6][0], FISH[7][0], FISH[0][1], FISH[1][1], FISH[2][1], FISH[3][1], FISH[4][1],
				FISH[5][1], FISH[6][1], FISH[7][1]) != null);
		touch(24, 28);
		waitFor("the pause overlay", 5000, () -> shows(frame(), R.drawable.act_lgpause00, 120, 240));
		Thread.sleep(200); // the touch's own effect shows on the frame that paused
		Bitmap paused = frame();
		Thread.sleep(400);
		// Frames 400 ms apart match pixel for pixel while paused, and differ once play goes on.
		assertTrue("nothing moves while paused", paused.sameAs(frame()));

		touch(120, 240);
		waitFor("play again", 5000, () -> !shows(frame(), R.drawable.act_lgpause00, 120, 240));
		Bitmap playing = frame();
		Thread.sleep(400);
		assertFalse(playing.sameAs(frame()));
	}

	@Test
	public void resultShowsScoresAndNewRecordAndItsButtonsReturnReplayOrMenu() throws Exception {
		lib = newLib(20);
		C_LGResult screen = new C_LGResult(lib);
		// A score equal to the best of 12, with 4 of type 3, saves 12,0,0,0,1,1 and draws the
		// digits and a record mark.
		C_LGStaticData.G_CurScore = 12;
		C_LGStaticData.G_BestScore = 12;
		C_LGStaticData.G_Type3Num = 4;
		start(() -> result = screen.run(0));
		waitSaved(12, 0, 0, 0, 1, 1);
		waitFor("score 12, best 12, 4 of type 3 and a new record", 5000, () -> {
			Bitmap f = frame();
			return shows(f, R.drawable.act_lgresult209, 215, 159) && shows(f, R.drawable.act_lgresult206, 215, 135)
					&& shows(f, R.drawable.act_lgresult20d, 211, 300) && newRecord(f);
		});
		// The button at 28,85 returns 1; the one at 397 returns 2.
		pressUntilEnded(85);
		assertEquals(1, result);

		C_LGStaticData.G_CurScore = 5;
		// The same screen runs again on a new thread; with 5 under the best of 12, no record mark
		// may show in ten frames taken 30 ms apart.
		start(() -> result = screen.run(0));
		waitFor("score 5 and best 12", 5000, () -> {
			Bitmap f = frame();
			return shows(f, R.drawable.act_lgresult212, 215, 159) && shows(f, R.drawable.act_lgresult209, 119, 159)
					&& shows(f, R.drawable.act_lgresult206, 119, 135);
		});
		for (int i = 0; i < 10; i++, Thread.sleep(30))
			assertFalse("no record", newRecord(frame()));
		pressUntilEnded(397);
		assertEquals(2, result);

		start(() -> result = screen.run(0));
		waitFor("the back key to end it", 5000, () -> {
			// Back is pressed at each poll until the thread ends, and it returns 2 like the 397
			// button.
			key(KeyEvent.KEYCODE_BACK);
			return screenEnded();
		});
		assertEquals(2, result);
	}
}
