/*
 * Runs one round of a tap-to-destroy game. Objects are launched in waves from the line x=26, fly
 * along parabolic arcs, and are destroyed by touching them while bullets remain. Each frame, run()
 * reads input and then, during play, spawns waves (creatNPC, which calls creatBomb), moves objects
 * (iconSpriteMove), hit-tests touches (isTouchObject) and charges health for objects that fall
 * back (gameReset) before drawing everything. Per-object state lives in parallel arrays indexed by
 * slot 0..9, while score, bullets and per-type kill counts are shared through C_LGStaticData.
 * Difficulty advances through table rows by frame count, and touching a bomb or letting three
 * normal objects fall back hands control to C_LGResult.
 */
package com.Veltabex.game.CatchFish_Lite;

import java.util.Random;

import android.view.KeyEvent;

import oms.GameEngine.C_Lib;

/**
 * run() blocks in its own frame loop until the result screen chooses the main menu or the back key
 * is released; init() puts the state machine back to GAME_INIT so the next run() starts a fresh
 * round.
 */
public class C_LGGame_0 {
	public C_Lib cLib;
	/**
	 * Its run() is called once per play frame, and its init() is called on each reset and again
	 * when play resumes from pause.
	 */
	private C_LGTouchEffect cLGTouchEffect;
	//interface
	private static final int ICON_NUM=10;	//Number of object slots
	/**
	 * Holds 0..7 for normal objects and 16 for a bomb; the value is also the row used in
	 * SPRITE_RES.
	 */
	private int m_iconExactType[];	//Type of each object
	/**
	 * Screen position, recomputed from the parabola each frame by iconSpriteMove; gameReset
	 * compares the X value against CREAT_COOX.
	 */
	private int m_iconXVal[];	//X coordinate of object
	private int m_iconYVal[];
	private int m_iconCurFrm[];	//Each object's current frame value 
	private int m_iconFrmDly[];	//Frame delay counter of each object
	/**
	 * Threshold shared by all slots; at its default of 0 the check in iconSpriteDisplay passes on
	 * every call, so the swim frame advances once per drawn frame.
	 */
	private int m_iconFrmDlyVal;
	/**
	 * Per-frame step along the parabola's input axis, set at spawn to width/45 so the end point is
	 * reached after 45 frames.
	 */
	private float m_moveInc[];	//Parameters of the flight path curve of each object
	/**
	 * m_moveX is the parabola's input and carries the screen Y coordinate, while m_moveY is its
	 * output and carries the screen X coordinate; iconSpriteMove swaps them back when writing
	 * m_iconXVal and m_iconYVal.
	 */
	private float m_moveX[];
	private float m_moveY[];
	private float m_moveTX[];
	/**
	 * Coefficients A, B and C of screenX = A*y*y + B*y + C, filled by getRatio.
	 */
	private float m_ratioA[];
	private float m_ratioB[];
	private float m_ratioC[];
	private boolean m_isExist[];	//Object is alive
	private boolean m_isBlast[];	//Object is playing its blast animation
	private boolean m_blastType[];	//Blast type, TRUE when the bomb blast
	private boolean m_isEntrySpray[];
	private boolean m_isYieldingSpray[];
	private int m_sprayCoorY[];
	private int m_sprayCoorX[];
	/**
	 * Launch line and fall-back threshold in one value: getCoorX returns it for every spawn, and
	 * gameReset removes any object whose X drops below it.
	 */
	private static final int CREAT_COOX=26;	//X coordinate where objects are launched and return
	private float m_iconWidth[];	//Horizontal travel of each object
	/**
	 * Permutation of 0..9; slot i launches in lane m_randomArray[i], and the permutation is
	 * reshuffled at the start of each wave.
	 */
	private int m_randomArray[];	//Shuffled lane indices
	private static final Random random = new Random();	//Random number generator
	private boolean m_bombExist[];
//Resources
	private static final int SPRITE_RES00[]={
		R.drawable.act_lggame0_500,R.drawable.act_lggame0_501,R.drawable.act_lggame0_502,R.drawable.act_lggame0_503,
		R.drawable.act_lggame0_504,R.drawable.act_lggame0_505,R.drawable.act_lggame0_506,R.drawable.act_lggame0_507,
		R.drawable.act_lggame0_508,R.drawable.act_lggame0_509,R.drawable.act_lggame0_50a,R.drawable.act_lggame0_50b,
		R.drawable.act_lggame0_50c,R.drawable.act_lggame0_50d,R.drawable.act_lggame0_50e,R.drawable.act_lggame0_50f,
		R.drawable.act_lggame0_510,R.drawable.act_lggame0_511,R.drawable.act_lggame0_512,R.drawable.act_lggame0_513,
		R.drawable.act_lggame0_514,R.drawable.act_lggame0_515,R.drawable.act_lggame0_516,R.drawable.act_lggame0_517
		};
	/**
	 * Each SPRITE_RESnn row holds 24 animation frames for one object type.
	 */
	private static final int SPRITE_RES01[]={
	    R.drawable.act_lggame0_600,R.drawable.act_lggame0_601,R.drawable.act_lggame0_602,R.drawable.act_lggame0_603,
		R.drawable.act_lggame0_604,R.drawable.act_lggame0_605,R.drawable.act_lggame0_606,R.drawable.act_lggame0_607,
		R.drawable.act_lggame0_608,R.drawable.act_lggame0_609,R.drawable.act_lggame0_60a,R.drawable.act_lggame0_60b,
		R.drawable.act_lggame0_60c,R.drawable.act_lggame0_60d,R.drawable.act_lggame0_60e,R.drawable.act_lggame0_60f,
		R.drawable.act_lggame0_610,R.drawable.act_lggame0_611,R.drawable.act_lggame0_612,R.drawable.act_lggame0_613,
		R.drawable.act_lggame0_614,R.drawable.act_lggame0_615,R.drawable.act_lggame0_616,R.drawable.act_lggame0_617
		};
	private static final int SPRITE_RES02[]={
		R.drawable.act_lggame0_700,R.drawable.act_lggame0_701,R.drawable.act_lggame0_702,R.drawable.act_lggame0_703,
		R.drawable.act_lggame0_704,R.drawable.act_lggame0_705,R.drawable.act_lggame0_706,R.drawable.act_lggame0_707,
		R.drawable.act_lggame0_708,R.drawable.act_lggame0_709,R.drawable.act_lggame0_70a,R.drawable.act_lggame0_70b,
		R.drawable.act_lggame0_70c,R.drawable.act_lggame0_70d,R.drawable.act_lggame0_70e,R.drawable.act_lggame0_70f,
		R.drawable.act_lggame0_710,R.drawable.act_lggame0_711,R.drawable.act_lggame0_712,R.drawable.act_lggame0_713,
		R.drawable.act_lggame0_714,R.drawable.act_lggame0_715,R.drawable.act_lggame0_716,R.drawable.act_lggame0_717
		};	
	private static final int SPRITE_RES03[]={
		R.drawable.act_lggame0_800,R.drawable.act_lggame0_801,R.drawable.act_lggame0_802,R.drawable.act_lggame0_803,
		R.drawable.act_lggame0_804,R.drawable.act_lggame0_805,R.drawable.act_lggame0_806,R.drawable.act_lggame0_807,
		R.drawable.act_lggame0_808,R.drawable.act_lggame0_809,R.drawable.act_lggame0_80a,R.drawable.act_lggame0_80b,
		R.drawable.act_lggame0_80c,R.drawable.act_lggame0_80d,R.drawable.act_lggame0_80e,R.drawable.act_lggame0_80f,
		R.drawable.act_lggame0_810,R.drawable.act_lggame0_811,R.drawable.act_lggame0_812,R.drawable.act_lggame0_813,
		R.drawable.act_lggame0_814,R.drawable.act_lggame0_815,R.drawable.act_lggame0_816,R.drawable.act_lggame0_817
		};
	private static final int SPRITE_RES04[]={
		R.drawable.act_lggame0_900,R.drawable.act_lggame0_901,R.drawable.act_lggame0_902,R.drawable.act_lggame0_903,
		R.drawable.act_lggame0_904,R.drawable.act_lggame0_905,R.drawable.act_lggame0_906,R.drawable.act_lggame0_907,
		R.drawable.act_lggame0_908,R.drawable.act_lggame0_909,R.drawable.act_lggame0_90a,R.drawable.act_lggame0_90b,
		R.drawable.act_lggame0_90c,R.drawable.act_lggame0_90d,R.drawable.act_lggame0_90e,R.drawable.act_lggame0_90f,
		R.drawable.act_lggame0_910,R.drawable.act_lggame0_911,R.drawable.act_lggame0_912,R.drawable.act_lggame0_913,
		R.drawable.act_lggame0_914,R.drawable.act_lggame0_915,R.drawable.act_lggame0_916,R.drawable.act_lggame0_917
		};	
	private static final int SPRITE_RES05[]={
		R.drawable.act_lggame0_0a00,R.drawable.act_lggame0_0a01,R.drawable.act_lggame0_0a02,R.drawable.act_lggame0_0a03,
		R.drawable.act_lggame0_0a04,R.drawable.act_lggame0_0a05,R.drawable.act_lggame0_0a06,R.drawable.act_lggame0_0a07,
		R.drawable.act_lggame0_0a08,R.drawable.act_lggame0_0a09,R.drawable.act_lggame0_0a0a,R.drawable.act_lggame0_0a0b,
		R.drawable.act_lggame0_0a0c,R.drawable.act_lggame0_0a0d,R.drawable.act_lggame0_0a0e,R.drawable.act_lggame0_0a0f,
		R.drawable.act_lggame0_0a10,R.drawable.act_lggame0_0a11,R.drawable.act_lggame0_0a12,R.drawable.act_lggame0_0a13,
		R.drawable.act_lggame0_0a14,R.drawable.act_lggame0_0a15,R.drawable.act_lggame0_0a16,R.drawable.act_lggame0_0a17
		};	
	private static final int SPRITE_RES06[]={
		R.drawable.act_lggame0_0b00,R.drawable.act_lggame0_0b01,R.drawable.act_lggame0_0b02,R.drawable.act_lggame0_0b03,
		R.drawable.act_lggame0_0b04,R.drawable.act_lggame0_0b05,R.drawable.act_lggame0_0b06,R.drawable.act_lggame0_0b07,
		R.drawable.act_lggame0_0b08,R.drawable.act_lggame0_0b09,R.drawable.act_lggame0_0b0a,R.drawable.act_lggame0_0b0b,
		R.drawable.act_lggame0_0b0c,R.drawable.act_lggame0_0b0d,R.drawable.act_lggame0_0b0e,R.drawable.act_lggame0_0b0f,
		R.drawable.act_lggame0_0b10,R.drawable.act_lggame0_0b11,R.drawable.act_lggame0_0b12,R.drawable.act_lggame0_0b13,
		R.drawable.act_lggame0_0b14,R.drawable.act_lggame0_0b15,R.drawable.act_lggame0_0b16,R.drawable.act_lggame0_0b17
		};	
	private static final int SPRITE_RES07[]={
		R.drawable.act_lggame0_0c00,R.drawable.act_lggame0_0c01,R.drawable.act_lggame0_0c02,R.drawable.act_lggame0_0c03,
		R.drawable.act_lggame0_0c04,R.drawable.act_lggame0_0c05,R.drawable.act_lggame0_0c06,R.drawable.act_lggame0_0c07,
		R.drawable.act_lggame0_0c08,R.drawable.act_lggame0_0c09,R.drawable.act_lggame0_0c0a,R.drawable.act_lggame0_0c0b,
		R.drawable.act_lggame0_0c0c,R.drawable.act_lggame0_0c0d,R.drawable.act_lggame0_0c0e,R.drawable.act_lggame0_0c0f,
		R.drawable.act_lggame0_0c10,R.drawable.act_lggame0_0c11,R.drawable.act_lggame0_0c12,R.drawable.act_lggame0_0c13,
		R.drawable.act_lggame0_0c14,R.drawable.act_lggame0_0c15,R.drawable.act_lggame0_0c16,R.drawable.act_lggame0_0c17
		};	
	private static final int SPRITE_RES08[]={
		R.drawable.act_lggame0_0d00,R.drawable.act_lggame0_0d01,R.drawable.act_lggame0_0d02,R.drawable.act_lggame0_0d03,
		R.drawable.act_lggame0_0d04,R.drawable.act_lggame0_0d05,R.drawable.act_lggame0_0d06,R.drawable.act_lggame0_0d07,
		R.drawable.act_lggame0_0d08,R.drawable.act_lggame0_0d09,R.drawable.act_lggame0_0d0a,R.drawable.act_lggame0_0d0b,
		R.drawable.act_lggame0_0d0c,R.drawable.act_lggame0_0d0d,R.drawable.act_lggame0_0d0e,R.drawable.act_lggame0_0d0f,
		R.drawable.act_lggame0_0d10,R.drawable.act_lggame0_0d11,R.drawable.act_lggame0_0d12,R.drawable.act_lggame0_0d13,
		R.drawable.act_lggame0_0d14,R.drawable.act_lggame0_0d15,R.drawable.act_lggame0_0d16,R.drawable.act_lggame0_0d17
		};	
	private static final int SPRITE_RES09[]={
		R.drawable.act_lggame0_0e00,R.drawable.act_lggame0_0e01,R.drawable.act_lggame0_0e02,R.drawable.act_lggame0_0e03,
		R.drawable.act_lggame0_0e04,R.drawable.act_lggame0_0e05,R.drawable.act_lggame0_0e06,R.drawable.act_lggame0_0e07,
		R.drawable.act_lggame0_0e08,R.drawable.act_lggame0_0e09,R.drawable.act_lggame0_0e0a,R.drawable.act_lggame0_0e0b,
		R.drawable.act_lggame0_0e0c,R.drawable.act_lggame0_0e0d,R.drawable.act_lggame0_0e0e,R.drawable.act_lggame0_0e0f,
		R.drawable.act_lggame0_0e10,R.drawable.act_lggame0_0e11,R.drawable.act_lggame0_0e12,R.drawable.act_lggame0_0e13,
		R.drawable.act_lggame0_0e14,R.drawable.act_lggame0_0e15,R.drawable.act_lggame0_0e16,R.drawable.act_lggame0_0e17
		};	
	private static final int SPRITE_RES10[]={
		R.drawable.act_lggame0_0f00,R.drawable.act_lggame0_0f01,R.drawable.act_lggame0_0f02,R.drawable.act_lggame0_0f03,
		R.drawable.act_lggame0_0f04,R.drawable.act_lggame0_0f05,R.drawable.act_lggame0_0f06,R.drawable.act_lggame0_0f07,
		R.drawable.act_lggame0_0f08,R.drawable.act_lggame0_0f09,R.drawable.act_lggame0_0f0a,R.drawable.act_lggame0_0f0b,
		R.drawable.act_lggame0_0f0c,R.drawable.act_lggame0_0f0d,R.drawable.act_lggame0_0f0e,R.drawable.act_lggame0_0f0f,
		R.drawable.act_lggame0_0f10,R.drawable.act_lggame0_0f11,R.drawable.act_lggame0_0f12,R.drawable.act_lggame0_0f13,
		R.drawable.act_lggame0_0f14,R.drawable.act_lggame0_0f15,R.drawable.act_lggame0_0f16,R.drawable.act_lggame0_0f17
		};	
	private static final int SPRITE_RES11[]={
		R.drawable.act_lggame0_1a00,R.drawable.act_lggame0_1a01,R.drawable.act_lggame0_1a02,R.drawable.act_lggame0_1a03,
		R.drawable.act_lggame0_1a04,R.drawable.act_lggame0_1a05,R.drawable.act_lggame0_1a06,R.drawable.act_lggame0_1a07,
		R.drawable.act_lggame0_1a08,R.drawable.act_lggame0_1a09,R.drawable.act_lggame0_1a0a,R.drawable.act_lggame0_1a0b,
		R.drawable.act_lggame0_1a0c,R.drawable.act_lggame0_1a0d,R.drawable.act_lggame0_1a0e,R.drawable.act_lggame0_1a0f,
		R.drawable.act_lggame0_1a10,R.drawable.act_lggame0_1a11,R.drawable.act_lggame0_1a12,R.drawable.act_lggame0_1a13,
		R.drawable.act_lggame0_1a14,R.drawable.act_lggame0_1a15,R.drawable.act_lggame0_1a16,R.drawable.act_lggame0_1a17
		};	
	private static final int SPRITE_RES12[]={
		R.drawable.act_lggame0_1b00,R.drawable.act_lggame0_1b01,R.drawable.act_lggame0_1b02,R.drawable.act_lggame0_1b03,
		R.drawable.act_lggame0_1b04,R.drawable.act_lggame0_1b05,R.drawable.act_lggame0_1b06,R.drawable.act_lggame0_1b07,
		R.drawable.act_lggame0_1b08,R.drawable.act_lggame0_1b09,R.drawable.act_lggame0_1b0a,R.drawable.act_lggame0_1b0b,
		R.drawable.act_lggame0_1b0c,R.drawable.act_lggame0_1b0d,R.drawable.act_lggame0_1b0e,R.drawable.act_lggame0_1b0f,
		R.drawable.act_lggame0_1b10,R.drawable.act_lggame0_1b11,R.drawable.act_lggame0_1b12,R.drawable.act_lggame0_1b13,
		R.drawable.act_lggame0_1b14,R.drawable.act_lggame0_1b15,R.drawable.act_lggame0_1b16,R.drawable.act_lggame0_1b17
		};	
	private static final int SPRITE_RES13[]={
		R.drawable.act_lggame0_1c00,R.drawable.act_lggame0_1c01,R.drawable.act_lggame0_1c02,R.drawable.act_lggame0_1c03,
		R.drawable.act_lggame0_1c04,R.drawable.act_lggame0_1c05,R.drawable.act_lggame0_1c06,R.drawable.act_lggame0_1c07,
		R.drawable.act_lggame0_1c08,R.drawable.act_lggame0_1c09,R.drawable.act_lggame0_1c0a,R.drawable.act_lggame0_1c0b,
		R.drawable.act_lggame0_1c0c,R.drawable.act_lggame0_1c0d,R.drawable.act_lggame0_1c0e,R.drawable.act_lggame0_1c0f,
		R.drawable.act_lggame0_1c10,R.drawable.act_lggame0_1c11,R.drawable.act_lggame0_1c12,R.drawable.act_lggame0_1c13,
		R.drawable.act_lggame0_1c14,R.drawable.act_lggame0_1c15,R.drawable.act_lggame0_1c16,R.drawable.act_lggame0_1c17
		};	
	private static final int SPRITE_RES14[]={
		R.drawable.act_lggame0_1d00,R.drawable.act_lggame0_1d01,R.drawable.act_lggame0_1d02,R.drawable.act_lggame0_1d03,
		R.drawable.act_lggame0_1d04,R.drawable.act_lggame0_1d05,R.drawable.act_lggame0_1d06,R.drawable.act_lggame0_1d07,
		R.drawable.act_lggame0_1d08,R.drawable.act_lggame0_1d09,R.drawable.act_lggame0_1d0a,R.drawable.act_lggame0_1d0b,
		R.drawable.act_lggame0_1d0c,R.drawable.act_lggame0_1d0d,R.drawable.act_lggame0_1d0e,R.drawable.act_lggame0_1d0f,
		R.drawable.act_lggame0_1d10,R.drawable.act_lggame0_1d11,R.drawable.act_lggame0_1d12,R.drawable.act_lggame0_1d13,
		R.drawable.act_lggame0_1d14,R.drawable.act_lggame0_1d15,R.drawable.act_lggame0_1d16,R.drawable.act_lggame0_1d17
		};
	private static final int SPRITE_RES15[]={
		R.drawable.act_lggame0_1e00,R.drawable.act_lggame0_1e01,R.drawable.act_lggame0_1e02,R.drawable.act_lggame0_1e03,
		R.drawable.act_lggame0_1e04,R.drawable.act_lggame0_1e05,R.drawable.act_lggame0_1e06,R.drawable.act_lggame0_1e07,
		R.drawable.act_lggame0_1e08,R.drawable.act_lggame0_1e09,R.drawable.act_lggame0_1e0a,R.drawable.act_lggame0_1e0b,
		R.drawable.act_lggame0_1e0c,R.drawable.act_lggame0_1e0d,R.drawable.act_lggame0_1e0e,R.drawable.act_lggame0_1e0f,
		R.drawable.act_lggame0_1e10,R.drawable.act_lggame0_1e11,R.drawable.act_lggame0_1e12,R.drawable.act_lggame0_1e13,
		R.drawable.act_lggame0_1e14,R.drawable.act_lggame0_1e15,R.drawable.act_lggame0_1e16,R.drawable.act_lggame0_1e17
		};
	private static final int SPRITE_RES16[]={
		R.drawable.act_lggame0_1f00,R.drawable.act_lggame0_1f01,R.drawable.act_lggame0_1f02,R.drawable.act_lggame0_1f03,
		R.drawable.act_lggame0_1f04,R.drawable.act_lggame0_1f05,R.drawable.act_lggame0_1f06,R.drawable.act_lggame0_1f07,
		R.drawable.act_lggame0_1f08,R.drawable.act_lggame0_1f09,R.drawable.act_lggame0_1f0a,R.drawable.act_lggame0_1f0b,
		R.drawable.act_lggame0_1f0c,R.drawable.act_lggame0_1f0d,R.drawable.act_lggame0_1f0e,R.drawable.act_lggame0_1f0f,
		R.drawable.act_lggame0_1f10,R.drawable.act_lggame0_1f11,R.drawable.act_lggame0_1f12,R.drawable.act_lggame0_1f13,
		R.drawable.act_lggame0_1f14,R.drawable.act_lggame0_1f15,R.drawable.act_lggame0_1f16,R.drawable.act_lggame0_1f17
		};
	/**
	 * Indexed as SPRITE_RES[type][frame], where type is 0..7 for spawned normal objects and 16 for
	 * bombs, and frame is m_iconCurFrm.
	 */
	private static final int SPRITE_RES[][]={
			SPRITE_RES00,SPRITE_RES01,SPRITE_RES02,SPRITE_RES03,SPRITE_RES04,SPRITE_RES05,
			SPRITE_RES06,SPRITE_RES07,SPRITE_RES08,SPRITE_RES09,SPRITE_RES10,SPRITE_RES11,				  
			SPRITE_RES12,SPRITE_RES13,SPRITE_RES14,SPRITE_RES15,SPRITE_RES16
		};
	
