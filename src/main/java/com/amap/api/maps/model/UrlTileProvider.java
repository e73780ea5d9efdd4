/*
 * Turns tile coordinates into tile bytes: subclasses supply only a URL through getTileUrl, and
 * getTile downloads it into a Tile of the fixed size given at construction. A null URL or any
 * IOException produces NO_TILE, so callers see one value for every missing tile.
 */
package com.amap.api.maps.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 从URL加载图块的抽象类。URL由 {@link #getTileUrl(int, int, int)} 给出。
 * <p/>
 * 图块宽度和高度是由构造函数指定的，并且不能是动态的。
 *
 */
public abstract class UrlTileProvider implements TileProvider {

    private final int tileWidth;

    private final int tileHeight;

    /**
     * These sizes are stamped on every downloaded tile, whatever the image's real size.
     */
    public UrlTileProvider(int width, int height) {
        tileWidth = width;
        tileHeight = height;
    }

    /**
     * 从 {@link #getTileUrl(int, int, int)} 返回的URL读取图块字节。
     *
     * @param x
     * @param y
     * @param zoom
     */
    @Override
    public final Tile getTile(int x, int y, int zoom) {
        URL url = getTileUrl(x, y, zoom);
        // A subclass signals an unavailable tile by returning null.
        if (url == null) {
            return NO_TILE;
        }
        com.amap.api.mapcore.util.q.a("UrlTileProvider", "url: "+ url.toString(), 0x6f);
        Tile tile;
        try {
            InputStream in = url.openStream();
            // The inner finally closes the stream even when reading fails. An IOException from
            // reading or closing is then turned into NO_TILE by the outer catch.
            try {
                tile = new Tile(tileWidth, tileHeight, readBytes(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            tile = NO_TILE;
        }
        return tile;
    }

    /**
     * 返回图块的URL。如果不能提供图块，则返回null。
     *
     * @param x    地址的x图块
     * @param y    地址的y轴瓦片
     * @param zoom 缩放级别
     */
    public abstract URL getTileUrl(int x, int y, int zoom);

    /**
     * Buffers the whole response in memory; the byte count from copyStream is not needed here.
     */
    private static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream;
        outStream = new ByteArrayOutputStream();
        copyStream(inputStream, outStream);
        return outStream.toByteArray();
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, so a 10000-byte stream takes three reads
     * of 4096, 4096 and 1808 bytes, and the method returns 10000.
     */
    private static long copyStream(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[0x1000]; // 4K
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    @Override
    public int getTileWidth() {
        return tileWidth;
    }

    @Override
    public int getTileHeight() {
        return tileHeight;
    }

}
