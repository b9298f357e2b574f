/*
 * SpriteResID starts at -1, which is no array index; the other fields start at 0.
 */
package com.prisarel.GameEngine;

/**
 * 显示中的精灵：SpriteRes的槽位、位置、中心偏移和显示深度
 */
public class SpriteDEF
{
	public int SpriteResID = -1;
	public int SpriteXVal;
	public int SpriteYVal;
	public int SpriteXOff;
	public int SpriteYOff;
	public int SpriteAttrib;
}
