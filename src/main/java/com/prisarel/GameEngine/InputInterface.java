/*
 * Collects touch and key input as it arrives and hands it to the game once per frame. The Set and
 * on methods write pending buffers. ReadTouch and ReadKeyBoard copy that pending state into the
 * fields that the CHK and Get methods return, then clear it, so each event is seen for one frame
 * only. The getters reflect only the last read, so a frame must call the read methods before
 * querying. Only the key methods are synchronized.
 */
package com.prisarel.GameEngine;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 输入系统
 */
public class InputInterface {
    /**
     * Down and up keep one slot each, and their read and write indices stay 0 in the code here, so
     * a second down or up before ReadTouch overwrites the first.
     */
    private static final int BUFFMAX = 1;
    /**
     * At most 20 move points are kept per frame; SetTouchMove drops further points but still
     * raises the move flag.
     */
    private static final int MOVEBUFFMAX = 20;

    protected int keyCode = 0;
    /*
     * 輸入 KeyEvent
     */
    public KeyEvent msg = null;
    /*
     * 输入 MotionEvent
     */
    public MotionEvent mEvt = null;
    private boolean mTouchDown = false;
    private int mTouchX = 0;
    private int mTouchY = 0;
    private boolean mTouchMove = false;
    private int mTouchMoveX = 0;
    private int mTouchMoveY = 0;
    private boolean mTouchUp = false;
    private int mTouchUpX = 0;
    private int mTouchUpY = 0;
    private int mTouchDownReadCount = 0;
    private int mTouchDownWriteCount = 0;
    private int mTouchMoveReadedCount = 0;
    private int mTouchMoveReadCount = 0;
    private int mTouchMoveWriteCount = 0;
    private int mTouchUpReadCount = 0;
    private int mTouchUpWriteCount = 0;
    private int[] mTouchDownBuff = new int[BUFFMAX];
    private int[] mTouchXBuff = new int[BUFFMAX];
    private int[] mTouchYBuff = new int[BUFFMAX];
    /**
     * Only slot 0 is used, as the flag that a move happened since the last read.
     */
    private int[] mTouchMoveBuff = new int[MOVEBUFFMAX];
    private int[] mTouchMoveXBuff = new int[MOVEBUFFMAX];
    private int[] mTouchMoveYBuff = new int[MOVEBUFFMAX];
    /**
     * Snapshot of the last frame's move path, read by GetTouchMoveX(int) and GetTouchMoveY(int)
     * while new moves fill the write buffers.
     */
    private int[] mTouchMoveXReadBuff = new int[MOVEBUFFMAX];
    private int[] mTouchMoveYReadBuff = new int[MOVEBUFFMAX];
    private int[] mTouchUpBuff = new int[BUFFMAX];
    private int[] mTouchUpXBuff = new int[BUFFMAX];
    private int[] mTouchUpYBuff = new int[BUFFMAX];
    /**
     * Touches are taken only while this is set.
     */
    private boolean mTouchEn = true;
    /**
     * Keys pressed and released since the last ReadKeyBoard, and those that call took, indexed
     * by key code.
     */
    private static final int KEYMAX = KeyEvent.getMaxKeyCode() + 1;
    private boolean[] mKeyDownBuff = new boolean[KEYMAX];
    private boolean[] mKeyUpBuff = new boolean[KEYMAX];
    private boolean[] mKeyDown = new boolean[KEYMAX];
    private boolean[] mKeyUp = new boolean[KEYMAX];


    public InputInterface() {
        for (int i = 0; i < BUFFMAX; i++) {
            mTouchDownBuff[i] = 0;
            mTouchXBuff[i] = 0;
            mTouchYBuff[i] = 0;
            mTouchUpBuff[i] = 0;
            mTouchUpXBuff[i] = 0;
            mTouchUpYBuff[i] = 0;
        }
        for (int i = 0; i < MOVEBUFFMAX; i++) {
            mTouchMoveBuff[i] = 0;
            mTouchMoveXBuff[i] = 0;
            mTouchMoveYBuff[i] = 0;
            mTouchMoveXReadBuff[i] = 0;
            mTouchMoveYReadBuff[i] = 0;
        }
    }

    public void SetTouchDown(int X, int Y) {
        if (!mTouchEn)
            return;
        mTouchDownBuff[mTouchDownWriteCount] = 1;
        mTouchXBuff[mTouchDownWriteCount] = X;
        mTouchYBuff[mTouchDownWriteCount] = Y;
    }

    public void SetTouchMove(int X, int Y) {
        if (!mTouchEn)
            return;
        mTouchMoveBuff[0] = 1;
        // Once 20 points are held, the new position is discarded, so GetTouchMoveX() then reports
        // the 20th point rather than the latest.
        if (mTouchMoveWriteCount < MOVEBUFFMAX) {
            mTouchMoveXBuff[mTouchMoveWriteCount] = X;
            mTouchMoveYBuff[mTouchMoveWriteCount++] = Y;
        }
    }

    public void SetTouchUp(int X, int Y) {
        if (!mTouchEn)
            return;
        mTouchUpBuff[mTouchUpWriteCount] = 1;
        mTouchUpXBuff[mTouchUpWriteCount] = X;
        mTouchUpYBuff[mTouchUpWriteCount] = Y;
    }

