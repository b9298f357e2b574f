/*
 * Holds one resource stream at a time, so a second ResRead on the same stream counts its offset
 * from where the last read stopped. IOExceptions are printed, not thrown.
 */
package com.prisarel.GameEngine;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

/**
 * 原始资源读取：OpenRes打开res/raw中的资源，ResRead从开头数offset字节处读出len字节
 */
public class RESApp
{
	private Context mContext;
	private InputStream mInput = null;

	public RESApp(Context context)
	{
		mContext = context;
	}

	public void OpenRes(int ResId)
	{
		mInput = mContext.getResources().openRawResource(ResId);
	}

	/**
	 * Reads from a freshly opened resource, so offset counts from its start.
	 */
	public void ResRead(byte[] buff, int offset, int len)
	{
		try {
			// If the resource is shorter than offset, skipNBytes throws EOFException, which is an
			// IOException, and buff is left unread.
			mInput.skipNBytes(offset);
			mInput.readNBytes(buff, 0, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseRes()
	{
		try {
			mInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mInput = null;
	}
}
