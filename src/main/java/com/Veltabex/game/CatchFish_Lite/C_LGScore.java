/*
 * Shows a ranking screen that loops one frame at a time, drawing page arrows and five rank numbers
 * until the back key makes run darken the view and return. page selects the ranks drawn: page p
 * shows ranks 5p+1 to 5p+5, and run sets it to 0 on entry.
 */
package com.Veltabex.game.CatchFish_Lite;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;

public class C_LGScore
{

	private C_Lib cLib;
	
	/**
	 * The first rank drawn is page*5+1.
	 */
	private int   page;
	
	private final int   ARROW_ACT[][]=new int[][]{};
	//箭头坐标
	private final int   ARROW_COOR[] =new int[]{228,458};
	//排名坐标
	private final int   RANK_COOR[][] =new int[][]{
		{214,211},
		{181,202},
		{152,198},
		{119,201},
		{89,205 }
	};
	/**
	 * Digit sprites indexed by value 0-9, the same list C_LGResult uses for its NUM_ACT.
	 */
	private final int RANK_ACT[] = new int[]{
		R.drawable.act_lgresult201,
		R.drawable.act_lgresult204,
		R.drawable.act_lgresult207,
		R.drawable.act_lgresult20a,
		R.drawable.act_lgresult20d,
		R.drawable.act_lgresult210,
		R.drawable.act_lgresult213,
		R.drawable.act_lgresult216,
		R.drawable.act_lgresult219,
		R.drawable.act_lgresult21b
	};

	public C_LGScore(C_Lib Lib)
	{
		cLib = Lib;
		
	}
	
	/**
	 * Blocks until a single press of the back key.
	 */
	public void run()
	{
		
		page = 0;
		cLib.getGameCanvas().LoadText(R.drawable.scr_lgscore, 0, 0);
		cLib.ViewOpen(32);
		while (true)
		{
			cLib.ClearACT();
			cLib.getInput().ReadKeyBoard();
			
			cLib.getInput().ReadTouch();
			
			drawAnimation();
			
			if(cLib.getInput().CHKSingleKey(KeyEvent.KEYCODE_BACK)==true){

				cLib.ViewDark(32);
				return;
			}
			cLib.WaitBLK();
		}
	}
	
	private void drawAnimation()
	{
		drawMenuButton();
		drawArrow();
		drawScoreType();
		drawScoreLocation();
		drawRank();
	}
	
	
	//绘制菜单按钮
	private void drawMenuButton()
	{
	}
	
	//绘制翻页箭头
	private void drawArrow()
	{
		this.cLib.getGameCanvas().WriteSprite(ARROW_ACT[0][1], 56, ARROW_COOR[0], 1);
		this.cLib.getGameCanvas().WriteSprite(ARROW_ACT[1][1], 56, ARROW_COOR[1], 1);
	}
	
	//绘制分数类型
	private void drawScoreType()
	{
	}

	//绘制分数排名
	private void drawScoreLocation()
	{
	}
	
	//绘制排名
	private void drawRank()
	{
		for(int i = 0; i < 5; i++){
			// Row i shows rank page*5+i+1 at RANK_COOR[i]; page 0 gives ranks 1 to 5.
			drawRankNum(page*5+i+1, i);
		}
	}
	//绘制排名数字
	private void drawRankNum(int num,int index)
	{
		// Digits are taken from the least significant up; e.g. rank 10 yields 0, then 1.
		int numLen = getDigit(num);
		int data, multip1 = 10, multip2 = 1, digit;
		for (int i = 0; i < numLen; i++)
		{
			data = ((num % multip1) / multip2);
			multip2 = (multip1 *= 10) / 10;
			digit = RANK_ACT[data];

			cLib.getGameCanvas().WriteSprite(digit, RANK_COOR[index][0], RANK_COOR[index][1], 1);
		}
	}
	
    /**
     * Counts decimal digits capped at 4, so 10000 and above give 4.
     */
    private int getDigit(int num)
    {
        int count = 1;
        int size = 10;
        while ((count < 4) && (num >= size))
        {
            size *= 10;
            count++;
        }
        return count;
    }
}
