/*
 * Runs one timed round of a tap-to-hit game on a pool of ten slots, where the same index across
 * the parallel arrays describes one slot. run() drives a frame loop with three modes. GAME_INIT
 * resets state and opens the view. GAME_USER spawns waves from stage tables, moves each live icon
 * along a parabola, tests touches, removes icons that fall back below X 26 and redraws the scene.
 * GAME_OVER tears media down and leaves the loop. Score, best score, bullet count and per-type
 * tallies live in static fields of C_LGStaticData. A C_LGResult screen decides between restarting
 * and stopping once the 1200-tick timer reaches zero, and a slot counts as free only while neither
 * m_isExist nor m_isBlast is set.
 */
package com.Veltabex.game.CatchFish_Lite;

import java.util.Random;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;

public class C_LGGame_1
{
	/**
	 * Size of every per-slot array, so at most ten icons, live or blasting, are on screen at once.
	 */
	private static final int ICON_NUM = 10;
	
	/**
	 * Screen X at which every icon starts, via getCoorX. gameReset takes a live icon off once its
	 * X drops below this value, and drawbullet draws the bullets at the same X.
	 */
	private static final int					CREAT_COOX		= 26;
	
	/**
	 * Digit sprites 0 to 9 for the remaining-time counter drawn by drawScore(int, int, int, int),
	 * indexed by the digit value.
	 */
	private final int							SCORE_ACT[]		= { R.drawable.act_lgresult203, R.drawable.act_lgresult206, R.drawable.act_lgresult209, R.drawable.act_lgresult20c,
																	R.drawable.act_lgresult20f, R.drawable.act_lgresult212, R.drawable.act_lgresult215, R.drawable.act_lgresult218,
																	R.drawable.act_lgresult21a, R.drawable.act_lgresult21c };
	
	
	/**
	 * Each NPCNUM_TBLnn row holds ten candidate wave sizes, and creatNPC picks one entry at random
	 * from the row of the current stage.
	 */
	private final int							NPCNUM_TBL00[]	= { 1, 1, 1, 1, 2, 1, 1, 1, 1, 1 };
	private final int							NPCNUM_TBL01[]	= { 2, 2, 2, 1, 1, 2, 1, 2, 1, 1 };
	private final int							NPCNUM_TBL02[]	= { 2, 2, 2, 2, 2, 2, 2, 2, 1, 1 };
	private final int							NPCNUM_TBL03[]	= { 3, 2, 2, 1, 2, 2, 2, 2, 3, 2 };
	private final int							NPCNUM_TBL04[]	= { 3, 3, 3, 3, 2, 1, 1, 2, 3, 3 };
	private final int							NPCNUM_TBL05[]	= { 3, 3, 3, 1, 3, 3, 2, 3, 3, 3 };
	private final int							NPCNUM_TBL06[]	= { 4, 3, 2, 3, 3, 3, 2, 3, 3, 3 };
	private final int							NPCNUM_TBL07[]	= { 3, 3, 3, 3, 4, 4, 2, 2, 3, 3 };
	private final int							NPCNUM_TBL08[]	= { 4, 4, 4, 4, 2, 3, 3, 3, 3, 3 };
	private final int							NPCNUM_TBL09[]	= { 4, 5, 4, 4, 4, 4, 3, 3, 3, 3 };
	private final int							NPCNUM_TBL10[]	= { 4, 4, 4, 4, 4, 4, 4, 4, 4, 5 };
	private final int							NPCNUM_TBL11[]	= { 4, 5, 3, 4, 3, 5, 4, 4, 4, 5 };
	private final int							NPCNUM_TBL12[]	= { 5, 4, 5, 4, 5, 4, 5, 4, 4, 4 };
	private final int							NPCNUM_TBL13[]	= { 5, 4, 5, 4, 5, 4, 5, 4, 5, 5 };
	private final int							NPCNUM_TBL14[]	= { 5, 5, 5, 5, 5, 3, 5, 4, 5, 5 };
	private final int							NPCNUM_TBL15[]	= { 6, 6, 5, 4, 5, 4, 5, 4, 5, 5 };
	private final int							NPCNUM_TBL16[]	= { 6, 6, 5, 4, 5, 4, 5, 4, 6, 5 };
	private final int							NPCNUM_TBL17[]	= { 6, 6, 5, 6, 5, 6, 5, 6, 5, 5 };
	private final int							NPCNUM_TBL18[]	= { 7, 6, 5, 4, 7, 4, 5, 4, 6, 6 };
	private final int							NPCNUM_TBL19[]	= { 7, 6, 5, 7, 7, 7, 5, 7, 6, 6 };
	private final int							NPCNUM_TBL20[]	= { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7 };

	/**
	 * Each NPCTIME_TBLnn row holds candidate gaps in ticks between two waves, picked the same way
	 * as the wave size. A pick of 60 starts the next wave 60 creatNPC calls later.
	 */
	private final int							NPCTIME_TBL00[]	= { 100, 90, 80, 100, 90, 80, 100, 90, 80, 80 };
	private final int							NPCTIME_TBL01[]	= { 90, 80, 70, 90, 80, 70, 90, 80, 70, 70 };
	private final int							NPCTIME_TBL02[]	= { 80, 70, 60, 80, 70, 60, 80, 70, 60, 60 };
	private final int							NPCTIME_TBL03[]	= { 70, 60, 50, 70, 60, 50, 70, 60, 50, 50 };
	private final int							NPCTIME_TBL04[]	= { 60, 50, 40, 60, 50, 40, 60, 50, 40, 40 };
	private final int							NPCTIME_TBL05[]	= { 50, 40, 30, 50, 40, 30, 50, 40, 30, 30 };
	private final int							NPCTIME_TBL06[]	= { 40, 30, 20, 40, 30, 20, 40, 30, 20, 20 };
	private final int							NPCTIME_TBL07[]	= { 20, 20, 20, 20, 20, 20, 20, 20, 20, 20 };
	private final int							NPCTIME_TBL08[]	= { 20, 15, 15, 20, 15, 20, 15, 20, 18, 20 };
	private final int							NPCTIME_TBL09[]	= { 16, 17, 18, 15, 15, 15, 15, 16, 17, 16 };
	private final int							NPCTIME_TBL0A[]	= { 15, 14, 14, 13, 11, 11, 12, 11, 12, 13 };
	private final int							NPCTIME_TBL0B[]	= { 8, 9, 10, 8, 8, 6, 6, 5, 7, 7 };
	/**
	 * One row per stage, indexed by m_npcPtr. Rows are shared references, so one row can serve
	 * several stages, and the table needs as many rows as NPCTIME_TBL and NPCEXISTTIME_TBL.
	 */
	private final int							NPCNUM_TBL[][]	= { NPCNUM_TBL03, NPCNUM_TBL04, NPCNUM_TBL05, NPCNUM_TBL06, NPCNUM_TBL07, NPCNUM_TBL08, NPCNUM_TBL06, NPCNUM_TBL08,
																	NPCNUM_TBL09, NPCNUM_TBL09, NPCNUM_TBL05, NPCNUM_TBL10, NPCNUM_TBL11, NPCNUM_TBL12, NPCNUM_TBL13, NPCNUM_TBL14,
																	NPCNUM_TBL15, NPCNUM_TBL16, NPCNUM_TBL17, NPCNUM_TBL18, NPCNUM_TBL19, NPCNUM_TBL20, NPCNUM_TBL13, NPCNUM_TBL14,
																	NPCNUM_TBL15, NPCNUM_TBL16, NPCNUM_TBL17, NPCNUM_TBL18, NPCNUM_TBL19, NPCNUM_TBL20, NPCNUM_TBL20, NPCNUM_TBL20,
																	NPCNUM_TBL20, NPCNUM_TBL20					};

	/**
	 * Length of each stage in creatNPC calls, after which m_npcPtr advances. The first stage lasts
	 * 130 calls and the fourth only 15.
	 */
	private final int							NPCEXISTTIME_TBL[]	= { 130, 130, 80, 15, 80, 260, 40, 60, 180, 260, 60, 180, 260, 260, 60, 80, 130, 130, 130, 260, 260, 260, 260, 260,
																		260, 260, 260, 260, 260, 260, 260, 260, 260, 260					};

