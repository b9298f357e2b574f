/*
 * Only public int fields and no methods; each reads 0 until a reader of the ACT data sets it.
 */
package com.prisarel.GameEngine;

/**
 * ACT文件读出的数据：文件头、精灵文件头和当前精灵记录
 */
public class ACTStruct
{
	public int FileNum;
	public int FileIndexAddr;
	public int SpriteNum;
	public int SpriteIndexAddr;
	public int ResID;
	public int CenterX;
	public int CenterY;
	public int XHitL;
	public int XHitR;
	public int YHitU;
	public int YHitD;
	public int ZHitF;
	public int ZHitB;
}
