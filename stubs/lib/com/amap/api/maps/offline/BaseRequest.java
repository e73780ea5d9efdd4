/*
 * Stand-in for the AMap SDK's offline-map request base class, which the SDK's CityListRequest in this
 * tree extends: a request to an AMap server, of which the subclass gives the address, the body and
 * how to read the answer. No app job sends one, and no AMap server stands behind the stand-in.
 */
package com.amap.api.maps.offline;

import com.amap.api.maps.AMapException;

import java.io.InputStream;
import java.net.Proxy;

public abstract class BaseRequest {
    protected final String url;
    protected final Proxy proxy;

    public BaseRequest(String url, Proxy proxy) {
        this.url = url;
        this.proxy = proxy;
    }

    protected abstract Object parseResponse(InputStream inputStream) throws AMapException;

    protected abstract String getUrl();

    protected abstract byte[] getRequestBody();

    protected abstract String buildParams();
}
