/*
 * Keeps a fixed set of full-bitmap text layers and a pool of sprite bitmaps, and draws both onto
 * an Android Canvas by depth, with a black fade overlay on top. Sprite bitmaps come from a packed
 * resource read through RESApp: an ACT header names its sprite files, each file header names its
 * records, and each 20-byte record names a drawable plus its hotspot and hit box. Loaded sprites
 * fill SpriteRes slots in order, and each ACT's run of slots is logged in a segment table.
 * WriteSprite turns a drawable ID into a slot through SpriteResACTInfo and queues it for onDraw,
 * and FreeACT removes one ACT's run and shifts the later runs down. ViewOpen and ViewDark move
 * nScreenAlpha one step per call to fade the picture in or out.
 */
package com.prisarel.GameEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameCanvas
{
	/*
	 * 调试时应开的转换参数
	 */
	private static final boolean DebugEn = false;				//调试用的开关
	private static final boolean ScaleEn = true;				//缩放功能开关
	private static final boolean RotateEn = true;				//旋转功能开关

	/*
	 * 全局变量引用
	 */
	private final Paint paint = new Paint(); 	
	/**
	 * Used to reach the app resources when decoding bitmaps and when opening RESApp.
	 */
	private Context mContext = null;
	
	//文字系统的数据结构和相关变量
	private static int nMaxTextLayer = 4;						//最大显示的文字层数，构造对象时需要用的值，需要转正，即nMaxTextLayer>=1
	private TextDEF[] Text = null;								//文字系统的数据存储变量，使用时必须初始化
	private int[] TextDepth=null;								//深度索引
	
	//精灵系统的数据结构和相关变量
	private static int nMaxSpriteResNum = 0;					//最大精灵种类数据，构造对象时需要用的值，需要转正，即nMaxSpriteResNum>=1
	private static int nMaxSpriteNum = 4;							//最大精灵数，构造对象时需要用的值，需要转正，即nMaxSpriteNum>=1
	/**
	 * Filled from slot 0 upward in load order; slots 0 to nLoadSpriteNum-1 are in use, and FreeACT
	 * closes up the gap a freed ACT leaves.
	 */
	private SpriteResDEF[] SpriteRes = null;					//精灵资源数据的存储
	private SpriteRESACTInfo[] SpriteResACTInfo = null;			//精灵资源的所属ACT及其在文件中的位置的存储
	/**
	 * The display list: entries 0 to nShowSpriteNum-1 are in use, in write order, and each entry's
	 * SpriteResID holds a SpriteRes slot index (not a drawable ID), or -1 when cleared.
	 */
	private SpriteDEF[] Sprite;									//精灵的逻辑数据的存储
	/**
	 * Set to 16 by the constructor, so all 16 depths are drawn until SetLogicLayer changes it.
	 */
	private int nMaxLogicLayer;									//最大逻辑显示层数
	/**
	 * Count of valid entries at the front of pSpriteResSegInfo; FreeSpriteRes and FreeAllACT reset
	 * it to 0.
	 */
	private int nSpriteResSegNum = 0;							//精灵资源段数
	/**
	 * Both the count of filled SpriteRes slots and the index of the next slot to fill.
	 */
	private int nLoadSpriteNum = 0;								//已经载入的精灵种类数
	/**
	 * Entry k says that ACT SegIdx owns SpriteRes slots SegBeg up to but not including SegEnd;
	 * entries are kept in load order.
	 */
	private SpriteResSeg[] pSpriteResSegInfo;					//精灵资源段信息
	/**
	 * Holds the ACT and sprite-file headers between calls of LoadSpriteResource, so a step-by-step
	 * load can resume where the last call stopped.
	 */
	private ACTStruct ACTResInfo;
	
	//异步载入所用的变量
    private static int MaxSpriteResSegNum=20;					//最多精灵资源段数，当需要载入的ACT大于此数时就必须要进行释放后再载入	
    private boolean bLoadingSpriteRes;							//是否正在载入精灵资源的标志
    /**
     * Reset at the start of each ACT load and increased by each sprite file's record count; when
     * the load ends it is the ACT's segment length.
     */
    private int nCurLoadSpriteNum;								//当前已经载入的精灵数量
    private int nCurSpriteFileNum;								//当前准备载入的精灵文件的索引
    
    //精灵显示和淡出的变量
    public int ViewBegX = 0;
	public int ViewBegY = 0;
	public int ViewEndX = 0;
	public int ViewEndY = 0;	
	/**
	 * Static, so this count is shared by every GameCanvas instance, and InitText, InitSprite,
	 * ClearSprite and ClearACT all reset it.
	 */
	private static int nShowSpriteNum = 0;						//已显示的精灵数
	private static int nFadeOutDelay = 0;						//淡出延时
    /**
     * Read by ScrollText for clamping and by SetViewRect for the view end; the constructor sets
     * 320 by 480.
     */
    public int ScreenWidth;
    public int ScreenHeight;
    /**
     * 255 shows the picture fully and 0 covers it with black; see the overlay at the end of
     * onDraw.
     */
    public int nScreenAlpha;								    //淡出的控制变量
    public int BackgroundDrawOffsetX = 0;						//背景图的绘制偏移
    public int BackgroundDrawOffsetY = 0;
    
    //辅助变量
    private static final int  nDataMultiply[] = {1, 0x0100, 0x00010000, 0x01000000, 0};//字节转换用的辅助数组

	/**
	 * The calls run in this order so that InitText's FreeSpriteRes runs while nLoadSpriteNum is
	 * still 0, so it touches no table yet. SetViewRect runs after the default size is set, so the
	 * view end becomes 440, 570.
	 */
	public GameCanvas(Context context, int TextLayer, int SpriteResNum, int SpriteNum)
	{
        mContext  = context;
        InitText(TextLayer);
        InitSpriteRes(SpriteResNum);
        InitSprite(SpriteNum);
		ScreenWidth = 320;
		ScreenHeight = 480;
		nScreenAlpha = 0;
		SetViewRect(-120, -90, 120, 90);
        nMaxLogicLayer = 16;
	}

	/**
	 * Closes all text layers, hides every shown sprite, then frees every loaded sprite bitmap.
	 */
	public void release()
	{
		CloseAllText();
		ClearSprite();
		FreeSpriteRes();
	}
	
	/**
	 * Clamped to 0..16. The passes draw depths 0 to Layer-1 in turn, and 0 draws nothing.
	 */
	public void SetLogicLayer(int Layer)
	{
		if(Layer <= 0)
		{
			Layer = 0;
		}
		else if(Layer >= 16)
		{
			Layer = 16;
		}
		
		nMaxLogicLayer = Layer;
	}

	/**
	 * The offset at which C_Lib draws its background picture behind each frame.
	 */
	public void SetBackgroundDrawOffset(int OffsetX, int OffsetY)
	{
		BackgroundDrawOffsetX = OffsetX;
		BackgroundDrawOffsetY = OffsetY;
	}

	/**
	 * The view end is not recomputed here, so SetViewRect must be called afterwards if it should
	 * follow the new size.
	 */
	public void SetScreenSize(int Width, int Height)
	{
		ScreenWidth = Width;
		ScreenHeight = Height;
	}
	
	/**
	 * Draws depth by depth: at each depth, matching text layers go first in layer order, then
	 * matching sprites in write order, so higher depths are drawn over lower ones.
	 */
	public void onDraw(Canvas canvas)
	{
		int i, j, CurDepth, nCurShowedNum;
		int SpriteIdx;

		//检查是否有文字需要显示
		for(i = 0; i < nMaxTextLayer; i++) 
		{
			if(Text[i].Text != null)
			{
				break;
			}
		}
		
		// When no text layer holds a bitmap, nothing at all is drawn this frame, neither sprites
		// nor the fade overlay.
		if(i != nMaxTextLayer) 
		{
			//检查哪些Text图片层需要显示，并按逻辑效果顺序显示
			CurDepth = 0;
			nCurShowedNum = 0;
			for(i = 0; i < nMaxLogicLayer; i++)
			{
				//处理当前逻辑层的文字层
				for(j = 0; j < nMaxTextLayer; j++) 
				{
					if((Text[j].Text != null) && (Text[j].TextAttrib == CurDepth))
					{
						canvas.drawBitmap(Text[j].Text, (int)Text[j].TextXVal, (int)Text[j].TextYVal, paint);
					}
				}
							
				//依次处理当前逻辑层的精灵
				if(nCurShowedNum < nShowSpriteNum) 
				{
					// nCurShowedNum counts sprites drawn across all depths, and the scan stops
					// once it reaches nShowSpriteNum. Cleared entries (slot -1) are never counted,
					// so if any entry is cleared the scan runs for every depth.
					for(j = 0; j < nShowSpriteNum; j++) 
					{
						if(Sprite[j].SpriteResID != -1)
						{
							if(Sprite[j].SpriteAttrib == CurDepth)
							{
								int SpriteYVal = Sprite[j].SpriteYVal;
								if(SpriteYVal >= -400 || SpriteYVal <= 800)
								{
									int SpriteXVal = Sprite[j].SpriteXVal;
									if(SpriteXVal >= -320 || SpriteXVal <= 640)
									{
										SpriteIdx = Sprite[j].SpriteResID;
										// The hotspot offset is subtracted, so a sprite at (100,
										// 50) with offset (16, 32) has its top-left corner drawn
										// at (84, 18).
										canvas.drawBitmap(
												SpriteRes[SpriteIdx].Sprite, 
												SpriteXVal-Sprite[j].SpriteXOff,
												SpriteYVal-Sprite[j].SpriteYOff, 
												paint);
										
										nCurShowedNum++;
									}
								}
							}
						}
						
						if(nCurShowedNum == nShowSpriteNum)
						{
							break;
						}
					}
				}
				
				//移逻辑层号
				CurDepth++;
			}
			
			if(nScreenAlpha < 255) 
			{
				// The black fill's alpha is 255 minus nScreenAlpha: nScreenAlpha 55 gives an
				// overlay of alpha 200, and at 255 this step is skipped.
				canvas.drawARGB(255 - nScreenAlpha, 0, 0, 0);
			}
		}
	}

	/**
	 * EndX and EndY are offsets from the current screen size. With a 320 by 480 screen, the
	 * arguments -120, -90, 120, 90 give a view from (-120, -90) to (440, 570).
	 */
	public void SetViewRect(int BegX, int BegY, int EndX, int EndY)
	{
		ViewBegX = BegX;
		ViewBegY = BegY;
		ViewEndX = ScreenWidth+EndX;
		ViewEndY = ScreenHeight+EndY;
	}

	/*
	 * 文字系统初始化函数
	 * 1.TextLayer为最大显示的文字层数，为0时按1层处理
	 * 2.初始化后所有文字层处于关闭状态
	 */
	public void InitText(int TextLayer)
	{
		//最大显示的文字层数
		nMaxTextLayer = TextLayer;
		if(nMaxTextLayer == 0)
		{
			nMaxTextLayer = 1;
		}
		
		Text = new TextDEF[nMaxTextLayer];
		
		TextDepth = new int[nMaxTextLayer];
		
		for(int i = 0; i < nMaxTextLayer; i++)
		{
			Text[i] = new TextDEF();
			CloseText(i);
		}

		// Also empties the display list and frees every loaded sprite resource, so calling this
		// after loading ACTs discards them.
		nShowSpriteNum = 0;
		FreeSpriteRes();
	}
	
	/*
     * 从资源载入文字层图片
     */
	public void LoadText(int ResTextID, int TextLayer, int TextDepth)
	{
		// The bitmap is decoded before the range check. When the layer is in range, it starts at
		// (0, 0) at depth TextDepth with all four scroll directions enabled (0x0f).
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),  
				ResTextID);
		
		if(TextLayer < nMaxTextLayer)
		{
			Text[TextLayer].Text = bmp;
			Text[TextLayer].TextXVal = 0;
			Text[TextLayer].TextYVal = 0;
			Text[TextLayer].TextAttrib = TextDepth;
			Text[TextLayer].TextCtrl = 0x0f;
		}
	}
	
    public void LoadText(int Width, int Height, int TextLayer, int TextDepth)
	{
		// Makes a blank ARGB_8888 layer, to be filled through setTextPixels.
		Bitmap bmp = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
		
		if(TextLayer < nMaxTextLayer)
		{
			Text[TextLayer].Text = bmp;
			Text[TextLayer].TextXVal = 0;
			Text[TextLayer].TextYVal = 0;
			Text[TextLayer].TextAttrib = TextDepth;
			Text[TextLayer].TextCtrl = 0x0f;
		}
	}
    
    /*
     * Bitmap类封装后的Getpixels支持函数
     */
    public boolean getTextPixels(int TextLayer, int[] pixels)
	{
    	// pixels must hold at least width times height values; they are written row by row with a
    	// stride equal to the bitmap width. The result is false when the layer index is too high
    	// or the layer is empty.
    	boolean bRet = true;
    	
    	if(TextLayer >= nMaxTextLayer)
    	{
    		bRet = false;
    	}
    	else if(Text[TextLayer].Text == null)
    	{
    		bRet = false;
    	}
    	else
    	{
    		int Width = Text[TextLayer].Text.getWidth();
    		int Height = Text[TextLayer].Text.getHeight();
    		
    		Text[TextLayer].Text.getPixels(pixels, 0, Width, 0, 0, Width, Height);
    	}
    	
    	return bRet;
	}
	
	/*
	 * Bitmap类封装后的Setpixels支持函数
	 */
	public void setTextPixels(int TextLayer, int[] pixels)
	{
    	if(TextLayer < nMaxTextLayer)
    	{
    		if(Text[TextLayer].Text != null)
    		{
    			int Width = Text[TextLayer].Text.getWidth();
    			int Height = Text[TextLayer].Text.getHeight();
    			
    			Text[TextLayer].Text.setPixels(pixels, 0, Width, 0, 0, Width, Height);
    		}
    	}
	}

	public void setTextPixels(int TextLayer, int[] pixels, int offset, int x, int y, int width, int height)
	{
    	if(TextLayer < nMaxTextLayer)
    	{
    		if(Text[TextLayer].Text != null)
    		{
    			// Rows in pixels are read from offset, width values a row.
    			Text[TextLayer].Text.setPixels(pixels, offset, width, x, y, width, height);
    		}
    	}
	}
	
	public void CloseText(int TextLayer)
	{
		if(TextLayer < nMaxTextLayer)
		{
			if(Text[TextLayer].Text != null)
			{
				// After recycle the bitmap can no longer be drawn, so the reference is cleared on
				// the next line.
				Text[TextLayer].Text.recycle();
			}
			Text[TextLayer].Text = null;
			
			Text[TextLayer].TextXVal = 0;
			Text[TextLayer].TextYVal = 0;
			// 0xffff is past every logic layer, so a closed layer is never drawn.
			Text[TextLayer].TextAttrib = 0xffff;
			Text[TextLayer].TextCtrl = 0;
		}
	}

	public void CloseAllText()
	{
		for(int i = 0; i < nMaxTextLayer; i++)
		{
			CloseText(i);
		}
	}
	
	/*
	 * 开幕函数，完全显示后返回true
	 */
	public boolean ViewOpen(int alphaSpeed)
	{
		boolean bViewEnd = false;
		
		// Each call adds one step and reports true only once the sum passes 255. With speed 15
		// starting from 0, the 17th call reaches exactly 255 and returns false; the 18th call
		// gives 270, which is clamped, and returns true.
		nScreenAlpha += alphaSpeed;
		
		if(nScreenAlpha > 255)
		{
			nScreenAlpha = 255;
			bViewEnd = true;
		}
		
		try {
			// Each step blocks the calling thread for 2 ms.
			Thread.sleep(2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return bViewEnd;
	}

	/*
	 * 闭幕函数，完全变暗后释放文字层和显示精灵并返回true
	 */
	public boolean ViewDark(int alphaSpeed)
	{
		boolean bViewEnd = false;
		
		nScreenAlpha -= alphaSpeed;

		// At the end of the fade only the text bitmaps are dropped, while their positions and
		// depths stay set. ClearACT empties the display list, but the loaded sprite resources stay
		// in place.
		if(nScreenAlpha <= 0)
		{
			nScreenAlpha = 0;
			
			for(int i = 0; i < nMaxTextLayer; i++)
			{
				if(Text[i].getText() != null)
				{
					Text[i].Text.recycle();
					Text[i].Text = null;
				}
			}
			ClearACT();
			bViewEnd = true;
		}
			
		try {
			Thread.sleep(2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return bViewEnd;
	}
	
	/*
	 * 注：文字层不支持旋转和缩放
	 */
	public void SetTextInc(int TextLayer, double XInc, double YInc)
	{
		if(TextLayer < nMaxTextLayer)
		{
			Text[TextLayer].TextXInc = XInc;
			Text[TextLayer].TextYInc = YInc;
		}
	}

	public int GetTextXVal(int TextLayer)
	{
		return (int)Text[TextLayer].TextXVal;
	}
	
	public int GetTextYVal(int TextLayer)
	{
		return (int)Text[TextLayer].TextYVal;
	}
	
	public void SetTextXVal(int TextLayer, int X)
	{
		Text[TextLayer].TextXVal = X;
	}

	public void SetTextYVal(int TextLayer, int Y)
	{
		Text[TextLayer].TextYVal = Y;
	}
	
	/*
	 * 文字卷动函数
	 * 1.按TextCtrl中允许的方向移动文字层，并限制在图片范围之内
	 */
	public void ScrollText(int TextLayer)
	{
		// Each direction needs its TextCtrl bit: 0x04 for a negative X step, 0x08 for a positive X
		// step, 0x01 for a negative Y step and 0x02 for a positive Y step. The step is subtracted
		// from the position, so a positive step moves the image left or up.
		if((TextLayer < nMaxTextLayer) && (Text[TextLayer].Text != null))
		{
			int Width = Text[TextLayer].Text.getWidth();
			int Height = Text[TextLayer].Text.getHeight();
			if(Text[TextLayer].TextXInc < 0 && (Text[TextLayer].TextCtrl & 0x04) == 0x04)
			{
				Text[TextLayer].TextXVal -= Text[TextLayer].TextXInc;
				if(Text[TextLayer].TextXVal > 0)
				{
					Text[TextLayer].TextXVal = 0;
				}
			}
			if(Text[TextLayer].TextXInc>0 && (Text[TextLayer].TextCtrl & 0x08)==0x08)
			{
				Text[TextLayer].TextXVal -= Text[TextLayer].TextXInc;
				// This keeps the image's right edge from passing the screen's right edge. With
				// width 800, ScreenWidth 320 and step 10, TextXVal goes 0, -10, and so on until it
				// is clamped at 320 - 800 = -480.
				if(-Text[TextLayer].TextXVal + ScreenWidth > Width)
				{
					Text[TextLayer].TextXVal = ScreenWidth - Width;
				}
			}
			if(Text[TextLayer].TextYInc < 0 && (Text[TextLayer].TextCtrl & 0x01) == 0x01)
			{
				Text[TextLayer].TextYVal -= Text[TextLayer].TextYInc;
				if(Text[TextLayer].TextYVal > 0)
				{
					Text[TextLayer].TextYVal = 0;
				}
			}
			if(Text[TextLayer].TextYInc>0 && (Text[TextLayer].TextCtrl & 0x02)==0x02)
			{
				Text[TextLayer].TextYVal -= Text[TextLayer].TextYInc;
				if(-Text[TextLayer].TextYVal + ScreenHeight > Height)
				{
					Text[TextLayer].TextYVal = ScreenHeight - Height;
				}
			}
		}
	}
	
	public void InitSpriteRes(int SpriteResNum)
	{
		// The loaded slots are freed and the segment count reset before the tables are made again
		// and the segment table is rebuilt.
		FreeSpriteRes();
		// The count sizes both the slot array and the SpriteResACTInfo lookup, which is indexed by
		// drawable ID & 0xffff. Zero is treated as 1.
		nMaxSpriteResNum = SpriteResNum;
		if(nMaxSpriteResNum == 0)
		{
			nMaxSpriteResNum = 1;
		}
		SpriteRes = new SpriteResDEF[nMaxSpriteResNum];
		for(int i=0; i<nMaxSpriteResNum; i++)
		{
			SpriteRes[i] = new SpriteResDEF();
		}
		
		SpriteResACTInfo = new SpriteRESACTInfo[nMaxSpriteResNum];
		for(int i=0; i<nMaxSpriteResNum; i++)
		{
			SpriteResACTInfo[i] = new SpriteRESACTInfo();
			SpriteResACTInfo[i].RESACTIdx = -1;
			SpriteResACTInfo[i].RESACTOffset = -1;
		}
		
		// The segment table has a fixed size of MaxSpriteResSegNum entries, so appending a 21st
		// loaded ACT goes past the end of the array.
		pSpriteResSegInfo = new SpriteResSeg[MaxSpriteResSegNum];
		for(int i=0; i<MaxSpriteResSegNum; i++)
		{
			pSpriteResSegInfo[i] = new SpriteResSeg();
		}
		
		nSpriteResSegNum = 0;
		
		ACTResInfo = new ACTStruct();
		
		bLoadingSpriteRes = false;
		nCurSpriteFileNum = 0;
	}
	
	public void InitSprite(int SpriteNum)
	{
		// Allocates a new display list and empties it. A count of zero is treated as 1.
		nShowSpriteNum = 0;
		
		nMaxSpriteNum = SpriteNum;
		if(nMaxSpriteNum == 0)
		{
			nMaxSpriteNum = 1;
		}
		Sprite = new SpriteDEF[nMaxSpriteNum];

        for(int i=0; i<nMaxSpriteNum; i++)
        {
        	Sprite[i] = new SpriteDEF();
        }
	}

	/**
	 * Must be called repeatedly until it returns true, since each call loads only one sprite file.
	 * The segment is appended on the call that finishes the load, when nCurLoadSpriteNum holds the
	 * ACT's whole sprite count.
	 */
	public boolean LoadACT(int ACTId, int ResId)
	{
		boolean result = false;
		
		// An ACT already listed in the segment table counts as loaded and gets no second segment.
		for(int k=0; k<nSpriteResSegNum; k++)
		{
			if(pSpriteResSegInfo[k].SegIdx == ACTId)
			{
				return true;
			}
		}
		
		result = LoadSpriteResource(ResId, ACTId);
		
		if(result)
		{
			// Segments are contiguous runs of SpriteRes slots in load order, each starting where
			// the previous one ends. Two ACTs of 5 and 3 sprites cover [0,5) and [5,8). The table
			// holds MaxSpriteResSegNum entries.
			pSpriteResSegInfo[nSpriteResSegNum].SegIdx = ACTId;
			if(nSpriteResSegNum == 0)
			{
				pSpriteResSegInfo[nSpriteResSegNum++].SegEnd = nCurLoadSpriteNum;
			}
			else
			{
				pSpriteResSegInfo[nSpriteResSegNum].SegBeg = pSpriteResSegInfo[nSpriteResSegNum - 1].SegEnd;
				pSpriteResSegInfo[nSpriteResSegNum].SegEnd = nCurLoadSpriteNum + pSpriteResSegInfo[nSpriteResSegNum].SegBeg;
				++nSpriteResSegNum;
			}
		}
		
		return result;
	}
	
	/*
	 * 分步载入ACT函数
	 * 1.每次调用载入一个精灵文件，全部载入完成后返回true
	 */
	public boolean LoadSpriteResource(int ResId, int ACTId)
	{
		// The first call while no load is running reads the ACT header into ACTResInfo and then
		// also loads file 0. Each later call loads the next file. The call after the last file
		// clears bLoadingSpriteRes and returns true; every other call returns false.
		boolean result = false;
		RESApp rs = new RESApp(mContext);
		
		if(!bLoadingSpriteRes)
		{
			for(int k=0; k<nSpriteResSegNum; k++)
			{
				if(pSpriteResSegInfo[k].SegIdx == ACTId)
				{
					return true;
				}
			}
			
			// Each header or record read opens the resource and closes it again around that single
			// read.
			rs.OpenRes(ResId);
			GetFileHead(rs, ACTResInfo, ACTId);
			rs.CloseRes();
			
			nCurLoadSpriteNum = 0;
			nCurSpriteFileNum = 0;
	        bLoadingSpriteRes = true;
		}
		
		// With FileNum 3, calls one to three load files 0 to 2 and return false, and the fourth
		// call returns true. With FileNum 0, the first call returns true at once.
		if(nCurSpriteFileNum < ACTResInfo.FileNum)
		{
	        rs.OpenRes(ResId);
	        GetSpriteHead(rs, ACTResInfo, nCurSpriteFileNum);
	        rs.CloseRes();
			
	        for(int j=0; j<ACTResInfo.SpriteNum; j++)
	        {
	        	rs.OpenRes(ResId);
	        	LoadSpriteResAndInfo(rs, ACTResInfo, j, ACTId);
	        	rs.CloseRes();
	        }
	        
	        nCurLoadSpriteNum += ACTResInfo.SpriteNum;
	        nCurSpriteFileNum++;
		}
		else
		{
			bLoadingSpriteRes = false;
			return true;
		}
				
		return result;
	}
	
	/**
	 * Loads the whole ACT in one call through LoadSpriteRes, then appends its segment the same way
	 * LoadACT does. An ACT already in the table is skipped.
	 */
	public void InitACT(int ACTId, int ResId)
	{
		for(int k=0; k<nSpriteResSegNum; k++)
		{
			if(pSpriteResSegInfo[k].SegIdx == ACTId)
			{
				return;
			}
		}
        
        //调用java资源载入函数
		LoadSpriteRes(ResId, ACTId);
		
        pSpriteResSegInfo[nSpriteResSegNum].SegIdx = ACTId;
        if(nSpriteResSegNum == 0)
        {
        	pSpriteResSegInfo[nSpriteResSegNum++].SegEnd = nCurLoadSpriteNum;
        }
        else
        {
        	pSpriteResSegInfo[nSpriteResSegNum].SegBeg =  pSpriteResSegInfo[nSpriteResSegNum - 1].SegEnd;
        	pSpriteResSegInfo[nSpriteResSegNum].SegEnd = nCurLoadSpriteNum + pSpriteResSegInfo[nSpriteResSegNum].SegBeg;
        	++nSpriteResSegNum;
        }
	}

	//同步载入ACT
	public void LoadSpriteRes(int ResId, int ACTId)
	{
		RESApp rs = new RESApp(mContext);
		
		// Uses its own ACTStruct, so ACTResInfo is left untouched, but it resets
		// nCurLoadSpriteNum, which LoadSpriteResource also uses.
		nCurLoadSpriteNum = 0;
		ACTStruct actStruct = new ACTStruct();
		
        rs.OpenRes(ResId);
        GetFileHead(rs, actStruct, ACTId);
        rs.CloseRes();
		
        for(int i=0; i<actStruct.FileNum; i++)
        {
        	rs.OpenRes(ResId);
        	GetSpriteHead(rs, actStruct, i);
        	rs.CloseRes();
        	
        	for(int j=0; j<actStruct.SpriteNum; j++)
        	{
        		rs.OpenRes(ResId);
        		LoadSpriteResAndInfo(rs, actStruct, j, ACTId);
        		rs.CloseRes();
        	}
        	
        	nCurLoadSpriteNum += actStruct.SpriteNum;
        }
	}
	
	/**
	 * The ACT table holds one 4-byte entry per ACT at ACTId * 4: a 2-byte FileNum, then a 2-byte
	 * FileIndexAddr, both little-endian and unsigned.
	 */
	private void GetFileHead(RESApp rs, ACTStruct actStruct, int ACTId)
	{
		int temp;
		int FileHeadSize = 4;
        byte[] buff = new byte[FileHeadSize];
        rs.ResRead(buff,  ACTId*FileHeadSize, FileHeadSize);
        for(int i=0; i<2; i++)
 		{
 			// A Java byte is signed, so a negative product is lifted by the next multiplier. Byte
 			// 0xFF gives -1 + 256 = 255, and bytes 0x34, 0x12 sum to 0x1234 = 4660.
 			temp = buff[i] * nDataMultiply[i];
 			if(temp < 0)
 			{
 				temp += nDataMultiply[i+1];
 			}
 			if(i == 0)
 			{
 				actStruct.FileNum = temp;
 			}
 			else
 			{
 				actStruct.FileNum += temp;
 			}
 		}
       
        for(int i=0; i<2; i++)
 		{
 			temp = buff[i+2] * nDataMultiply[i];
 			if(temp < 0)
 			{
 				temp += nDataMultiply[i+1];
 			}
 			if(i == 0)
 			{
 				actStruct.FileIndexAddr = temp;
 			}
 			else
 			{
 				actStruct.FileIndexAddr += temp;
 			}
 		}
	}
	
	private void GetSpriteHead(RESApp rs, ACTStruct actStruct, int fileId)
	{
		int temp;
		int SpriteHeadSize = 8;
        byte[] buff = new byte[SpriteHeadSize];
        // Each sprite file has an 8-byte entry at FileIndexAddr + fileId * 8: a 4-byte SpriteNum,
        // then a 4-byte SpriteIndexAddr.
        int offset = fileId*SpriteHeadSize+actStruct.FileIndexAddr;
        rs.ResRead(buff, offset, SpriteHeadSize);
        // For the fourth byte the next multiplier is 0, so a negative top byte stays negative,
        // giving the plain 32-bit two's-complement value.
        for(int i=0; i<4; i++)
 		{
 			temp = buff[i] * nDataMultiply[i];
 			if(temp < 0)
 			{
 				temp += nDataMultiply[i+1];
 			}
 			if(i == 0)
 			{
 				actStruct.SpriteNum = temp;
 			}
 			else
 			{
 				actStruct.SpriteNum += temp;
 			}
 		}
       
        for(int i=0; i<4; i++)
 		{
 			temp = buff[i+4] * nDataMultiply[i];
 			if(temp < 0)
 			{
 				temp += nDataMultiply[i+1];
 			}
 			if(i == 0)
 			{
 				actStruct.SpriteIndexAddr = temp;
 			}
 			else
 			{
 				actStruct.SpriteIndexAddr += temp;
 			}
 		}
	}
	
	private void LoadSpriteResAndInfo(RESApp rs, ACTStruct actStruct, int SpriteIdx, int ACTLibId)
	{
		int temp;

		// When every slot is filled, the record is neither read nor loaded.
		if(nLoadSpriteNum < nMaxSpriteResNum)
		{
	        int SpriteInfoSize = 20;
	        byte[] buff = new byte[SpriteInfoSize];
	        
	        // Each record is 20 bytes: ResID (4), then CenterX and CenterY (2 each, unsigned),
	        // then XHitL, XHitR, YHitU, YHitD, ZHitF and ZHitB (2 each, signed). SpriteIdx is the
	        // record's index within the current sprite file.
	        rs.ResRead(buff, SpriteIdx*SpriteInfoSize + actStruct.SpriteIndexAddr, SpriteInfoSize);
	        for(int i=0; i<4; i++)
	 		{
	 			temp = buff[i] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.ResID = temp;
	 			}
	 			else
	 			{
	 				actStruct.ResID += temp;
	 			}
	 		}
	       
	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+4] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.CenterX = temp;
	 			}
	 			else
	 			{
	 				actStruct.CenterX += temp;
	 			}
	 		}
	        
	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+6] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.CenterY = temp;
	 			}
	 			else
	 			{
	 				actStruct.CenterY += temp;
	 			}
	 		}
	        
	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+8] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.XHitL = temp;
	 			}
	 			else
	 			{
	 				actStruct.XHitL += temp;
	 			}
	 		}
	        // Hit values are signed 16-bit: 0xFFF6 reads as 65526, and subtracting 65536 gives
	        // -10.
	        if((actStruct.XHitL & 0x8000) == 0x8000)
	        {
	        	actStruct.XHitL -= 65536;
	        }
	        
	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+10] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.XHitR = temp;
	 			}
	 			else
	 			{
	 				actStruct.XHitR += temp;
	 			}
	 		}
	        if((actStruct.XHitR & 0x8000) == 0x8000)
	        {
	        	actStruct.XHitR -= 65536;
	        }

	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+12] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.YHitU = temp;
	 			}
	 			else
	 			{
	 				actStruct.YHitU += temp;
	 			}
	 		}
	        if((actStruct.YHitU & 0x8000) == 0x8000)
	        {
	        	actStruct.YHitU -= 65536;
	        }

	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+14] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.YHitD = temp;
	 			}
	 			else
	 			{
	 				actStruct.YHitD += temp;
	 			}
	 		}
	        if((actStruct.YHitD & 0x8000) == 0x8000)
	        {
	        	actStruct.YHitD -= 65536;
	        }
	        
	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+16] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.ZHitF = temp;
	 			}
	 			else
	 			{
	 				actStruct.ZHitF += temp;
	 			}
	 		}
	        if((actStruct.ZHitF & 0x8000) == 0x8000)
	        {
	        	actStruct.ZHitF -= 65536;
	        }
	        
	        for(int i=0; i<2; i++)
	 		{
	 			temp = buff[i+18] * nDataMultiply[i];
	 			if(temp < 0)
	 			{
	 				temp += nDataMultiply[i+1];
	 			}
	 			if(i == 0)
	 			{
	 				actStruct.ZHitB = temp;
	 			}
	 			else
	 			{
	 				actStruct.ZHitB += temp;
	 			}
	 		}
	        if((actStruct.ZHitB & 0x8000) == 0x8000)
	        {
	        	actStruct.ZHitB -= 65536;
	        }
	        
	        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), actStruct.ResID);
	        // If the drawable does not decode, no slot is filled and nLoadSpriteNum does not
	        // advance.
	        if(bmp != null)
	        {
	        	SpriteRes[nLoadSpriteNum].Sprite = bmp;
	        	SpriteRes[nLoadSpriteNum].SpriteResID = actStruct.ResID;
	        	SpriteRes[nLoadSpriteNum].SpriteXOff = actStruct.CenterX;
	        	SpriteRes[nLoadSpriteNum].SpriteYOff = actStruct.CenterY;
	        	SpriteRes[nLoadSpriteNum].SpriteXHitL = actStruct.XHitL;
	        	SpriteRes[nLoadSpriteNum].SpriteXHitR = actStruct.XHitR;
	        	SpriteRes[nLoadSpriteNum].SpriteYHitU = actStruct.YHitU;
	        	SpriteRes[nLoadSpriteNum].SpriteYHitD = actStruct.YHitD;
	        	SpriteRes[nLoadSpriteNum].SpriteZHitF = actStruct.ZHitF;
	        	SpriteRes[nLoadSpriteNum].SpriteZHitB = actStruct.ZHitB;

	        	// The lookup is indexed by the low 16 bits of the drawable ID, which must be below
	        	// nMaxSpriteResNum for the index to fit the array.
	        	SpriteResACTInfo[actStruct.ResID & 0xffff].RESACTIdx = ACTLibId;
	        	SpriteResACTInfo[actStruct.ResID & 0xffff].RESACTOffset = nLoadSpriteNum;
	        	nLoadSpriteNum++;
	        }
		}
	}
	
	/**
	 * Shown sprites are not touched here; ClearSprite hides them.
	 */
	public void FreeSpriteRes()
	{
		// Each ID is also marked unloaded in the lookup table, so WriteSprite returns -1 for it.
		for(int i = 0; i < nLoadSpriteNum; i++)
		{
			if(SpriteRes[i].Sprite != null)
			{
				SpriteRes[i].Sprite.recycle();
			}
			SpriteRes[i].Sprite = null;
			SpriteResACTInfo[SpriteRes[i].SpriteResID&0xffff].RESACTIdx = -1;
			SpriteResACTInfo[SpriteRes[i].SpriteResID&0xffff].RESACTOffset = -1;
			SpriteRes[i].SpriteResID = -1;
		}
		nLoadSpriteNum = 0;
		nSpriteResSegNum = 0;
	}
	
	/**
	 * Has the same effect as FreeSpriteRes: every slot is recycled, and both the slot count and
	 * the segment count drop to 0.
	 */
	public void FreeAllACT()
	{
		for(int i = 0; i < nLoadSpriteNum; i++)
		{
			if(SpriteRes[i].Sprite != null)
			{
				SpriteRes[i].Sprite.recycle();
			}
			SpriteRes[i].Sprite = null;
			// As in FreeSpriteRes, this also marks each ID unloaded in the lookup table, so
			// WriteSprite returns -1 for it.
			SpriteResACTInfo[SpriteRes[i].SpriteResID&0xffff].RESACTIdx = -1;
        	SpriteResACTInfo[SpriteRes[i].SpriteResID&0xffff].RESACTOffset = -1;
			SpriteRes[i].SpriteResID = -1;
		}
		nLoadSpriteNum = 0;
		nSpriteResSegNum = 0;
	}

	/**
	 * With A in slots [0,5) and B in [5,8), FreeACT(A) recycles slots 0 to 4 and moves B into 0 to
	 * 2. nLoadSpriteNum goes from 8 to 3, and B's segment becomes [0,3). An ACT not in the table
	 * leaves everything unchanged.
	 */
	public void FreeACT(int ACTLibIdx)
	{
		int CurLibIdx;
		int SegBeg, SegEnd, Length;
		
		// 0xffff marks "not found", since any real table index is below MaxSpriteResSegNum.
		CurLibIdx = 0xffff;
		for(int i=0; i<nSpriteResSegNum; i++)
		{
			if(pSpriteResSegInfo[i].SegIdx == ACTLibIdx)
			{
				CurLibIdx = i;
				break;
			}
		}
		
		if(CurLibIdx != 0xffff)
		{
			SegBeg = pSpriteResSegInfo[CurLibIdx].SegBeg;
			SegEnd = pSpriteResSegInfo[CurLibIdx].SegEnd;
			Length = SegEnd - SegBeg;
			//free the sprites from Lib
			for(int i=SegBeg; i<SegEnd; i++)
			{
				if(SpriteRes[i].Sprite != null)
				{
					SpriteRes[i].Sprite.recycle();
				}
				SpriteRes[i].Sprite = null;
		    	SpriteResACTInfo[SpriteRes[i].SpriteResID&0xffff].RESACTIdx = -1;
		    	SpriteResACTInfo[SpriteRes[i].SpriteResID&0xffff].RESACTOffset = -1;
				SpriteRes[i].SpriteResID = -1;
			}
			
			//move the following sprites forward
			int j = SegBeg;
			// Each later slot is decoded again from its drawable ID into the lower slot rather
			// than moving the Bitmap reference. Its lookup offset is pointed at the new slot, and
			// the old bitmap is recycled.
			for(int i=SegEnd; i<nLoadSpriteNum; i++)
			{
		    	SpriteRes[j].Sprite = BitmapFactory.decodeResource(mContext.getResources(), 
		    			  SpriteRes[i].SpriteResID);
		    	SpriteRes[j].SpriteResID = SpriteRes[i].SpriteResID;
		    	SpriteRes[j].SpriteXOff = SpriteRes[i].SpriteXOff;
		    	SpriteRes[j].SpriteYOff = SpriteRes[i].SpriteYOff;
		    	SpriteRes[j].SpriteXHitL = SpriteRes[i].SpriteXHitL;
		    	SpriteRes[j].SpriteXHitR = SpriteRes[i].SpriteXHitR;
		    	SpriteRes[j].SpriteYHitU = SpriteRes[i].SpriteYHitU;
		    	SpriteRes[j].SpriteYHitD = SpriteRes[i].SpriteYHitD;
		    	SpriteRes[j].SpriteZHitF = SpriteRes[i].SpriteZHitF;
		    	SpriteRes[j].SpriteZHitB = SpriteRes[i].SpriteZHitB;
		    	SpriteResACTInfo[SpriteRes[i].SpriteResID&0xffff].RESACTOffset = j;
				SpriteRes[i].Sprite.recycle();
				SpriteRes[i].Sprite = null;
				SpriteRes[i].SpriteResID = -1;
				j++;
			}
			
			nLoadSpriteNum -= Length;
			
			// Shown sprites hold SpriteRes slot indices: those of the freed ACT are dropped and
			// those of the later ACTs follow their slots down.
			for(int i=0; i<nShowSpriteNum; i++)
			{
				if(Sprite[i].SpriteResID >= SegEnd)
				{
					Sprite[i].SpriteResID -= Length;
				}
				else if(Sprite[i].SpriteResID >= SegBeg)
				{
					Sprite[i].SpriteResID = -1;
				}
			}

			//adjust the table
			for(int i=CurLibIdx; i<nSpriteResSegNum-1; i++)
			{
				// Entries after the freed one slide down one place, with both bounds reduced by
				// Length.
				pSpriteResSegInfo[i].SegBeg = pSpriteResSegInfo[i+1].SegBeg - Length;
				pSpriteResSegInfo[i].SegEnd = pSpriteResSegInfo[i+1].SegEnd - Length;
				pSpriteResSegInfo[i].SegIdx = pSpriteResSegInfo[i+1].SegIdx;
			}
			
			nSpriteResSegNum--;
		}
	}
	
	/**
	 * Only the display list is emptied; loaded sprite resources stay in place.
	 */
	public void ClearSprite()
	{
		for(int j = 0; j < nShowSpriteNum; j++) 
		{
			Sprite[j].SpriteResID = -1;
		}			
		nShowSpriteNum = 0;
	}

	/**
	 * Does the same as ClearSprite: loaded ACT resources are left in place.
	 */
	public void ClearACT()
	{
		for(int j = 0; j < nShowSpriteNum; j++) 
		{
			Sprite[j].SpriteResID = -1;
		}			
		nShowSpriteNum = 0;
	}
	
    /*
	 * 精灵写入函数
	 * 1.返回精灵的显示索引，资源未载入或显示数已满时返回-1
	 */
    public int WriteSprite(int SpriteResId, int SpriteX, int SpriteY, int SpriteAttr)
    {
    	int i = -1;

        if(nShowSpriteNum < nMaxSpriteNum)
        {
        	// The drawable ID is looked up by its low 16 bits; an unloaded ID has RESACTIdx -1 and
        	// leaves i at -1.
        	if(SpriteResACTInfo[SpriteResId & 0xffff].RESACTIdx != -1)
        	{
        		i = SpriteResACTInfo[SpriteResId & 0xffff].RESACTOffset;
        	}
        	
            if(i != -1)
            {
                // The entry keeps the slot index, not the drawable ID, and copies the hotspot at
                // write time.
                Sprite[nShowSpriteNum].SpriteResID = i;
                Sprite[nShowSpriteNum].SpriteXVal = SpriteX;
                Sprite[nShowSpriteNum].SpriteYVal = SpriteY;
                Sprite[nShowSpriteNum].SpriteXOff = SpriteRes[i].SpriteXOff;
                Sprite[nShowSpriteNum].SpriteYOff = SpriteRes[i].SpriteYOff;
                i = nShowSpriteNum;
                // SpriteAttr is the depth that onDraw compares with CurDepth, and the return value
                // is the entry's display index.
                Sprite[nShowSpriteNum++].SpriteAttrib = SpriteAttr;
            }
        }

        return i;
    }
    
    /*
     * 精灵碰撞数据提取函数
     * 1.按资源ID查找已载入的精灵，未找到时返回0
     */
    public int GetSpriteXHitL(int SpriteID)
    {
    	// Scans the loaded slots by drawable ID. A missing ID and a real hit value of 0 both
    	// return 0.
    	int x = 0;

        for(int i=0; i<nLoadSpriteNum; i++)
        {
            if(SpriteRes[i].SpriteResID == SpriteID)
            {
            	x = SpriteRes[i].SpriteXHitL;
            	break;
            }
        }

        return x;
    }
    
    public int GetSpriteXHitR(int SpriteID)
    {
    	int x = 0;

        for(int i=0; i<nLoadSpriteNum; i++)
        {
            if(SpriteRes[i].SpriteResID == SpriteID)
            {
            	x = SpriteRes[i].SpriteXHitR;
            	break;
            }
        }

        return x;
    }
    
    public int GetSpriteYHitU(int SpriteID)
    {
    	int y = 0;

        for(int i=0; i<nLoadSpriteNum; i++)
        {
            if(SpriteRes[i].SpriteResID == SpriteID)
            {
            	y = SpriteRes[i].SpriteYHitU;
            	break;
            }
        }

        return y;
    }
    
    public int GetSpriteYHitD(int SpriteID)
    {
    	int y = 0;

        for(int i=0; i<nLoadSpriteNum; i++)
        {
            if(SpriteRes[i].SpriteResID == SpriteID)
            {
            	y = SpriteRes[i].SpriteYHitD;
            	break;
            }
        }

        return y;
    }
    
    public int GetSpriteZHitF(int SpriteID)
    {
    	int z = 0;

        for(int i=0; i<nLoadSpriteNum; i++)
        {
            if(SpriteRes[i].SpriteResID == SpriteID)
            {
            	z = SpriteRes[i].SpriteZHitF;
            	break;
            }
        }

        return z;
    }
    
    public int GetSpriteZHitB(int SpriteID)
    {
    	int z = 0;

        for(int i=0; i<nLoadSpriteNum; i++)
        {
            if(SpriteRes[i].SpriteResID == SpriteID)
            {
            	z = SpriteRes[i].SpriteZHitB;
            	break;
            }
        }

        return z;
    }

    /*
     * 说明：
     * 1.用两个精灵的碰撞数据检查X和Y方向是否都接触
     */
    public boolean CHKACTTouch(int SACTName, int SXVal, int SYVal, int DACTName, int DXVal, int DYVal)
    {
    	boolean bResult = false;
        int SXHitL, SXHitR, SYHitU, SYHitD, DXHitL, DXHitR, DYHitU, DYHitD;

        // The Y hit values are fetched only when the X ranges touch. Each side passes its
        // hit-left, position and hit-right to GameMath.CHKTouch.
        SXHitL = GetSpriteXHitL(SACTName);
        SXHitR = GetSpriteXHitR(SACTName);

        DXHitL = GetSpriteXHitL(DACTName);
        DXHitR = GetSpriteXHitR(DACTName);

        if(GameMath.CHKTouch(SXHitL, SXVal, SXHitR, DXHitL, DXVal, DXHitR))
        {
            SYHitU = GetSpriteYHitU(SACTName);
            SYHitD = GetSpriteYHitD(SACTName);

            DYHitU = GetSpriteYHitU(DACTName);
            DYHitD = GetSpriteYHitD(DACTName);
            if(GameMath.CHKTouch(SYHitU, SYVal, SYHitD, DYHitU, DYVal, DYHitD))
            {
                bResult = true;
            }
        }

        return bResult;
    }

    /*
     * 说明：
     * 1.源方使用直接给定的碰撞数据，目标方使用ACT中的碰撞数据
     */
    public boolean CHKACTTouch(int SXVal, int SYVal, int SXHitL, int SXHitR, int SYHitU, int SYHitD, int DACTName, int DXVal, int DYVal)
    {
    	// The X test runs first, and the target's Y data is read only after it passes.
    	boolean bResult = false;
        int DXHitL, DXHitR, DYHitU, DYHitD;

        DXHitL = GetSpriteXHitL(DACTName);
        DXHitR = GetSpriteXHitR(DACTName);

        if(GameMath.CHKTouch(SXHitL, SXVal, SXHitR, DXHitL, DXVal, DXHitR))
        {
            DYHitU = GetSpriteYHitU(DACTName);
            DYHitD = GetSpriteYHitD(DACTName);
            if(GameMath.CHKTouch(SYHitU, SYVal, SYHitD, DYHitU, DYVal, DYHitD))
            {
                bResult = true;
            }
        }

        return bResult;
    }
    
    /**
     * One entry per drawable ID, indexed by ID & 0xffff: RESACTIdx is the owning ACT or -1 when
     * unloaded, and RESACTOffset is the SpriteRes slot holding it.
     */
    private class SpriteRESACTInfo
    {
        int RESACTIdx;
        int RESACTOffset;
    }

}
