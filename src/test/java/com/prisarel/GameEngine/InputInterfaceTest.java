/*
 * Checks that input is read frame by frame. Key and touch events given through the on and Set
 * calls become visible to the CHK and Get calls only after ReadKeyBoard or ReadTouch. C_Lib scales
 * screen touches down to game units.
 */
package com.prisarel.GameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;

@RunWith(RobolectricTestRunner.class)
public class InputInterfaceTest {

	@Test
	public void aKeyPressAndReleaseAreEachSeenInOneFrame() {
		InputInterface input = new InputInterface();
		input.onKeyDown(KeyEvent.KEYCODE_BACK);
		input.ReadKeyBoard();
		// A press shows as a single key in the frame in which it is read, with no up state yet.
		assertTrue(input.CHKSingleKey(KeyEvent.KEYCODE_BACK));
		assertFalse(input.CHKUpKey(KeyEvent.KEYCODE_BACK));
		input.onKeyUp(KeyEvent.KEYCODE_BACK);
		input.ReadKeyBoard();
		assertFalse(input.CHKSingleKey(KeyEvent.KEYCODE_BACK));
		assertTrue(input.CHKUpKey(KeyEvent.KEYCODE_BACK));
		// The up state lasts for one read only; the next ReadKeyBoard clears it.
		input.ReadKeyBoard();
		assertFalse(input.CHKUpKey(KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void clearedMovesAreNotReadAfterwards() {
		InputInterface input = new InputInterface();
		input.SetTouchMove(10, 20);
		input.SetTouchMove(30, 40);
		// Clearing before the read drops both queued moves, so the count and x both read 0.
		input.ClearTouchMove();
		input.ReadTouch();
		assertFalse(input.CHKTouchMove());
		assertEquals(0, input.GetTouchMoveCount());
		assertEquals(0, input.GetTouchMoveX());
	}

	@Test
	public void touchesAreTakenOnlyWhileEnabled() {
		InputInterface input = new InputInterface();
		input.SetTouchEn(false);
		// A down set while touches are disabled is not seen by the next read.
		input.SetTouchDown(10, 20);
		input.ReadTouch();
		assertFalse(input.CHKTouchDown());
		input.SetTouchEn(true);
		input.SetTouchDown(10, 20);
		input.ReadTouch();
		assertTrue(input.CHKTouchDown());
	}

	@Test
	public void screenTouchesReachTheGameInGameUnits() {
		C_Lib lib = new C_Lib(RuntimeEnvironment.getApplication(), 3, 2048, 256);
		// A 640x960 screen at factor 2 maps 260 and 320 to 130 and 160. 639 and 959 give 319.5 and
		// 479.5, and the half is dropped.
		lib.SetReflashSize(640, 960, 2f);
		lib.getInput().SetTouchDown(260, 320);
		lib.getInput().SetTouchUp(639, 959);
		lib.getInput().ReadTouch();
		assertEquals(130, lib.getInput().GetTouchDownX());
		assertEquals(160, lib.getInput().GetTouchDownY());
		assertEquals(319, lib.getInput().GetTouchUpX());
		assertEquals(479, lib.getInput().GetTouchUpY());
	}
}
