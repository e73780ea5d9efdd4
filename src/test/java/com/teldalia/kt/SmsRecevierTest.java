package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.utils.Base62Converter;
import com.teldalia.viva.kt.R;

/** Locating an offline watch by SMS: the locate SMS out, the watch's position SMS in, the sports site. */
@Config(shadows = SmsRecevierTest.ShadowPhoneWithSim.class)
public class SmsRecevierTest extends AppTestBase {

    /** A phone with a SIM card in it. */
    @Implements(TelephonyManager.class)
    public static class ShadowPhoneWithSim extends ShadowTelephonyManager {
        @Implementation
        protected boolean hasIccCard() {
            return true;
        }
    }

    static final String IMEI = "358688000000011";

    /** An SMS from the number reaching the phone, as the system broadcasts it. */
    void receiveSms(String from, String body) {
        SmsMessage.SubmitPdu pdu = SmsMessage.getSmsPdu(SubscriptionManager.getDefaultSmsSubscriptionId(),
                SmsManager.STATUS_ON_ICC_UNREAD, null, from, body, System.currentTimeMillis());
        // the phone's SMS centre address (none) goes before the message
        byte[] full = new byte[pdu.encodedMessage.length + 1];
        System.arraycopy(pdu.encodedMessage, 0, full, 1, pdu.encodedMessage.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {full});
        sms.putExtra("format", "3gpp");
        app().sendOrderedBroadcast(sms, null);
        runHost();
    }

    @Test
    public void offlineWatchIsLocatedBySms() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        feed("/sim/device?online=0&imei=" + IMEI, null);
        ActivityPager pager = logIn("alice", "secret1");

        com.teldalia.kt.ui.DialogPrefs.setLocationTypeEnabled(app(), true); // the locate notice was ticked away
        tap(pager, R.id.ib_map_location);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.dcon_ok).performClick();
        runHost();
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("13800000000", sent.getDestinationAddress());
        assertEquals("kt*cxwz*" + IMEI + "*", sent.getText());
        sent.getSentIntent().send(app(), Activity.RESULT_OK, null);
        runHost();
        assertEquals(pager.getString(R.string.set_msg_send_success_message), ((TextView) pager.findViewById(R.id.cp_message)).getText().toString());

        // the watch answers with its cell towers; the sports site places them
        feed("/sim/lbs?imei=" + IMEI + "&lat=22.5431&lon=114.0579", null);
        String code = Base62Converter.compressCode("358688-38122-000000011-1cc-0-27bd-1248-8c");
        receiveSms("13800000000", "tr.tracker.example/l?c=" + code + "&n=1&250101120000-80");
        waitUntil("the position is kept", () -> {
            LastLocation at = DataBaseManager.getInstance(app()).loadLatestLocation(IMEI);
            return at != null && Math.abs(at.getLat() - 22.5431) < 1e-6;
        });
        waitUntil("the map shows the position's time", () -> ((TextView) pager.findViewById(R.id.is_time)).getText().toString().contains("2025-01-01"));
    }

    @Test
    public void aShortWatchSmsIsKeptAsAMessage() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        receiveSms("13800000000", "kt*wz*0*1*");
        receiveSms("13800000000", "kt*zt*");
        assertEquals(2, DataBaseManager.loadMessages(app()).size());
    }
}