	/**
	 * Gap row for each stage, indexed by the same m_npcPtr.
	 */
	private final int							NPCTIME_TBL[][]				= { NPCTIME_TBL04, NPCTIME_TBL04, NPCTIME_TBL04, NPCTIME_TBL08, NPCTIME_TBL04, NPCTIME_TBL04, NPCTIME_TBL09,
																				NPCTIME_TBL07, NPCTIME_TBL05, NPCTIME_TBL05, NPCTIME_TBL06, NPCTIME_TBL04, NPCTIME_TBL05, NPCTIME_TBL05,
																				NPCTIME_TBL07, NPCTIME_TBL06, NPCTIME_TBL06, NPCTIME_TBL05, NPCTIME_TBL0A, NPCTIME_TBL05, NPCTIME_TBL05,
																				NPCTIME_TBL07, NPCTIME_TBL07, NPCTIME_TBL08, NPCTIME_TBL08, NPCTIME_TBL08, NPCTIME_TBL09, NPCTIME_TBL05,
																				NPCTIME_TBL05, NPCTIME_TBL05, NPCTIME_TBL05, NPCTIME_TBL05, NPCTIME_TBL05, NPCTIME_TBL05					};

	/**
	 * Ascending counts of created fish at which creatBomb adds a bomb, so the first bomb comes
	 * with the second fish. The repeated values 118, 120 and 160 give two or three bombs at one
	 * count, which is why creatBomb loops with while.
	 */
	private final int							BOMBTIME_TBL[]				= { 2, 20, 30, 40, 50, 60, 65, 70, 80, 82, 84, 90, 95, 98, 105, 110, 118, 118, 120, 120, 126, 135, 145, 155,
																				160, 160, 160, 163, 164, 165, 170, 175, 180, 185, 200, 220, 240, 250, 260, 290, 320, 340, 350, 360, 400,
																				410, 430, 440, 445, 450, 480, 490, 500, 502, 504, 508, 516, 530, 550, 580, 600								};
	/**
	 * Values of m_gameMode handled by run(). GAME_USER covers both play and the end-of-round
	 * result screen.
	 */
	private static final int					GAME_INIT		= 0;
	private static final int					GAME_USER		= 2;
	private static final int					GAME_OVER		= 3;

