/*
 * Runs the main menu as a frame loop: each pass clears sprites, reads touch and keys, acts on the
 * current m_gameMode state, then waits for the next frame. The INIT state resets shared game
 * values and shows the menu background, then moves to USER. In USER, drawAnimation draws the icons
 * and isTouchIcon turns a touch release into a chosen icon or a sound or music toggle. A chosen
 * icon stays highlighted for a few frames before drawAnimation switches the state by its index;
 * each target screen runs its own blocking loop, and the menu then returns to INIT. Sound and
 * music flags and both best scores live in C_LGStaticData and are written to a six-byte file
 * whenever a toggle changes.
 */
package com.Veltabex.game.CatchFish_Lite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.prisarel.GameEngine.DataAccess;

import oms.GameEngine.C_Lib;

public class C_LGMainMenu
{
	
	private C_Media cMedia;
		
	private C_Lib cLib;
	
	/**
	 * Six-byte record reused by saveFileValue: bytes 0-1 and 2-3 hold the low and high bytes of
	 * the two best scores, byte 4 the music flag, byte 5 the sound flag.
	 */
	private byte[] m_buffer;
	
	private C_LGEnterName cLGEnterName;
	
	private C_LGGame_0 cLGGame_0;
	
	private C_LGGame_1 cLGGame_1;
	
	private C_LGScore  cLGScore;
	
	private C_LGTouchEffect cLGTouchEffect;
	
	private boolean m_gameRun;
	
	private int m_gameMode;
	
	/**
	 * Index of the highlighted icon, or -1 for none; m_chooseDly counts the frames it has been
	 * highlighted.
	 */
	private int m_chooseObj;
	
	private int m_chooseDly;
	
	/**
	 * Set by a touch on icon 0; while true, isTouchIcon ignores every touch until INIT clears it.
	 */
	private boolean m_isChoose;
	
	private static final int MAINMENU_INIT = 0 ;
	
	private static final int MAINMENU_USER = 1 ;
	
	private static final int MENU_LEVEL1_0 = 2 ;
	
	private static final int MENU_LEVEL1_1 = 3 ;
	
	private static final int MENU_LEVEL1_2 = 4 ;
	
	private static final int MENU_LEVEL1_3 = 5 ;

		
	/**
	 * Each row pairs an icon's normal and highlighted sprite; ICONCOOR gives its x,y in the same
	 * row order.
	 */
	private final int   ICON_ACT[][]={
			{R.drawable.act_lgclassic00,R.drawable.act_lgclassic01},
			{R.drawable.act_lgtimetrial00,R.drawable.act_lgtimetrial01},
		};
	private final int   ICONCOOR[][] = {
			{130,160},
			{140,320},
		};
	/**
	 * C_LGResult writes the same file name with the same layout, so both screens update one
	 * record.
	 */
	private static final String FILENAME = "GameLGRead.ini";
	
	public C_LGMainMenu(C_Lib Lib)
	{
		cLib = Lib;
		cLGTouchEffect=new C_LGTouchEffect(Lib);
		cLGGame_0 = new C_LGGame_0(Lib,cLGTouchEffect);
		cLGGame_1 = new C_LGGame_1(Lib,cLGTouchEffect);
		cMedia = new C_Media(Lib);
		cLGEnterName = new C_LGEnterName(Lib);
		cLGScore     = new C_LGScore(Lib);
		m_buffer = new byte[6];
		init();
		
	}
		
