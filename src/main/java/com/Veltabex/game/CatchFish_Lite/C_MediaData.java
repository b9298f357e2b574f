package com.Veltabex.game.CatchFish_Lite;

/**
 * Sound and music tables; the S_ and BGM_ constants are indices into them.
 */
public class C_MediaData {
////////////////////////////////////////SOUND DATA/////////////////////////////////////////////////////////	
	//SOUND RES ID define
	public static final int S_FIRE = 0x0000;
	public static final int S_TIMEWARNING = 0x0001;
	public static final int S_HIT = 0x0002;
	public static final int S_MISS = 0x0003;
	public static final int S_START = 0x0004;
	public static final int S_NEWRECORD = 0x0005;
	public static final int S_BALANCE = 0x0006;
	public static final int S_RBUTTON = 0x0007;
	
	//SOUND RES ID declare
	public static final int SoundResID[] = 
	{
		R.raw.sound00,		//0
		R.raw.sound03,		//1
		R.raw.sound01,		//2
		R.raw.sound02,		//3
		R.raw.sound04,		//4
		R.raw.sound05,		//5
		R.raw.sound06,		//6
		R.raw.sound07,		//7
		R.raw.sound08,		//8
		R.raw.sound09,		//9
		R.raw.sound10,		//10
		R.raw.sound11,		//11
		0xFFFF
	};
	
	//SOUND Play Mode declare
	//1: Looping 0:Play once
	public static final boolean[] SoundPlayMode = {
		false,//S_FIRE
		true,//S_TIMEWARNING
		false,//S_HIT
		false,//S_MISS
		false,//S_START
		false,//S_NEWRECORD
		false,//S_BALANCE
		false,//S_RBUTTON
		false,
	};

////////////////////////////////////////MP3 DATA///////////////////////////////////////////////////////////
	
	//MP3 USE Max define
	public static final int MUSICMAX = 1;
	
	//MP3 RES ID define
	public static final int BGM_GAME0 = 0x0000;
	
	//MP3 RES ID declare
	public static final int MusicResID[] = 
	{
		R.raw.music00,
		};
	
	//MP3 Play Mode declare
	//1: Looping 0:no Looping
	public static final boolean MediaPlayMode[] =
	{
		true,
		true
	};
	
////////////////////////////////////////////////////////////////////////////////////////////////////////

}
