package com.teldalia.kt.qrcodescan.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * A {@link ResultPointCallback} that forwards possible result points to the {@link ViewfinderView}.
 */
public final class ViewfinderResultCallback implements ResultPointCallback {
    private final ViewfinderView viewfinder;

    public ViewfinderResultCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addResultPoint(point);
    }
}