	/**
	 * Animation row for one icon type, holding 24 frame sprites like every other SPRITE_RESnn row.
	 */
	private static final int[] SPRITE_RES00 =
	{ R.drawable.act_lggame0_500, R.drawable.act_lggame0_501, R.drawable.act_lggame0_502, R.drawable.act_lggame0_503, R.drawable.act_lggame0_504, R.drawable.act_lggame0_505,
		R.drawable.act_lggame0_506, R.drawable.act_lggame0_507, R.drawable.act_lggame0_508, R.drawable.act_lggame0_509, R.drawable.act_lggame0_50a, R.drawable.act_lggame0_50b,
		R.drawable.act_lggame0_50c, R.drawable.act_lggame0_50d, R.drawable.act_lggame0_50e, R.drawable.act_lggame0_50f, R.drawable.act_lggame0_510, R.drawable.act_lggame0_511,
		R.drawable.act_lggame0_512, R.drawable.act_lggame0_513, R.drawable.act_lggame0_514, R.drawable.act_lggame0_515, R.drawable.act_lggame0_516, R.drawable.act_lggame0_517 };
	private static final int[] SPRITE_RES01 =
	{ R.drawable.act_lggame0_600, R.drawable.act_lggame0_601, R.drawable.act_lggame0_602, R.drawable.act_lggame0_603, R.drawable.act_lggame0_604, R.drawable.act_lggame0_605,
		R.drawable.act_lggame0_606, R.drawable.act_lggame0_607, R.drawable.act_lggame0_608, R.drawable.act_lggame0_609, R.drawable.act_lggame0_60a, R.drawable.act_lggame0_60b,
		R.drawable.act_lggame0_60c, R.drawable.act_lggame0_60d, R.drawable.act_lggame0_60e, R.drawable.act_lggame0_60f, R.drawable.act_lggame0_610, R.drawable.act_lggame0_611,
		R.drawable.act_lggame0_612, R.drawable.act_lggame0_613, R.drawable.act_lggame0_614, R.drawable.act_lggame0_615, R.drawable.act_lggame0_616, R.drawable.act_lggame0_617 };
	private static final int[] SPRITE_RES02 =
	{ R.drawable.act_lggame0_700, R.drawable.act_lggame0_701, R.drawable.act_lggame0_702, R.drawable.act_lggame0_703, R.drawable.act_lggame0_704, R.drawable.act_lggame0_705,
		R.drawable.act_lggame0_706, R.drawable.act_lggame0_707, R.drawable.act_lggame0_708, R.drawable.act_lggame0_709, R.drawable.act_lggame0_70a, R.drawable.act_lggame0_70b,
		R.drawable.act_lggame0_70c, R.drawable.act_lggame0_70d, R.drawable.act_lggame0_70e, R.drawable.act_lggame0_70f, R.drawable.act_lggame0_710, R.drawable.act_lggame0_711,
		R.drawable.act_lggame0_712, R.drawable.act_lggame0_713, R.drawable.act_lggame0_714, R.drawable.act_lggame0_715, R.drawable.act_lggame0_716, R.drawable.act_lggame0_717 };
	private static final int[] SPRITE_RES03 =
	{ R.drawable.act_lggame0_800, R.drawable.act_lggame0_801, R.drawable.act_lggame0_802, R.drawable.act_lggame0_803, R.drawable.act_lggame0_804, R.drawable.act_lggame0_805,
		R.drawable.act_lggame0_806, R.drawable.act_lggame0_807, R.drawable.act_lggame0_808, R.drawable.act_lggame0_809, R.drawable.act_lggame0_80a, R.drawable.act_lggame0_80b,
		R.drawable.act_lggame0_80c, R.drawable.act_lggame0_80d, R.drawable.act_lggame0_80e, R.drawable.act_lggame0_80f, R.drawable.act_lggame0_810, R.drawable.act_lggame0_811,
		R.drawable.act_lggame0_812, R.drawable.act_lggame0_813, R.drawable.act_lggame0_814, R.drawable.act_lggame0_815, R.drawable.act_lggame0_816, R.drawable.act_lggame0_817 };
	private static final int[] SPRITE_RES04 =
	{ R.drawable.act_lggame0_900, R.drawable.act_lggame0_901, R.drawable.act_lggame0_902, R.drawable.act_lggame0_903, R.drawable.act_lggame0_904, R.drawable.act_lggame0_905,
		R.drawable.act_lggame0_906, R.drawable.act_lggame0_907, R.drawable.act_lggame0_908, R.drawable.act_lggame0_909, R.drawable.act_lggame0_90a, R.drawable.act_lggame0_90b,
		R.drawable.act_lggame0_90c, R.drawable.act_lggame0_90d, R.drawable.act_lggame0_90e, R.drawable.act_lggame0_90f, R.drawable.act_lggame0_910, R.drawable.act_lggame0_911,
		R.drawable.act_lggame0_912, R.drawable.act_lggame0_913, R.drawable.act_lggame0_914, R.drawable.act_lggame0_915, R.drawable.act_lggame0_916, R.drawable.act_lggame0_917 };
	private static final int[] SPRITE_RES05 =
	{ R.drawable.act_lggame0_0a00, R.drawable.act_lggame0_0a01, R.drawable.act_lggame0_0a02, R.drawable.act_lggame0_0a03, R.drawable.act_lggame0_0a04,
		R.drawable.act_lggame0_0a05, R.drawable.act_lggame0_0a06, R.drawable.act_lggame0_0a07, R.drawable.act_lggame0_0a08, R.drawable.act_lggame0_0a09,
		R.drawable.act_lggame0_0a0a, R.drawable.act_lggame0_0a0b, R.drawable.act_lggame0_0a0c, R.drawable.act_lggame0_0a0d, R.drawable.act_lggame0_0a0e,
		R.drawable.act_lggame0_0a0f, R.drawable.act_lggame0_0a10, R.drawable.act_lggame0_0a11, R.drawable.act_lggame0_0a12, R.drawable.act_lggame0_0a13,
		R.drawable.act_lggame0_0a14, R.drawable.act_lggame0_0a15, R.drawable.act_lggame0_0a16, R.drawable.act_lggame0_0a17 };
	private static final int[] SPRITE_RES06 =
	{ R.drawable.act_lggame0_0b00, R.drawable.act_lggame0_0b01, R.drawable.act_lggame0_0b02, R.drawable.act_lggame0_0b03, R.drawable.act_lggame0_0b04,
		R.drawable.act_lggame0_0b05, R.drawable.act_lggame0_0b06, R.drawable.act_lggame0_0b07, R.drawable.act_lggame0_0b08, R.drawable.act_lggame0_0b09,
		R.drawable.act_lggame0_0b0a, R.drawable.act_lggame0_0b0b, R.drawable.act_lggame0_0b0c, R.drawable.act_lggame0_0b0d, R.drawable.act_lggame0_0b0e,
		R.drawable.act_lggame0_0b0f, R.drawable.act_lggame0_0b10, R.drawable.act_lggame0_0b11, R.drawable.act_lggame0_0b12, R.drawable.act_lggame0_0b13,
		R.drawable.act_lggame0_0b14, R.drawable.act_lggame0_0b15, R.drawable.act_lggame0_0b16, R.drawable.act_lggame0_0b17 };
	private static final int[] SPRITE_RES07 =
	{ R.drawable.act_lggame0_0c00, R.drawable.act_lggame0_0c01, R.drawable.act_lggame0_0c02, R.drawable.act_lggame0_0c03, R.drawable.act_lggame0_0c04,
		R.drawable.act_lggame0_0c05, R.drawable.act_lggame0_0c06, R.drawable.act_lggame0_0c07, R.drawable.act_lggame0_0c08, R.drawable.act_lggame0_0c09,
		R.drawable.act_lggame0_0c0a, R.drawable.act_lggame0_0c0b, R.drawable.act_lggame0_0c0c, R.drawable.act_lggame0_0c0d, R.drawable.act_lggame0_0c0e,
		R.drawable.act_lggame0_0c0f, R.drawable.act_lggame0_0c10, R.drawable.act_lggame0_0c11, R.drawable.act_lggame0_0c12, R.drawable.act_lggame0_0c13,
		R.drawable.act_lggame0_0c14, R.drawable.act_lggame0_0c15, R.drawable.act_lggame0_0c16, R.drawable.act_lggame0_0c17 };
	private static final int[] SPRITE_RES08 =
	{ R.drawable.act_lggame0_0d00, R.drawable.act_lggame0_0d01, R.drawable.act_lggame0_0d02, R.drawable.act_lggame0_0d03, R.drawable.act_lggame0_0d04,
		R.drawable.act_lggame0_0d05, R.drawable.act_lggame0_0d06, R.drawable.act_lggame0_0d07, R.drawable.act_lggame0_0d08, R.drawable.act_lggame0_0d09,
		R.drawable.act_lggame0_0d0a, R.drawable.act_lggame0_0d0b, R.drawable.act_lggame0_0d0c, R.drawable.act_lggame0_0d0d, R.drawable.act_lggame0_0d0e,
		R.drawable.act_lggame0_0d0f, R.drawable.act_lggame0_0d10, R.drawable.act_lggame0_0d11, R.drawable.act_lggame0_0d12, R.drawable.act_lggame0_0d13,
		R.drawable.act_lggame0_0d14, R.drawable.act_lggame0_0d15, R.drawable.act_lggame0_0d16, R.drawable.act_lggame0_0d17 };
	private static final int[] SPRITE_RES09 =
	{ R.drawable.act_lggame0_0e00, R.drawable.act_lggame0_0e01, R.drawable.act_lggame0_0e02, R.drawable.act_lggame0_0e03, R.drawable.act_lggame0_0e04,
		R.drawable.act_lggame0_0e05, R.drawable.act_lggame0_0e06, R.drawable.act_lggame0_0e07, R.drawable.act_lggame0_0e08, R.drawable.act_lggame0_0e09,
		R.drawable.act_lggame0_0e0a, R.drawable.act_lggame0_0e0b, R.drawable.act_lggame0_0e0c, R.drawable.act_lggame0_0e0d, R.drawable.act_lggame0_0e0e,
		R.drawable.act_lggame0_0e0f, R.drawable.act_lggame0_0e10, R.drawable.act_lggame0_0e11, R.drawable.act_lggame0_0e12, R.drawable.act_lggame0_0e13,
		R.drawable.act_lggame0_0e14, R.drawable.act_lggame0_0e15, R.drawable.act_lggame0_0e16, R.drawable.act_lggame0_0e17 };
	private static final int[] SPRITE_RES10 =
	{ R.drawable.act_lggame0_0f00, R.drawable.act_lggame0_0f01, R.drawable.act_lggame0_0f02, R.drawable.act_lggame0_0f03, R.drawable.act_lggame0_0f04,
		R.drawable.act_lggame0_0f05, R.drawable.act_lggame0_0f06, R.drawable.act_lggame0_0f07, R.drawable.act_lggame0_0f08, R.drawable.act_lggame0_0f09,
		R.drawable.act_lggame0_0f0a, R.drawable.act_lggame0_0f0b, R.drawable.act_lggame0_0f0c, R.drawable.act_lggame0_0f0d, R.drawable.act_lggame0_0f0e,
		R.drawable.act_lggame0_0f0f, R.drawable.act_lggame0_0f10, R.drawable.act_lggame0_0f11, R.drawable.act_lggame0_0f12, R.drawable.act_lggame0_0f13,
		R.drawable.act_lggame0_0f14, R.drawable.act_lggame0_0f15, R.drawable.act_lggame0_0f16, R.drawable.act_lggame0_0f17 };
	private static final int[] SPRITE_RES11 =
	{ R.drawable.act_lggame0_1a00, R.drawable.act_lggame0_1a01, R.drawable.act_lggame0_1a02, R.drawable.act_lggame0_1a03, R.drawable.act_lggame0_1a04,
		R.drawable.act_lggame0_1a05, R.drawable.act_lggame0_1a06, R.drawable.act_lggame0_1a07, R.drawable.act_lggame0_1a08, R.drawable.act_lggame0_1a09,
		R.drawable.act_lggame0_1a0a, R.drawable.act_lggame0_1a0b, R.drawable.act_lggame0_1a0c, R.drawable.act_lggame0_1a0d, R.drawable.act_lggame0_1a0e,
		R.drawable.act_lggame0_1a0f, R.drawable.act_lggame0_1a10, R.drawable.act_lggame0_1a11, R.drawable.act_lggame0_1a12, R.drawable.act_lggame0_1a13,
		R.drawable.act_lggame0_1a14, R.drawable.act_lggame0_1a15, R.drawable.act_lggame0_1a16, R.drawable.act_lggame0_1a17 };
	private static final int[] SPRITE_RES12 =
	{ R.drawable.act_lggame0_1b00, R.drawable.act_lggame0_1b01, R.drawable.act_lggame0_1b02, R.drawable.act_lggame0_1b03, R.drawable.act_lggame0_1b04,
		R.drawable.act_lggame0_1b05, R.drawable.act_lggame0_1b06, R.drawable.act_lggame0_1b07, R.drawable.act_lggame0_1b08, R.drawable.act_lggame0_1b09,
		R.drawable.act_lggame0_1b0a, R.drawable.act_lggame0_1b0b, R.drawable.act_lggame0_1b0c, R.drawable.act_lggame0_1b0d, R.drawable.act_lggame0_1b0e,
		R.drawable.act_lggame0_1b0f, R.drawable.act_lggame0_1b10, R.drawable.act_lggame0_1b11, R.drawable.act_lggame0_1b12, R.drawable.act_lggame0_1b13,
		R.drawable.act_lggame0_1b14, R.drawable.act_lggame0_1b15, R.drawable.act_lggame0_1b16, R.drawable.act_lggame0_1b17 };
	private static final int[] SPRITE_RES13 =
	{ R.drawable.act_lggame0_1c00, R.drawable.act_lggame0_1c01, R.drawable.act_lggame0_1c02, R.drawable.act_lggame0_1c03, R.drawable.act_lggame0_1c04,
		R.drawable.act_lggame0_1c05, R.drawable.act_lggame0_1c06, R.drawable.act_lggame0_1c07, R.drawable.act_lggame0_1c08, R.drawable.act_lggame0_1c09,
		R.drawable.act_lggame0_1c0a, R.drawable.act_lggame0_1c0b, R.drawable.act_lggame0_1c0c, R.drawable.act_lggame0_1c0d, R.drawable.act_lggame0_1c0e,
		R.drawable.act_lggame0_1c0f, R.drawable.act_lggame0_1c10, R.drawable.act_lggame0_1c11, R.drawable.act_lggame0_1c12, R.drawable.act_lggame0_1c13,
		R.drawable.act_lggame0_1c14, R.drawable.act_lggame0_1c15, R.drawable.act_lggame0_1c16, R.drawable.act_lggame0_1c17 };
	private static final int[] SPRITE_RES14 =
	{ R.drawable.act_lggame0_1d00, R.drawable.act_lggame0_1d01, R.drawable.act_lggame0_1d02, R.drawable.act_lggame0_1d03, R.drawable.act_lggame0_1d04,
		R.drawable.act_lggame0_1d05, R.drawable.act_lggame0_1d06, R.drawable.act_lggame0_1d07, R.drawable.act_lggame0_1d08, R.drawable.act_lggame0_1d09,
		R.drawable.act_lggame0_1d0a, R.drawable.act_lggame0_1d0b, R.drawable.act_lggame0_1d0c, R.drawable.act_lggame0_1d0d, R.drawable.act_lggame0_1d0e,
		R.drawable.act_lggame0_1d0f, R.drawable.act_lggame0_1d10, R.drawable.act_lggame0_1d11, R.drawable.act_lggame0_1d12, R.drawable.act_lggame0_1d13,
		R.drawable.act_lggame0_1d14, R.drawable.act_lggame0_1d15, R.drawable.act_lggame0_1d16, R.drawable.act_lggame0_1d17 };
	private static final int[] SPRITE_RES15 =
	{ R.drawable.act_lggame0_1e00, R.drawable.act_lggame0_1e01, R.drawable.act_lggame0_1e02, R.drawable.act_lggame0_1e03, R.drawable.act_lggame0_1e04,
		R.drawable.act_lggame0_1e05, R.drawable.act_lggame0_1e06, R.drawable.act_lggame0_1e07, R.drawable.act_lggame0_1e08, R.drawable.act_lggame0_1e09,
		R.drawable.act_lggame0_1e0a, R.drawable.act_lggame0_1e0b, R.drawable.act_lggame0_1e0c, R.drawable.act_lggame0_1e0d, R.drawable.act_lggame0_1e0e,
		R.drawable.act_lggame0_1e0f, R.drawable.act_lggame0_1e10, R.drawable.act_lggame0_1e11, R.drawable.act_lggame0_1e12, R.drawable.act_lggame0_1e13,
		R.drawable.act_lggame0_1e14, R.drawable.act_lggame0_1e15, R.drawable.act_lggame0_1e16, R.drawable.act_lggame0_1e17 };
	private static final int[] SPRITE_RES16 =
	{ R.drawable.act_lggame0_1f00, R.drawable.act_lggame0_1f01, R.drawable.act_lggame0_1f02, R.drawable.act_lggame0_1f03, R.drawable.act_lggame0_1f04,
		R.drawable.act_lggame0_1f05, R.drawable.act_lggame0_1f06, R.drawable.act_lggame0_1f07, R.drawable.act_lggame0_1f08, R.drawable.act_lggame0_1f09,
		R.drawable.act_lggame0_1f0a, R.drawable.act_lggame0_1f0b, R.drawable.act_lggame0_1f0c, R.drawable.act_lggame0_1f0d, R.drawable.act_lggame0_1f0e,
		R.drawable.act_lggame0_1f0f, R.drawable.act_lggame0_1f10, R.drawable.act_lggame0_1f11, R.drawable.act_lggame0_1f12, R.drawable.act_lggame0_1f13,
		R.drawable.act_lggame0_1f14, R.drawable.act_lggame0_1f15, R.drawable.act_lggame0_1f16, R.drawable.act_lggame0_1f17 };
	/**
	 * Indexed by [type][frame]. The spawn code uses types 0 to 7 for fish and 16 for the bomb, and
	 * iconSpriteDisplay cycles frames 0 to 22.
	 */
	private static final int[][] SPRITE_RES =
	{ SPRITE_RES00, SPRITE_RES01, SPRITE_RES02, SPRITE_RES03, SPRITE_RES04, SPRITE_RES05, SPRITE_RES06, SPRITE_RES07, SPRITE_RES08, SPRITE_RES09, SPRITE_RES10,
		SPRITE_RES11, SPRITE_RES12, SPRITE_RES13, SPRITE_RES14, SPRITE_RES15, SPRITE_RES16 };
	/**
	 * Eight water frames that sceneSpriteDisplay cycles at (0, 240).
	 */
	private static final int[] WATER_RES =
	{ R.drawable.act_lggame0_300, R.drawable.act_lggame0_301, R.drawable.act_lggame0_302, R.drawable.act_lggame0_303, R.drawable.act_lggame0_304,
		R.drawable.act_lggame0_305, R.drawable.act_lggame0_306, R.drawable.act_lggame0_307 };
	/**
	 * Five boat frames that sceneSpriteDisplay cycles at (76, 440).
	 */
	private static final int[] BOAT_RES =
	{ R.drawable.act_lggame0_200, R.drawable.act_lggame0_201, R.drawable.act_lggame0_202, R.drawable.act_lggame0_203, R.drawable.act_lggame0_204 };
	/**
	 * Twelve frames of the fish hit animation, indexed by m_iconCurFrm after a hit resets it to 0.
	 */
	private static final int[] BLAST_RES =
	{ R.drawable.act_lgblast00003, R.drawable.act_lgblast00007, R.drawable.act_lgblast0000b, R.drawable.act_lgblast00002, R.drawable.act_lgblast00006, R.drawable.act_lgblast0000a,
		R.drawable.act_lgblast00001, R.drawable.act_lgblast00005, R.drawable.act_lgblast00009, R.drawable.act_lgblast00000, R.drawable.act_lgblast00004, R.drawable.act_lgblast00008 };
	/**
	 * Twelve frames of the bomb hit animation, chosen when m_blastType is set.
	 */
	private static final int[] BOMBBLAST_RES =
	{ R.drawable.act_lggame0_2c03, R.drawable.act_lggame0_2c07, R.drawable.act_lggame0_2c0b, R.drawable.act_lggame0_2c02, R.drawable.act_lggame0_2c06, R.drawable.act_lggame0_2c0a,
		R.drawable.act_lggame0_2c01, R.drawable.act_lggame0_2c05, R.drawable.act_lggame0_2c09, R.drawable.act_lggame0_2c00, R.drawable.act_lggame0_2c04, R.drawable.act_lggame0_2c08 };
	/**
	 * Digit sprites 0 to 9 for the current score, used by drawScore().
	 */
	private static final int[] SCORE_RES =
	{ R.drawable.act_lginfo103, R.drawable.act_lginfo105, R.drawable.act_lginfo107, R.drawable.act_lginfo109, R.drawable.act_lginfo10a, R.drawable.act_lginfo10b,
		R.drawable.act_lginfo102, R.drawable.act_lginfo104, R.drawable.act_lginfo106, R.drawable.act_lginfo108 };
	/**
	 * Digit sprites 0 to 9 for the best score, used by drawTopScore().
	 */
	private static final int[] TOPSCORE_RES =
	{ R.drawable.act_lginfo205, R.drawable.act_lginfo208, R.drawable.act_lginfo20b, R.drawable.act_lginfo20e, R.drawable.act_lginfo211, R.drawable.act_lginfo214, R.drawable.act_lginfo217,
		R.drawable.act_lginfo21a, R.drawable.act_lginfo21d, R.drawable.act_lginfo220 };
	/**
	 * Shared generator for wave picks, lane shuffles, fish types and path shapes.
	 */
	private static final Random					random					= new Random();
	public C_Lib								cLib;
	
