package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.services.BluetoothLeService3;
import com.teldalia.viva.kt.R;

/** The keep-near guard on "HM 1S" phones: classic discovery finds the watch, then its signal is watched. */
public class ActivityShowBleInfo3Test extends BleGuardTestBase {

    @Test
    public void guardFindsTheWatchAndAlertsWhenItIsOutOfReach() throws Exception {
        ShadowBuild.setModel("HM 1S");
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        tap(pager, R.id.ib_map_parent);
        ActivityShowBleInfo3 screen = next(pager, ActivityShowBleInfo3.class);
        View child = screen.findViewById(R.id.id_iv_child);
        assertTrue(isRunning(BluetoothLeService3.class));
        BluetoothDevice watch = watch(IMEI);
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, watch));
        waitUntil("the phone connects to the watch", () -> !shadowOf(watch).getBluetoothGatts().isEmpty());
        ShadowBluetoothGatt gatt = accept(watch);
        nearUntil("the child shows near", gatt, () -> child.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.blu_connect_suess), toast());

        goneUntil("the child is lost", () -> child.getVisibility() != View.VISIBLE);
        assertEquals(screen.getString(R.string.blu_dis_connect), toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
