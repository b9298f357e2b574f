/*
 * Position and increments are doubles, so scroll steps smaller than a pixel still add up; getText
 * returns the Text field, which is null until set.
 */
package com.prisarel.GameEngine;

import android.graphics.Bitmap;

/**
 * 文字层数据：图片、位置、卷动增量、显示深度和卷动控制位
 */
public class TextDEF
{
	public Bitmap Text = null;
	public double TextXVal;
	public double TextYVal;
	public double TextXInc;
	public double TextYInc;
	public int TextAttrib;
	public int TextCtrl;

	public Bitmap getText()
	{
		return Text;
	}
}