	private C_LGTouchEffect						cLGTouchEffect;
	
	/**
	 * SPRITE_RES row of each slot: 0 to 7 for a fish, 16 for a bomb.
	 */
	private int[]								m_iconExactType;
	
	/**
	 * Screen position of each slot, written by iconSpriteMove with the parabola's axes swapped
	 * back: X from m_moveY, Y from m_moveX.
	 */
	private int[]								m_iconXVal;
	private int[]								m_iconYVal;
	/**
	 * Current animation frame, reused as the blast frame after a hit; m_iconFrmDly counts ticks
	 * toward the next frame.
	 */
	private int[]								m_iconCurFrm;
	private int[]								m_iconFrmDly;
	/**
	 * Step along the parabola's x axis per tick, equal to width / 45, and negative when the path
	 * runs toward smaller screen Y.
	 */
	private float[]								m_moveInc;
	/**
	 * Current point in parabola coordinates, where m_moveX is screen Y and m_moveY is screen X.
	 */
	private float[]								m_moveX;
	private float[]								m_moveY;
	private float[]								m_moveTX;
	/**
	 * Coefficients a, b and c of y = a x² + b x + c, set by getRatio.
	 */
	private float[]								m_ratioA;
	private float[]								m_ratioB;
	private float[]								m_ratioC;
	
