/*
 * Forwards every circle operation to the av delegate and turns a checked RemoteException into the
 * unchecked RuntimeRemoteException. As a result, callers never handle remote failures explicitly.
 * Equality and hashing are also delegated, so two Circle wrappers around matching delegates behave
 * as the same key.
 */
package com.amap.api.maps.model;

import android.os.RemoteException;

import com.amap.api.mapcore.av;

/**
 * 圆形覆盖物的操作类。
 */
public final class Circle {
	private final av delegate;

	/**
	 * The delegate is fixed for the life of this wrapper; each method below depends on it being
	 * non-null.
	 */
	public Circle(av delegate) {
		this.delegate = delegate;
	}

	/**
	 * 移除圆形覆盖物
	 */
	public void remove() {
		try{
		delegate.e();
		}catch(RemoteException e){
			 throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取圆覆盖物的id
	 * 
	 * @return 一个表示此圆的ID。
	 */
	public String getId() {
		try{
			return delegate.f();
		}catch(RemoteException e){
			  throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置圆半径，以米为单位
	 * 
	 * @param radius
	 *            半径值
	 */
	public void setRadius(float radius) {
		try{
		// The float argument selects the delegate's a(float) overload. setStrokeColor's int
		// selects a(int), and a() with no argument reads the radius back.
		delegate.a(radius);
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取半径 
	 * 
	 * @return 返回半径值，以米为单位
	 */
	public float getRadius() {
		try{
		return delegate.a();
		}catch(RemoteException e){
		 throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置画圆的画笔颜色值
	 * 
	 * @param color
	 *            颜色值，高八位表示透明度，包括0X为前缀，由透明度AA,红色RR,绿色GG,蓝色BB组成，如:0X7D1E90FF
	 */
	public void setStrokeColor(int color) {
		try{
		delegate.a(color);
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取画圆的画笔颜色
	 * 
	 * @return 颜色值，高八位表示透明度，包括0X为前缀，由透明度AA,红色RR,绿色GG,蓝色BB组成，如:0X7D1E90FF
	 */
	public int getStrokeColor() {
		try{
		 return delegate.b();
		}catch(RemoteException e) {
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置画圆的画笔宽度 .
	 * 
	 * @param strokeWidth
	 *            画笔宽度，以像素为单位.
	 */
	public void setStrokeWidth(float strokeWidth) {
		try{
		delegate.b(strokeWidth);
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 获取画圆的画笔宽度
	 * 
	 * @return 线宽值
	 */
	public float getStrokeWidth() {
		try{
		return delegate.g();
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 设置该圆覆盖物是否可见
	 * 
	 * @param visible
	 *            true 为可见, false 为不可见
	 */
	public void setVisible(boolean visible) {
		try{
		delegate.a(visible);
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	/**
	 * 判断圆覆盖物是否被显示
	 * 
	 * @return true 为可见, false 为不可见
	 */
	public boolean isVisible() {
		try{
		return delegate.h();
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		// Any non-Circle, including null, is unequal before the delegate is touched.
		if (!(o instanceof Circle)) {
			return false;
		}
		try{
		return delegate.a(((Circle) o).delegate);
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	@Override
	public int hashCode() {
		try{
		// Comes from the same delegate that decides equals, so the two stay consistent.
		return delegate.i();
		}catch(RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}

	
}
