/*
 * Keeps one input and one output stream on files in the app's private storage, opened by name
 * through the Context. A caller opens, then reads or writes, then closes. Read, write and close
 * act on the stream that the last open stored, and they print IOExceptions instead of throwing
 * them.
 */
package com.prisarel.GameEngine;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;

/**
 * 应用私有文件的读写
 */
public class DataAccess
{
	public int inputFileLen = 0;
	private FileInputStream mInput = null;
	private FileOutputStream mOutput = null;

	/**
	 * False when the app has no file of that name.
	 */
	public boolean OpenInputFile(Context context, String FileName)
	{
		try {
			mInput = context.openFileInput(FileName);
		} catch (FileNotFoundException e) {
			return false;
		}
		// The file's length in bytes, cast to int, lets a caller size its buffer before calling
		// read.
		inputFileLen = (int) context.getFileStreamPath(FileName).length();
		return true;
	}

	public void read(byte[] buff)
	{
		try {
			// readNBytes stops early at end of file and leaves the rest of buff as it was.
			mInput.readNBytes(buff, 0, buff.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseInputFile()
	{
		try {
			mInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mInput = null;
	}

	/**
	 * Creates the file, or empties one that exists.
	 */
	public boolean OpenOutFile(Context context, String FileName)
	{
		try {
			mOutput = context.openFileOutput(FileName, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			return false;
		}
		return true;
	}

	public void write(byte[] buff)
	{
		try {
			mOutput.write(buff);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CloseOutputFile()
	{
		try {
			mOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mOutput = null;
	}
}
