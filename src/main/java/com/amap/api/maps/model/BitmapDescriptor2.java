/*
 * Wraps an Android Bitmap together with its original size and a density value, and sends them
 * through a Parcel for BitmapDescriptorCreator to rebuild. The bitmap constructor copies the
 * source into a new bitmap sized by v.a and recycles the source. copy and clone duplicate it
 * through the private constructor. After recycle the bitmap field is null, so a later copy or
 * clone returns null.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

public final class BitmapDescriptor2 implements Parcelable, Cloneable {

    /**
     * Width of the source bitmap as passed in, not of the resized copy; it stays 0 when built from
     * null.
     */
    int width = 0;

    int height = 0;

    Bitmap bitmap;

    int density = 0;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Takes ownership of the bitmap: it is recycled once copied, so the caller must not use it
     * afterwards. With null, every field keeps its default, which the creator relies on.
     */
    BitmapDescriptor2(Bitmap bitmap) {
        if (null != bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            Bitmap bitmapNew = scaleBitmap(bitmap,
                    com.amap.api.mapcore.util.v.a(width),
                    com.amap.api.mapcore.util.v.a(height)
            );
            this.bitmap = bitmapNew;
            bitmap.recycle();
        }
    }

    private BitmapDescriptor2(Bitmap bitmap, int width, int height) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    /**
     * Density is not carried over and stays 0. Any failure, such as a bitmap already cleared by
     * recycle, is caught and yields null.
     */
    public BitmapDescriptor2 copy() {
        try {
            return new BitmapDescriptor2(Bitmap.createBitmap(bitmap),width, height);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Deprecated
    public Bitmap getBitmap() {
        return bitmap;
    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Draws the original at the top-left without scaling, so a larger target keeps the new
     * bitmap's initial pixels around it and a smaller one crops it.
     */
    private Bitmap scaleBitmap(Bitmap bitmapOrg, int width, int height) {

        Bitmap.Config config = bitmapOrg.hasAlpha() ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap newbm = Bitmap.createBitmap(width, height, config);// 创建一个给定宽高的新位图
        Canvas canvas = new Canvas(newbm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmapOrg,0, 0, paint);

        return newbm;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order bitmap, width, height, density must match BitmapDescriptorCreator.readFromParcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.bitmap, i);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.density);
    }

    public static final  BitmapDescriptorCreator CREATOR= new BitmapDescriptorCreator();


    public void recycle() {
        if (bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Set a density value of bitmap
     * @param density
     */
    public final void setDensity(int density) {
        this.density = density;
    }

    /**
     * get a density value of bitmap
     */
    public final int getDensity() {
        return this.density;
    }



}
