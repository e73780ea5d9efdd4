package com.teldalia.kt.utils;

/**
 * 当前地图的状态(AppUtils.mapState)
 */
public class MapState {
}
