/*
 * Shows the end-of-game results and returns which of two buttons the player picked. run saves the
 * best scores and toggles to the shared file, opens the view, then loops one frame at a time
 * drawing scores, per-fish counts and buttons until checkTouchFun reports a choice. The mode
 * argument picks the score pair read from C_LGStaticData: 0 uses G_CurScore and G_BestScore, any
 * other value G_Cur2Score and G_Best2Score. After a choice the button blinks in an inner loop,
 * then music stops, the view darkens and the button number is returned.
 */
package com.Veltabex.game.CatchFish_Lite;

import android.view.KeyEvent;

import com.prisarel.GameEngine.DataAccess;

import oms.GameEngine.C_Lib;

public class C_LGResult {
    private C_Lib cLib;

    private byte[] m_buffer;

    /**
     * Indexed by button number minus one and drawn over that button at x 28 while it blinks.
     */
    private final int[] BUTTON_BLINK_ACT = {
            R.drawable.act_lgresult_button04,
            R.drawable.act_lgresult_button05, };

    /**
     * Six frames of the new-record animation, cycled by drawNewRecordAnimation.
     */
    private final int[] NEWRECORD_ACT = { R.drawable.act_btne00,
            R.drawable.act_btne01, R.drawable.act_btne02,
            R.drawable.act_btne03, R.drawable.act_btne04,
            R.drawable.act_btne05 };

    /**
     * FISH_TYPE[i] is drawn at NUM_COOR[i], and its count comes from G_Type(i+1)Num in
     * drawGetNpcNum.
     */
    private final int[] FISH_TYPE = {
            R.drawable.act_lgresult202,
            R.drawable.act_lgresult205,
            R.drawable.act_lgresult208,
            R.drawable.act_lgresult20b,
            R.drawable.act_lgresult20e,
            R.drawable.act_lgresult211,
            R.drawable.act_lgresult214,
            R.drawable.act_lgresult217 };

    /**
     * Eight x,y slots in four x columns with two y values each; the row order matches FISH_TYPE
     * and the eight count fields.
     */
    private final int[][] NUM_COOR = { { 258, 250 }, { 258, 350 },
            { 211, 250 }, { 211, 350 }, { 161, 250 }, { 161, 350 },
            { 108, 250 }, { 108, 350 }, };

    /* 数字图角 */
    private final int[] SCORE_ACT = {
            R.drawable.act_lgresult203,
            R.drawable.act_lgresult206,
            R.drawable.act_lgresult209,
            R.drawable.act_lgresult20c,
            R.drawable.act_lgresult20f,
            R.drawable.act_lgresult212,
            R.drawable.act_lgresult215,
            R.drawable.act_lgresult218,
            R.drawable.act_lgresult21a,
            R.drawable.act_lgresult21c };
    /* 数字图角 */
    private final int[] NUM_ACT = {
            R.drawable.act_lgresult201,
            R.drawable.act_lgresult204,
            R.drawable.act_lgresult207,
            R.drawable.act_lgresult20a,
            R.drawable.act_lgresult20d,
            R.drawable.act_lgresult210,
            R.drawable.act_lgresult213,
            R.drawable.act_lgresult216,
            R.drawable.act_lgresult219,
            R.drawable.act_lgresult21b };

    /* button图角 */
    private final int[] BUTTON_ACT = {
            R.drawable.act_lgresult_button01,
            R.drawable.act_lgresult_button02 };

    /**
     * y of each button; x is fixed at 28 wherever a button is drawn or touch-tested.
     */
    private final int[] BUTTON_COOR = { 85, 397 };

    private static final String FILENAME = "GameLGRead.ini";

    /**
     * Frame index of the record animation; m_newIndexDly makes it advance on every second call.
     */
    private int m_newIndex;

    private int m_newIndexDly;

    private int gameMode;

    public C_LGResult(C_Lib lib) {
        cLib = lib;
        m_buffer = new byte[6];
    }