	/**
	 * Marks live icons, which move, draw and can be hit.
	 */
	private boolean[]							m_isExist;
	/**
	 * Set on a hit and cleared after the last blast frame; the slot stays taken while it is set.
	 */
	private boolean[]							m_isBlast;
	/**
	 * true selects BOMBBLAST_RES and false selects BLAST_RES.
	 */
	private boolean[]							m_blastType;
	
	/**
	 * gameReset sets this with the spot (X 26, last Y) where a live icon left the play area.
	 */
	private boolean[]							m_isEntrySpray;
	private boolean[]							m_isYieldingSpray;
	private int[]								m_sprayCoorY;
	private int[]								m_sprayCoorX;
	
	/**
	 * Holds GAME_INIT, GAME_USER or GAME_OVER; a new object starts at 0, which is GAME_INIT.
	 */
	private int									m_gameMode;
	/**
	 * Wave size and gap picked at the start of each wave. m_creatTime counts ticks since that
	 * start and wraps to 0 at m_creatTimeDly.
	 */
	private int									m_creatNum;
	private int									m_creatTime;
	private int									m_creatTimeDly;
	/**
	 * Current water and boat animation frames.
	 */
	private int									m_waterFrm;
	private int									m_boatFrm;
	/**
	 * Path width per slot, kept as a float so width / m_speed divides in floating point. Width 90
	 * gives a step of 2.0 and width 10 about 0.22.
	 */
	private float[]								m_iconWidth;
	private int									m_speed;
	
	/**
	 * Permutation of 0 to 9 that maps slot to lane, reshuffled at the start of each wave.
	 */
	private int[]								m_randomArray;
	/**
	 * At 0 the normal status icon shows. A fish hit sets it to 1, and statusBarDisplay shows the
	 * alternate icon until the count passes 4.
	 */
	private int									m_zoomDly;
	
	private boolean[]							m_bombExist;
	/**
	 * Next BOMBTIME_TBL index to compare with m_creatNPCNum.
	 */
	private int									m_bombPtr;
	private int									m_bombCreatPtr;
	/**
	 * Stage index into NPCNUM_TBL, NPCTIME_TBL and NPCEXISTTIME_TBL, paired with the ticks spent
	 * in the current stage.
	 */
	private int									m_npcPtr;
	private int									m_npcExistTime;
	
	/**
	 * run and drawGameOver add one to this counter per loop tick. sceneSpriteDisplay tests its low
	 * bits to pace the water and boat and sets it back to 0.
	 */
	private int									m_waitblkCount;

	/**
	 * Ticks between icon frames. Nothing in this class assigns it, so at its default 0 the frame
	 * advances on every displayed tick.
	 */
	private int									m_iconFrmDlyVal;
	/**
	 * Number of fish created this round, which creatBomb compares with BOMBTIME_TBL; bombs
	 * themselves are not counted.
	 */
	private int									m_creatNPCNum;
	private int									m_touchCount;
	/**
	 * m_pauseFlag freezes spawning, movement, the timer and the animations. m_overFlag, set by
	 * drawGameOver, stops icon animation until the next reset.
	 */
	private boolean								m_pauseFlag;
	private boolean								m_overFlag;

	/**
	 * Remaining ticks, 1200 after a reset and drawn as m_gameTime / 20, so 60 at the start; the
	 * round ends at 0.
	 */
	private int									m_gameTime;
	
	private C_LGResult							cLGResult;
	
	/**
	 * Allocates every per-slot array once. resetInit only clears flags, so paths from an earlier
	 * round stay in the arrays until a slot is reused.
	 */
	public C_LGGame_1(C_Lib pC_Lib, C_LGTouchEffect pLGTouchEffect)
	{
		cLib = pC_Lib;
		cLGTouchEffect = pLGTouchEffect;
		
		m_iconExactType = new int[ICON_NUM];
		
		m_iconXVal = new int[ICON_NUM];
		m_iconYVal = new int[ICON_NUM];
		m_iconCurFrm = new int[ICON_NUM];
		m_iconFrmDly = new int[ICON_NUM];
		m_moveInc = new float[ICON_NUM];
		m_moveX = new float[ICON_NUM];
		m_moveY = new float[ICON_NUM];
		m_moveTX = new float[ICON_NUM];
		m_ratioA = new float[ICON_NUM];
		m_ratioB = new float[ICON_NUM];
		m_ratioC = new float[ICON_NUM];
		
		m_isExist = new boolean[ICON_NUM];
		m_isBlast = new boolean[ICON_NUM];
		m_blastType = new boolean[ICON_NUM];
		
		m_isEntrySpray = new boolean[ICON_NUM];
		m_isYieldingSpray = new boolean[ICON_NUM];
		m_sprayCoorY = new int[ICON_NUM];
		m_sprayCoorX = new int[ICON_NUM];
		m_iconWidth = new float[ICON_NUM];
		m_randomArray = new int[ICON_NUM];
		m_bombExist = new boolean[ICON_NUM];
		
		cLGResult = new C_LGResult(cLib);
	}
	
	/**
	 * pGameId is not read. Setting GAME_INIT makes the next tick of run() do a full reset.
	 */
	public void init(int pGameId)
	{
		m_gameMode = GAME_INIT;
	}
	
	/**
	 * Puts the round-wide state back to its start values: five bullets, timer 1200, score 0, all
	 * eight type tallies 0, every slot empty and the lanes in order 0 to 9. G_Best2Score is left
	 * alone, so the best score survives restarts.
	 */
	private void resetInit()
	{
		m_touchCount = 0;
		m_waterFrm = 0;
		m_boatFrm = 0;
		m_zoomDly = 0;
		
		C_LGStaticData.G_GameCtrl = 1;
		C_LGStaticData.G_BulletNum = 5;
		C_LGStaticData.G_BulletFullDly = 0;
		
		for (int i = 0; i < ICON_NUM; i++)
		{
			m_isExist[i] = false;
			m_isBlast[i] = false;
			m_blastType[i] = false;
			
			m_isEntrySpray[i] = false;
			m_isYieldingSpray[i] = false;
			// Identity order, which creatNPC then shuffles by swaps so it stays a permutation.
			m_randomArray[i] = i;
			m_bombExist[i] = false;
		}
		m_bombPtr = 0;
		m_bombCreatPtr = 0;
		m_creatNPCNum = 0;
		m_creatTime = 0;
		m_npcPtr = 0;
		m_npcExistTime = 0;
		C_LGStaticData.G_Cur2Score = 0;
		m_pauseFlag = false;
		m_overFlag = false;
		m_gameTime = 1200;
		
		C_LGStaticData.G_Type1Num = 0;
		C_LGStaticData.G_Type2Num = 0;
		C_LGStaticData.G_Type3Num = 0;
		C_LGStaticData.G_Type4Num = 0;
		C_LGStaticData.G_Type5Num = 0;
		C_LGStaticData.G_Type6Num = 0;
		C_LGStaticData.G_Type7Num = 0;
		C_LGStaticData.G_Type8Num = 0;
	}
	
