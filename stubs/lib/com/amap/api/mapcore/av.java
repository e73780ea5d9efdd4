/*
 * Stand-in for an AMap SDK internal (obfuscated name av): the circle behind the SDK's Circle in this
 * tree, which forwards every call to it. The letters are the ones Circle calls; AMap.addCircle makes
 * the one the stand-in uses.
 */
package com.amap.api.mapcore;

import android.os.RemoteException;

public interface av {
    /** remove */
    void e() throws RemoteException;

    /** getId */
    String f() throws RemoteException;

    /** setRadius */
    void a(float radius) throws RemoteException;

    /** getRadius */
    float a() throws RemoteException;

    /** setStrokeColor */
    void a(int color) throws RemoteException;

    /** getStrokeColor */
    int b() throws RemoteException;

    /** setStrokeWidth */
    void b(float width) throws RemoteException;

    /** getStrokeWidth */
    float g() throws RemoteException;

    /** setVisible */
    void a(boolean visible) throws RemoteException;

    /** isVisible */
    boolean h() throws RemoteException;

    /** equals */
    boolean a(av other) throws RemoteException;

    /** hashCode */
    int i() throws RemoteException;
}
