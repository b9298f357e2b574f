/*
 * Draws a short animated burst where the player touches, and spends a bullet for it. Each call of
 * run is one frame: a new touch claims one of three slots, records its point and plays a shot
 * sound. Then every live slot draws its current frame and advances, and a slot is freed after its
 * last frame. Bullets come from shared static game data.
 */
package com.Veltabex.game.CatchFish_Lite;

import oms.GameEngine.C_Lib;

public class C_LGTouchEffect {
	private static final int TOUCH_NUM = 3;
	private static final int TOUCH_FRMNUM = 11;
	private C_Lib cLib;
	private int[] m_touchCoorX;
	private int[] m_touchCoorY;
	private boolean[] m_isExist;
	private int[] m_spriteDly;
	private int[] m_spriteIdx;
	private static final int[] TOUCH_RES =
	{ 
		R.drawable.act_lgtouch00002,R.drawable.act_lgtouch00005,
		R.drawable.act_lgtouch00008,R.drawable.act_lgtouch0000a,
		R.drawable.act_lgtouch00001,R.drawable.act_lgtouch00004,
		R.drawable.act_lgtouch00007,R.drawable.act_lgtouch00009,
		R.drawable.act_lgtouch00000,R.drawable.act_lgtouch00003,
		R.drawable.act_lgtouch00006
	};
	
	public C_LGTouchEffect(C_Lib clib)
	{
		cLib = clib;
		m_touchCoorX = new int [TOUCH_NUM];
		m_touchCoorY = new int [TOUCH_NUM];
		m_isExist = new boolean [TOUCH_NUM];
		m_spriteDly = new int[TOUCH_NUM];
		m_spriteIdx = new int[TOUCH_NUM];
		init();
	}
	
	public void init()
	{
		for(int i = 0; i<TOUCH_NUM; i++)
		{
			m_isExist[i] = false;
		}
	}
	
	public void run()
	{
		if(cLib.getInput().CHKTouchDown())
		{
			if(C_LGStaticData.G_BulletNum > 0)
			{
				// With all three slots busy, the touch is dropped: no bullet is spent and no sound
				// plays.
				for(int i = 0; i<TOUCH_NUM; i++)
				{
					if(!m_isExist[i])
					{
						m_touchCoorX[i] = cLib.getInput().GetTouchDownX();
						m_touchCoorY[i] = cLib.getInput().GetTouchDownY();
						m_isExist[i] = true;
						// Bullets are only deducted when G_GameCtrl is 1; otherwise the effect
						// costs nothing.
						if(C_LGStaticData.G_GameCtrl == 1)
							C_LGStaticData.G_BulletNum --;
						m_spriteDly[i] = 0;
						m_spriteIdx[i] = 0;
						cLib.getMediaManager().CH_SoundStop(0);
						cLib.getMediaManager().CH_SoundPlay(0, R.raw.sound00);
						break;
					}
				}
			}
			else
			{
				cLib.getMediaManager().CH_SoundPlay(2, R.raw.sound10);
			}
		}
		for(int i = 0; i<TOUCH_NUM; i++)
		{
			if(m_isExist[i])
			{
				cLib.getGameCanvas().WriteSprite(TOUCH_RES[m_spriteIdx[i]], m_touchCoorX[i], m_touchCoorY[i], 7);
				m_spriteIdx[i]++;
				// Frames 0 to 10 are drawn, so each burst lasts eleven calls of run before its
				// slot frees.
				if(m_spriteIdx[i] == TOUCH_FRMNUM)
					m_isExist[i] = false;
			}
		}	
	}	
}