    /**
     * Returns 1 or 2 for the chosen button; run resets the animation counters so each call starts
     * the record animation at frame 0.
     */
    public int run(int mode) {
        int blinkTime = 0;
        gameMode = mode;
        m_newIndex = 0;
        m_newIndexDly = 0;
        cLib.getGameCanvas().LoadText(R.drawable.scr_lggame0_0, 0, 0);

        cLib.ViewOpen(32);
        // Saved before the loop, so the file holds the best scores as they stand when results are
        // shown.
        saveFileValue();
        if (C_LGStaticData.G_MusicFlag)
            cLib.getMediaManager().mediaPlay(R.raw.music00, true);

        while (true) {
            cLib.ClearACT();
            cLib.getInput().ReadTouch();

            cLib.getInput().ReadKeyBoard();

            drawAnimation();

            int blink = checkTouchFun();

            // Once a button is chosen, input is no longer read. The inner loop draws the blink
            // sprite while blinkTime is 0 to 4, increments it, and returns when it passes 10: the
            // sprite shows on the first five of eleven frames, and the eleventh frame returns.
            if (blink != 0) {
                cLib.getMediaManager().soundPlay(R.raw.sound07);
                while (true) {
                    cLib.ClearACT();
                    drawAnimation();
                    if (blinkTime < 5) {
                        cLib.getGameCanvas().WriteSprite(BUTTON_BLINK_ACT[blink - 1],
                                28,
                                BUTTON_COOR[blink - 1],
                                2);
                    }
                    blinkTime++;
                    if (blinkTime > 10) {
                        cLib.getMediaManager().mediaStopAll();
                        cLib.ViewDark(32);
                        return blink;
                    }
                    cLib.WaitBLK();
                }
            }
            cLib.WaitBLK();
        }
    }

    private void drawAnimation() {

        /* 绘制当前分数 */
        drawCurScore();
        /* 绘制最好成绩 */
        drawBestScore();
        /* 绘制鱼类 */
        drawGetNum();
        /* 绘制按钮 */
        drawButton();
        /* 绘制捕获数量 */
        drawGetNpcNum();
        /* 判定是否创造个人最好成绩 */
        if (gameMode == 0) {
            // The record animation shows whenever the current score equals the stored best, so a
            // tie also shows it.
            if (C_LGStaticData.G_CurScore == C_LGStaticData.G_BestScore) {
                drawNewRecordAnimation();
            }
        } else {
            if (C_LGStaticData.G_Cur2Score == C_LGStaticData.G_Best2Score) {
                drawNewRecordAnimation();
            }
        }

    }

    /* 绘制创造个人最好成绩 */
    private void drawNewRecordAnimation() {
        // The % 6 wraps the frame index over the six sprites, e.g. index 7 shows frame 1.
        cLib.getGameCanvas().WriteSprite(NEWRECORD_ACT[m_newIndex % 6],
                100,
                136,
                4);
        // Post-increment: a call with delay 0 only sets it to 1, the next call advances the index
        // and clears it, so each frame lasts two calls.
        if (m_newIndexDly++ > 0) {
            m_newIndex++;
            m_newIndexDly = 0;
        }
    }

    /* 绘制当局分数 */
    private void drawCurScore() {
        cLib.getGameCanvas().WriteSprite(R.drawable.act_lgresult300, 258, 103, 1);
        if (gameMode == 0)
            drawScore(C_LGStaticData.G_CurScore, 215, 159, 24);
        else
            drawScore(C_LGStaticData.G_Cur2Score, 215, 159, 24);
    }

    /* 绘制最好成绩 */
    private void drawBestScore() {
        cLib.getGameCanvas().WriteSprite(R.drawable.act_lgresult301, 163, 95, 1);
        if (gameMode == 0)
            drawScore(C_LGStaticData.G_BestScore, 119, 159, 24);
        else
            drawScore(C_LGStaticData.G_Best2Score, 119, 159, 24);
    }

    /* 绘制捕获到的鱼类 */
    private void drawGetNum() {
        cLib.getGameCanvas().WriteSprite(R.drawable.act_lgresult100, 190, 343, 1);
        for (int i = 0; i < 8; i++) {
            cLib.getGameCanvas().WriteSprite(FISH_TYPE[i],
                    NUM_COOR[i][0],
                    NUM_COOR[i][1],
                    2);
            cLib.getGameCanvas().WriteSprite(R.drawable.act_lgresult200,
                    NUM_COOR[i][0],
                    NUM_COOR[i][1] + 31,
                    2);
        }
    }

    // 读取数的长度
    private int getDigit(int num) {
        // Counts decimal digits, capped at 6; e.g. 4500 passes the 10, 100 and 1000 tests but not
        // 10000, giving 4. Zero or a negative number gives 1.
        int count = 1;
        int size = 10;
        while ((count < 6) && (num >= size)) {
            size *= 10;
            count++;
        }
        return count;
    }

    /* 显示分数 */
    private void drawScore(int num, int x, int y, int dist) {

        // Takes digits from the least significant up, each placed dist lower in y; e.g. 305 at y
        // 159 with dist 24 draws 5 at 159, 0 at 135 and 3 at 111.
        int numLen = getDigit(num);
        int data, multip1 = 10, multip2 = 1, digit;
        for (int i = 0; i < numLen; i++) {
            data = ((num % multip1) / multip2);
            multip1 *= 10;
            multip2 = multip1 / 10;
            digit = SCORE_ACT[data];

            cLib.getGameCanvas().WriteSprite(digit, x, y - i * dist, 3);
        }

    }

