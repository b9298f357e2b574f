/*
 * Checks GameCanvas against a hand-built ACT index, served in place of a raw resource. It covers
 * how ACTs load, whole or one sprite file per call, and how freeing an ACT shifts the later ones
 * down. It also checks the centres and signed hit extents that sprites report, where they are
 * drawn, how text pixels are copied and where touch tests stop. setUp builds the index bytes and a
 * context whose resources return them. Each test then loads ACTs, queues sprites and renders a
 * 320x480 frame to compare with the sprite pictures.
 */
package com.prisarel.GameEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.Veltabex.game.CatchFish_Lite.R;

/**
 * An ACT index of two ACTs: ACT 0 one sprite file of two records, ACT 1 two files of one record.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameCanvasTest {
	/**
	 * The overridden openRawResource answers this id with the built index and passes every other
	 * id to the real resources.
	 */
	private static final int INDEX = 0x7f04ff00;
	private static final int A = R.drawable.act_lgbullet00; // 16x16
	private static final int B = R.drawable.act_lgpause02; // 40x72
	private static final int C = R.drawable.act_lgset03; // 40x44
	private static final int D = R.drawable.act_lgset04; // 40x44

	private GameCanvas canvas;

	/**
	 * Appends one 20-byte sprite record: the drawable id, the centre x and y, then six signed
	 * 16-bit hit extents.
	 */
	private static void record(ByteBuffer b, int id, int cx, int cy, int... hits) {
		b.putInt(id).putShort((short) cx).putShort((short) cy);
		for (int h : hits) b.putShort((short) h);
	}

	@Before
	public void setUp() {
		ByteBuffer b = ByteBuffer.allocate(112).order(ByteOrder.LITTLE_ENDIAN);
		// For each ACT, a file count and the byte offset of its file table: ACT 0 has 1 file with
		// its table at 8, ACT 1 has 2 files with theirs at 16.
		b.putShort((short) 1).putShort((short) 8).putShort((short) 2).putShort((short) 16);
		// Each file table entry is a record count and its offset: ACT 0's file holds 2 records at
		// 32.
		b.putInt(2).putInt(32);
		// ACT 1's two files hold one record each, at 72 and 92; records are 20 bytes apart, so the
		// buffer ends at 112.
		b.putInt(1).putInt(72).putInt(1).putInt(92);
		record(b, A, 8, 8, 8, 8, 8, 8, 0, 0);
		record(b, B, 20, 36, 20, 20, 36, 36, 0, 0);
		record(b, C, 20, 40, 20, 20, 40, 40, 0, 0);
		// D's centre x of 300 lies far outside its 40-pixel width, and its first and last extents
		// are negative, so the signed reads are tested.
		record(b, D, 300, 40, -10, 20, 40, 40, 3, -3);
		byte[] index = b.array();

		Context app = RuntimeEnvironment.getApplication();
		Resources real = app.getResources();
		@SuppressWarnings("deprecation")
		Resources res = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				return id == INDEX ? new ByteArrayInputStream(index) : super.openRawResource(id);
			}
		};
		// GameCanvas is given the wrapped context, so its reads of INDEX see the built bytes.
		canvas = new GameCanvas(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return res;
			}
		}, 3, 2048, 256);
	}

	/**
	 * Renders whatever WriteSprite has queued into a fresh 320x480 bitmap.
	 */
	private Bitmap draw() {
		Bitmap bmp = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		canvas.LoadText(320, 480, 0, 0);
		canvas.nScreenAlpha = 255;
		canvas.onDraw(new Canvas(bmp));
		return bmp;
	}

	@Test
	public void actsLoadAtOnceOrOneSpriteFileACallWithTheirCentresAndSignedHitExtents() {
		// WriteSprite returns the entry's place in the frame's draw list, counting from 0 until
		// ClearACT empties it, or -1 when no loaded ACT holds that id.
		assertEquals("not loaded yet", -1, canvas.WriteSprite(A, 50, 50, 1));
		canvas.InitACT(0, INDEX);
		assertEquals(0, canvas.WriteSprite(A, 50, 50, 1));
		assertEquals(1, canvas.WriteSprite(B, 50, 50, 1));
		assertEquals(-1, canvas.WriteSprite(C, 50, 50, 1));

		// LoadACT loads one sprite file per call and returns false when it loaded one. The first
		// call brings in C's file, the second D's, and only the third, finding nothing left,
		// returns true.
		assertFalse(canvas.LoadACT(1, INDEX));
		assertEquals(2, canvas.WriteSprite(C, 50, 50, 1));
		assertEquals(-1, canvas.WriteSprite(D, 50, 50, 1));
		assertFalse(canvas.LoadACT(1, INDEX));
		assertTrue(canvas.LoadACT(1, INDEX));
		assertTrue("loaded ACTs count as loaded", canvas.LoadACT(1, INDEX));
		canvas.FreeACT(1);
		canvas.InitACT(1, INDEX);
		assertTrue("ACT 1 loads again once freed", canvas.WriteSprite(C, 50, 50, 1) != -1);

		// The extents come back signed: D's -10 and -3 were stored as 16-bit values.
		assertEquals(-10, canvas.GetSpriteXHitL(D));
		assertEquals(20, canvas.GetSpriteXHitR(D));
		assertEquals(3, canvas.GetSpriteZHitF(D));
		assertEquals(-3, canvas.GetSpriteZHitB(D));
		assertEquals(36, canvas.GetSpriteYHitU(B));

		canvas.ClearACT();
		// Placement subtracts the centre. D at (320, 100) with centre (300, 40) lands at (20, 60);
		// A at (100, 200) with centre (8, 8) lands at (92, 192).
		canvas.WriteSprite(D, 320, 100, 2);
		canvas.WriteSprite(A, 100, 200, 1);
		Bitmap shown = draw();
		assertTrue("D's centre x 300 puts its left edge at 20", drawnAt(shown, D, 20, 60));
		assertTrue("A drawn by its centre", drawnAt(shown, A, 92, 192));
	}

	/**
	 * Compares only the fully opaque pixels of the sprite picture with the frame at the given
	 * top-left, so the sprite's transparent parts may show anything.
	 */
	private static boolean drawnAt(Bitmap shown, int sprite, int left, int top) {
		Bitmap pic = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), sprite);
		for (int i = 0; i < pic.getWidth(); i++)
			for (int j = 0; j < pic.getHeight(); j++)
				if ((pic.getPixel(i, j) >>> 24) == 0xff && shown.getPixel(left + i, top + j) != pic.getPixel(i, j))
					return false;
		return true;
	}

	@Test
	public void freeActMovesTheLaterSegmentsDown() {
		canvas.InitACT(0, INDEX);
		canvas.InitACT(1, INDEX);
		canvas.FreeACT(0);
		// With ACT 0 freed, A and B no longer resolve, while C is still found and keeps its hit
		// extents.
		assertEquals(-1, canvas.WriteSprite(A, 50, 50, 1));
		assertEquals(-1, canvas.WriteSprite(B, 50, 50, 1));
		assertEquals(0, canvas.WriteSprite(C, 100, 200, 1));
		assertEquals(20, canvas.GetSpriteXHitL(C));
		// C at (100, 200) minus its centre (20, 40) gives the top-left (80, 160).
		assertTrue("C drawn from its moved slot", drawnAt(draw(), C, 80, 160));

		canvas.InitACT(0, INDEX);
		canvas.ClearACT();
		// ClearACT emptied the draw list, so the next two entries get places 0 and 1.
		assertEquals(0, canvas.WriteSprite(A, 50, 50, 1));
		assertEquals(1, canvas.WriteSprite(D, 50, 50, 1));
	}

	@Test
	public void freeActDropsTheShownSpritesOfThatActAndLaterOnesKeepTheirPictures() {
		canvas.InitACT(0, INDEX);
		canvas.InitACT(1, INDEX);
		canvas.WriteSprite(A, 50, 50, 1);
		canvas.WriteSprite(C, 100, 200, 1);
		canvas.FreeACT(0);
		Bitmap shown = draw();
		assertTrue("C drawn from its moved slot", drawnAt(shown, C, 80, 160));
		// After the shift C sits in the slot A had, so a stale entry for A at (50, 50) would show
		// C at (30, 10).
		assertFalse("A's entry draws nothing", drawnAt(shown, C, 30, 10));
	}

	@Test
	public void freedOrReinitialisedSpriteResourcesAreUnloaded() {
		canvas.InitACT(0, INDEX);
		// FreeSpriteRes unloads the sprites, so A's id no longer resolves.
		canvas.FreeSpriteRes();
		assertEquals(-1, canvas.WriteSprite(A, 50, 50, 1));

		canvas.InitACT(0, INDEX);
		// The test expects InitText to drop ACT 0's sprites as well, while ACT 1, loaded after it,
		// still draws.
		canvas.InitText(3);
		canvas.InitACT(1, INDEX);
		assertEquals(-1, canvas.WriteSprite(A, 50, 50, 1));
		assertEquals(0, canvas.WriteSprite(C, 100, 200, 1));
		assertTrue(drawnAt(draw(), C, 80, 160));

		canvas.InitSpriteRes(1); // smaller than the two sprites loaded
		// The test only requires these resizes not to throw.
		canvas.InitSpriteRes(2048);
	}

	@Test
	public void textPixelsAreSetFromTheOffsetAWidthARow() {
		canvas.LoadText(4, 4, 0, 0);
		int[] px = { 0xff000000, 0xff000000, 0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff };
		// Copies a 2x2 block to (1, 1) of the 4x4 layer, reading px from offset 2 with 2 values a
		// row. (1, 1) is index 1*4+1 = 5, so the rows land at 5-6 and 9-10.
		canvas.setTextPixels(0, px, 2, 1, 1, 2, 2);
		int[] all = new int[16];
		canvas.getTextPixels(0, all);
		assertArrayEquals(new int[] { px[2], px[3], px[4], px[5] }, new int[] { all[5], all[6], all[9], all[10] });
	}

	@Test
	public void actTouchHoldsAtTheHitEdgeAndNotOnePast() {
		canvas.InitACT(0, INDEX);
		// A spans 92..108 around (100,100); the toucher reaches 2 either way.
		assertTrue(canvas.CHKACTTouch(110, 100, 2, 2, 2, 2, A, 100, 100));
		assertFalse(canvas.CHKACTTouch(111, 100, 2, 2, 2, 2, A, 100, 100));
		// A toucher at y 90 reaching 2 meets A's top edge, 100 - 8 = 92.
		assertTrue(canvas.CHKACTTouch(100, 90, 2, 2, 2, 2, A, 100, 100));
		assertFalse(canvas.CHKACTTouch(100, 89, 2, 2, 2, 2, A, 100, 100));
		// Sprite against sprite: B at x 128 with left extent 20 reaches 108, A's right edge; at
		// 129 it falls one short.
		assertTrue(canvas.CHKACTTouch(A, 100, 100, B, 128, 100));
		assertFalse(canvas.CHKACTTouch(A, 100, 100, B, 129, 100));
	}
}
