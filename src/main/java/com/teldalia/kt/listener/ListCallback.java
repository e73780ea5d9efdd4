/*
 * Callbacks for loading device groups and paged location reports, with start, failure, finish and
 * cancel hooks; no call order is defined here.
 */
package com.teldalia.kt.listener;

import com.teldalia.kt.beens.ItemGroup;
import com.teldalia.kt.beens.LocationReport;

import java.util.List;

public interface ListCallback {

    public void onStart();

    void onFailure(String msg);

    void onDevicesLoaded(List<ItemGroup> deviceList);

    void onPageLoaded(List<LocationReport> lastLoactions, int page);

    void onFinish();

    void onCancel();
}