	private void init()
	{
		m_gameMode = MAINMENU_INIT;
	}
	
	
	/**
	 * Blocks until the back-key release check passes at the end of a frame; C_Media is initialized
	 * once before the loop.
	 */
	public void run()
	{
		cMedia.Initialize();
		m_gameRun = true;
		while (m_gameRun)
		{
			cLib.getGameCanvas().ClearACT();
			
			cLib.getInput().ReadTouch();
			
			cLib.getInput().ReadKeyBoard();
			
			switch(m_gameMode)
			{
			case MAINMENU_INIT:
				{
					// Reset on every return to the menu, because a finished game or screen comes
					// back through INIT.
					m_isChoose = false;
					
					C_LGStaticData.G_GameCtrl = 0;
					
					C_LGStaticData.G_BulletNum = 5;
					
					m_chooseObj = -1;
					m_chooseDly = 0;
					
					cLGTouchEffect.init();
					
					
					drawAnimation();
					
					if(C_LGStaticData.G_MusicFlag)
						cLib.getMediaManager().mediaPlay(R.raw.music00,true);
					
					// ViewOpen here is paired with the ViewDark that each selection calls before
					// leaving the menu.
					cLib.getGameCanvas().LoadText(R.drawable.scr_lgmenu0_0, 0, 0);
					cLib.ViewOpen(32);
					m_gameMode = MAINMENU_USER;
				}
				break;
			case MAINMENU_USER:
				{
					drawAnimation();
					cLGTouchEffect.run();
					isTouchIcon();
				}
				break;
			case MENU_LEVEL1_0:
				{
					cLGGame_0.init(0);
					cLGGame_0.run();
					// The game's run blocks until it ends; the keyboard is read again so the
					// back-key check below sees state from after the game.
					m_gameMode = MAINMENU_INIT;
					cLib.getInput().ReadKeyBoard();
				}
				break;
			case MENU_LEVEL1_1:
				{
					
					cLGEnterName.run();
					m_gameMode = MAINMENU_INIT;
					cLib.getInput().ReadKeyBoard();
					
					
				}
				break;
			case MENU_LEVEL1_2:
				{
					cLGScore.run();
					m_gameMode = MAINMENU_INIT;
					cLib.getInput().ReadKeyBoard();
				}
				break;
			case MENU_LEVEL1_3:
				{
					cLGGame_1.init(0);
					cLGGame_1.run();
					m_gameMode = MAINMENU_INIT;
					cLib.getInput().ReadKeyBoard();
				}
				break;
			default:
				break;
			}
			
			
			if (cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) == true)
			{
				// Ending the loop makes run return after this frame's WaitBLK.
				m_gameRun = false;
			}
			cLib.WaitBLK();
		}
	}
	
	/**
	 * Draws the menu and also advances a selection: the chosen icon is highlighted while
	 * m_chooseDly counts up, and on the fourth frame the state changes. Example: a touch on icon 0
	 * sets m_chooseObj to 0; drawn frames take m_chooseDly to 1, 2, 3, 4, then music stops, the
	 * view darkens and the state becomes MENU_LEVEL1_0.
	 */
	private void drawAnimation()
	{
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lgmoregame01, 37, 442, 1);
		
		//声效
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lgset03, 295,408, 1);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lgset04, 295,452, 1);
		// act_lgset02 is drawn over a toggle at the same spot when its flag is off.
		if(!C_LGStaticData.G_SoundFlag)
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgset02, 295,408, 1);
		if(!C_LGStaticData.G_MusicFlag)
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgset02, 295,452, 1);
		
		
		// Unselected icons are drawn first, then the selected one in its highlighted form.
		for(int i=0;i<2;i++){
			if(m_chooseObj !=i)
			{
				cLib.getGameCanvas().WriteSprite(ICON_ACT[i][0], ICONCOOR[i][0], ICONCOOR[i][1], 1);
			}
		}
		for(int i=0;i<2;i++){
			if(m_chooseObj==i)
			{
				cLib.getGameCanvas().WriteSprite(ICON_ACT[i][1], ICONCOOR[i][0], ICONCOOR[i][1], 1);
				m_chooseDly++;
				if(m_chooseDly==4){
					if(m_chooseObj==0){
						cLib.getMediaManager().mediaStopAll();
						cLib.ViewDark(32);
						m_gameMode = MENU_LEVEL1_0;
					}
					if(m_chooseObj==1){
						cLib.getMediaManager().mediaStopAll();
						cLib.ViewDark(32);
						m_gameMode = MENU_LEVEL1_3;
					}
					if(m_chooseObj==2){
						
						cLib.ViewDark(32);
						m_gameMode = MENU_LEVEL1_1;
					}
					if(m_chooseObj==3){
						cLib.ViewDark(32);
						m_gameMode = MENU_LEVEL1_2;
					}
					// Cleared so the menu shows no highlight when it is entered again.
					m_chooseObj =-1;
					m_chooseDly=0;
				}
			}
				
		}
	}
	
	/**
	 * Acts only on a touch release; one release is tested against every region and each hit is
	 * handled. Icon 0 stops sounds and locks further choices through m_isChoose; icon 1 only sets
	 * m_chooseObj.
	 */
	private void isTouchIcon(){

		if((true != m_isChoose) && cLib.getInput().CHKTouchUp()) 
		{
			int tux = cLib.getInput().GetTouchUpX();
			int tuy = cLib.getInput().GetTouchUpY();
			for(int i=0;i<2;i++){
				if(cLib.getGameCanvas().CHKACTTouch(tux, tuy, 2, 2, 2, 2, ICON_ACT[i][0], ICONCOOR[i][0], ICONCOOR[i][1]) == true)
				{
					if(i==0)
					{
						C_Media.StopAllSound();
						m_chooseObj = i;
						m_isChoose = true;
					}
					m_chooseObj = i;
				}
			}
			
			if(cLib.getGameCanvas().CHKACTTouch(tux, tuy, 2, 2, 2, 2, R.drawable.act_lgset03, 295,408) == true)
			{
				// Flip the flag, apply it to the media manager, then save so the stored file
				// matches.
				if(C_LGStaticData.G_SoundFlag)
				{
					C_LGStaticData.G_SoundFlag = false;
					cLib.getMediaManager().SetSoundEnable(false);
					saveFileValue();
					
				}
				else
				{
					C_LGStaticData.G_SoundFlag = true;
					cLib.getMediaManager().SetSoundEnable(true);
					saveFileValue();
				}
			}
			
			if(cLib.getGameCanvas().CHKACTTouch(tux, tuy, 2, 2, 2, 2, R.drawable.act_lgset04, 295,452) == true)
			{
				// Turning music off stops all media; turning it on restarts music00 looping.
				if(C_LGStaticData.G_MusicFlag)
				{
					C_LGStaticData.G_MusicFlag = false;
					cLib.getMediaManager().mediaStopAll();
					saveFileValue();
					
				}
				else
				{
					C_LGStaticData.G_MusicFlag = true;
					cLib.getMediaManager().mediaPlay(R.raw.music00, true);
					saveFileValue();
				}
			}
			
			if(cLib.getGameCanvas().CHKACTTouch(tux, tuy, 2, 2, 2, 2, R.drawable.act_lgmoregame01, 37, 442) == true)
			{
				Uri uri = Uri.parse("market://search?q=ExampleStudio");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// The store search is started as a separate task.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					cLib.GetActivity().startActivity(it);
				} catch (ActivityNotFoundException e) {
					// No store app: the menu stays as it is.
				}
				
			}
			
		}
	}
	
	
	
	/**
	 * Splits each best score little-endian and keeps only its low 16 bits, e.g. 1234 (0x04D2)
	 * gives 0xD2 then 0x04; the whole record is rewritten on each call.
	 */
	private void saveFileValue()
	{
		DataAccess userData = new DataAccess();
		userData.OpenOutFile(cLib.getMContext(),FILENAME);//设置文件标志，以便下次读取
		m_buffer[0] = (byte) (C_LGStaticData.G_BestScore & 0xff);
		m_buffer[1] = (byte) ((C_LGStaticData.G_BestScore >> 8) & 0xff);
		
		m_buffer[2] = (byte) (C_LGStaticData.G_Best2Score & 0xff);
		m_buffer[3] = (byte) ((C_LGStaticData.G_Best2Score >> 8) & 0xff);
		
		
		
		if(C_LGStaticData.G_MusicFlag)
			m_buffer[4] = 1;
		else
			m_buffer[4] = 0;
		if(C_LGStaticData.G_SoundFlag)
			m_buffer[5] = 1;
		else
			m_buffer[5] = 0;
		userData.write(m_buffer);
		userData.CloseOutputFile();
	}
}
