package com.Veltabex.game.CatchFish_Lite;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;

public class C_LGEnterName {

	//----------------------------------------------------------------
	//<<< user customize region >>>
	private static final int WORD_BEG_X1	= 23;					//initial x
	private static final int WORD_BEG_X2	= 48;					//initial x
	private static final int WORD_BEG_Y		= 154;					//initial y
	private static final int WORD_DIS_X		= 48;					//distance x
	private static final int WORD_DIS_Y		= -44;					//distance y
	
	private static final int NAME_LEN		= 8;					//length
	/**
	 * Marks an empty name slot; drawAnimation skips slots holding this value.
	 */
	private static final int C_NAMESPACE	= 255;					//node
	
	//coordinate (x)
	private static final int WORD_SHOWX		= 211;
	//coordinate (y)
	private static final int WORD_SHOWY[] = {150, 166, 182, 198, 214, 230, 246, 262};
	//english char define
	private static final int WORD_A			= 0;	//ENG:A
	private static final int WORD_B			= 1;	//ENG:B
	private static final int WORD_C			= 2;	//ENG:C
	private static final int WORD_D			= 3;	//ENG:D
	private static final int WORD_E			= 4;	//ENG:E
	private static final int WORD_F			= 5;	//ENG:F
	private static final int WORD_G			= 6;	//ENG:G
	private static final int WORD_H			= 7;	//ENG:H
	private static final int WORD_I			= 8;	//ENG:I
	private static final int WORD_J			= 9;	//ENG:J
	private static final int WORD_K			= 10;	//ENG:K
	private static final int WORD_L			= 11;	//ENG:L
	private static final int WORD_M			= 12;	//ENG:M
	private static final int WORD_N			= 13;	//ENG:N
	private static final int WORD_O			= 14;	//ENG:O
	private static final int WORD_P			= 15;	//ENG:P
	private static final int WORD_Q			= 16;	//ENG:Q
	private static final int WORD_R			= 17;	//ENG:R
	private static final int WORD_S			= 18;	//ENG:S
	private static final int WORD_T			= 19;	//ENG:T
	private static final int WORD_U			= 20;	//ENG:U
	private static final int WORD_V			= 21;	//ENG:V
	private static final int WORD_W			= 22;	//ENG:W
	private static final int WORD_X			= 23;	//ENG:X
	private static final int WORD_Y			= 24;	//ENG:Y
	private static final int WORD_Z			= 25;	//ENG:Z
	private static final int WORD_AT		= 26;	//char:@
	private static final int WORD_STARRED	= 27;	//char:*
	private static final int WORD_PERIOD	= 28;	//char:.
	private static final int WORD_DEL		= 29;	//function: delete
	private static final int WORD_SPACE		= 30;	//function: space
	private static final int WORD_END		= 31;	//function: end
	
	//character of each key, in keyboard order
	private static final int[] WORD_TYPE = 
	{
		WORD_Q		,WORD_W		,WORD_E		,WORD_R			,WORD_T
		,WORD_Y		,WORD_U		,WORD_I		,WORD_O			,WORD_P

		,WORD_A		,WORD_S		,WORD_D			,WORD_F
		,WORD_G		,WORD_H		,WORD_J		,WORD_K			,WORD_L

		,WORD_Z		,WORD_X		,WORD_C		,WORD_V			,WORD_B
		,WORD_N		,WORD_M		,WORD_AT	,WORD_STARRED	,WORD_PERIOD
		,WORD_DEL	,WORD_SPACE	,WORD_END
	};
	
	//key coordinate (y) (keyboard icon 32 ea)
	private static final int[] WORD_COORY =
	{
		23	,71	,119	,167	,215	,263	,311	,359	,407	,455
			,48	,96	,144	,192	,240	,288	,336	,384	,432
				,96	,144	,192	,240	,288	,336	,384
		,35	,28	,89		,444	,238	,420
	};
	
	//key coordinate (x)
	private static final int[] WORD_COORX =
	{
		154	,154	,154	,154	,154	,154		,154	,154	,154	,154
			,110	,110	,110	,110	,110		,110	,110	,110	,110
					,66	,66	,66	,66	,66			,66	,66
		,66	,22	,22		,66	,22	,22
	};
	
	//key icon id
	private static final int[] RES_KEY_BLANK =
	{
	};
	
	//name resource id
	private static final int[] RES_NAME_WORDS =
	{
	};
	
	//----------------------------------------------------------------
	//<<< internal only >>>
	private boolean m_isRun;
	/**
	 * Cleared once END is released; after that, touches are ignored while the END highlight
	 * finishes.
	 */
	private boolean m_isRespondInput;

	private int m_runTime;
	
	/**
	 * Cursor into m_name, from 0 to NAME_LEN; at NAME_LEN further characters are dropped.
	 */
	private int m_curInput;
	
	private boolean m_blankActive;
	private int m_blankDly;
	private int m_blankType;
		
	private C_Lib cLib;
	
	public int m_name[];
	
	public C_LGEnterName(C_Lib clib)
	{
		this.cLib = clib;
		
		m_name = new int[NAME_LEN];
	}
	
