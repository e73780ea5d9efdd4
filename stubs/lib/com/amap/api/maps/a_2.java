/*
 * Stand-in for an AMap SDK internal with no public name (the decompiler wrote it a_2): the callback
 * the SDK's offline OfflineMapManager in this tree tells when it starts (true) and ends (false)
 * installing a downloaded map.
 */
package com.amap.api.maps;

public interface a_2 {
    void c(boolean installing);
}
