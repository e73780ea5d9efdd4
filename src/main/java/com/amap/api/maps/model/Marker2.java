/*
 * Thin wrapper that forwards marker calls straight to the i delegate. Unlike Circle, no exceptions
 * are caught or translated, so whatever the delegate throws reaches the caller. Equality and hash
 * code also come from the delegate.
 */
package com.amap.api.maps.model;

/**
 * 标记覆盖物的操作类。
 */
public final class Marker2 {

    private com.amap.api.mapcore.i delegate;

    public Marker2(com.amap.api.mapcore.i i) {
        this.delegate = i;
    }

    /**
     * 从地图中移除该标记。
     */
    public void remove() {
        delegate.a();
    }

    /**
     * 显示此标记的信息窗口。
     */
    public void showInfoWindow() {
        delegate.b();
    }

    public String getId() {
        return delegate.c();
    }

    /**
     * 设置此标记覆盖物的z轴值，此 marker覆盖物遮盖关系基于z轴
     * @param z z值
     */
    public void setZIndex(float z){
        // The float argument picks the delegate's a(float) overload, while setVisible's boolean
        // picks a(boolean).
        delegate.a(z);
    }

    /**
     * 获取此标记覆盖物的z值。
     */
    public float getZIndex(){
        return delegate.d();
    }


    /**
     * 设置可视状态
     * @param visible true   false
     */
    public void setVisible(boolean visible) {
        delegate.a(visible);
    }

    /**
     * 判断可视状态
     * @return true  false
     */
    public boolean isVisible(){
        return delegate.e();
    }

    public boolean equals(Object other) {
        // A non-Marker2 or null is unequal; otherwise the two delegates are compared by the
        // delegate itself.
        return (other instanceof Marker2) ? delegate
                .a(((Marker2) other).delegate) : false;
    }

    

    public int hashCode() {
        return delegate.f();
    }

    
}
