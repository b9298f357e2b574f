package oms.GameEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.prisarel.GameEngine.GameCanvas;
import com.prisarel.GameEngine.InputInterface;

/**
 * The engine the game thread runs on: a GameCanvas, its input and its media. WaitBLK ends each
 * frame; the view shows the last frame ended, scaled from 320x480 to the screen.
 */
public class C_Lib
{
	private static final int GAME_WIDTH = 320;
	private static final int GAME_HEIGHT = 480;

	private Context mContext;
	private Activity mActivity = null;
	private GameCanvas cGameCanvas;
	private InputInterface cInput;
	private MediaManager cMediaManager;

	private int nFrameReflashTime = 50;
	private long nFrameBegTime = 0;
	private boolean bPause = false;
	private final Object mPauseLock = new Object();

	//两个帧缓冲：一个在显示，另一个由游戏线程绘制
	private Bitmap[] mFrameBuff = new Bitmap[2];
	private int nShowFrame = 0;

	private Bitmap mBackground = null;
	private boolean bBackgroundTop = false;

	private int nScreenWidth = GAME_WIDTH;
	private int nScreenHeight = GAME_HEIGHT;

	public C_Lib(Context context, int TextLayer, int SpriteResNum, int SpriteNum)
	{
		mContext = context;
		cGameCanvas = new GameCanvas(context, TextLayer, SpriteResNum, SpriteNum);
		cInput = new ScreenInput();
		cMediaManager = new MediaManager(context);
		for(int i = 0; i < 2; i++)
		{
			mFrameBuff[i] = Bitmap.createBitmap(GAME_WIDTH, GAME_HEIGHT, Bitmap.Config.ARGB_8888);
			mFrameBuff[i].eraseColor(Color.BLACK);
		}
	}

	public GameCanvas getGameCanvas()
	{
		return cGameCanvas;
	}

	public InputInterface getInput()
	{
		return cInput;
	}

	public MediaManager getMediaManager()
	{
		return cMediaManager;
	}

	public Context getMContext()
	{
		return mContext;
	}

	public void SetActivity(Activity activity)
	{
		mActivity = activity;
	}

	public Activity GetActivity()
	{
		return mActivity;
	}

	public void setFrameReflashTime(int Time)
	{
		nFrameReflashTime = Time;
	}

	/**
	 * The screen's size in pixels: the view shows the game frame scaled to it, and touches on it
	 * reach the game in 320x480 game units.
	 */
	public void SetReflashSize(int Width, int Height, float ScaledDensity)
	{
		nScreenWidth = Width;
		nScreenHeight = Height;
	}

	public void SetBackground(int ResId)
	{
		mBackground = BitmapFactory.decodeResource(mContext.getResources(), ResId);
	}

	/**
	 * True anchors the background at the top of the screen, false at the bottom.
	 */
	public void SetBackgroundTop(boolean Top)
	{
		bBackgroundTop = Top;
	}

	public void ClearACT()
	{
		cGameCanvas.ClearACT();
	}

	/*
	 * 开幕：每一步后显示一帧，直到完全显示
	 */
	public void ViewOpen(int Speed)
	{
		boolean bEnd;
		do {
			bEnd = cGameCanvas.ViewOpen(Speed);
			WaitBLK();
		} while(!bEnd);
	}

	/*
	 * 闭幕：每一步后显示一帧，直到完全变暗
	 */
	public void ViewDark(int Speed)
	{
		boolean bEnd;
		do {
			bEnd = cGameCanvas.ViewDark(Speed);
			WaitBLK();
		} while(!bEnd);
	}

	/**
	 * Ends the game thread's frame: the frame built since the last call, over the background,
	 * becomes the one shown. Then it waits out the rest of the frame time, and while the activity
	 * is paused it holds here.
	 */
	public void WaitBLK()
	{
		int nDrawFrame = 1 - nShowFrame;
		Canvas canvas = new Canvas(mFrameBuff[nDrawFrame]);
		canvas.drawColor(Color.BLACK);
		if(mBackground != null)
		{
			int y = bBackgroundTop ? 0 : GAME_HEIGHT - mBackground.getHeight();
			canvas.drawBitmap(mBackground, cGameCanvas.BackgroundDrawOffsetX,
					y + cGameCanvas.BackgroundDrawOffsetY, null);
		}
		cGameCanvas.onDraw(canvas);
		synchronized(mFrameBuff)
		{
			nShowFrame = nDrawFrame;
		}

		long nWait = nFrameReflashTime - (System.currentTimeMillis() - nFrameBegTime);
		if(nWait > 0)
		{
			try {
				Thread.sleep(nWait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		synchronized(mPauseLock)
		{
			while(bPause)
			{
				try {
					mPauseLock.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		nFrameBegTime = System.currentTimeMillis();
	}

	/**
	 * Draws the frame shown now, scaled to the screen size.
	 */
	public void onDraw(Canvas canvas)
	{
		synchronized(mFrameBuff)
		{
			canvas.drawBitmap(mFrameBuff[nShowFrame], null, new Rect(0, 0, nScreenWidth, nScreenHeight), null);
		}
	}

	public void onPause()
	{
		synchronized(mPauseLock)
		{
			bPause = true;
		}
		cMediaManager.mediaPause();
	}

	public void onResume()
	{
		synchronized(mPauseLock)
		{
			bPause = false;
			mPauseLock.notifyAll();
		}
		cMediaManager.mediaResume();
	}

	/**
	 * Touches come in as screen points and are kept in game units.
	 */
	private class ScreenInput extends InputInterface
	{
		@Override
		public void SetTouchDown(int X, int Y) {
			super.SetTouchDown(X * GAME_WIDTH / nScreenWidth, Y * GAME_HEIGHT / nScreenHeight);
		}

		@Override
		public void SetTouchMove(int X, int Y) {
			super.SetTouchMove(X * GAME_WIDTH / nScreenWidth, Y * GAME_HEIGHT / nScreenHeight);
		}

		@Override
		public void SetTouchUp(int X, int Y) {
			super.SetTouchUp(X * GAME_WIDTH / nScreenWidth, Y * GAME_HEIGHT / nScreenHeight);
		}
	}
}
