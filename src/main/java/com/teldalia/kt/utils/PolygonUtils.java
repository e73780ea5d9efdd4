/*
 * Tests whether a microdegree point lies inside, on or outside a polygon fence by ray casting,
 * with longitude as x and latitude as y. isPointInPolygon first rejects points outside the
 * bounding rectangle from boundingRect. It then walks every edge, closing the last vertex back to
 * the first, and asks rayCrossesSegment whether a ray cast toward smaller longitudes crosses that
 * edge.
 */
package com.teldalia.kt.utils;

import android.graphics.Rect;

import com.amap.api.location.core.GeoPoint;

/**
 * 围栏工具类
 */
public class PolygonUtils {
    /**
     * 判断一个经纬度点是否在围栏中的算法
     * 
     * @param point 要检查的经纬度点
     * @param polyCoords 围栏的顶点坐标数组，最后一个点自动与第一个点相连
     * @return 0表示在边上,1表示在内部,-1表示在外部
     */
    public static int isPointInPolygon(GeoPoint point, GeoPoint[] polyCoords) {
        // Needs at least one vertex, since an empty array throws in boundingRect. The Rect's top
        // holds the smallest latitude and its bottom the largest, so the check uses top as the
        // minimum.
        Rect bounds = boundingRect(polyCoords);
        if (!(point.getLongitudeE6() >= bounds.left && point.getLongitudeE6() <= bounds.right && point.getLatitudeE6() >= bounds.top && point.getLatitudeE6() <= bounds.bottom)) {// 不在外包矩形内?
            return -1;
        } else {
            int nCross = 0;
            for (int i = 0; i < polyCoords.length; i++) {
                int rel = 0;
                if (i == polyCoords.length - 1)// 最后一个点
                {
                    rel = rayCrossesSegment(point, polyCoords[i], polyCoords[0]);
                } else {
                    rel = rayCrossesSegment(point, polyCoords[i], polyCoords[i + 1]);
                }
                // A point on any edge returns 0 at once, without testing the remaining edges.
                if (rel == 0)// 点在边上
                    return 0;
                if (rel == 1)
                    nCross++;
            }
            // Worked example: for the square (0,0),(0,10),(10,10),(10,0) as (lon,lat) and the
            // point (5,5), only the left edge counts, so there is 1 crossing and the result is
            // inside.
            if (nCross % 2 == 0)
                return -1;// 偶数，在外部
            else
                return 1;// 奇数，在内部
        }
    }

    /**
     * 射线从point沿负x轴方向射出，判断是否与线段P1P2相交
     * 
     * @param point 要检查的点
     * @param p1 线段起点
     * @param p2 线段终点
     * @return 0表示在P1P2上,1表示交点数+1,-1表示交点数不+1
     */
    private static int rayCrossesSegment(GeoPoint point, GeoPoint p1, GeoPoint p2) {
        // 线段P1P2在x、y方向上的最小、最大值
        double dP1X = p1.getLongitudeE6() > p2.getLongitudeE6() ? p2.getLongitudeE6() : p1.getLongitudeE6();
        double dP2X = p1.getLongitudeE6() > p2.getLongitudeE6() ? p1.getLongitudeE6() : p2.getLongitudeE6();
        double dP1Y = p1.getLatitudeE6() > p2.getLatitudeE6() ? p2.getLatitudeE6() : p1.getLatitudeE6();
        double dP2Y = p1.getLatitudeE6() > p2.getLatitudeE6() ? p1.getLatitudeE6() : p2.getLatitudeE6();
        // A segment whose latitude span excludes the point cannot meet the point's horizontal
        // line. A segment lying wholly at larger longitudes sits on the side the ray never
        // reaches.
        if (point.getLatitudeE6() < dP1Y || point.getLatitudeE6() > dP2Y)
            return -1;
        if (point.getLongitudeE6() < dP1X)
            return -1;
        // 如果P1P2是一条平行于X轴的直线，判断射出的射线是否与P1P2线段有交
        if ((int) dP2Y == (int) dP1Y) {
            // With equal latitudes the point already shares the segment's line, so it counts as on
            // the edge only when it lies strictly between the end longitudes. Otherwise the
            // horizontal edge adds no crossing.
            if (point.getLongitudeE6() > dP1X && point.getLongitudeE6() < dP2X)
                return 0;// 在上
            else
                return -1;// 不在上
        }
        // The long cast keeps the product of a latitude gap and a longitude gap from overflowing
        // int, and the division truncates. For p1 (0,0), p2 (0,10) and the point (5,5), crossX is
        // 0, to the left of the point.
        double crossX = p1.getLongitudeE6() + ((long) (point.getLatitudeE6() - p1.getLatitudeE6()) * (p2.getLongitudeE6() - p1.getLongitudeE6())) / (p2.getLatitudeE6() - p1.getLatitudeE6());// 求过此点的水平线与P1P2的交点x坐标
        // crossX is integral because it comes from long arithmetic, so equality means the point
        // lies on the segment at this precision.
        if ((int) crossX == point.getLongitudeE6())
            return 0;// 点在P1P2上
        else {
            if (crossX > point.getLongitudeE6())
                return -1;// 交点在点的右侧，不计数
            else {
                // A crossing at the segment's upper end is ignored, so a vertex where one edge
                // ends and the next begins is counted once.
                if ((int) dP2Y == point.getLatitudeE6())// 交点为线段上端点，不计数
                    return -1;
                else
                    return 1;
            }

        }
    }

    /**
     * 取得围栏最小外接矩形，循环遍历找最大最小值
     */
    private static Rect boundingRect(GeoPoint[] polyCoords) {
        // Starts from the first vertex, so a single vertex gives a zero-size rectangle. The
        // doubles are cast back to int for Rect.
        double dLeft = polyCoords[0].getLongitudeE6();
        double dTop = polyCoords[0].getLatitudeE6();
        double dRight = dLeft;
        double dBottom = dTop;
        for (int i = 1; i < polyCoords.length; i++) {
            if (polyCoords[i].getLongitudeE6() < dLeft) {
                dLeft = polyCoords[i].getLongitudeE6();
            }
            if (polyCoords[i].getLongitudeE6() > dRight) {
                dRight = polyCoords[i].getLongitudeE6();
            }
            if (polyCoords[i].getLatitudeE6() < dTop) {
                dTop = polyCoords[i].getLatitudeE6();
            }
            if (polyCoords[i].getLatitudeE6() > dBottom) {
                dBottom = polyCoords[i].getLatitudeE6();
            }
        }
        return new Rect((int) dLeft, (int) dTop, (int) dRight, (int) dBottom);
    }
}