	private static final int WATER_RES[]={
		R.drawable.act_lggame0_300,R.drawable.act_lggame0_301,R.drawable.act_lggame0_302,R.drawable.act_lggame0_303,
		R.drawable.act_lggame0_304,R.drawable.act_lggame0_305,R.drawable.act_lggame0_306,R.drawable.act_lggame0_307	
		};
	private static final int BOAT_RES[]={
		R.drawable.act_lggame0_200,R.drawable.act_lggame0_201,R.drawable.act_lggame0_202,R.drawable.act_lggame0_203,
		R.drawable.act_lggame0_204
		};	
	/**
	 * Twelve images shown in order by blast frame 0..11 when a normal object is hit; BOMBBLAST_RES
	 * plays the same way for a bomb.
	 */
	private static final int BLAST_RES[]={
		R.drawable.act_lgblast00003,R.drawable.act_lgblast00007,R.drawable.act_lgblast0000b,R.drawable.act_lgblast00002,
		R.drawable.act_lgblast00006,R.drawable.act_lgblast0000a,R.drawable.act_lgblast00001,R.drawable.act_lgblast00005,
		R.drawable.act_lgblast00009,R.drawable.act_lgblast00000,R.drawable.act_lgblast00004,R.drawable.act_lgblast00008
		};
	private static final int BOMBBLAST_RES[]={
		R.drawable.act_lggame0_2c03,R.drawable.act_lggame0_2c07,R.drawable.act_lggame0_2c0b,R.drawable.act_lggame0_2c02,
		R.drawable.act_lggame0_2c06,R.drawable.act_lggame0_2c0a,R.drawable.act_lggame0_2c01,R.drawable.act_lggame0_2c05,
		R.drawable.act_lggame0_2c09,R.drawable.act_lggame0_2c00,R.drawable.act_lggame0_2c04,R.drawable.act_lggame0_2c08
		};
	/**
	 * Indexed by a digit value 0..9 when drawing the current score; TOPSCORE_RES plays the same
	 * role for the best score.
	 */
	private static final int SCORE_RES[]={
		R.drawable.act_lginfo103,R.drawable.act_lginfo105,R.drawable.act_lginfo107,R.drawable.act_lginfo109,
		R.drawable.act_lginfo10a,R.drawable.act_lginfo10b,R.drawable.act_lginfo102,R.drawable.act_lginfo104,
		R.drawable.act_lginfo106,R.drawable.act_lginfo108
		};
	private static final int TOPSCORE_RES[]={
		R.drawable.act_lginfo205,R.drawable.act_lginfo208,R.drawable.act_lginfo20b,R.drawable.act_lginfo20e,
		R.drawable.act_lginfo211,R.drawable.act_lginfo214,R.drawable.act_lginfo217,R.drawable.act_lginfo21a,
		R.drawable.act_lginfo21d,R.drawable.act_lginfo220
		};
	
	
	/**
	 * Incremented once per frame that has a touch-down during play, whether or not anything is
	 * hit.
	 */
	private int m_touchCount;	//Touch count
	
//Scene
	private int m_waterFrm;	//Water display frame
	/**
	 * Cycles 0..4 to index BOAT_RES, while m_waterFrm cycles 0..7 to index WATER_RES.
	 */
	private int m_boatFrm;	//Ship display frame
	
//States
	private int m_gameMode;	//Control the current state of the game
	/**
	 * GAME_INIT equals the int default, so a newly built instance resets on its first run() frame
	 * even if init() was never called.
	 */
	private static final int GAME_INIT=0;	//Game init state
	private static final int GAME_USER=2;	//The game state
	private static final int GAME_OVER=3;	//Game end state

