/*
 * Integer collision tests: an interval overlap check, and a ray-crossing count that decides
 * whether a point lies in a polygon, which isCollapse applies both ways to two polygons.
 */
package com.prisarel.GameEngine;

/**
 * 游戏用数学函数库
 */
public class GameMath {
    public static boolean CHKTouch(int SB, int SC, int SE, int TB, int TC, int TE) {
        // Checks whether [SC-SB, SC+SE] and [TC-TB, TC+TE] overlap, touching ends included; SC=10,
        // SB=2, SE=3 gives [8,13] and TC=15, TB=2, TE=1 gives [13,16], so the result is true.
        return SC + SE >= TC - TB &&
                TC + TE >= SC - SB;
    }

    public static boolean isPointInLine(int x, int y, int x1, int y1, int x2, int y2) {
        int maxY, minY;
        boolean Result = false;
        maxY = y1 >= y2 ? y1 : y2;
        minY = y1 <= y2 ? y1 : y2;
        // The half-open range rejects horizontal edges, so y2-y1 below is never zero; the division
        // truncates, so for edge (0,0)-(10,10) at y=5 the edge x is 5, and x=3 counts.
        if (y < maxY && y >= minY)
            if (x <= (y - y1) * (x2 - x1) / (y2 - y1) + x1)
                Result = true;
        return Result;
    }

    public static boolean isPointInPolygon(int x, int y, int[] Polygon, int PolygonPointNum) {
        int crossNum = 0;
        int i;
        boolean Result = true;

        // Polygon holds x,y pairs; each pass tests the edge from point i to point i+1.
        for (i = 0; i < PolygonPointNum - 1; i++)
            if (isPointInLine(x, y, Polygon[i << 1], Polygon[(i << 1) + 1], Polygon[(i << 1) + 2], Polygon[(i << 1) + 3]))
                crossNum++;

        if ((crossNum & 1) == 0)
            Result = false;
        return Result;
        //奇数Piont在多边形内
        //偶数Piont在多边形外
    }

    public static boolean isCollapse(int[] P1, int[] P2, int P1Num, int P2Num) {
        int i;

        for (i = 0; i < P1Num - 1; i++)
            if (isPointInPolygon(P1[i << 1], P1[(i << 1) + 1], P2, P2Num))
                return true;
        for (i = 0; i < P2Num - 1; i++)
            if (isPointInPolygon(P2[i << 1], P2[(i << 1) + 1], P1, P1Num))
                return true;

        return false;
    }
}
