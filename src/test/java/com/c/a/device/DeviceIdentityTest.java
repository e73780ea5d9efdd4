package com.c.a.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.zip.Adler32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void identityCarriesItsChecksumAndIsMadeOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        DeviceInfo info = DeviceIdentity.getDeviceIdentity(app);
        assertEquals("356938035643809", info.getImei());
        assertEquals("a1b2c3d4e5f60718", info.getSerial());
        Adler32 adler32 = new Adler32();
        adler32.update((Build.MANUFACTURER + Build.MODEL + info.getTimestamp() + "a1b2c3d4e5f60718"
                + "356938035643809").getBytes());
        assertEquals(adler32.getValue(), info.getChecksum());
        assertSame(info, DeviceIdentity.getDeviceIdentity(app));
    }
}
