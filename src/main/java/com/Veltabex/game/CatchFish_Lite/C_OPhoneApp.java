package com.Veltabex.game.CatchFish_Lite;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import oms.GameEngine.C_Lib;

/**
 * Owns the engine, the logic layer and the game thread. The thread is created on the first resume.
 */
public class C_OPhoneApp {
	private C_Lib cLib;
	private C_LogicGraghics cLogicGraghics;
	private C_GameThread cGameThread;
	
	public C_OPhoneApp(Context context)
	{
		cLib = new C_Lib(context, 3, 2048, 256);
		cLogicGraghics = new C_LogicGraghics(cLib);
		cLib.setFrameReflashTime(50);
		cLib.getMediaManager().Init(20, 2);
		cLib.getGameCanvas().SetLogicLayer(10);
		cGameThread = null;
	}
	
	public C_Lib getCLib()
	{
		return cLib;
	}
	
	public void onPause()
	{
		cLib.onPause();
	}
	
	/**
	 * The first call starts the thread running MainLoop. Later calls only resume cLib, which lets
	 * that same thread go on.
	 */
	public void onResume()
	{
		if(cGameThread == null)
		{
			cGameThread = new C_GameThread(cLib, cLogicGraghics);
			cGameThread.start();
		}
		cLib.onResume();
	}
	
	/**
	 * Media is released first, then this waits for the game thread to end, retrying join after an
	 * interrupt and setting the interrupt again once the thread has ended.
	 */
	public void onDestory()
	{
		cLib.getMediaManager().release();
		boolean flag = true;
		boolean interrupted = false;
		while(flag)
		{
			try {
				cGameThread.join();
				flag = false;
			}
			catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if(interrupted)
		{
			Thread.currentThread().interrupt();
		}
		cGameThread = null;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return cLogicGraghics.onKeyDown(keyCode);
	}

	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		return true;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return cLogicGraghics.onKeyUp(keyCode);
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		return cLogicGraghics.onTouchEvent(event, (int) event.getX(), (int) event.getY());
	}
	
	/**
	 * Draws through the outer class's cLib. Its own constructor keeps only the logic object.
	 */
	private class C_GameThread extends Thread
	{
		C_LogicGraghics cLogicGraghics;
		
		public C_GameThread(C_Lib clib, C_LogicGraghics clogicGraghics)
		{
			cLogicGraghics = clogicGraghics;
		}
		
		@Override
	    public void run()
	    {
			cLib.SetBackground(R.drawable.scr_grid);
			cLib.SetBackgroundTop(true);
			cLogicGraghics.MainLoop();
			// Exits the process once the main loop returns.
			System.exit(0);
	    }
	}
}
