package com.teldalia.kt.beens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmCodecTest {

    @Test
    public void alarmsLoadBackFromWhatTheyEncodeTo() {
        List<Alarm> alarms = new ArrayList<Alarm>();
        AlarmCodec.loadAlarms(alarms, "073011111001010*bad*080000000111111", "120000000110001", "wake up");
        assertEquals(3, alarms.size());
        assertTrue(alarms.get(0).isOpenAlarm());
        assertFalse(alarms.get(2).isOpenAlarm());
        assertEquals("", alarms.get(0).getVoice());
        assertEquals("wake up", alarms.get(1).getVoice());
        assertEquals("073011111001010*080000000111111", AlarmCodec.encodeAlarms(alarms, true));
        assertEquals("kt*nz*120000000110001*", AlarmCodec.buildAlarmMessage(alarms, false));
    }

    @Test
    public void repeatDescriptionNamesTheChosenDays() {
        String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        assertEquals("Mon,Wed", AlarmCodec.describeRepeat(names, "1010000"));
        assertEquals("每天", AlarmCodec.describeRepeat(names, "1111111"));
        assertEquals("", AlarmCodec.describeRepeat(names, "0000000"));
    }
}
