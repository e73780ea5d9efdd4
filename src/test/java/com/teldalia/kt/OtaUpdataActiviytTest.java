package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.teldalia.kt.ble.BleNameCodec;
import com.teldalia.kt.ble.NotificationActivity;
import com.teldalia.kt.ble.OtaUpdataActiviyt;
import com.teldalia.kt.ble.UartService;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.viva.kt.R;

/**
 * The watch's firmware update over Bluetooth: the backend's offer (P_MSG with the file's URL), the
 * download, then the watch (Robolectric's Bluetooth) asked over its UART service and updated by
 * DfuService.
 */
public class OtaUpdataActiviytTest extends BleGuardTestBase {

    static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID DFU = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : characteristics) {
            service.addCharacteristic(c);
        }
        return service;
    }

    static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** The system's part of binding UartService. */
    void hostUartService() {
        UartService uart = Robolectric.buildService(UartService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), UartService.class),
                uart.onBind(new Intent(app(), UartService.class)));
    }

    /** The watch's answer on its TX characteristic. */
    static void answer(ShadowBluetoothGatt gatt, BluetoothGatt real, String text) {
        BluetoothGattCharacteristic tx = real.getService(UART).getCharacteristic(TX);
        tx.setValue(text.getBytes(StandardCharsets.UTF_8));
        gatt.getGattCallback().onCharacteristicChanged(real, tx);
    }

    @Test
    public void offeredFirmwareIsSentToTheWatch() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] firmware = new byte[150];
        Arrays.fill(firmware, (byte) 7);
        feed("/sim/file?name=kt01s-v1.10.zip", firmware);
        feed("/sim/message?imei=" + IMEI, ("{\"type\":1,\"data\":[{\"version\":\"v1.10\",\"type\":0,\"imei\":\"" + IMEI
                + "\",\"message\":\"Bluetooth firmware\",\"productId\":\"KT01S\",\"timestamp\":1700000000,"
                + "\"url\":\"http://mesrv.customer-c.example:8380/files/kt01s-v1.10.zip\"}]}").getBytes(StandardCharsets.UTF_8));
        waitUntil("the download is offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dbu_list) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dbu_can).performClick();

        // the children list's options: update the watch
        tap(pager, R.id.sild_object);
        ObjectManagementActivity manage = next(pager, ObjectManagementActivity.class);
        ListView children = manage.findViewById(R.id.is_list);
        shadowOf(children).performItemClick(0);
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.od_ota_updata).performClick();
        hostUartService();
        ActivityController<OtaUpdataActiviyt> screen = Robolectric.buildActivity(OtaUpdataActiviyt.class,
                shadowOf(manage).getNextStartedActivity()).setup();
        OtaUpdataActiviyt ota = screen.get();
        tap(ota, R.id.ou_update);

        // the watch is found by its name and asked for its version over UART
        BluetoothDevice watch = watch(IMEI);
        String suffix = BleNameCodec.encode(IMEI).substring(28).toUpperCase();
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService uart = service(UART, writable(RX), tx);
        shadowOf(watch).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(uart));
        advertise(watch);
        runHost();
        BluetoothGatt real = shadowOf(watch).getBluetoothGatts().get(0);
        ShadowBluetoothGatt gatt = accept(watch);
        runHost();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("kt*ver*" + suffix + "*", new String(gatt.getLatestWrittenBytes(), StandardCharsets.UTF_8));
        answer(gatt, real, "kt*v1.9*" + suffix);
        runHost();
        assertEquals("kt*btota*" + suffix + "*", new String(gatt.getLatestWrittenBytes(), StandardCharsets.UTF_8));

        // the watch agrees, restarts in DFU mode at the same address and takes the file
        shadowOf(watch).setGattConnectionInterceptor(dfu -> {
            shadowOf(dfu).addDiscoverableService(service(DFU, writable(DFU_PACKET)));
            shadowOf(dfu).notifyConnection(ADDRESS);
        });
        answer(gatt, real, "kt*btota*1*" + suffix);
        runHost();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        advertise(watch);
        ProgressBar progress = ota.findViewById(R.id.ou_pb_updata_info);
        waitUntil("the update is done", () -> progress.getProgress() == 100 && ota.findViewById(R.id.ou_update).isEnabled());
        // its progress notification opens NotificationActivity
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationActivity.class.getName(), shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent)
                .getSavedIntent().getComponent().getClassName());
        BluetoothGatt dfu = shadowOf(watch).getBluetoothGatts().get(1);
        assertEquals(firmware[149], shadowOf(dfu).getLatestWrittenBytes()[shadowOf(dfu).getLatestWrittenBytes().length - 1]);
        waitUntil("the offer is gone", () -> ActivityPager.updatableFiles.isEmpty());
        java.util.List<UpdataBleFile> stored = new java.util.ArrayList<>();
        DataBaseManager.getInstance(app()).loadBleFiles(stored, DataBaseManager.EMPTY_CALLBACK);
        assertTrue(stored.isEmpty());
        screen.pause().stop().destroy();
    }

    @Test
    public void missingFirmwareFileIsReported() {
        // the offer was kept, but its file is not on the phone (no SD card when it came)
        UpdataBleFile offer = new UpdataBleFile("v1.10", 0, IMEI, "Bluetooth firmware", "KT01S", 1700000001L,
                "http://mesrv.customer-c.example:8380/files/kt01s-v1.10.zip");
        offer.setName("Tom");
        hostUartService();
        ActivityController<OtaUpdataActiviyt> screen = Robolectric.buildActivity(OtaUpdataActiviyt.class,
                new Intent(app(), OtaUpdataActiviyt.class).putExtra("updata", offer)).setup();
        OtaUpdataActiviyt ota = screen.get();
        assertEquals(ota.getString(R.string.updata_message_size, ota.getString(R.string.not_find_updata_file)),
                ((TextView) ota.findViewById(R.id.ou_size)).getText().toString());
        tap(ota, R.id.ou_update);
        assertEquals("升级文件不存在，升级失败！", toast());
        assertTrue(ota.findViewById(R.id.ou_update).isEnabled());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        tap(ota, R.id.line_ota_updata_back);
        screen.pause().stop().destroy();
    }

    @Test
    public void leavingTheScreenWhenTheUartServiceNeverBoundIsQuiet() {
        UpdataBleFile offer = new UpdataBleFile("v1.10", 0, IMEI, "Bluetooth firmware", "KT01S", 1700000001L,
                "http://mesrv.customer-c.example:8380/files/kt01s-v1.10.zip");
        shadowOf(app()).declareComponentUnbindable(new ComponentName(app(), UartService.class));
        ActivityController<OtaUpdataActiviyt> screen = Robolectric.buildActivity(OtaUpdataActiviyt.class,
                new Intent(app(), OtaUpdataActiviyt.class).putExtra("updata", offer)).setup();
        tap(screen.get(), R.id.line_ota_updata_back);
        screen.pause().stop().destroy();
    }
}