	/**
	 * Frames since the last wave; creatNPC spawns a wave only on frames where this is 0, so waves
	 * come every m_creatTimeDly frames.
	 */
	private int m_creatTime;	//Npc generation Time
	/**
	 * Row index into the three difficulty tables, kept in 0..33 because each table has 34 rows.
	 */
	private int m_npcPtr;	//Current difficulty step
	private int m_npcExistTime;	//Frames spent in the current difficulty step
	private int m_creatNum;	//Number of objects produced per wave
	private int m_creatTimeDly;	//Production time interval 
	/**
	 * Set to 45 at every spawn, so every arc takes the same number of frames whatever its width.
	 */
	private int m_speed;	//Frames to reach the target point
	/**
	 * Each NPCNUM row lists ten possible object counts per wave; creatNPC picks one column at
	 * random.
	 */
	private final int NPCNUM_TBL00[]={1,1,1,1,2,1,1,1,1,1};	//Spawn counts
	private final int NPCNUM_TBL01[]={2,2,2,1,1,2,1,2,1,1};
	private final int NPCNUM_TBL02[]={2,2,2,2,2,2,2,2,1,1};
	private final int NPCNUM_TBL03[]={3,2,2,1,2,2,2,2,3,2};
	private final int NPCNUM_TBL04[]={3,3,3,3,2,1,1,2,3,3};
	private final int NPCNUM_TBL05[]={3,3,3,1,3,3,2,3,3,3};
	private final int NPCNUM_TBL06[]={4,3,2,3,3,3,2,3,3,3};
	private final int NPCNUM_TBL07[]={3,3,3,3,4,4,2,2,3,3};
	private final int NPCNUM_TBL08[]={4,4,4,4,2,3,3,3,3,3};	
	private final int NPCNUM_TBL09[]={4,5,4,4,4,4,3,3,3,3};
	private final int NPCNUM_TBL10[]={4,4,4,4,4,4,4,4,4,5};	
	private final int NPCNUM_TBL11[]={4,5,3,4,3,5,4,4,4,5};
	private final int NPCNUM_TBL12[]={5,4,5,4,5,4,5,4,4,4};
	private final int NPCNUM_TBL13[]={5,4,5,4,5,4,5,4,5,5};
	private final int NPCNUM_TBL14[]={5,5,5,5,5,3,5,4,5,5};
	private final int NPCNUM_TBL15[]={6,6,5,4,5,4,5,4,5,5};	
	private final int NPCNUM_TBL16[]={6,6,5,4,5,4,5,4,6,5};
	private final int NPCNUM_TBL17[]={6,6,5,6,5,6,5,6,5,5};
	private final int NPCNUM_TBL18[]={7,6,5,4,7,4,5,4,6,6};
	private final int NPCNUM_TBL19[]={7,6,5,7,7,7,5,7,6,6};		
	private final int NPCNUM_TBL20[]={7,7,7,7,7,7,7,7,7,7};
	
