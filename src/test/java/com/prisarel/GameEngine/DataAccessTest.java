/*
 * Checks file storage. DataAccess refuses to open a missing input file and reads back what it
 * wrote. C_RecordData keeps per-game, per-difficulty top scores in GameRecord.ini, a file of fixed
 * size.
 */
package com.prisarel.GameEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.Veltabex.game.CatchFish_Lite.C_RecordData;

import oms.GameEngine.C_Lib;

@RunWith(RobolectricTestRunner.class)
public class DataAccessTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void aMissingFileDoesNotOpenAndAWrittenOneReadsBack() {
		DataAccess data = new DataAccess();
		assertFalse(data.OpenInputFile(app, "none.ini"));
		assertTrue(data.OpenOutFile(app, "some.ini"));
		data.write(new byte[] { 7, -2, 9 });
		data.CloseOutputFile();
		assertTrue(data.OpenInputFile(app, "some.ini"));
		// inputFileLen reports the opened file's size in bytes, here the three bytes just written.
		assertEquals(3, data.inputFileLen);
		byte[] read = new byte[3];
		data.read(read);
		data.CloseInputFile();
		assertArrayEquals(new byte[] { 7, -2, 9 }, read);
	}

	@Test
	public void recordsKeepTheLow16BitsOfAScorePerGameAndDifficulty() throws Exception {
		C_RecordData record = new C_RecordData(new C_Lib(app, 3, 2048, 256));
		record.checkFileIsExist();
		record.saveTopScore(2, 1, 70000);
		record.saveTopScore(0, 0, 300);
		// 70000 is 0x11170, so only its low 16 bits, 0x1170 = 4464, come back.
		assertEquals(4464, record.readTopScore(2, 1));
		assertEquals(300, record.readTopScore(0, 0));
		// A slot that was never saved reads 0.
		assertEquals(0, record.readTopScore(2, 0));
		byte[] file = Files.readAllBytes(app.getFileStreamPath("GameRecord.ini").toPath());
		assertEquals(80, file.length);
		// Score (2, 1) sits at byte 18, low byte first: 0x70, then 0x11.
		assertEquals(0x70, file[18]);
		assertEquals(0x11, file[19]);
	}
}
