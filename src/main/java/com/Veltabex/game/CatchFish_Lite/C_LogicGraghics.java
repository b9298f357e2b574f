/*
 * Runs the top-level game flow and routes input. MainLoop loads saved settings into the shared
 * static data, shows the logo, runs the main menu and exits the process when the menu returns.
 * Settings live in a six-byte file, created with defaults on first run, that holds two 16-bit best
 * scores plus music and sound flags. Key and touch events from the activity are filtered here, and
 * the rest go to the engine's input object.
 */
package com.Veltabex.game.CatchFish_Lite;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.prisarel.GameEngine.DataAccess;

import oms.GameEngine.C_Lib;

public class C_LogicGraghics {
	private C_Lib cLib;
	private C_LGMainMenu cLGMainMenu;
	private C_LGLogo cLGLogo;
	private byte[] m_buffer;
	
	private static final String FILENAME = "GameLGRead.ini";
	
	public C_LogicGraghics(C_Lib cLib){
	
		this.cLib = cLib;
		cLGMainMenu = new C_LGMainMenu(cLib);
		cLGLogo = new C_LGLogo(cLib);
		m_buffer = new byte[6];
	}
	
	public void MainLoop()
	{
		GameInit();
		cLGLogo.main();
		cLGMainMenu.run();
		cLib.ViewDark(32);
		System.exit(0);
	}

	
	private void GameInit()
	{
		// The file must exist before readFileValue reads it, so this order is required.
		checkFileIsExist();
		readFileValue();
		cLib.getMediaManager().SetSoundEnable(C_LGStaticData.G_SoundFlag);
		C_LGStaticData.G_CurScore = 0;
		C_LGStaticData.G_Cur2Score = 0;
	}
	
	private void checkFileIsExist()
	{
		DataAccess userData = new DataAccess();
		if(!userData.OpenInputFile(cLib.getMContext(), FILENAME))
		{
			userData.OpenOutFile(cLib.getMContext(), FILENAME);
			m_buffer[0] = 0;
			m_buffer[1] = 0;
			m_buffer[2] = 0;
			m_buffer[3] = 0;
			// Bytes 4 and 5 default to 1, so music and sound start enabled.
			m_buffer[4] = 1;
			m_buffer[5] = 1;
			
			userData.write(m_buffer);
			userData.CloseOutputFile();
		}
		else
		{
			userData.CloseInputFile();
		}
	}

	private void readFileValue()
	{
		DataAccess userData = new DataAccess();
		userData.OpenInputFile(cLib.getMContext(), FILENAME);
		
		userData.read(m_buffer);
		
		// Little-endian 16-bit value: bytes 0x10 and 0x02 give 0x0210 = 528. The masks stop a
		// negative byte from sign-extending into the result.
		C_LGStaticData.G_BestScore = (m_buffer[0] & 0xff) | (m_buffer[1] << 8 & 0xff00);
		C_LGStaticData.G_Best2Score = (m_buffer[2] & 0xff) | (m_buffer[3] << 8 & 0xff00);
		
		if(m_buffer[4] == 1)
			C_LGStaticData.G_MusicFlag = true;
		else
			C_LGStaticData.G_MusicFlag = false;
		if(m_buffer[5] == 1)
			C_LGStaticData.G_SoundFlag = true;
		else
			C_LGStaticData.G_SoundFlag = false;
		
		userData.CloseInputFile();
	}

	public boolean onKeyDown(int keyCode)
	{
		boolean flag = true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_VOLUME_UP:
			cLib.getMediaManager().SetSystemVolume(0);
			break;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			cLib.getMediaManager().SetSystemVolume(1);
			break;
			
		// Returning false for these keys lets the activity hand them to its default handling.
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
			flag = false;
			break;
			
		// Every other key goes to the engine input and is reported as handled.
		default:
			cLib.getInput().onKeyDown(keyCode);
			break;
		}
		
		return flag;
	}

	public boolean onKeyUp(int Keycode)
	{
		boolean flag = true;
		
		switch(Keycode)
		{
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			flag = false;
			break;
			
		case KeyEvent.KEYCODE_VOLUME_UP:
			flag = false;
			break;
			
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_CAMERA:
			flag = false;
			break;
			
		case KeyEvent.KEYCODE_MENU:
			flag = false;
			break;
			
		case KeyEvent.KEYCODE_ENDCALL:
			flag = false;
			break;
			
		default:
			cLib.getInput().onKeyUp(Keycode);
			break;
		}
		return flag;	
	}
	
	public boolean onTouchEvent(MotionEvent evt, int X, int Y)
	{
		// Actions other than down, move and up are ignored, but the event is still reported as
		// handled.
		switch(evt.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			cLib.getInput().SetTouchDown(X, Y);
			break;
			
		case MotionEvent.ACTION_MOVE:
			cLib.getInput().SetTouchMove(X, Y);
			break;
			
		case MotionEvent.ACTION_UP:
			cLib.getInput().SetTouchUp(X, Y);
			break;
		}
		return true;
	}
}