	/**
	 * Each NPCTIME row lists possible frame gaps between waves; creatNPC picks one column at
	 * random per wave.
	 */
	private final int NPCTIME_TBL00[]={100,90,80,100,90,80,100,90,80,80};	//Time
	private final int NPCTIME_TBL01[]={90,80,70,90,80,70,90,80,70,70};
	private final int NPCTIME_TBL02[]={80,70,60,80,70,60,80,70,60,60};
	private final int NPCTIME_TBL03[]={70,60,50,70,60,50,70,60,50,50};
	private final int NPCTIME_TBL04[]={60,50,40,60,50,40,60,50,40,40};
	private final int NPCTIME_TBL05[]={50,40,30,50,40,30,50,40,30,30};
	private final int NPCTIME_TBL06[]={40,30,20,40,30,20,40,30,20,20};
	private final int NPCTIME_TBL07[]={20,20,20,20,20,20,20,20,20,20};
	private final int NPCTIME_TBL08[]={20,15,15,20,15,20,15,20,18,20};
	private final int NPCTIME_TBL09[]={16,17,18,15,15,15,15,16,17,16};
	private final int NPCTIME_TBL0A[]={15,14,14,13,11,11,12,11,12,13};
	private final int NPCTIME_TBL0B[]={8,9,10,8,8,6,6,5,7,7};
	
	/**
	 * 34 rows, one per difficulty step; several steps reuse the same row, for example TBL00
	 * appears at steps 0, 3, 6, 10 and 18.
	 */
	private final int NPCNUM_TBL[][]={	//Spawn count table of each difficulty step
		NPCNUM_TBL00,NPCNUM_TBL01,NPCNUM_TBL02,NPCNUM_TBL00,NPCNUM_TBL03,NPCNUM_TBL04,
		NPCNUM_TBL00,NPCNUM_TBL01,NPCNUM_TBL05,NPCNUM_TBL06,NPCNUM_TBL00,NPCNUM_TBL07,
		NPCNUM_TBL08,NPCNUM_TBL09,NPCNUM_TBL03,NPCNUM_TBL04,NPCNUM_TBL06,NPCNUM_TBL14,
		NPCNUM_TBL00,NPCNUM_TBL10,NPCNUM_TBL11,NPCNUM_TBL12,NPCNUM_TBL13,NPCNUM_TBL14,
		NPCNUM_TBL15,NPCNUM_TBL16,NPCNUM_TBL17,NPCNUM_TBL18,NPCNUM_TBL19,NPCNUM_TBL20,
		NPCNUM_TBL20,NPCNUM_TBL20,NPCNUM_TBL20,NPCNUM_TBL20			
	};
	
