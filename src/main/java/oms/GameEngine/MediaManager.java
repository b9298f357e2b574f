package oms.GameEngine;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Sound effects through a SoundPool, by resource id and on numbered channels; music through
 * MediaPlayers kept by resource id; the system music volume.
 */
public class MediaManager
{
	private static final int CHANNEL_MAX = 8;

	private Context mContext;
	private AudioManager mAudioManager;
	private SoundPool mSoundPool = null;
	private boolean bSoundEnable = true;
	//资源ID -> SoundPool中的声音ID，和它正在播放的流
	private HashMap<Integer, Integer> mSoundMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, ArrayList<Integer>> mStreamMap = new HashMap<Integer, ArrayList<Integer>>();
	private int[] mChannelStream = new int[CHANNEL_MAX];
	//资源ID -> 音乐播放器
	private HashMap<Integer, MediaPlayer> mMediaMap = new HashMap<Integer, MediaPlayer>();
	private ArrayList<MediaPlayer> mPausedMedia = new ArrayList<MediaPlayer>();

	public MediaManager(Context context)
	{
		mContext = context;
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * SoundMax effect streams may play at once. Music players are made as mediaPlay asks for them,
	 * so MediaMax sets nothing here.
	 */
	public void Init(int SoundMax, int MediaMax)
	{
		mSoundPool = new SoundPool(SoundMax, AudioManager.STREAM_MUSIC, 0);
	}

	public synchronized void addSound(int ResId)
	{
		if(!mSoundMap.containsKey(ResId))
		{
			mSoundMap.put(ResId, mSoundPool.load(mContext, ResId, 1));
		}
	}

	public synchronized void removeSound(int ResId)
	{
		soundStop(ResId);
		Integer SoundId = mSoundMap.remove(ResId);
		if(SoundId != null)
		{
			mSoundPool.unload(SoundId);
		}
	}

	/**
	 * Plays the sound, loading it first when it was not added; returns the stream, 0 when effects
	 * are off.
	 */
	private int play(int ResId, int Loop)
	{
		if(!bSoundEnable)
		{
			return 0;
		}
		addSound(ResId);
		int Stream = mSoundPool.play(mSoundMap.get(ResId), 1.0f, 1.0f, 1, Loop, 1.0f);
		if(!mStreamMap.containsKey(ResId))
		{
			mStreamMap.put(ResId, new ArrayList<Integer>());
		}
		mStreamMap.get(ResId).add(Stream);
		return Stream;
	}

	public synchronized void soundPlay(int ResId)
	{
		play(ResId, 0);
	}

	public synchronized void soundPlayLoop(int ResId)
	{
		play(ResId, -1);
	}

	public synchronized void soundStop(int ResId)
	{
		ArrayList<Integer> Streams = mStreamMap.remove(ResId);
		if(Streams != null)
		{
			for(int Stream : Streams)
			{
				mSoundPool.stop(Stream);
			}
		}
	}

	/**
	 * One sound a channel: the channel's earlier sound is stopped first.
	 */
	public synchronized void CH_SoundPlay(int Channel, int ResId)
	{
		CH_SoundStop(Channel);
		mChannelStream[Channel] = play(ResId, 0);
	}

	public synchronized void CH_SoundStop(int Channel)
	{
		if(mChannelStream[Channel] != 0)
		{
			mSoundPool.stop(mChannelStream[Channel]);
			mChannelStream[Channel] = 0;
		}
	}

	/**
	 * Off pauses the effects playing and plays no more until it is on again.
	 */
	public synchronized void SetSoundEnable(boolean Enable)
	{
		bSoundEnable = Enable;
		if(Enable)
		{
			mSoundPool.autoResume();
		}
		else
		{
			mSoundPool.autoPause();
		}
	}

	public synchronized void mediaPlay(int ResId, boolean Loop)
	{
		MediaPlayer Player = mMediaMap.get(ResId);
		if(Player == null)
		{
			Player = MediaPlayer.create(mContext, ResId);
			mMediaMap.put(ResId, Player);
		}
		Player.setLooping(Loop);
		Player.start();
	}

	/**
	 * Stops every music player and rewinds it; the players stay in the map.
	 */
	public synchronized void mediaStopAll()
	{
		mPausedMedia.clear();
		for(MediaPlayer Player : mMediaMap.values())
		{
			if(Player.isPlaying())
			{
				Player.pause();
				Player.seekTo(0);
			}
		}
	}

	public synchronized void clearMediaMap()
	{
		mediaStopAll();
		for(MediaPlayer Player : mMediaMap.values())
		{
			Player.release();
		}
		mMediaMap.clear();
	}

	synchronized void mediaPause()
	{
		for(MediaPlayer Player : mMediaMap.values())
		{
			if(Player.isPlaying())
			{
				Player.pause();
				mPausedMedia.add(Player);
			}
		}
	}

	synchronized void mediaResume()
	{
		for(MediaPlayer Player : mPausedMedia)
		{
			Player.start();
		}
		mPausedMedia.clear();
	}

	/**
	 * 0 raises the music volume a step, 1 lowers it.
	 */
	public void SetSystemVolume(int Direction)
	{
		mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				Direction == 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI);
	}

	public synchronized void release()
	{
		clearMediaMap();
		if(mSoundPool != null)
		{
			mSoundPool.release();
			mSoundPool = null;
		}
		mSoundMap.clear();
		mStreamMap.clear();
	}
}
