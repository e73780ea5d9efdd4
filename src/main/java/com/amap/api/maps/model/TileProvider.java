package com.amap.api.maps.model;

/**
 * 提供地图瓦片的接口。
 */
public interface TileProvider {

    /**
     * 标记此瓦片未提供。
     */
    Tile NO_TILE = new Tile(-1, -1, null);

    /**
     * 返回给定坐标的图块；图块不可用时返回 {@link #NO_TILE}。
     *
     * @param x    地址的x图块
     * @param y    地址的y轴瓦片
     * @param zoom 缩放级别
     */
    Tile getTile(int x, int y, int zoom);

    /**
     * 返回图块的宽度(以像素为单位)。
     */
    int getTileWidth();

    /**
     * 返回图块的高度(以像素为单位)。
     */
    int getTileHeight();
}
