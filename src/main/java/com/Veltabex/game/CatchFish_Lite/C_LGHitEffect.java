/*
 * Plays a one-shot hit effect: setHitEnable starts it at a position, then run, called once per
 * frame, draws the next frame of an expanding circle there and of a hit word at a fixed spot. The
 * two animations advance independently, and m_isExist clears only after both reach their last
 * frame.
 */
package com.Veltabex.game.CatchFish_Lite;

import oms.GameEngine.C_Lib;

public class C_LGHitEffect {

	//----------------------------------------------------------------
	//<<< user customize region >>>
	
	private static final int ICON_CIRCLE_MAXFRM = 10;
	private static final int ICON_HITWORD_MAXFRM= 24;

	private static final int ICON_CIRCLE[] =
	{ 
	};

	private static final int ICON_HITWORD[] =
	{ 
	};

	//----------------------------------------------------------------
	
	public boolean m_isExist;

	private int m_circleCoorX;
	private int m_circleCoorY;
	private int m_circleCurFrm;
	
	private int m_hitwordCurFrm;
	private int m_hitwordFrmDly;
	
	private C_Lib cLib;
	
	public C_LGHitEffect(C_Lib cLib)
	{
		this.cLib = cLib;
		
		init();
	}
	
	public void init()
	{
		m_isExist = false;
		
		m_circleCurFrm = 0;
		
		m_hitwordCurFrm = 0;
		m_hitwordFrmDly = 0;
	}
	
	public void setHitEnable(int coorX, int coorY)
	{
		// Resets both counters, so a new hit restarts the effect even mid-play.
		m_isExist = true;

		m_circleCoorX = coorX;
		m_circleCoorY = coorY;

		m_circleCurFrm = 0;
		
		m_hitwordCurFrm = 0;
		m_hitwordFrmDly = 0;
	}
	
	public void run()
	{
		if(m_isExist)
		{
			//circle
			if(m_circleCurFrm != ICON_CIRCLE_MAXFRM)
			{
				cLib.getGameCanvas().WriteSprite(ICON_CIRCLE[m_circleCurFrm], m_circleCoorX, m_circleCoorY, 6);
				m_circleCurFrm++;
				
				// The circle shifts right 6 pixels after each of its first four frames, 24 pixels
				// in all.
				if(m_circleCurFrm < 5)
					m_circleCoorX = m_circleCoorX + 6;
			}
			
			//hit word
			if(m_hitwordCurFrm != ICON_HITWORD_MAXFRM)
			{
				cLib.getGameCanvas().WriteSprite(ICON_HITWORD[m_hitwordCurFrm], 26, 240, 6);
				
				// Frame 10 is drawn six times, so the hit word takes 29 calls against the circle's
				// 10.
				if((m_hitwordCurFrm == 10) && (m_hitwordFrmDly < 5))
					m_hitwordFrmDly++;
				else
					m_hitwordCurFrm++;
			}
			
			//check if finished play
			if((m_circleCurFrm == ICON_CIRCLE_MAXFRM) && (m_hitwordCurFrm == ICON_HITWORD_MAXFRM))
				m_isExist = false;
		}
	}
}