	/**
	 * Frames each difficulty step lasts before m_npcPtr advances; for example step 0 lasts 150
	 * frames and step 3 only 30.
	 */
	private final int NPCEXISTTIME_TBL[]={
		150,150,100,30,100,300,60,80,200,300,80,300,300,300,80,100,150,150,150,300,300,300,300,300,
		300,300,300,300,300,300,300,300,300,300
	};
	/**
	 * Row per difficulty step giving the wave-gap choices, parallel to NPCNUM_TBL.
	 */
	private final int NPCTIME_TBL[][]={		//Time
		NPCTIME_TBL02,NPCTIME_TBL02,NPCTIME_TBL02,NPCTIME_TBL06,
		NPCTIME_TBL02,NPCTIME_TBL02,NPCTIME_TBL07,NPCTIME_TBL05,
		NPCTIME_TBL03,NPCTIME_TBL03,NPCTIME_TBL04,NPCTIME_TBL02,
		NPCTIME_TBL03,NPCTIME_TBL03,NPCTIME_TBL05,NPCTIME_TBL04,
		NPCTIME_TBL04,NPCTIME_TBL03,NPCTIME_TBL08,NPCTIME_TBL03,
		NPCTIME_TBL03,NPCTIME_TBL05,NPCTIME_TBL05,NPCTIME_TBL06,
		NPCTIME_TBL06,NPCTIME_TBL06,NPCTIME_TBL07,NPCTIME_TBL03,
		NPCTIME_TBL03,NPCTIME_TBL03,NPCTIME_TBL03,NPCTIME_TBL03,
		NPCTIME_TBL03,NPCTIME_TBL03
	};
	
	/**
	 * Counts every normal object spawned this round; creatBomb compares it with
	 * BOMBTIME_TBL[m_bombPtr].
	 */
	private int m_creatNPCNum;	//Number of objects created, compared against BOMBTIME_TBL
	private int m_bombPtr;	//Index into BOMBTIME_TBL
	/**
	 * 61 ascending spawn counts at which a bomb appears; a repeated value such as 118,118 gives
	 * two bombs at that count, and 600 at index 60 is the last.
	 */
	private final int BOMBTIME_TBL[]={
		2,20,30,40,50,60,65,70,80,82,84,90,
		95,98,105,110,118,118,120,120,126,135,145,155,
		160,160,160,163,164,165,170,175,180,185,200,220,
		240,250,260,290,320,340,350,360,400,410,430,440,
		445,450,480,490,500,502,504,508,516,530,550,580,
		600
	};
	private int m_bombCreatPtr;
	
//Battle
	private int m_Health;	//Health
	/**
	 * Incremented once per displayed frame by run() and drawGameOver, and reset to 0 by
	 * sceneSpriteDisplay when it steps the water and boat.
	 */
	private int m_waitblkCount;	//Frame counter for scene animation
	/**
	 * 0 shows the plain status icon; a hit sets it to 1, and statusBarDisplay then shows the
	 * alternate icon for four frames before returning it to 0.
	 */
	private int m_zoomDly;	//Zoom factor 
	private boolean m_pauseFlag;	//Pause the game
	/**
	 * Set by drawGameOver and cleared by resetInit; while set, living objects stop changing
	 * animation frame.
	 */
	private boolean m_overFlag;	//TRUE if the game is over 
	
	/**
	 * Shows the end-of-round choices once health reaches 0; its return value picks replay or exit.
	 */
	private C_LGResult cLGResult;
	//================================================================
	//Initialization
	public C_LGGame_0(C_Lib lib,C_LGTouchEffect touchEffect)
	{		
		cLib=lib;
		cLGTouchEffect=touchEffect;
		// Each per-slot array has ICON_NUM entries, and one slot index means the same object in
		// all of them.
		m_iconExactType=new int[ICON_NUM];
		m_iconXVal=new int[ICON_NUM];
		m_iconYVal=new int[ICON_NUM];
		m_iconCurFrm=new int[ICON_NUM];
		m_iconFrmDly=new int[ICON_NUM];
		m_moveInc=new float[ICON_NUM];
		m_moveX=new float[ICON_NUM];
		m_moveY=new float[ICON_NUM];
		m_moveTX=new float[ICON_NUM];
		m_ratioA=new float[ICON_NUM];
		m_ratioB=new float[ICON_NUM];
		m_ratioC=new float[ICON_NUM];
		m_isExist=new boolean[ICON_NUM];
		m_isBlast=new boolean[ICON_NUM];
		m_blastType=new boolean[ICON_NUM];
		m_isEntrySpray=new boolean[ICON_NUM];
		m_isYieldingSpray=new boolean[ICON_NUM];
		m_sprayCoorY=new int[ICON_NUM];
		m_sprayCoorX=new int[ICON_NUM];
		m_iconWidth=new float[ICON_NUM];
		m_randomArray=new int[ICON_NUM];
		m_bombExist=new boolean[ICON_NUM];
		
		// Built once here and reused for every round played through this instance.
		cLGResult=new C_LGResult(lib);
	}
	//===========================================================
	/**
	 * Start the game from its init state
	 */
	public void init(int gameId) {
		// resetInit runs on the next frame of run(), not here.
		m_gameMode=GAME_INIT;
	}
	//================================================================
	//reset the data
	private void resetInit()
	{
		// Clears all round state; called only from the GAME_INIT branch of run(), so a replay
		// starts from the same values as a first game.
		C_LGStaticData.G_GameCtrl=1;
		
		m_touchCount=0;
		m_waterFrm=0;
		m_boatFrm=0;
		
		// Starting full means the refill counter in run() stays idle until the count drops below
		// 5.
		C_LGStaticData.G_BulletNum=5;
		C_LGStaticData.G_BulletFullDly=0;
		m_zoomDly=0;
		
		for(int i=0;i<ICON_NUM;i++){
			m_isExist[i]=false;
			m_isBlast[i]=false;
			m_blastType[i]=false;
			m_isEntrySpray[i]=false;
			m_isYieldingSpray[i]=false;
			// Restores the identity permutation so every lane 0..9 is still assigned exactly once
			// before creatNPC reshuffles it.
			m_randomArray[i]=i;
			m_bombExist[i]=false;
		}
		m_bombPtr=0;
		m_bombCreatPtr=0;
		m_creatNPCNum=0;
		m_creatTime=0;
		m_npcPtr=0;
		m_npcExistTime=0;
		
		C_LGStaticData.G_CurScore=0;	//The current score
		// Three normal objects falling back, or one bomb touched, bring this to 0 and end the
		// round.
		m_Health=3;
		
		m_pauseFlag=false;
		m_overFlag=false;
		
		C_LGStaticData.G_Type1Num=0;
		C_LGStaticData.G_Type2Num=0;
		C_LGStaticData.G_Type3Num=0;
		C_LGStaticData.G_Type4Num=0;
		C_LGStaticData.G_Type5Num=0;
		C_LGStaticData.G_Type6Num=0;
		C_LGStaticData.G_Type7Num=0;
		C_LGStaticData.G_Type8Num=0;
	}
	