	/**
	 * Resets all entry state, so each call to run starts with an empty name.
	 */
	private void init()
	{
		// True keeps run looping; drawAnimation sets it false to leave.
		m_isRun = true;
		for(int i = 0; i < NAME_LEN; i++) m_name[i] = C_NAMESPACE;
		
		m_curInput = 0;
		
		m_blankActive = false;
		m_blankDly = 0;
		m_blankType = 0;
		
		m_isRespondInput = true;
	}

	public void run()
	{
		//initialize the animation data
		cLib.getGameCanvas().InitACT(0, R.raw.opeapp);
		// init runs before the first drawAnimation so the name and highlight start cleared.
		init();
		
		//display animation for the first time
		drawAnimation();
		// The first frame is drawn before ViewOpen so the screen is not blank while it opens.
		cLib.getGameCanvas().LoadText(R.drawable.scr_lgkeyboard, 0, 0);
		
		//pull up the game view
		cLib.ViewOpen(32);
		
		while(m_isRun)
		{
			//clean up the animation display cache
			cLib.ClearACT();
			
			//fetch touch panel and keyboard input
			cLib.getInput().ReadTouch();
			cLib.getInput().ReadKeyBoard();

			//display animation
			drawAnimation();

			//respond input event, and calculate the appearance frame
			respondInput();
						
			//detect if the return key is pressed
			if(cLib.getInput().CHKSingleKey(KeyEvent.KEYCODE_BACK))
				break;
			
			m_runTime++;
			cLib.WaitBLK();
		}					
		
		//pull down the game view
		cLib.ViewDark(32);
	}
	
	private void drawAnimation()
	{
		//handle text display
		for(int i = 0; i < NAME_LEN; i++)
		{
			if(m_name[i] != C_NAMESPACE)
				cLib.getGameCanvas().WriteSprite(RES_NAME_WORDS[m_name[i]], WORD_SHOWX, WORD_SHOWY[i], 4);
		}
		
		//handle the button bright frame
		if(m_blankActive)
		{
			// The index is the key position, not the character: WORD_TYPE maps it to the character
			// code.
			cLib.getGameCanvas().WriteSprite(RES_KEY_BLANK[WORD_TYPE[m_blankType]], WORD_COORX[m_blankType], WORD_COORY[m_blankType], 4);
			
			m_blankDly++;
			// The highlight is drawn for 4 frames (delay 0 to 3) before it is cleared.
			if(m_blankDly > 3)
			{
				m_blankActive = false;
				// Exit waits for END's highlight to finish so the press is seen before the view
				// closes.
				if((WORD_TYPE[m_blankType] == WORD_END) && (!m_isRespondInput))
					m_isRun = false;
			}
		}
	}
	
	private void respondInput()
	{
		if(!m_isRespondInput) return;
		
		int x, y;
		
		if(cLib.getInput().CHKTouchDown())
		{
			x = cLib.getInput().GetTouchDownX();
			y = cLib.getInput().GetTouchDownY();
			
			// Touch down and move only move the highlight; the name changes only on release.
			for(int i = 0; i < 32; i++)
			{
				if(cLib.getGameCanvas().CHKACTTouch(x, y, 2, 2, 2, 2, RES_KEY_BLANK[i],  WORD_COORX[i], WORD_COORY[i]))
				{
					m_blankActive= true;
					m_blankDly = 0;
					m_blankType = i;
					break;
				}
			}
		}
		
		if(cLib.getInput().CHKTouchMove())
		{
			x = cLib.getInput().GetTouchMoveX();
			y = cLib.getInput().GetTouchMoveY();
			
			for(int i = 0; i < 32; i++)
			{
				if(cLib.getGameCanvas().CHKACTTouch(x, y, 2, 2, 2, 2, RES_KEY_BLANK[i],  WORD_COORX[i], WORD_COORY[i]))
				{
					m_blankActive= true;
					m_blankDly = 0;
					m_blankType = i;
					
					break;
				}
			}
		}
		
		if(cLib.getInput().CHKTouchUp())
		{
			x = cLib.getInput().GetTouchUpX();
			y = cLib.getInput().GetTouchUpY();

			for(int i = 0; i < 32; i++)
			{
				if(cLib.getGameCanvas().CHKACTTouch(x, y, 2, 2, 2, 2, RES_KEY_BLANK[i],  WORD_COORX[i], WORD_COORY[i]))
				{
					switch(WORD_TYPE[i])
					{
					case WORD_SPACE:
						// Space moves the cursor without writing, so the skipped slot keeps its
						// previous value.
						if(m_curInput != NAME_LEN) m_curInput++;
						break;
					case WORD_DEL:
						if(m_curInput != 0)
						{
							--m_curInput;
							m_name[m_curInput] = C_NAMESPACE;
						}
						break;
					case WORD_END:
						m_isRespondInput = false;
						break;
					default:
						if(m_curInput != NAME_LEN)
						{
							m_name[m_curInput] = WORD_TYPE[i];
							m_curInput++;
						}
						break;
					}
					
					m_blankActive= true;
					m_blankDly = 0;
					m_blankType = i;
					
					// Returns after the first key hit, so one release edits the name at most once.
					return;
				}
			}
		}
	}
}
