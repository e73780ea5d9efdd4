/*
 * Reports a view's selection change, or a bare toggle, to a listener.
 */
package com.teldalia.kt.listener;

import android.view.View;

public interface ViewCallback {

    void onViewSelected(View view, boolean selected);

    void onToggle(boolean selected);
}