    /* 显示捕获到的鱼类数量 */
    private void drawScore2(int num, int x, int y, int dist) {

        // Same digit split as drawScore, but placed so the most significant digit sits at y; e.g.
        // 12 with dist 16 draws 2 at y+16 and 1 at y.
        int numLen = getDigit(num);
        int data, multip1 = 10, multip2 = 1, digit;
        for (int i = 0; i < numLen; i++) {
            data = ((num % multip1) / multip2);
            multip1 *= 10;
            multip2 = multip1 / 10;
            digit = NUM_ACT[data];
            cLib.getGameCanvas().WriteSprite(digit,
                    x,
                    y + ((numLen - 1) * dist) - i * dist,
                    3);
        }

    }

    // 绘制按钮
    private void drawButton() {
        for (int i = 0; i < 2; i++) {
            cLib.getGameCanvas().WriteSprite(BUTTON_ACT[i],
                    28,
                    BUTTON_COOR[i],
                    2);
        }
    }

    /* 绘制捕获到的鱼类数量 */
    private void drawGetNpcNum() {
        // Each count is drawn 50 past its fish icon's y, with 16 between digits.
        drawScore2(C_LGStaticData.G_Type1Num, NUM_COOR[0][0],
                NUM_COOR[0][1] + 50, 16);
        drawScore2(C_LGStaticData.G_Type2Num, NUM_COOR[1][0],
                NUM_COOR[1][1] + 50, 16);
        drawScore2(C_LGStaticData.G_Type3Num, NUM_COOR[2][0],
                NUM_COOR[2][1] + 50, 16);
        drawScore2(C_LGStaticData.G_Type4Num, NUM_COOR[3][0],
                NUM_COOR[3][1] + 50, 16);
        drawScore2(C_LGStaticData.G_Type5Num, NUM_COOR[4][0],
                NUM_COOR[4][1] + 50, 16);
        drawScore2(C_LGStaticData.G_Type6Num, NUM_COOR[5][0],
                NUM_COOR[5][1] + 50, 16);
        drawScore2(C_LGStaticData.G_Type7Num, NUM_COOR[6][0],
                NUM_COOR[6][1] + 50, 16);
        drawScore2(C_LGStaticData.G_Type8Num, NUM_COOR[7][0],
                NUM_COOR[7][1] + 50, 16);
    }

    /**
     * Returns 1 or 2 for a touch release on a button, tested with a margin of 3 and the first
     * button checked first; returns 0 when nothing was chosen.
     */
    private int checkTouchFun() {

        if (cLib.getInput().CHKTouchUp()) {
            int tux = cLib.getInput().GetTouchUpX();
            int tuy = cLib.getInput().GetTouchUpY();

            if (cLib.getGameCanvas().CHKACTTouch(tux, tuy, 3, 3, 3, 3,
                    BUTTON_ACT[0], 28, BUTTON_COOR[0]))
                return 1;
            if (cLib.getGameCanvas().CHKACTTouch(tux, tuy, 3, 3, 3, 3,
                    BUTTON_ACT[1], 28, BUTTON_COOR[1]))
                return 2;
        }
        // The back key counts as the second button.
        if (cLib.getInput().CHKSingleKey(KeyEvent.KEYCODE_BACK)) {
            return 2;
        }
        return 0;
    }

    /**
     * Writes the same six-byte layout to the same file as the main menu's save, so the scores and
     * flags stay in one record.
     */
    private void saveFileValue() {
        DataAccess userData = new DataAccess();
        userData.OpenOutFile(cLib.getMContext(), FILENAME);// 设置文件标志，以便下次读取

        m_buffer[0] = (byte) (C_LGStaticData.G_BestScore & 0xff);
        m_buffer[1] = (byte) ((C_LGStaticData.G_BestScore >> 8) & 0xff);

        m_buffer[2] = (byte) (C_LGStaticData.G_Best2Score & 0xff);
        m_buffer[3] = (byte) ((C_LGStaticData.G_Best2Score >> 8) & 0xff);

        if (C_LGStaticData.G_MusicFlag)
            m_buffer[4] = 1;
        else
            m_buffer[4] = 0;
        if (C_LGStaticData.G_SoundFlag)
            m_buffer[5] = 1;
        else
            m_buffer[5] = 0;
        userData.write(m_buffer);
        userData.CloseOutputFile();
    }
}