	/**
	 * Blocks until the round ends or the back key is pressed. Each pass clears the sprite list,
	 * reads input, runs one mode step, counts the tick and waits on cLib.WaitBLK. Input is read
	 * before the mode step so isTouchObject and drawPause see this tick's touch.
	 */
	public void run()
	{
		boolean LoopFlag = true;
		
		cLib.getGameCanvas().InitACT(1, R.raw.opeapp);
		
		while (LoopFlag)
		{
			cLib.getGameCanvas().ClearACT();
			cLib.getInput().ReadTouch();
			cLib.getInput().ReadKeyBoard();
			
			switch (m_gameMode)
			{
			case GAME_INIT:
				// spriteShow runs here with pause off, so the timer is already 1199 on the first
				// play tick. No icons are drawn on this tick because m_gameMode is still
				// GAME_INIT.
				resetInit();
				cLGTouchEffect.init();
				cLib.getInput().SetTouchEn(true);
				spriteShow();
				cLib.getGameCanvas().LoadText(R.drawable.scr_lggame0_0, 0, 0);
				cLib.ViewOpen(32);
				m_gameMode = GAME_USER;
				break;
			
			case GAME_USER:
				if (!m_pauseFlag)
				{
					// Steps run in the order spawn, move, touch effect, hit test and then
					// gameReset, so an icon that moved below X 26 this tick can still be hit
					// before it is removed.
					creatNPC();
					iconSpriteMove();
					cLGTouchEffect.run();
					isTouchObject();
					gameReset();
					if (C_LGStaticData.G_BulletNum != 5)
					{
						// The counter is tested before it is incremented, so starting from 0 the
						// refill to five comes on the 52nd unpaused tick with a bullet count other
						// than five.
						if (C_LGStaticData.G_BulletFullDly++ > 50)
						{
							C_LGStaticData.G_BulletNum = 5;
							C_LGStaticData.G_BulletFullDly = 0;
							cLib.getMediaManager().CH_SoundPlay(1, R.raw.sound09);
						}
					}
				}
				
				/* 历史最高分纪录 */
				if (C_LGStaticData.G_Best2Score < C_LGStaticData.G_Cur2Score)
				{
					// The best score follows the current score every tick, paused or not, so it
					// already holds the round's peak when the result screen appears.
					C_LGStaticData.G_Best2Score = C_LGStaticData.G_Cur2Score;
				}
				
				// drawPause runs before spriteShow and reads this tick's touch itself, so the
				// resume button still works while the hit test is skipped.
				drawPause();
				
				/* 显示场景精灵 */
				spriteShow();
				
				// Once the timer is 0, this branch runs on every GAME_USER tick: the game-over
				// overlay, then the result screen. A result of 1 restarts via GAME_INIT, 2 leaves
				// via GAME_OVER, and any other value keeps this state.
				if (m_gameTime == 0)
				{
					drawGameOver();
					
					switch (cLGResult.run(1))
					{
					case 1: // 再来一次
						m_gameMode = GAME_INIT;
						break;
					
					case 2: // 结束游戏
						m_gameMode = GAME_OVER;
						break;
					
					default:
						break;
					}
					
				}
				break;
			
			case GAME_OVER:
				LoopFlag = false;
				
				// Teardown resets the background offset, stops and clears all media and fades the
				// view before the loop ends.
				cLib.getGameCanvas().SetBackgroundDrawOffset(0, 0);
				cLib.getMediaManager().mediaStopAll();
				cLib.getMediaManager().clearMediaMap();
				C_Media.StopAllSound();
				
				cLib.ViewDark(32);
				break;
			
			default:
				break;
			}
			
			m_waitblkCount++;
			
			cLib.WaitBLK();
			
			// The back key leaves the loop at once, in any mode, with the same teardown as
			// GAME_OVER.
			if (cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))
			{
				cLib.getGameCanvas().SetBackgroundDrawOffset(0, 0);
				cLib.getMediaManager().mediaStopAll();
				cLib.getMediaManager().clearMediaMap();
				C_Media.StopAllSound();
				
				cLib.ViewDark(32);
				break;
			}
		}
	}
	
	/**
	 * Draws one frame of background, status bar, icons, bullets and the remaining time. It is also
	 * the only place the round timer counts down, once per call while unpaused and above 0.
	 */
	private void spriteShow()
	{
		sceneSpriteDisplay();
		iconSpriteDisplay();
		drawbullet();
		
		if (!m_pauseFlag && m_gameTime != 0)
		{
			m_gameTime--;
		}
		
		// The timer digits go at X 300, starting at Y 400 and 25 apart toward smaller Y, so 47
		// puts the 7 at Y 400 and the 4 at Y 375.
		drawScore(m_gameTime / 20, 300, 400, 25);
	}
	
	/**
	 * Draws pScore units first. Each pass takes the next digit with (pScore % tPow1) / tPow2 and
	 * moves pInterval toward smaller Y. The digit indexes SCORE_ACT, so pScore must be 0 or more.
	 */
	private void drawScore(int pScore, int pX, int pY, int pInterval)
	{
		int tScorei, tPow1 = 10, tPow2 = 1;
		int tDigit = getDigit(pScore);
		
		for (int i = 0; i < tDigit; i++)
		{
			// For 47, i = 0 gives 47 % 10 / 1 = 7 and i = 1 gives 47 % 100 / 10 = 4.
			tScorei = (pScore % tPow1) / tPow2;
			tPow1 *= 10;
			tPow2 = tPow1 / 10;
			cLib.getGameCanvas().WriteSprite(SCORE_ACT[tScorei], pX, pY - i * pInterval, 3);
		}
	}
	
	/**
	 * Draws and animates every slot: live icons with their type sprite and blasting slots with the
	 * hit animation. It acts only in GAME_USER.
	 */
	private void iconSpriteDisplay()
	{
		if (m_gameMode == GAME_USER)
		{
			for (int i = 0; i < ICON_NUM; i++)
			{
				if (m_isExist[i])
				{
					cLib.getGameCanvas().WriteSprite(SPRITE_RES[m_iconExactType[i]][m_iconCurFrm[i]], m_iconXVal[i], m_iconYVal[i], 2);
					if (!m_pauseFlag && !m_overFlag)
					{
						m_iconFrmDly[i]++;
						if (m_iconFrmDly[i] >= m_iconFrmDlyVal)
						{
							m_iconFrmDly[i] = 0;
							m_iconCurFrm[i]++;
							// Frames cycle from 0 to 22, then wrap to 0.
							if (m_iconCurFrm[i] >= 23)
							{
								m_iconCurFrm[i] = 0;
							}
						}
					}
				}
				else
				{
					// A blast plays 12 frames held 2 ticks each, which is 24 unpaused ticks.
					// Clearing m_isBlast at the end frees the slot for creatNPC and creatBomb, and
					// unlike icon animation this part ignores m_overFlag.
					if (m_isBlast[i])
					{
						if (m_blastType[i])
						{
							cLib.getGameCanvas().WriteSprite(BOMBBLAST_RES[m_iconCurFrm[i]], m_iconXVal[i], m_iconYVal[i], 2);
						}
						else
						{
							cLib.getGameCanvas().WriteSprite(BLAST_RES[m_iconCurFrm[i]], m_iconXVal[i], m_iconYVal[i], 2);
						}
						
						if (!m_pauseFlag)
						{
							m_iconFrmDly[i]++;
							if (m_iconFrmDly[i] == 2)
							{
								m_iconFrmDly[i] = 0;
								m_iconCurFrm[i]++;
								if (m_iconCurFrm[i] >= 12)
								{
									m_isBlast[i] = false;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/* Fits a parabola through the start point, its apex and the end point of the icon's path */
	private void getRatio(int pNumber, int pWidth, int pHeight, int pCoorX, int pCoorY)
	{
		// Axes are swapped: the parabola's x runs along screen Y, the direction of travel, and its
		// y is screen X, the arc height. The points are the start (tX0, tY0), the end (tX1, tY1)
		// one width along, and a middle point half way along raised by pHeight.
		float tX0 = pCoorY;
		float tY0 = pCoorX;
		float tX1 = pWidth + tX0;
		// The end point sits 20 below the start in screen X. With a start at 26 it ends at 6,
		// below CREAT_COOX, so gameReset removes the icon by its last step.
		float tY1 = tY0 - 20;
		// The middle point is half way along the travel axis. For a negative width it still lies
		// between the two ends, so the arc simply runs toward smaller screen Y.
		float tX2 = tX0 + (tX1 - tX0) / 2;
		float tY2 = tY0 + pHeight;
		// The start point seeds the position that iconSpriteMove advances, and the end x goes into
		// m_moveTX.
		m_moveX[pNumber] = tX0;
		m_moveY[pNumber] = tY0;
		m_moveTX[pNumber] = tX1;
		// b comes from subtracting the start equation from the middle and end equations and
		// eliminating a. With start Y 200, X 26, width 90 and height 240, the points (200, 26),
		// (245, 266) and (290, 6) give a ≈ -0.123.
		m_ratioB[pNumber] = ((tY0 - tY1) * (tX0 * tX0 - tX2 * tX2) - (tY0 - tY2) * (tX0 * tX0 - tX1 * tX1))
				/ ((tX0 - tX1) * (tX0 * tX0 - tX2 * tX2) - (tX0 - tX2) * (tX0 * tX0 - tX1 * tX1));
		// a then follows from the start and middle points and c from the start point. In the same
		// example X peaks near 266 around Y 244.
		m_ratioA[pNumber] = (tY0 - tY2 - m_ratioB[pNumber] * (tX0 - tX2)) / (tX0 * tX0 - tX2 * tX2);
		m_ratioC[pNumber] = tY0 - m_ratioA[pNumber] * tX0 * tX0 - m_ratioB[pNumber] * tX0;
	}
	
	/**
	 * Advances each live icon one step: m_moveX by m_moveInc, then X from the parabola. In the
	 * example with steps of 2, X is 28 (cast from 28.1) after 44 steps and 6 after 45, so the icon
	 * lives 45 ticks.
	 */
	private void iconSpriteMove()
	{
		for (int i = 0; i < ICON_NUM; i++)
		{
			if (m_isExist[i])
			{
				m_moveX[i] += m_moveInc[i];
				m_moveY[i] = m_ratioA[i] * (m_moveX[i] * m_moveX[i]) + m_ratioB[i] * m_moveX[i] + m_ratioC[i];
				m_iconXVal[i] = (int) m_moveY[i];
				m_iconYVal[i] = (int) m_moveX[i];
			}
		}
	}
	
	/**
	 * Takes a live icon whose X falls below 26 off the board without a blast. Icons start at
	 * exactly 26 and climb first, so only the falling end of a path triggers this.
	 */
	private void gameReset()
	{
		for (int i = 0; i < ICON_NUM; i++)
		{
			if (m_iconXVal[i] < CREAT_COOX)
			{
				if (m_isExist[i])
				{
					m_isExist[i] = false;
					m_isEntrySpray[i] = true;
					m_sprayCoorX[i] = CREAT_COOX;
					m_sprayCoorY[i] = m_iconYVal[i];
				}
			}
		}
	}
	
	/**
	 * Handles one touch-down per tick. The loop stops at the first live slot in index order that
	 * CHKACTTouch reports with margins of 10, so a touch hits at most one icon. Hits need a
	 * nonzero G_BulletNum, while the pause button at (24, 28) is tested regardless.
	 */
	private void isTouchObject()
	{
		int i = 0;
		int x = 0;
		int y = 0;
		
		if (cLib.getInput().CHKTouchDown())
		{
			m_touchCount++;
			x = cLib.getInput().GetTouchDownX();
			y = cLib.getInput().GetTouchDownY();
			
			if (C_LGStaticData.G_BulletNum != 0)
			{
				for (i = 0; i < ICON_NUM; i++)
				{
					if (m_isExist[i])
					{
						if (cLib.getGameCanvas().CHKACTTouch(x, y, 10, 10, 10, 10, SPRITE_RES[m_iconExactType[i]][m_iconCurFrm[i]], m_iconXVal[i], m_iconYVal[i]))
						{
							// The slot switches to blast state and its frame counters restart, so
							// the hit animation plays from frame 0.
							m_isExist[i] = false;
							m_isBlast[i] = true;
							m_iconFrmDly[i] = 0;
							m_iconCurFrm[i] = 0;
							cLib.getMediaManager().CH_SoundPlay(3, R.raw.sound11);
							// Type 16 is the bomb: a hit costs a point but never takes the score
							// below 0.
							if (m_iconExactType[i] == 16)
							{
								m_blastType[i] = true;
								/* A negative score has no digit sprites */
								if (C_LGStaticData.G_Cur2Score > 0)
								{
									C_LGStaticData.G_Cur2Score--;
								}
							}
							else
							{
								// A fish hit flashes the status icon, adds a point and counts the
								// fish under its type.
								m_zoomDly = 1;
								m_blastType[i] = false;
								C_LGStaticData.G_Cur2Score++;
								addNPCType(m_iconExactType[i]);
							}
							break;
						}
					}
				}
			}
			
			if (cLib.getGameCanvas().CHKACTTouch(x, y, 10, 10, 10, 10, R.drawable.act_lgpause02, 24, 28))
			{
				m_pauseFlag = true;
			}
		}
	}
	
	private void drawbullet()
	{
		for (int i = 0; i < C_LGStaticData.G_BulletNum; i++)
		{
			// Bullets sit at X 26 from Y 386, 18 apart, so five bullets span Y 386 to 458.
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgbullet00, CREAT_COOX, i * 18 + 386, 3);
		}
	}
	
	/**
	 * Counts decimal digits, from 1 up to 6. 0 and 9 give 1, 10 gives 2, 123 gives 3, and every
	 * value from 100000 up gives 6, so larger values lose their high digits.
	 */
	private int getDigit(int pNumber)
	{
		int i = 1;
		for (int j = 10; i < 6 && pNumber >= j; i++)
		{
			j *= 10;
		}
		
		return i;
	}
	
	/**
	 * Current score at X 296 with digits 20 apart. The leading digit lands at Y 60 for any length
	 * and the units at tDigit * 20 + 40, so a two-digit score spans Y 60 to 80.
	 */
	private void drawScore()
	{
		int tScorei, tPow1 = 10, tPow2 = 1;
		int tDigit = getDigit(C_LGStaticData.G_Cur2Score);
		
		for (int i = 0; i < tDigit; i++)
		{
			tScorei = (C_LGStaticData.G_Cur2Score % tPow1) / tPow2;
			tPow1 *= 10;
			tPow2 = tPow1 / 10;
			cLib.getGameCanvas().WriteSprite(SCORE_RES[tScorei], 296, tDigit * 20 + 40 - i * 20, 3);
		}
	}
	
	/**
	 * Best score with digits 13 apart and the leading digit at Y 69 for any length, so three
	 * digits sit at 69, 82 and 95.
	 */
	private void drawTopScore()
	{
		int tScorei, tPow1 = 10, tPow2 = 1;
		int tDigit = getDigit(C_LGStaticData.G_Best2Score);
		
		for (int i = 0; i < tDigit; i++)
		{
			tScorei = (C_LGStaticData.G_Best2Score % tPow1) / tPow2;
			tPow1 *= 10;
			tPow2 = tPow1 / 10;
			cLib.getGameCanvas().WriteSprite(TOPSCORE_RES[tScorei], 268, tDigit * 13 + 56 - i * 13, 3);
		}
	}
	
	/**
	 * The alternate icon shows while m_zoomDly is 1 to 4, which is four ticks after a hit, and
	 * this count runs even while paused.
	 */
	private void statusBarDisplay()
	{
		if (m_zoomDly == 0)
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo100, 294, 24, 2);
		}
		else
		{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo101, 294, 24, 2);
			m_zoomDly++;
			if (m_zoomDly > 4)
			{
				m_zoomDly = 0;
			}
		}
		
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo202, 268, 29, 2);
		
		/* 显示暂停按钮 */
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lgpause02, 24, 28, 5);
		
		/* 显示分数 */
		drawScore();
		drawTopScore();
	}
	
	private void sceneSpriteDisplay()
	{
		statusBarDisplay();
		
		// Every fourth tick resets the counter to 0 and, unless paused, steps the water frame.
		if ((m_waitblkCount & 3) == 0)
		{
			m_waitblkCount = 0;
			
			if (!m_pauseFlag)
			{
				m_waterFrm++;
				if (m_waterFrm == 8)
				{
					m_waterFrm = 0;
				}
			}
		}
		
		cLib.getGameCanvas().WriteSprite(WATER_RES[m_waterFrm], 0, 240, 3);
		
		if (!m_pauseFlag)
		{
			// The counter was just reset to 0 whenever the & 3 test passed, and otherwise & 7 is
			// nonzero too, so the boat steps on the same ticks as the water.
			if ((m_waitblkCount & 7) == 0)
			{
				m_waitblkCount = 0;
				m_boatFrm++;
				if (m_boatFrm == 5)
				{
					m_boatFrm = 0;
				}
			}
		}
		cLib.getGameCanvas().WriteSprite(BOAT_RES[m_boatFrm], 76, 440, 1);
	}
	
	/**
	 * Starts a wave when m_creatTime is 0, then advances the wave timer and the stage timer on
	 * every unpaused tick.
	 */
	private void creatNPC()
	{
		if (m_creatTime == 0)
		{

			//打乱原顺序
			int tNumber1, tNumber2, tTemp;
			// Twenty random swaps keep m_randomArray a permutation of 0..9, so the slots map to
			// distinct lanes in getCoorY.
			for (int i = 0; i < 20; i++)
			{
				tNumber1 = random.nextInt(ICON_NUM);
				tNumber2 = random.nextInt(ICON_NUM);
				tTemp = m_randomArray[tNumber1];
				m_randomArray[tNumber1] = m_randomArray[tNumber2];
				m_randomArray[tNumber2] = tTemp;
			}

			//得到两个随机数
			// One pointer indexes NPCTIME_TBL, NPCNUM_TBL and NPCEXISTTIME_TBL, so all three must
			// keep the same number of rows (34).
			m_creatTimeDly = NPCTIME_TBL[m_npcPtr][random.nextInt(9)];
			m_creatNum = NPCNUM_TBL[m_npcPtr][random.nextInt(9)];
			
			
			// Each fish takes the lowest free slot; when none is free, that fish is dropped
			// without a retry.
			for (int i = 0; i < m_creatNum; i++)
			{
				for (int j = 0; j < ICON_NUM; j++)
				{
					if (!m_isExist[j] && !m_isBlast[j])
					{
						m_iconExactType[j] = random.nextInt(8);
						// The slot is marked live before creatBomb runs, so a bomb placed by that
						// call takes a different slot.
						m_isExist[j] = true;
						
						/* 定时创建炸弹 */
						creatBomb();
						
						int tWidth = getWidth();
						int tHeight = getHeight();
						m_iconWidth[j] = tWidth;
						int tStartX = getCoorX();
						// The lane comes from this slot's entry in the shuffled permutation, so
						// icons placed in one wave never share a lane.
						int tStartY = getCoorY(m_randomArray[j]);
						m_iconYVal[j] = tStartY;
						m_iconXVal[j] = tStartX;
						getRatio(j, tWidth, tHeight, tStartX, tStartY);
						
						// With the step fixed at width / 45, each path takes about 45 ticks
						// whatever its width.
						m_speed = 45;
						m_moveInc[j] = m_iconWidth[j] / m_speed;
						
						break;
					}
				}
			}
		}
		// With a gap of 60, the wave comes at tick 0 and m_creatTime then counts 1 to 60 and
		// wraps, so the next wave starts 60 ticks later.
		m_creatTime++;
		
		if (m_creatTime >= m_creatTimeDly)
		{
			m_creatTime = 0;
		}
		
		// For example, stage 0 ends after 130 ticks and m_npcPtr becomes 1. The new rows apply
		// from the next wave start, since the current gap is already chosen.
		m_npcExistTime++;
		if (m_npcExistTime >= NPCEXISTTIME_TBL[m_npcPtr])
		{
			m_npcExistTime = 0;
			m_npcPtr++;
		}
	}
	
	/**
	 * Runs once per created fish: counts it and, for each BOMBTIME_TBL entry equal to the new
	 * count, places a bomb in the lowest free slot. An entry is used up even when no slot is free,
	 * so that bomb is lost; at count 118 two entries match.
	 */
	private void creatBomb()
	{
		m_creatNPCNum++;
		while (m_creatNPCNum == BOMBTIME_TBL[m_bombPtr])
		{
			m_bombPtr++;
			
			for (int j = 0; j < ICON_NUM; j++)
			{
				if (!m_isExist[j] && !m_isBlast[j])
				{
					// The bomb gets the same random path, lane and speed setup as a fish.
					m_iconExactType[j] = 16;
					m_isExist[j] = true;
					
					int tWidth = getWidth();
					int tHeight = getHeight();
					m_iconWidth[j] = tWidth;
					int tStartX = getCoorX();
					int tStartY = getCoorY(m_randomArray[j]);
					m_iconYVal[j] = tStartY;
					m_iconXVal[j] = tStartX;
					getRatio(j, tWidth, tHeight, tStartX, tStartY);
					
					m_speed = 45;
					m_moveInc[j] = m_iconWidth[j] / m_speed;
					break;
				}
			}
		}
	}
	
	/**
	 * Random signed path width: 10 to 99 toward larger screen Y, or -10 to -99 toward smaller.
	 */
	private int getWidth()
	{
		int tWidth = 0;
		
		if ((random.nextInt(2) & 1) == 1)
		{
			tWidth = random.nextInt(90) + 10;
		}
		else
		{
			tWidth = -(random.nextInt(90) + 10);
		}
		
		return tWidth;
	}
	
	/**
	 * Arc height of 220 to 259, added to the start X at the middle point.
	 */
	private int getHeight()
	{
		return random.nextInt(40) + 220;
	}
	
	private int getCoorX()
	{
		return CREAT_COOX;
	}
	
	/**
	 * Lane n covers Y 120 + 24n to 143 + 24n, so lanes 0 to 9 tile Y 120 to 359 without overlap;
	 * lane 3 gives 192 to 215.
	 */
	private int getCoorY(int pRndNum)
	{
		return random.nextInt(24) + 120 + pRndNum * 24;
	}
	
	/**
	 * While paused, draws eight dark sprites 40 apart from X 0 to 280, the pause picture and the
	 * resume button. A touch on the resume button with margins of 2 unpauses and re-inits the
	 * touch effect.
	 */
	private void drawPause()
	{
		if (m_pauseFlag)
		{
			/* 暗底 */
			for (int i = 0; i < 8; i++)
			{
				cLib.getGameCanvas().WriteSprite(R.drawable.act_lgturndark00, i * 40, 0, 6);
			}
			
			/* 暂停图片和继续图标 */
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgpause05, 220, 240, 6);
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgpause00, 120, 240, 6);
			
			if (cLib.getInput().CHKTouchDown())
			{
				int x = cLib.getInput().GetTouchDownX();
				int y = cLib.getInput().GetTouchDownY();
				
				if (cLib.getGameCanvas().CHKACTTouch(x, y, 2, 2, 2, 2, R.drawable.act_lgpause00, 120, 240))
				{
					m_pauseFlag = false;
					cLGTouchEffect.init();
				}
			}
		}
	}
	
	/**
	 * Holds the game-over overlay for up to 40 ticks in its own frame loop and redraws the scene
	 * each tick. With m_gameTime at 0 the timer stays put, and m_overFlag, set first, stops live
	 * icons from animating.
	 */
	private void drawGameOver()
	{
		int time = 40;
		m_overFlag = true;
		while (time != 0)
		{
			time--;
			
			cLib.getGameCanvas().ClearACT();
			cLib.getInput().ReadTouch();
			cLib.getInput().ReadKeyBoard();
			
			spriteShow();
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo400, 160, 146, 4);
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo401, 160, 334, 4);
			
			// A touch or the back key ends the wait early.
			if (cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) || cLib.getInput().CHKTouchDown())
			{
				break;
			}
			
			// Keeps the water and boat pacing counter running as run() does.
			m_waitblkCount++;
			
			cLib.WaitBLK();
			
		}
	}
	
	/**
	 * Adds one to the tally of fish types 0 to 7; any other value changes nothing.
	 */
	private void addNPCType(int pType)
	{
		switch (pType)
		{
		case 0:
			C_LGStaticData.G_Type1Num++;
			break;
		case 1:
			C_LGStaticData.G_Type2Num++;
			break;
		case 2:
			C_LGStaticData.G_Type3Num++;
			break;
		case 3:
			C_LGStaticData.G_Type4Num++;
			break;
		case 4:
			C_LGStaticData.G_Type5Num++;
			break;
		case 5:
			C_LGStaticData.G_Type6Num++;
			break;
		case 6:
			C_LGStaticData.G_Type7Num++;
			break;
		case 7:
			C_LGStaticData.G_Type8Num++;
			break;

		default:
			break;
		}
	}
}
