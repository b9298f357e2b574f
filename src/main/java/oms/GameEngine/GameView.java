/*
 * Shows C_Lib's current frame on each onDraw and, while running, posts the next redraw 50 ms
 * later, so redrawing goes on only between onResume and onPause or onDestory.
 */
package oms.GameEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * The activity's content: shows the engine's current frame, redrawn every frame while resumed.
 */
public class GameView extends View
{
	private static final long REDRAW_TIME = 50;
	private C_Lib cLib = null;
	private boolean bRun = false;

	public GameView(Context context)
	{
		super(context);
	}

	public void SetDraw(C_Lib lib)
	{
		cLib = lib;
	}

	public void onPause()
	{
		bRun = false;
	}

	public void onResume()
	{
		bRun = true;
		// Starts the redraw chain, which each onDraw then extends.
		invalidate();
	}

	public void onDestory()
	{
		bRun = false;
		cLib = null;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if(cLib != null)
		{
			cLib.onDraw(canvas);
		}
		if(bRun)
		{
			postInvalidateDelayed(REDRAW_TIME);
		}
	}
}
