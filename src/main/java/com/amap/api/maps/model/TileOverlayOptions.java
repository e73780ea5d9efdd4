package com.amap.api.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Chainable builder for tile overlay settings: every setter returns this.
 */
public final class TileOverlayOptions implements Parcelable {
	private TileProvider tileProvider;

	private boolean visible = true;

	private float zIndex;

    /**
     * The default is 5 * 1024 = 5120. The setter stores its argument unchanged, with no unit
     * conversion.
     */
    private int memCacheSize = 5 * 1024;

    /**
     * Stored in bytes. The default is 20 * 1024 = 20480, and setDiskCacheSize multiplies its K
     * argument by 1024.
     */
    private int diskCacheSize = 20 * 1024;

    /**
     * Null means no directory was set. writeString and readString carry null through the parcel.
     */
    private String diskCacheDir = null;

    private boolean memoryCacheEnabled = true;

    private boolean diskCacheEnabled = true;

	/**
	 * Version of this tile overlay options format.
	 */
	private final int version;


	public TileOverlayOptions() {
		version = 1;
	}

	/**
	 * Used by TileOverlayOptionsCreator to restore version, visibility and zIndex. The provider
	 * and cache fields keep their defaults until the creator sets them.
	 */
	TileOverlayOptions(int version, IBinder binder, boolean visible, float zIndex) {
		this.version = version;
		this.visible = visible;
		this.zIndex = zIndex;
	}

	/**
	 * Specifies the {@link TileProvider} for this tile overlay to use.
	 * 
	 * @param tileProvider
	 *            the provider for generating tile overlays
	 * @return this TileOverlayOptions object
	 */
	public TileOverlayOptions setTileProvider(TileProvider tileProvider) {
		this.tileProvider = tileProvider;
		return this;
	}

	/**
	 * Sets the z-index of this TileOverlayOptions
	 * 
	 * @param zIndex
	 *            The z-index to set
	 */
	public TileOverlayOptions setZIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/**
	 * Sets the visibility of this TileOverlayOptions
	 * 
	 * @param visible
	 *            The visibility to set. Default value is true (visible).
	 */
	public TileOverlayOptions setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}

    /**
     * 设置Tile内存缓存最大值
     *
     * @param size
     */
    public TileOverlayOptions setMemCacheSize(int size) {
        this.memCacheSize = size;
        return this;
    }

    /**
     * 设置Tile磁盘缓存最大值，单位K
     *
     * @param size
     */
    public TileOverlayOptions setDiskCacheSize(int size) {
        // The argument is in K and is stored in bytes: setDiskCacheSize(20) stores 20480. int
        // multiplication wraps for any size above 2097151.
        this.diskCacheSize = size * 1024;
        return this;
    }

    /**
     * 设置Tile磁盘缓存路径
     *
     * @param dir
     *            磁盘缓存路径
     */
    public TileOverlayOptions setDiskCacheDir(String dir) {
        this.diskCacheDir = dir;
        return this;
    }

    /**
     * 设置是否使用内存缓存
     *
     * @param memoryCacheEnabled
     *            true 使用  false 不使用
     */
    public TileOverlayOptions setMemoryCacheEnabled(boolean memoryCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
        return this;
    }

    /**
     * 设置是否使用磁盘缓存
     *
     * @param diskCacheEnabled
     *            true 使用  false 不使用
     */
    public TileOverlayOptions setDiskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
        return this;
    }

    /**
     * 获取tileProvider
     */
	public TileProvider getTileProvider() {
		return tileProvider;
	}

    /**
     * 获取zIndex
     */
	public float getZIndex() {
		return zIndex;
	}

    /**
     * 获取Tile可见性
     */
	public boolean isVisible() {
		return visible;
	}

    /**
     * 获取Tile内存缓存大小
     */
    public int getMemCacheSize() {
        // Returned exactly as set, unlike getDiskCacheSize, which is in bytes.
        return memCacheSize;
    }

    /**
     * 获取Tile磁盘缓存大小，字节为单位
     */
    public int getDiskCacheSize() {
        return diskCacheSize;
    }

    /**
     * 获取Tile磁盘缓存所在文件夹
     */
    public String getDiskCacheDir() {
        return diskCacheDir;
    }

    /**
     * 获取Tile 是否开启内存缓存
     */
    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    /**
     * 获取Tile 是否开启磁盘缓存
     */
    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
        // The order must match TileOverlayOptionsCreator.readFromParcel. writeValue throws if the
        // provider's runtime type is not one that Parcel can marshal.
        out.writeInt(version);
        out.writeValue(tileProvider);
        // Each boolean is one byte, and the reader treats any non-zero byte as true.
        out.writeByte((byte) (visible ? 1 : 0));
        out.writeFloat(zIndex);
        out.writeInt(memCacheSize);
        out.writeInt(diskCacheSize);
        out.writeString(diskCacheDir);
        out.writeByte((byte) (memoryCacheEnabled ? 1 : 0));
        out.writeByte((byte) (diskCacheEnabled ? 1 : 0));
	}

	public static final TileOverlayOptionsCreator CREATOR = new TileOverlayOptionsCreator();

}
