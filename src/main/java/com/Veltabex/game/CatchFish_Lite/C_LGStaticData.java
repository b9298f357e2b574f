package com.Veltabex.game.CatchFish_Lite;

/**
 * Global state shared by every screen. Only the two best scores (low 16 bits) and the two flags
 * are written to the save file.
 */
public class C_LGStaticData
{
	/**
	 * 命名空间
	 */
	public static final int C_NAMESPACE = 0xFF;
	public static final int C_NAME_LEN = 0x08;
	
	/**
	 * The main menu resets this to 0 before each selection.
	 */
	public static int G_GameCtrl;
	/* 最高分数 */
	public static int G_BestScore;
	/* 当局分数 */
	public static int G_CurScore;
	/* 模式2最高分数 */
	public static int G_Best2Score;
	/* 当局分数 */
	public static int G_Cur2Score;
	/* 鱼类1个数 */
	public static int G_Type1Num;
	/* 鱼类2个数 */
	public static int G_Type2Num;
	/* 鱼类3个数 */
	public static int G_Type3Num;
	/* 鱼类4个数 */
	public static int G_Type4Num;
	/* 鱼类5个数 */
	public static int G_Type5Num;
	/* 鱼类6个数 */
	public static int G_Type6Num;
	/* 鱼类7个数  */
	public static int G_Type7Num;
	/* 鱼类8个数 */
	public static int G_Type8Num;
	/* 子弹个数 */
	public static int G_BulletNum;
	/* 子弹冷却延迟 */
	public static int G_BulletFullDly;
	/** 音乐开关 */
	public static boolean G_MusicFlag;
	/** 音效开关 */
	public static boolean G_SoundFlag;
}
