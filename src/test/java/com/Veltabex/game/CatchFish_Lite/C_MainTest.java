/*
 * Drives the app through C_Main under Robolectric, from launch to the menu and beyond, sending
 * touches and keys at 320x480 screen points. The game runs on its own thread, so each check polls
 * with a time limit. It compares the drawn frame against sprite pictures and reads the six-byte
 * settings file, the last music player and the sound pool.
 */
package com.Veltabex.game.CatchFish_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

import org.junit.Test;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * The game as C_Main runs it: launch, menu, toggles, more games, saved settings, keys, pause.
 */
public class C_MainTest extends GameHost {

	/**
	 * The loading screen comes first and may take seconds; the menu counts as reached once its
	 * music plays and the classic icon is fully drawn at 130,160.
	 */
	private void launchToMenu() throws Exception {
		launch();
		waitFor("the menu's music", 20000, this::musicPlaying);
		waitFor("the menu faded in", 5000, () -> shows(frame(), R.drawable.act_lgclassic00, 130, 160));
	}

	@Test
	public void launchPassesTheLoadingScreenToTheMenuWithMusic() throws Exception {
		launchToMenu();
		// A fresh start saves zero scores with both flags on; bytes 4 and 5 are the music and
		// sound flags, as the toggle test shows.
		waitSaved(0, 0, 0, 0, 1, 1);
		assertTrue("the loading screen's sound", sounds().wasResourcePlayed(R.raw.sound08));
		assertTrue(shows(frame(), R.drawable.act_lgtimetrial00, 140, 320));
	}

	@Test
	public void menuIconsStartTheirGamesAndBackReturnsToTheMenu() throws Exception {
		launchToMenu();
		// The pause button at 24,28 shows only in a round, where G_GameCtrl is 1; on the menu it
		// is 0.
		touch(130, 160);
		waitFor("the classic game", 10000, () -> shows(frame(), R.drawable.act_lgpause02, 24, 28));
		assertEquals(1, C_LGStaticData.G_GameCtrl);
		assertTrue("classic shows its health lights", shows(frame(), R.drawable.act_lginfo304, 305, 399));

		assertTrue(key(KeyEvent.KEYCODE_BACK));
		waitFor("the menu again", 10000, () -> C_LGStaticData.G_GameCtrl == 0 && musicPlaying());
		waitFor("the menu faded in", 5000, () -> shows(frame(), R.drawable.act_lgtimetrial00, 140, 320));

		touch(140, 320);
		waitFor("the time trial", 10000, () -> shows(frame(), R.drawable.act_lgpause02, 24, 28));
		assertEquals(1, C_LGStaticData.G_GameCtrl);
		assertFalse("the time trial has no health lights", shows(frame(), R.drawable.act_lginfo304, 305, 399));
	}

	@Test
	public void soundAndMusicTogglesFlipStopStartAndSave() throws Exception {
		launchToMenu();
		touch(295, 408);
		waitFor("sound off", 5000, () -> !C_LGStaticData.G_SoundFlag);
		waitSaved(0, 0, 0, 0, 1, 0);
		waitFor("the off marker", 5000, () -> shows(frame(), R.drawable.act_lgset02, 295, 408));
		sounds().clearPlayed();
		// A touch away from the buttons plays sound00 only while sound is on; the sleep lets
		// several frames pass before the check.
		touch(200, 100);
		Thread.sleep(300);
		assertFalse("no effects while sound is off", sounds().wasResourcePlayed(R.raw.sound00));

		touch(295, 408);
		waitFor("sound on", 5000, () -> C_LGStaticData.G_SoundFlag);
		waitSaved(0, 0, 0, 0, 1, 1);
		touch(200, 100);
		waitFor("the touch sound", 5000, () -> sounds().wasResourcePlayed(R.raw.sound00));

		touch(295, 452);
		waitFor("music off", 5000, () -> !C_LGStaticData.G_MusicFlag && !musicPlaying());
		waitSaved(0, 0, 0, 0, 0, 1);
		waitFor("the off marker", 5000, () -> shows(frame(), R.drawable.act_lgset02, 295, 452));

		touch(295, 452);
		waitFor("music on", 5000, () -> C_LGStaticData.G_MusicFlag && musicPlaying());
		waitSaved(0, 0, 0, 0, 1, 1);
	}

	@Test
	public void moreGamesOpensTheMarketSearch() throws Exception {
		launchToMenu();
		touch(37, 442);
		Intent[] started = new Intent[1];
		// A lambda cannot assign a local, so the intent goes into a one-slot array.
		waitFor("the market intent", 5000, () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("market://search?q=ExampleStudio", started[0].getDataString());
	}

	@Test
	public void savedScoresAndFlagsAreReadAtStart() throws Exception {
		// Bytes 0 and 1 are little-endian: 0x10 + 0x27*256 = 16 + 9984 = 10000. Bytes 2 and 3 give
		// 5, and byte 5 of 0 keeps sound off.
		save((byte) 0x10, (byte) 0x27, (byte) 5, (byte) 0, (byte) 1, (byte) 0);
		launchToMenu();
		assertEquals(10000, C_LGStaticData.G_BestScore);
		assertEquals(5, C_LGStaticData.G_Best2Score);
		assertFalse(C_LGStaticData.G_SoundFlag);
		assertFalse("a saved sound off keeps effects off", sounds().wasResourcePlayed(R.raw.sound08));
		assertTrue(shows(frame(), R.drawable.act_lgset02, 295, 408));
	}

	@Test
	public void volumeKeysChangeTheVolumeSystemKeysPassAndBackOnTheMenuExits() throws Exception {
		launchToMenu();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 keeps one step up and one step down inside the stream's range.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int code : new int[] { KeyEvent.KEYCODE_CAMERA, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_MENU,
				KeyEvent.KEYCODE_CALL, KeyEvent.KEYCODE_ENDCALL })
			assertFalse("passed to Android: " + code, key(code));

		// Back on the menu calls System.exit; the trap records the status and throws, so the test
		// JVM lives on, and the finally removes the trap.
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			key(KeyEvent.KEYCODE_BACK);
			waitFor("the process to exit", 10000, () -> trap.status != null);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, (int) trap.status);
		assertEquals(0, lib().getGameCanvas().nScreenAlpha);
	}

	@Test
	public void aPausedActivityHoldsTheGameLoopAndResumeGoesOn() throws Exception {
		launchToMenu();
		// Pausing holds the game thread in its frame wait, so the touch starts nothing while
		// paused; resume alone then lets it start the classic game.
		controller.pause();
		assertFalse(musicPlaying());
		touch(130, 160);
		Thread.sleep(600);
		assertEquals(0, C_LGStaticData.G_GameCtrl);
		controller.resume();
		waitFor("the classic game", 10000, () -> C_LGStaticData.G_GameCtrl == 1);
	}

	@Test
	public void anInterruptedDestroyWaitsForTheGameThreadWithoutSpinning() throws Exception {
		launchToMenu();
		// The interrupt flag is set first, so any wait in onDestory throws at once; the test wants
		// the thread parked in WAITING and using under 100 ms of CPU over 500 ms, not looping.
		Thread destroy = new Thread(() -> {
			Thread.currentThread().interrupt();
			app.onDestory();
		});
		destroy.setDaemon(true);
		destroy.start();
		waitFor("the destroy to wait on the game thread", 5000, () -> destroy.getState() == Thread.State.WAITING);
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		long cpu = threads.getThreadCpuTime(destroy.getId());
		Thread.sleep(500);
		assertTrue("the wait takes no CPU", threads.getThreadCpuTime(destroy.getId()) - cpu < 100_000_000L);
	}
}
