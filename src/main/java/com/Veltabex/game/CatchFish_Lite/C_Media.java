/*
 * Wraps the engine's media manager for the sound and music tables in C_MediaData. The constructor
 * stores the library in a static field, so the static Play and Stop methods work only after an
 * instance exists, and they use the library passed in last. Initialize registers every sound;
 * release removes them and stops all music.
 */
package com.Veltabex.game.CatchFish_Lite;

import oms.GameEngine.C_Lib;

public class C_Media {
	private static C_Lib cLib;
	
	/**
	 * Each new instance replaces the shared library used by every static method here.
	 */
	public C_Media(C_Lib cslib)
	{
		cLib = cslib;
	}
	
	public void Initialize()
	{
		// Walks SoundResID until the 0xFFFF end marker, so a new sound must be added before that
		// marker.
		for(int i = 0; C_MediaData.SoundResID[i] != 0xFFFF; i++)
		{
			cLib.getMediaManager().addSound(C_MediaData.SoundResID[i]);
		}
	}
	
	public void release()
	{
		soundRelease();
		StopAllMusic();
	}
	
	/**
	 * Stops each registered sound by its resource ID, again up to the 0xFFFF marker.
	 */
	public static void StopAllSound()
	{
		for(int i = 0; C_MediaData.SoundResID[i] != 0xFFFF; i++)
		{
			cLib.getMediaManager().soundStop(C_MediaData.SoundResID[i]);
		}
	}
	
	public void soundRelease()
	{
		for(int i = 0; C_MediaData.SoundResID[i] != 0xFFFF; i++)
		{
			cLib.getMediaManager().removeSound(C_MediaData.SoundResID[i]);
		}
	}
	
	public void StopAllMusic()
	{
		cLib.getMediaManager().mediaStopAll();
		cLib.getMediaManager().clearMediaMap();
	}
	
///////////////////////////////////////////////BACKGROUND MUSIC////////////////////////////////////////////////////	
	public static void PlayBGM_GAME0Music()
	{
		// BGM_GAME0 indexes both MusicResID and MediaPlayMode, so the looping flag comes from the
		// same slot as the track.
		cLib.getMediaManager().mediaPlay(C_MediaData.MusicResID[C_MediaData.BGM_GAME0], C_MediaData.MediaPlayMode[C_MediaData.BGM_GAME0]);
	}
/////////////////////////////////////////////////SOUND/////////////////////////////////////////////////////////	
	public static void PlayFireSound()
	{
		// Each Play method chooses looping or single play from the matching SoundPlayMode entry.
		// For example, S_TIMEWARNING is true there, so that sound loops until stopped.
		if(C_MediaData.SoundPlayMode[C_MediaData.S_FIRE])
			cLib.getMediaManager().soundPlayLoop(C_MediaData.SoundResID[C_MediaData.S_FIRE]);
		else
			cLib.getMediaManager().soundPlay(C_MediaData.SoundResID[C_MediaData.S_FIRE]);
	}
	
	public static void PlayTimeWarningSound()
	{
		if(C_MediaData.SoundPlayMode[C_MediaData.S_TIMEWARNING])
			cLib.getMediaManager().soundPlayLoop(C_MediaData.SoundResID[C_MediaData.S_TIMEWARNING]);
		else
			cLib.getMediaManager().soundPlay(C_MediaData.SoundResID[C_MediaData.S_TIMEWARNING]);
	}
	
	public static void PlayHitSound()
	{
		if(C_MediaData.SoundPlayMode[C_MediaData.S_HIT])
			cLib.getMediaManager().soundPlayLoop(C_MediaData.SoundResID[C_MediaData.S_HIT]);
		else
			cLib.getMediaManager().soundPlay(C_MediaData.SoundResID[C_MediaData.S_HIT]);
	}
	
	public static void PlayMissSound()
	{
		if(C_MediaData.SoundPlayMode[C_MediaData.S_MISS])
			cLib.getMediaManager().soundPlayLoop(C_MediaData.SoundResID[C_MediaData.S_MISS]);
		else
			cLib.getMediaManager().soundPlay(C_MediaData.SoundResID[C_MediaData.S_MISS]);
	}
	
	public static void PlayStartSound()
	{
		if(C_MediaData.SoundPlayMode[C_MediaData.S_START])
			cLib.getMediaManager().soundPlayLoop(C_MediaData.SoundResID[C_MediaData.S_START]);
		else
			cLib.getMediaManager().soundPlay(C_MediaData.SoundResID[C_MediaData.S_START]);
	}
	
	public static void PlayNewRecordSound()
	{
		if(C_MediaData.SoundPlayMode[C_MediaData.S_NEWRECORD])
			cLib.getMediaManager().soundPlayLoop(C_MediaData.SoundResID[C_MediaData.S_NEWRECORD]);
		else
			cLib.getMediaManager().soundPlay(C_MediaData.SoundResID[C_MediaData.S_NEWRECORD]);
	}
	
	public static void PlayBalanceSound()
	{
		if(C_MediaData.SoundPlayMode[C_MediaData.S_BALANCE])
			cLib.getMediaManager().soundPlayLoop(C_MediaData.SoundResID[C_MediaData.S_BALANCE]);
		else
			cLib.getMediaManager().soundPlay(C_MediaData.SoundResID[C_MediaData.S_BALANCE]);
	}
}
