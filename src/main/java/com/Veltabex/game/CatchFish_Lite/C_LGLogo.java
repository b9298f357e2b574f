package com.Veltabex.game.CatchFish_Lite;

import oms.GameEngine.C_Lib;

public class C_LGLogo {

	private C_Lib cLib;
	
	public C_LGLogo(C_Lib clib)
	{
		this.cLib = clib;
	}
	
	public void main()
	{
		int i;
		int runtime = 0;

		//initialize the animation data
		cLib.getGameCanvas().InitACT(0, R.raw.opeapp);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_loading00, 20, 400, 2);
		
		//load the screen background
		cLib.getGameCanvas().LoadText(R.drawable.scr_xtouch, 0, 1);
		
		//pull up the game view
		cLib.ViewOpen(32);
		
		//play sound
		cLib.getMediaManager().CH_SoundPlay(0, R.raw.sound08);
		
		while(true)
		{
			cLib.ClearACT();
			cLib.getInput().ReadKeyBoard();
			cLib.getInput().ReadTouch();
			
			runtime++;

			cLib.getGameCanvas().WriteSprite(R.drawable.act_loading00, 20, 400, 2);
			// Draws 0, 1, 2, 3 dots in turn, 9 pixels apart, repeating every 4 frames.
			for(i = 0; i < (runtime % 4); i++)
				cLib.getGameCanvas().WriteSprite(R.drawable.act_loading01, 20, 446 + i * 9, 2);

			// Only LoadACT returning true ends this loop; input is read but never acted on.
			if(cLib.getGameCanvas().LoadACT(1, R.raw.opeapp))
				break;

			//wait for the next frame
			cLib.WaitBLK();
		}
		
		//pull down the game view
		cLib.ViewDark(32);
	}
}
