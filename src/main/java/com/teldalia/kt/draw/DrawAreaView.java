/*
 * Captures one freehand loop drawn with a finger and turns it into a closed, smoothed outline
 * whose vertices go to a DrawAreaListener. A touch-down starts a fresh point list. Each move
 * appends a point unless it is too close to the last one or would make the stroke cross itself.
 * Either a crossing or a valid lift closes the area, and self-crossing is found with a
 * bounding-box and cross-product segment test. All touch phases share the points, the path and the
 * finished flag, and a listener must be set before touches arrive while the view is enabled.
 */
package com.teldalia.kt.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.teldalia.kt.utils.LogUtil;

import java.util.ArrayList;

public class DrawAreaView extends View {
    private final String tag = "DrawAreaView";
    /**
     * Callers receive this same list, not a copy, so a later touch-down clears what they hold.
     */
    private ArrayList<Point2> points = new ArrayList<Point2>();
    private Path path = new Path();
    Paint paint = new Paint();
    private boolean finished;
    private static int strokeWidthDp = 4;
    private static int strokeColor = Color.BLUE;
    /**
     * Static, so every instance shares it, and each constructor recomputes it as 5 dp.
     */
    public static int touchSlop;
    private final int minPointCount = 5;
    DrawAreaListener   listener;
    private boolean    enabled;