    public void ReadTouch() {
        // Each slot is cleared after copying, so a frame with no new down reports false at 0,0.
        if (mTouchDownBuff[mTouchDownReadCount] == 1)
            mTouchDown = true;
        else
            mTouchDown = false;
        mTouchDownBuff[mTouchDownReadCount] = 0;
        mTouchX = mTouchXBuff[mTouchDownReadCount];
        mTouchXBuff[mTouchDownReadCount] = 0;
        mTouchY = mTouchYBuff[mTouchDownReadCount];
        mTouchYBuff[mTouchDownReadCount] = 0;

        if (mTouchMoveBuff[0] == 1)
            mTouchMove = true;
        else
            mTouchMove = false;
        mTouchMoveBuff[0] = 0;
        // With no move since the last read, this yields 0, because the previous read,
        // ClearTouchMove or the constructor zeroed slot 0.
        if (mTouchMoveWriteCount > 0) {
            mTouchMoveX = mTouchMoveXBuff[mTouchMoveWriteCount - 1];
            mTouchMoveY = mTouchMoveYBuff[mTouchMoveWriteCount - 1];
        } else {
            mTouchMoveX = mTouchMoveXBuff[0];
            mTouchMoveY = mTouchMoveYBuff[0];
        }
        // Moves are copied, not swapped, so the read buffer keeps older entries past the new
        // count; mTouchMoveReadedCount bounds access to them.
        for (int i = 0; i < mTouchMoveWriteCount; i++) {
            mTouchMoveXReadBuff[i] = mTouchMoveXBuff[i];
            mTouchMoveYReadBuff[i] = mTouchMoveYBuff[i];
            mTouchMoveXBuff[i] = 0;
            mTouchMoveYBuff[i] = 0;
        }
        mTouchMoveReadedCount = mTouchMoveWriteCount;
        // Resetting the write index lets the next frame's moves start at slot 0.
        mTouchMoveWriteCount = 0;


        if (mTouchUpBuff[mTouchUpReadCount] == 1)
            mTouchUp = true;
        else
            mTouchUp = false;
        mTouchUpBuff[mTouchUpReadCount] = 0;
        mTouchUpX = mTouchUpXBuff[mTouchUpReadCount];
        mTouchUpXBuff[mTouchUpReadCount] = 0;
        mTouchUpY = mTouchUpYBuff[mTouchUpReadCount];
        mTouchUpYBuff[mTouchUpReadCount] = 0;
    }

    /**
     * Disabling only blocks new touches; events already buffered are still delivered by ReadTouch
     * unless a Clear method drops them.
     */
    public void SetTouchEn(boolean Enable) {
        mTouchEn = Enable;
    }

    /**
     * Called on the UI thread; the game thread sees the key at its next ReadKeyBoard.
     */
    public synchronized void onKeyDown(int KeyCode) {
        // KeyCode must lie in 0..KeyEvent.getMaxKeyCode(), or the array index throws.
        mKeyDownBuff[KeyCode] = true;
    }

    public synchronized void onKeyUp(int KeyCode) {
        mKeyUpBuff[KeyCode] = true;
    }

    /**
     * Call once per frame, like ReadTouch. Each press and release since the last read is seen in
     * this frame only.
     */
    public synchronized void ReadKeyBoard() {
        // A press and a release that both fall between two reads leave CHKSingleKey and CHKUpKey
        // true in the same frame.
        for (int i = 0; i < KEYMAX; i++) {
            mKeyDown[i] = mKeyDownBuff[i];
            mKeyDownBuff[i] = false;
            mKeyUp[i] = mKeyUpBuff[i];
            mKeyUpBuff[i] = false;
        }
    }

    /**
     * True when the key went down since the previous ReadKeyBoard.
     */
    public boolean CHKSingleKey(int KeyCode) {
        return mKeyDown[KeyCode];
    }

    /**
     * True when the key came up since the previous ReadKeyBoard.
     */
    public boolean CHKUpKey(int KeyCode) {
        return mKeyUp[KeyCode];
    }

    public boolean CHKTouchDown() {
        return mTouchDown;
    }

    public int GetTouchDownX() {
        return mTouchX;
    }

    public int GetTouchDownY() {
        return mTouchY;
    }

    public boolean CHKTouchMove() {
        return mTouchMove;
    }

    public int GetTouchMoveX() {
        return mTouchMoveX;
    }

    public int GetTouchMoveY() {
        return mTouchMoveY;
    }

    public int GetTouchMoveCount() {
        return mTouchMoveReadedCount;
    }

    /**
     * Count runs from 0 to GetTouchMoveCount()-1; any value at or above that gives 0.
     */
    public int GetTouchMoveX(int Count) {
        if (Count < mTouchMoveReadedCount)
            return mTouchMoveXReadBuff[Count];
        return 0;
    }

    public int GetTouchMoveY(int Count) {
        if (Count < mTouchMoveReadedCount)
            return mTouchMoveYReadBuff[Count];
        return 0;
    }

    public boolean CHKTouchUp() {
        return mTouchUp;
    }

    public int GetTouchUpX() {
        return mTouchUpX;
    }

    public int GetTouchUpY() {
        return mTouchUpY;
    }

    /**
     * Drops a pending down before ReadTouch takes it; the values from the current frame remain.
     */
    public void ClearTouchDown() {
        for (int i = 0; i < BUFFMAX; i++) {
            mTouchDownBuff[i] = 0;
            mTouchXBuff[i] = 0;
            mTouchYBuff[i] = 0;
        }
    }

    /**
     * Also resets the write index, so pending moves are discarded; the snapshot from the last
     * ReadTouch is left intact.
     */
    public void ClearTouchMove() {
        for (int i = 0; i < MOVEBUFFMAX; i++) {
            mTouchMoveBuff[i] = 0;
            mTouchMoveXBuff[i] = 0;
            mTouchMoveYBuff[i] = 0;
        }
        mTouchMoveWriteCount = 0;
    }

    public void ClearTouchUp() {
        for (int i = 0; i < BUFFMAX; i++) {
            mTouchUpBuff[i] = 0;
            mTouchUpXBuff[i] = 0;
            mTouchUpYBuff[i] = 0;
        }
    }
}
