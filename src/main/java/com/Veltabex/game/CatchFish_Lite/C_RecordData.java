/*
 * Stores best scores per game and per difficulty in a file with 8 bytes per game and 2
 * little-endian bytes per difficulty. checkFileIsExist creates a zeroed 80-byte file for ten
 * games. It should run before the read and save methods, which index into whatever contents they
 * load.
 */
package com.Veltabex.game.CatchFish_Lite;

import oms.GameEngine.C_Lib;
import com.prisarel.GameEngine.DataAccess;

public class C_RecordData {
	private final String FILENAME = "GameRecord.ini";
	private static final int MAXGAMENUM = 10;
	private C_Lib cLib;
	
	public C_RecordData(C_Lib clib)
	{
		cLib = clib;
	}
	
	public int readTopScore(int gameID, int difficulty)
	{
		int Data = 0;
		int temp;
		DataAccess userData = new DataAccess();
		userData.OpenInputFile(cLib.getMContext(), FILENAME);
		
		byte[] buffer = new byte[userData.inputFileLen];
		userData.read(buffer);
		
		// The offset is gameID*8 + difficulty*2. For gameID 1 and difficulty 2 that is bytes 12
		// and 13, and bytes 0x2C, 0x01 read as 300.
		for(int i = (gameID << 3)+(difficulty << 1); i < (gameID << 3)+(difficulty << 1)+2; i++)
		{
			temp = buffer[i] & 0xff;
			temp = temp << ((i - (gameID << 3) -(difficulty << 1)) << 3);
			Data += temp;
		}
		userData.CloseInputFile();
		return Data;
	}
	
	public void saveTopScore(int gameID,int difficulty, int score)
	{
		int data;
		DataAccess userData = new DataAccess();
		userData.OpenInputFile(cLib.getMContext(), FILENAME);
		
		byte[] buffer = new byte[userData.inputFileLen];
		userData.read(buffer);
		
		userData.CloseInputFile();
		
		for(int i = (gameID << 3)+(difficulty << 1); i < (gameID << 3)+(difficulty << 1)+2; i++)
		{
			// Only the low 16 bits are written, so a score above 65535 is stored truncated.
			data = score >> ((i - (gameID << 3) - (difficulty << 1)) << 3) & 0xff;
			buffer[i] = (byte) data;
		}
		// The whole file is written back with just those two bytes changed.
		if(userData.OpenOutFile(cLib.getMContext(), FILENAME))
		{
			userData.write(buffer);
			userData.CloseOutputFile();
		}
	}
	
	public void checkFileIsExist()
	{
		int i;
		byte[] buffer = new byte[8 * MAXGAMENUM];
		DataAccess userData = new DataAccess();
		if(!userData.OpenInputFile(cLib.getMContext(), FILENAME))
		{
			userData.OpenOutFile(cLib.getMContext(), FILENAME);
			for(i = 0; i<buffer.length; i++)
			{
				buffer[i] = 0;
			}
			userData.write(buffer);
			userData.CloseOutputFile();
			return;
		}
		userData.CloseInputFile();
	}
}