	//================================================================
	public void run()
	{
		boolean LoopFlag=true;
		
		// Called once before the frame loop; each frame then only clears and redraws sprites.
		cLib.getGameCanvas().InitACT(1,R.raw.opeapp);	//initial the sprite
		//----------------------------------------------------------------  
		
		while(LoopFlag)
		{
			// Input is read once at the top of each frame, so isTouchObject and drawPause in the
			// same frame see the same touch-down.
			cLib.getGameCanvas().ClearACT();
			cLib.getInput().ReadTouch();
			cLib.getInput().ReadKeyBoard();			
		
			switch(m_gameMode)
			{	
				case GAME_INIT:
						// Runs for one frame: resets state, enables touch, draws one frame while
						// the mode is still GAME_INIT (so iconSpriteDisplay skips objects), loads
						// the background and switches to play.
						resetInit();
						cLGTouchEffect.init();
						
						cLib.getInput().SetTouchEn(true);
					
						spriteShow();
						cLib.getGameCanvas().LoadText(R.drawable.scr_lggame0_0,0,0);	
						cLib.ViewOpen(32);
						m_gameMode=GAME_USER;
					break;
				
				case GAME_USER://User state
					// While paused, no spawning, movement, touch handling or bullet refill
					// happens; drawing and the pause overlay still run below.
					if(m_pauseFlag==false){
						// Order matters: new objects are moved in the same frame they spawn, and
						// touches are tested before gameReset, so an object can still be hit on
						// the frame it drops below the launch line.
						creatNPC();
					
						iconSpriteMove();	//Move objects
						cLGTouchEffect.run();	//Touch events
						isTouchObject();	//Has touched the object
						gameReset();	//Check objects that came back
						
						// G_BulletFullDly is compared before being incremented, so the refill
						// happens on the 52nd frame after the count first drops below 5 (old
						// values 0..50 fail the test, 51 passes).
						if(C_LGStaticData.G_BulletNum!=5){
							if(C_LGStaticData.G_BulletFullDly++>50){
								C_LGStaticData.G_BulletNum=5;
								C_LGStaticData.G_BulletFullDly=0;
								cLib.getMediaManager().CH_SoundPlay(1,R.raw.sound09);
							}
						}
					}
					
					// Kept current every frame so drawTopScore shows a new best immediately.
					if(C_LGStaticData.G_BestScore<C_LGStaticData.G_CurScore){
		    			C_LGStaticData.G_BestScore=C_LGStaticData.G_CurScore;
		    		}
					// Runs even while paused because it is the only place that clears m_pauseFlag.
					drawPause();
					spriteShow();	//Display information
					// Each frame at 0 health first plays up to 40 frames of the game-over overlay,
					// then asks cLGResult once; any return other than 1 or 2 keeps the round in
					// this state for the next frame.
					if(m_Health==0){
						drawGameOver();
						switch(cLGResult.run(0))
						{
							case 1:	//Replay
									m_gameMode=GAME_INIT;
								break;
								
							case 2:	//Main menu
									m_gameMode=GAME_OVER;
								break;
							
							default:
								break;
						}
					}
					break;
				
				// Ends the loop after this frame: stops all sound, clears the media map and
				// darkens the view.
				case GAME_OVER:
						LoopFlag=false;
					
						cLib.getGameCanvas().SetBackgroundDrawOffset(0, 0);
						
						//Turn off all sounds 
						cLib.getMediaManager().mediaStopAll();
						cLib.getMediaManager().clearMediaMap();
						C_Media.StopAllSound();
						cLib.ViewDark(32);
					break;
					
				default:
					break;
			}	//switch(m_gameMode)
			
			// Drives the water and boat animation timing in sceneSpriteDisplay.
			m_waitblkCount++;
			
			cLib.WaitBLK();
			
			// Releasing the back key leaves the loop from any state with the same teardown as
			// GAME_OVER.
			if(cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))
			{
				cLib.getGameCanvas().SetBackgroundDrawOffset(0, 0);
				
				//Turn off all sounds 
				cLib.getMediaManager().mediaStopAll();
				cLib.getMediaManager().clearMediaMap();
				C_Media.StopAllSound();
				cLib.ViewDark(32);
				
				LoopFlag=false;
			}
		}
	}
	

	//================================================================
	//Draw scene, objects and bullets
	private void spriteShow()
	{
		// The status bar, water and boat are drawn first, then objects and blasts, then the bullet
		// row.
		sceneSpriteDisplay();
		iconSpriteDisplay();
		drawbullet();
	}
	
	//================================================================
	//Display icons
	private void iconSpriteDisplay()
	{
		// Skips objects during the GAME_INIT frame, when the slot arrays have only just been
		// cleared.
		if(m_gameMode!=GAME_USER)return;
		
		for(int i=0;i<ICON_NUM;i++){
			if(m_isExist[i]==true){
				cLib.getGameCanvas().WriteSprite(SPRITE_RES[m_iconExactType[i]][m_iconCurFrm[i]],m_iconXVal[i],m_iconYVal[i],2);	//Display icons
				
				// The swim animation freezes on pause and after game over, although the sprite is
				// still drawn.
				if(m_pauseFlag==false&&m_overFlag==false){
					m_iconFrmDly[i]++;
					if(m_iconFrmDly[i]>=m_iconFrmDlyVal){
						m_iconFrmDly[i]=0;
						m_iconCurFrm[i]++;
						// Swim frames wrap to 0 on reaching 23.
						if(m_iconCurFrm[i]>=23){
							m_iconCurFrm[i]=0;
						}
					}
				}
			}
			else if(m_isBlast[i]==true){
				// A blast is drawn only after the slot has stopped existing, and it keeps the last
				// position reached before the hit.
				if(m_blastType[i]==true){
					cLib.getGameCanvas().WriteSprite(BOMBBLAST_RES[m_iconCurFrm[i]],m_iconXVal[i],m_iconYVal[i],2);
				}else{
					cLib.getGameCanvas().WriteSprite(BLAST_RES[m_iconCurFrm[i]],m_iconXVal[i],m_iconYVal[i],2);
				}
				
				// Blasts keep animating after game over and stop only on pause.
				if(m_pauseFlag==false){
					m_iconFrmDly[i]++;
					// Each blast image is held for 2 frames, so 12 images last 24 frames; clearing
					// m_isBlast at frame 12 frees the slot for creatNPC before BLAST_RES is
					// indexed past its end.
					if(m_iconFrmDly[i]==2){	//Blast
						m_iconFrmDly[i]=0;
						m_iconCurFrm[i]++;
						if(m_iconCurFrm[i]>=12){
							m_isBlast[i]=false;
						}
					}
				}
			}
		}
	}
	
	//================================================================
	//Calculates the parameters of the object's track curve
	private void getRatio(int index,int width,int height,int coorX,int coorY)
	{
		// Fits a parabola through three points in a rotated frame where the input is screen Y and
		// the output is screen X. For example, coorY=150, coorX=26, width=60 and height=240 give
		// the start (150,26), apex (180,266) and end (210,6).
		float tx1,ty1,tx2,ty2,tx3,ty3;
		
		//Parabola through start, apex and end point
		tx1=coorY;
		// Swapping X and Y makes the arc bulge away from the launch line along screen X while the
		// object drifts sideways along screen Y.
		ty1=coorX;
		tx3=tx1+width;
		// Ending 20 below the launch line guarantees that X drops under CREAT_COOX near the end,
		// so gameReset always catches the object.
		ty3=ty1-20;
		// The apex sits halfway along the travel; because |width| is 10..99 and tx1 is at least
		// 120, tx1, tx2 and tx3 are distinct and tx1+tx2 is positive, so none of the divisions
		// below is by zero.
		tx2=tx1+(tx3-tx1)/2;
		ty2=ty1+height;
		m_moveX[index]=tx1;
		m_moveY[index]=ty1;
		m_moveTX[index]=tx3;
		
		// B comes from eliminating C and A between the three point equations; A then follows from
		// the first two points, and C from the start point.
		m_ratioB[index]=((ty1-ty3)*(tx1*tx1-tx2*tx2)-(ty1-ty2)*(tx1*tx1-tx3*tx3))/((tx1-tx3)*(tx1*tx1-tx2*tx2)-(tx1-tx2)*(tx1*tx1-tx3*tx3));
		m_ratioA[index]=(ty1-ty2-m_ratioB[index]*(tx1-tx2))/(tx1*tx1-tx2*tx2);
		m_ratioC[index]=ty1-m_ratioA[index]*tx1*tx1-m_ratioB[index]*tx1;	
	}
	
	//================================================================
	//Object Move
	private void iconSpriteMove()
	{
		for(int i=0;i<ICON_NUM;i++){
			if(m_isExist[i]==true){
				// Advances the input by a fixed step and evaluates the parabola, so after 45
				// frames the object reaches tx3 and then keeps following the same curve.
				m_moveX[i]+=m_moveInc[i];
				m_moveY[i]=m_ratioA[i]*(m_moveX[i]*m_moveX[i])+m_ratioB[i]*m_moveX[i]+m_ratioC[i];
				
				// Casting truncates toward zero, so the sprite position can lag the exact curve by
				// up to one pixel.
				m_iconXVal[i]=(int)m_moveY[i];
				m_iconYVal[i]=(int)m_moveX[i];
			}
		}
	}
	
	//================================================================
	//Objects that fall back to the launch line cost health
	private void gameReset()
	{
		// Every slot is scanned, but only living objects are acted on; a fresh spawn sits exactly
		// at CREAT_COOX, which is not below it, so it is not removed before it moves.
		for(int i=0;i<ICON_NUM;i++){
			if(m_iconXVal[i]<CREAT_COOX){
				if(m_isExist[i]==true){
					m_isExist[i]=false;
					// Records where the object crossed the launch line in m_isEntrySpray,
					// m_sprayCoorX and m_sprayCoorY.
					m_isEntrySpray[i]=true;
					m_sprayCoorX[i]=CREAT_COOX;
					m_sprayCoorY[i]=m_iconYVal[i];
					
					// A bomb that falls back costs nothing; every other type costs one health
					// point.
					if(m_iconExactType[i]!=16){
						m_Health--;
					}
					// Keeps health at 0 so the m_Health==0 test in run() and the switch in
					// drawHealth still match.
					if(m_Health<0)m_Health=0;
				}
			}
		}
	}
	
	//================================================================
	//Has touched the object
	private void isTouchObject()
	{
		// Only the touch-down frame counts, so holding a finger on an object never hits it twice.
		if(cLib.getInput().CHKTouchDown()==true){
			m_touchCount++;
			int touchX=cLib.getInput().GetTouchDownX();
			int touchY=cLib.getInput().GetTouchDownY();
			
			// With no bullets left, touches skip the object hit test, but the pause button below
			// still works.
			if(C_LGStaticData.G_BulletNum!=0){	//Bullet
				for(int i=0;i<ICON_NUM;i++){
					if(m_isExist[i]==true){
						// Hit-tests the touch against the sprite frame currently shown at the
						// object's present position.
						if(cLib.getGameCanvas().CHKACTTouch(touchX,touchY,10,10,10,10,SPRITE_RES[m_iconExactType[i]][m_iconCurFrm[i]],m_iconXVal[i],m_iconYVal[i])==true){
							m_isExist[i]=false;
							m_isBlast[i]=true;
							m_iconFrmDly[i]=0;
							m_iconCurFrm[i]=0;
				
							cLib.getMediaManager().CH_SoundPlay(3,R.raw.sound11);
							
							// Touching a bomb ends the round at once, with no score or type count
							// added.
							if(m_iconExactType[i]==16){
								m_blastType[i]=true;
								m_Health=0;
								break;
							}
							
							m_zoomDly=1;
							
							m_blastType[i]=false;
							C_LGStaticData.G_CurScore++;
							addNPCType(m_iconExactType[i]);	//add the score in the table
							
							// At most one object is destroyed per touch, the lowest-numbered slot
							// that matches.
							break;		//Only a single object
						}
					}
				}
			}
			
			// Uses the same sprite and position (24,28) that statusBarDisplay draws for the pause
			// button; both must change together.
			if(cLib.getGameCanvas().CHKACTTouch(touchX,touchY,10,10,10,10,R.drawable.act_lgpause02,24,28)==true){
				m_pauseFlag=true;
			}
		}
	}
	
	//================================================================
	//Drawing bullets in your right position 
	private void drawbullet()
	{
		// Draws one icon per remaining bullet at 18-pixel steps; for example 5 bullets land at y =
		// 386, 404, 422, 440 and 458.
		for(int i=0;i<C_LGStaticData.G_BulletNum;i++){
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgbullet00,26,i*18+386,3);
		}
	}
	
	//================================================================
	//Number of decimal digits, at most 6
	private int getDigit(int data)
	{
		// Counts decimal digits by comparing with rising powers of ten, capped at 6; for example
		// 345 gives 3, 0 or any negative value gives 1, and 1234567 gives 6.
		int MaxDigit=6;
		int n=1;
		int m=10;
		
		while(n<MaxDigit){
			if(data>=m){
				m*=10;
			}else{
				break;
			}
			n++;
		}
		return n;
	}
	
	//================================================================
	//Draw the current score
	private void drawScore()
	{
		int digit;
		int multip1;
		int multip2;
		int singleVal;
		
		digit=getDigit(C_LGStaticData.G_CurScore);
		multip1=10;
		multip2=1;
		int i;
		for(i=0;i<digit;i++){
			// multip1 is 10^(i+1) and multip2 is 10^i, so the digits come out least significant
			// first; for 345, i=0,1,2 give 5, 4 and 3.
			singleVal=((C_LGStaticData.G_CurScore%multip1)/multip2);	//Current digit
			multip1*=10;
			multip2=multip1/10;
			
				// The lowest digit is drawn at the largest y, so for 345 (3 digits) 5 goes at
				// y=100, 4 at y=80 and 3 at y=60; scores above six digits show only their low six.
				cLib.getGameCanvas().WriteSprite(SCORE_RES[singleVal],296,(digit)*20+40-i*20,3);
		}
	}
	
	//================================================================
	//Draw the best score
	private void drawTopScore()
	{
		int digit=getDigit(C_LGStaticData.G_BestScore);
		int multip1=10;
		int multip2=1;
		int singleVal;
		
		for(int i=0;i<digit;i++){
			// Same digit extraction as drawScore, applied to the best score.
			singleVal=((C_LGStaticData.G_BestScore%multip1)/multip2);	//Current digit
			multip1*=10;
			multip2=multip1/10;
	
			// Uses a 13-pixel pitch at x=268; for a 2-digit best score the ones digit lands at
			// y=82 and the tens digit at y=69.
			cLib.getGameCanvas().WriteSprite(TOPSCORE_RES[singleVal],268,(digit)*13+56-i*13,3);
		}
	}
	
	//================================================================
	//The state dialog 
	private void statusBarDisplay()
	{
		// After a hit sets m_zoomDly to 1, the alternate icon shows while it counts 1, 2, 3, 4,
		// and the step to 5 resets it to 0.
		if(m_zoomDly==0){
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo100,294,24,2);
		}else{
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo101,294,24,2);
			m_zoomDly++;
			if(m_zoomDly>4)m_zoomDly=0;
		}
		
		//Best
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo202,268,29,2);//best
		
		//Pause and display 
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lgpause02,24,28,5);//pause
		
		// Health, score and best score are drawn every frame, including while paused and during
		// the game-over overlay.
		drawHealth();//Health
		
		drawScore();
		
		drawTopScore();
	}
	
	//================================================================
	//Scene sprite display 
	private static final int WATERRATIO=2;		//Water change frequency parameter 
	private static final int BOATRATIO=4;		//Boat change frequency parameter 
	private void sceneSpriteDisplay()
	{
		statusBarDisplay();
		
		//Water
		int tmpWaterRatio=((WATERRATIO<<1)-1);
		// Because m_waitblkCount is reset to 0 whenever its low two bits are 0, it counts
		// 0,1,2,3,4 and then restarts, so the water steps every 4 frames.
		if((m_waitblkCount&tmpWaterRatio)==0){
			m_waitblkCount=0;
			
			if(m_pauseFlag==false){
				m_waterFrm++;
				if(m_waterFrm==8){
					m_waterFrm=0;
				}
			}
		}
		cLib.getGameCanvas().WriteSprite(WATER_RES[m_waterFrm],0,240,3);
		
		//Boat
		int tmpBoatRatio=((BOATRATIO<<1)-1);
		// The water test just above has already reset the counter to 0 on those same frames, so
		// the boat steps on the same frames as the water.
		if(m_pauseFlag==false){
			if((m_waitblkCount&tmpBoatRatio)==0){
				m_waitblkCount=0;
				m_boatFrm++;
				if(m_boatFrm==5){
					m_boatFrm=0;
				}
			}
		}
		// The boat is drawn after the water and status bar, at a fixed position.
		cLib.getGameCanvas().WriteSprite(BOAT_RES[m_boatFrm],76,440,1);
	}
	
	//================================================================
	//Building object 
	private void creatNPC()
	{
		int i;
		int j;
		int tIndex;
		int tIndex0;
		int tmpExactType;
		
		// A wave is spawned only when the frame counter has wrapped to 0, which also happens on
		// the very first play frame after a reset.
		if(m_creatTime==0){
			// 20 random swaps reorder lanes without losing any, so each slot still maps to a
			// distinct lane 0..9.
			for(i=0;i<20;i++){
				tIndex0=random.nextInt(ICON_NUM);
				tIndex=random.nextInt(ICON_NUM);
				
				tmpExactType=m_randomArray[tIndex0];
				m_randomArray[tIndex0]=m_randomArray[tIndex];
				m_randomArray[tIndex]=tmpExactType;
			}
			
			// Picks a random column 0..8 of the current difficulty row for both the wave gap and
			// the wave size.
			m_creatTimeDly=NPCTIME_TBL[m_npcPtr][random.nextInt(9)];
			m_creatNum=NPCNUM_TBL[m_npcPtr][random.nextInt(9)];
			
			// Each pass takes the first free slot (neither flying nor blasting); when all ten
			// slots are busy, the rest of the wave is dropped.
			for(j=0;j<m_creatNum;j++){
				for(i=0;i<ICON_NUM;i++){
					if(m_isExist[i]==false&&m_isBlast[i]==false){
						
						m_iconExactType[i]=random.nextInt(8);
						// The slot is marked as existing before creatBomb runs, so a bomb spawned
						// there cannot take this same slot.
						m_isExist[i]=true;
						
	    				//Check whether a bomb should be spawned
	    				creatBomb();
						
						// The launch lane depends on the slot: slot i uses lane m_randomArray[i].
						int width=getWidth();
						int height=getHeight();
						m_iconWidth[i]=width;
						int coorX=getCoorX();
						int coorY=getCoorY(m_randomArray[i]);
						
						m_iconYVal[i]=coorY;
						m_iconXVal[i]=coorX;	//insure the position
						
						getRatio(i,width,height,coorX,coorY);	//get the Ratio
						
						m_speed=45;	//Frames to reach the target point
						// For example, a width of -60 gives a step of -1.333 per frame, moving
						// toward smaller screen Y.
						m_moveInc[i]=m_iconWidth[i]/m_speed;	//Distance moved per frame
						
						break;
					}
				}	//fo
			}	//fo j
		}
		
		// With a gap of 80, waves start on frames 0, 80, 160 and so on while the gap stays the
		// same.
		m_creatTime++;
		if(m_creatTime>=m_creatTimeDly){
			m_creatTime=0;
		}
		
		m_npcExistTime++;
		// Steps advance on their own timer; after step 33 the last row stays in force for the rest
		// of the round.
		if(m_npcExistTime>=NPCEXISTTIME_TBL[m_npcPtr]){
			m_npcExistTime=0;
			if(m_npcPtr!=33)m_npcPtr++;
		}	
	}
	
	

	
	//================================================================
	//Spawn bombs when the object count reaches the table values
	private void creatBomb()
	{
		// Runs once per normal object spawned; the while loop handles repeated table values, so at
		// count 118 the two 118 entries give two bombs in one call.
		m_creatNPCNum++;
		while(m_creatNPCNum==BOMBTIME_TBL[m_bombPtr]){
			// At index 60 the pointer stays put; without the break below, the loop condition would
			// stay true forever, and once the count passes 600 no more bombs spawn.
			boolean lastBomb=(m_bombPtr==60);
			if(!lastBomb)m_bombPtr++;
			
			// Takes the first free slot; if none is free, the table entry is still consumed and
			// that bomb is lost.
			for(int i=0;i<ICON_NUM;i++){
				if(m_isExist[i]==false&&m_isBlast[i]==false){
					
					// Type 16 selects SPRITE_RES16, makes gameReset skip the health charge, and
					// makes a touch end the round.
					m_iconExactType[i]=16;
					m_isExist[i]=true;
					
					int width=getWidth();
					int height=getHeight();
					m_iconWidth[i]=width;
					int coorX=getCoorX();
					int coorY=getCoorY(m_randomArray[i]);
					
					m_iconYVal[i]=coorY;
					m_iconXVal[i]=coorX;	//insure the position
					
					getRatio(i,width,height,coorX,coorY);	//get the Ratio
					
					m_speed=45;	//Frames to reach the target point
				
					m_moveInc[i]=m_iconWidth[i]/m_speed;	//Distance moved per frame
					
					break;
				}					
			}	//fo i
			
			if(lastBomb)break;	//The last table entry spawns a single bomb
		}	//wh
	}
	
	//================================================================
	//Random horizontal travel of the moving object
	private int getWidth()
	{
		int width;
		// Picks a sign at random and a size from 10 to 99, so the sideways travel is never smaller
		// than 10 in either direction.
		if((random.nextInt(2)&1)==1){
			width=random.nextInt(90)+10;
		}else{
			width=-(random.nextInt(90)+10);
		}
		return width;
	}
	
	//================================================================
	//Random arc height of the moving object
	private int getHeight()
	{
		// Arc height from 220 to 259 pixels above the launch line.
		return random.nextInt(40)+220;
	}
	
	private int getCoorX()
	{
		// Every object starts on the launch line, which is also the fall-back threshold in
		// gameReset.
		return CREAT_COOX;
	}
	
	//================================================================
	//Random Y coordinate inside the given lane
	private int getCoorY(int index)
	{
		// Lanes are 24 pixels wide from y=120; for example lane 3 gives a random y from 192 to
		// 215, and lane 9 ends at 359.
		return random.nextInt(24)+120+index*24;
	}
	
	//================================================================
	//Health drawing functions 
	private void drawHealth()
	{
		// The three lights are always drawn first, and the off overlays below cover them.
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo304,305,399,2);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo309,304,427,2);
		cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo30e,301,459,2);

		// Falls through on purpose: health 0 adds all three off overlays, 1 adds two, 2 adds one,
		// and 3 adds none.
		switch(m_Health){
			case 0://Red lights are off 
								cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo301,301,459,4);
			case 1://Yellow states shut 
								cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo302,304,427,4);
			case 2://Green light off 
								cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo303,305,399,4);
				break;
		}
	}
	
	//================================================================
	//Draw the pause overlay
	private void drawPause()
	{
		// Covers the screen with eight 40-pixel-wide dark strips at x = 0, 40, ..., 280.
		if(m_pauseFlag==true){
			for(int i=0;i<8;i++){
				cLib.getGameCanvas().WriteSprite(R.drawable.act_lgturndark00,i*40,0,6);
			}
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgpause05,480-260,240,6);	//go on
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lgpause00,480-360,240,6);	//pause
			
			if(cLib.getInput().CHKTouchDown()==true){
				int X=cLib.getInput().GetTouchDownX();
				int Y=cLib.getInput().GetTouchDownY();
					
				// Only the button at (120,240) is tested; a touch on it clears the pause and
				// reinitialises the touch effect.
				if(cLib.getGameCanvas().CHKACTTouch(X,Y,2,2,2,2,R.drawable.act_lgpause00,480-360,240)==true){
					m_pauseFlag=false;
					
					cLGTouchEffect.init();
				}
			}
		}
	}
	
	//================================================================
	//Game end 
	private void drawGameOver()
	{
		// Setting the flag freezes swim frames both inside this loop and in later frames.
		m_overFlag=true;
		
		// Runs up to 40 frames of its own loop, reading input and waiting for the frame each time,
		// so the outer loop stays inside this call meanwhile.
		int i=40;
		while(i!=0){
			i--;
			cLib.getGameCanvas().ClearACT();
			cLib.getInput().ReadTouch();
			cLib.getInput().ReadKeyBoard();				
			
			spriteShow();
			
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo400,320-160,480-334,4);
			cLib.getGameCanvas().WriteSprite(R.drawable.act_lginfo401,320-160,480-146,4);
			
			// A back-key release or a touch-down cuts the overlay short; the back key then no
			// longer reaches the check in run() for that release.
			if(cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))break;
			if(cLib.getInput().CHKTouchDown())break;
			
			// Keeping the counter running lets the water and boat keep animating during the
			// overlay.
			m_waitblkCount++;
			cLib.WaitBLK();
		}
	}
	
	//================================================================
	//add the score to table
	private void addNPCType(int type)
	{
		// Maps object types 0..7 to the counters G_Type1Num..G_Type8Num; any other value,
		// including the bomb type 16, counts nothing.
		switch(type){
			case 0:	C_LGStaticData.G_Type1Num++;
							break;
			case 1:	C_LGStaticData.G_Type2Num++;
							break;
			case 2:	C_LGStaticData.G_Type3Num++;
							break;
			case 3:	C_LGStaticData.G_Type4Num++;
							break;
			case 4:	C_LGStaticData.G_Type5Num++;
							break;
			case 5:	C_LGStaticData.G_Type6Num++;
							break;
			case 6:	C_LGStaticData.G_Type7Num++;
							break;
			case 7:	C_LGStaticData.G_Type8Num++;
							break;				
			default:	break;
		}
	}
	
}	//class
