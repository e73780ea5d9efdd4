/*
 * Stand-in for an AMap SDK internal (obfuscated name i): the marker behind the SDK's Marker2 in this
 * tree, which forwards every call to it. The letters are the ones Marker2 calls. Nothing in the app
 * makes a Marker2, so the stand-in has no implementation of it.
 */
package com.amap.api.mapcore;

public interface i {
    /** remove */
    void a();

    /** showInfoWindow */
    void b();

    /** getId */
    String c();

    /** setZIndex */
    void a(float zIndex);

    /** getZIndex */
    float d();

    /** setVisible */
    void a(boolean visible);

    /** isVisible */
    boolean e();

    /** equals */
    boolean a(i other);

    /** hashCode */
    int f();
}