    public DrawAreaView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(dpToPx(strokeWidthDp));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        initTouchSlop();
        enabled = false;
    }

    public ArrayList<Point2> getArea(){
        if(finished)
            return  points;
        else
            return new ArrayList<Point2>(0);
    }


    public void setOnDrawAreaListener(DrawAreaListener listener){
        this.listener = listener;
    }

    public void setEnable(boolean enable){
        enabled = enable;
        if(enable)
            setBackgroundColor(0x3f0000ff);
        else
            setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean getEnable(){
        return enabled;
    }



    protected void onDraw( Canvas canvas) {
        super.onDraw( canvas);
        canvas.drawPath(path ,paint);
    }

    /**
     * Erases only the outline; points and finished are kept, so getArea still returns the last
     * closed area.
     */
    public  void  clear()   {
        path.reset();
        invalidate();
    }
    public boolean onTouchEvent( MotionEvent event) {
        final int x =  (int) event.getX();
        final int y =  (int) event.getY();
        Point2 point = new Point2((int)event.getX(), (int)event.getY());

        // Declining touches while disabled lets them reach views underneath; returning true
        // otherwise keeps MOVE and UP events coming for the gesture.
        if(!enabled)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                {
                    finished = false;

                    path.reset();
                    path.moveTo( x, y);

                    if(  points == null)
                        points = new ArrayList<Point2>();
                    else
                        points.clear();
                    points.add(new Point2(x, y));

                    listener.onDrawStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // After the stroke closes itself mid-gesture, further moves are ignored until the
                // next touch-down.
                if(!finished){
                    addPoint(point);
                    invalidate() ;
                }

                break;

            case    MotionEvent.ACTION_UP:
                if(!finished ) {
                    // The closing line from the first point to the last is tested against segments
                    // 1 to N-4, because segment 0 and the last segment share an endpoint with it.
                    // With 6 points, only segments 1 and 2 are checked.
                    int idx = findIntersection(points.get(0), points.get(points.size()-1), true);
                    buildSmoothPath();
                    // A crossing or fewer than five points cancels the stroke. finished then stays
                    // false, so getArea keeps returning an empty list, though the closed outline
                    // stays drawn.
                    if(idx == -1 && points.size() >= minPointCount){
                        finished = true;
                        listener.onDrawEnd(points);
                        LogUtil.logInfo(tag, "================ Draw end ================");
                    } else {
                        LogUtil.logWarning(tag, "================ Draw Cancel ================");
                        listener.onDrawCancel();
                    }
                    invalidate();
                }
                break;
        }

        return  true;
    }


    /**
     * Each point is a quadratic control point and each piece ends halfway to the next point, with
     * the last point curving back to the first. For A, B, C this gives moveTo A, quad A to
     * mid(A,B), quad B to mid(B,C), then quad C to A.
     */
    private  void buildSmoothPath(){
        Point2 next, cur;
        int N = points.size();
        if(N == 0) {
            LogUtil.logInfo(tag, "mPosArray is empty");
        }
        path.reset();
        path.moveTo(points.get(0).x, points.get(0).y);
        for(int idx=0; idx<N; idx++){
            cur = points.get(idx);
            if(idx == N-1) {
                next = points.get(0);
                path.quadTo(cur.x, cur.y, next.x, next.y);
            }
            else {
                next = points.get(idx+1);
                path.quadTo(cur.x, cur.y, (next.x+cur.x)/2, (next.y+cur.y)/2);
            }
        }
    }

    /**
     * Skips a point that is within touchSlop of the previous one on both axes, or that equals the
     * point two back (a back-and-forth wiggle). Returns true when the point was appended or when
     * it closed the area.
     */
    private  boolean   addPoint(Point2 p2){
        if(points.size() == 0)
            return  false;
        int N = points.size();
        Point2 prev = points.get(N-1);
        if( Math.abs(p2.x - prev.x) < touchSlop && Math.abs(p2.y - prev.y) < touchSlop)
            return  false;

        if(N >= 2 && p2.sameAs(points.get(N-2)) )
            return false;

        // The last segment shares prev with the new one, so only segments 0 to N-3 are checked.
        int idx = findIntersection(p2, prev, false);
        if (idx ==-1) {
            addCurveSegment(p2, prev);
            points.add(p2);
        }
        else {
            // the new segment crosses an earlier one: drop the points before the crossing and close the area
            Point2 p = points.get(idx);
            // With 8 points and a crossing of segment 2, points 0 to 2 are removed and points 3 to
            // 7 remain; p2 itself is not added.
            for(int i=0; i<= idx;i++){
                points.remove(0);
            }
            buildSmoothPath();
            // Setting this also makes the coming ACTION_UP do nothing.
            finished = true;
            listener.onDrawEnd(points);
        }
        return  true;
    }

    /**
     * Returns the index i of the first segment points[i] to points[i+1] that p1-p2 touches, or -1.
     * With too few points the loop never runs.
     */
    private  int findIntersection(Point2 p1, Point2 p2, boolean shutdown){
        int N;
        Point2 t1, t2;
        N = points.size();
        int beg = shutdown ? 1 : 0;
        int end = shutdown ? N-3 : N-2;

        for(int i = beg; i<end; i++){
            t1 = points.get(i);
            t2 = points.get(i+1);
            Segment S1 = new Segment(p1, p2);
            Segment S2 = new Segment(t1, t2);
            if(segmentsIntersect(S1, S2)){
                LogUtil.logDebug(tag, "================ Line Intersect ================");
                LogUtil.logDebug(tag, "Intersect idx = "+i);
                LogUtil.logDebug(tag, "a1.x=" + p1.x + "  a1.y=" + p1.y + "  a2.x=" + p2.x + "  a2.y=" + p2.y);
                LogUtil.logDebug(tag, "b1.x=" + t1.x + "  b1.y=" + t1.y + "  b2.x=" + t2.x + "  b2.y=" + t2.y);
                return  i;
            }
        }
        return -1;
    }


    
    /**
     * Uses _prev as the control point and ends halfway to _p, giving the same shape
     * buildSmoothPath gives these points.
     */
    private  void   addCurveSegment(Point2 _p, Point2 _prev){
        int dx, dy;
        dx = Math.abs(_p.x - _prev.x);
        dy = Math.abs(_p.y - _prev.y);
        path.quadTo(_prev.x,_prev.y, (_p.x+_prev.x)/2, (_p.y+_prev.y)/2 );
    }



    public class Point2 {
        public int x;
        public int y;
        public Point2(){
            this.x = 0;
            this.y = 0;
        }
        public Point2( int x, int y){
            this.x =x;
            this.y =y;
        }

        public boolean sameAs(Point2 other){
            return (other.x == this.x  && other.y == this.y);
        }
        
        public boolean isAt(int x, int y){
            return this.x ==x && this.y  == y;
        }
    }

    public class Segment {
        Point2  start,  end;
         public Segment( Point2 s, Point2 e){
             start   = s;
             end     = e;
         }
    }

    /**
     * The sign tells on which side of the line from p3 through p1 the point p2 lies, and zero
     * means the points are collinear. Example: p3=(0,0), p1=(1,0), p2=(0,1) gives 1.
     */
    float crossProduct(Point2 p1, Point2 p2, Point2 p3) {
        return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y);
    }

    /**
     * The bounding boxes must overlap, then each segment must straddle or touch the other's line.
     * Because every test uses >=, shared endpoints and collinear overlaps count as crossings.
     * (0,0)-(4,4) and (0,4)-(4,0) pass with products of 256 and 256.
     */
    boolean segmentsIntersect(Segment e1, Segment e2) {
        if (Math.max(e1.start.x, e1.end.x) >= Math.min(e2.start.x, e2.end.x) &&
                Math.max(e2.start.x, e2.end.x) >= Math.min(e1.start.x, e1.end.x) &&
                Math.max(e1.start.y, e1.end.y) >= Math.min(e2.start.y, e2.end.y) &&
                Math.max(e2.start.y, e2.end.y) >= Math.min(e1.start.y, e1.end.y) &&
                crossProduct(e2.start,e1.end,e1.start)*crossProduct(e1.end, e2.end, e1.start) >= 0f &&
                crossProduct(e1.start, e2.end, e2.start)*crossProduct(e2.end, e1.end, e2.start) >= 0f) {
            return true;
        }
        return false;
    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 5 dp is 7.5, which
     * becomes 8 px.
     */
    private  int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }

    private  void initTouchSlop(){
        touchSlop = dpToPx(5);
    }
}
