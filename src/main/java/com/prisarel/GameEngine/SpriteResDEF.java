/*
 * A slot starts empty: Sprite is null and SpriteResID is -1, and the offsets and hit extents start
 * at 0.
 */
package com.prisarel.GameEngine;

import android.graphics.Bitmap;

/**
 * 精灵资源：图片、资源ID、中心偏移和碰撞范围
 */
public class SpriteResDEF
{
	public Bitmap Sprite = null;
	public int SpriteResID = -1;
	public int SpriteXOff;
	public int SpriteYOff;
	public int SpriteXHitL;
	public int SpriteXHitR;
	public int SpriteYHitU;
	public int SpriteYHitD;
	public int SpriteZHitF;
	public int SpriteZHitB;
}
