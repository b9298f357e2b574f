/*
 * With SegBeg 4 and SegEnd 9, the segment holds slots 4 to 8, five slots in all.
 */
package com.prisarel.GameEngine;

/**
 * 精灵资源段：一个ACT在SpriteRes中占用的槽位范围[SegBeg, SegEnd)
 */
public class SpriteResSeg
{
	public int SegIdx;
	public int SegBeg;
	public int SegEnd;
}
