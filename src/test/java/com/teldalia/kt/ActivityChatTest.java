package com.teldalia.kt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.DelayQueue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import com.teldalia.kt.beens.ChatBean;
import com.teldalia.kt.longsocket.DelayedTask;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.recorder.VoiceRecorder;
import com.teldalia.viva.kt.R;

public class ActivityChatTest extends AppTestBase {
    private static final String IMEI = "358688000000011";


    /** Logs in with one child and opens the chat as the map screen's voice button does. */
    private ActivityChat openChat() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(pager, R.id.ib_voice);
        return next(pager, ActivityChat.class);
    }

    /** Presses the talk button, speaks (the host's microphone writes the bytes), releases it. */
    private void talk(ActivityChat chat, byte[] voice) throws Exception {
        talk(chat, voice, 10);
    }

    /** The same, with the finger moved to y before it is lifted. */
    private File talk(ActivityChat chat, byte[] voice, float y) throws Exception {
        View button = chat.findViewById(R.id.btn_chat_add_new_recorder);
        button.performLongClick();
        File file = VoiceRecorder.getInstance(chat).getLastFile();
        Files.write(file.toPath(), voice);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        runHost();
        return file;
    }

    private ListView list(ActivityChat chat) {
        return (ListView) chat.findViewById(R.id.lv_chat_list);
    }

    private ChatBean row(ActivityChat chat, int i) {
        return (ChatBean) list(chat).getAdapter().getItem(i);
    }

    private View rowView(ActivityChat chat, int i) {
        return list(chat).getAdapter().getView(i, null, list(chat));
    }

    /** Long-presses a row and taps an item of the dialog it opens. */
    private void itemMenu(ActivityChat chat, int i, int item) {
        list(chat).getOnItemLongClickListener().onItemLongClick(list(chat), null, i, i);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        runHost();
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        runHost();
    }

    /** The time the app waits for the backend's answer passes (the task it queued comes due). */
    @SuppressWarnings("unchecked")
    private void timeout(String key) throws Exception {
        Field field = LongSocketCommands.class.getDeclaredField("commandQueue");
        field.setAccessible(true);
        DelayQueue<DelayedTask> queue = (DelayQueue<DelayedTask>) field.get(null);
        for (DelayedTask task : queue) {
            if (task.getKey().equals(key) && queue.remove(task)) {
                task.runCallback();
            }
        }
        runHost();
    }

    private JSONArray voicesOnWatch() throws Exception {
        return new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getJSONArray("voices");
    }

    @Test
    public void voiceGoesToTheWatchInChunksAndIsRead() throws Exception {
        ActivityChat chat = openChat();
        byte[] voice = new byte[25000];
        new java.util.Random(1).nextBytes(voice);
        talk(chat, voice);
        waitUntil("the voice is sent", () -> row(chat, 0).getSendState() == 2);
        assertEquals(View.VISIBLE, rowView(chat, 0).findViewById(R.id.iv_item_chat_msg_state_right).getVisibility());
        JSONObject onWatch = voicesOnWatch().getJSONObject(0);
        assertArrayEquals(voice, Base64.getDecoder().decode(onWatch.getString("data")));
        feed("/sim/voice-read?imei=" + IMEI + "&id=" + onWatch.getString("id"), null);
        waitUntil("the watch's read receipt shows", () -> row(chat, 0).getHasRead() == 1);
        assertEquals(View.GONE, rowView(chat, 0).findViewById(R.id.iv_item_chat_msg_state_right).getVisibility());
    }

    /** The microphone, while another app holds it: recording can't start. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            throw new IllegalStateException("start failed");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void aBusyMicrophoneIsToldAndNothingIsSent() throws Exception {
        ActivityChat chat = openChat();
        talk(chat, new byte[300]);
        assertEquals("Unable to start recording", toast());
        assertEquals(0, list(chat).getAdapter().getCount());
    }

    @Test
    public void offlineWatchIsNamedAndUnansweredVoiceFailsTillResent() throws Exception {
        ActivityChat chat = openChat();
        feed("/sim/device?online=0&imei=" + IMEI, null);
        talk(chat, new byte[300]);
        waitUntil("the watch is said to be offline", () -> chat.getString(R.string.not_on_line_voice).equals(toast()));
        waitUntil("the voice is kept for the watch", () -> row(chat, 0).getSendState() == 2);

        feed("/sim/voice-lost?on=1", null);
        talk(chat, new byte[300]);
        assertEquals(View.VISIBLE, rowView(chat, 1).findViewById(R.id.pro_item_chat_msg_state_right).getVisibility());
        timeout(row(chat, 1).getId() + "");
        assertEquals(1, row(chat, 1).getSendState());
        assertEquals(View.VISIBLE, rowView(chat, 1).findViewById(R.id.iv_item_chat_msg_state_right).getVisibility());

        list(chat).getOnItemLongClickListener().onItemLongClick(list(chat), null, 0, 0);
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_chat_time_dialog_resend).isEnabled());
        feed("/sim/voice-lost?on=0", null);
        itemMenu(chat, 1, R.id.tv_edit_chat_time_dialog_resend);
        waitUntil("the voice is sent again", () -> row(chat, 1).getSendState() == 2);
        assertEquals(2, voicesOnWatch().length());
    }

    @Test
    public void chosenAvatarShowsBesideMyVoices() throws Exception {
        ActivityChat chat = openChat();
        talk(chat, new byte[300]);
        itemMenu(chat, 0, R.id.tv_edit_chat_time_dialog_name);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Bitmap shown = ((BitmapDrawable) ((ImageView) rowView(chat, 0).findViewById(R.id.iv_item_chat_photo_right)).getDrawable()).getBitmap();
        assertEquals(320, shown.getWidth());
    }

    @Test
    public void voiceFromTheWatchArrivesPlaysAndIsRead() throws Exception {
        ActivityChat chat = openChat();
        byte[] voice = new byte[12000];
        voice[0] = 5;
        feed("/sim/voice?imei=" + IMEI + "&duration=3", voice);
        waitUntil("the voice arrives", () -> list(chat).getAdapter().getCount() == 1);
        assertEquals(0, row(chat, 0).getSourceSend());
        assertEquals(3000, row(chat, 0).getRecordeTime());
        assertArrayEquals(voice, Files.readAllBytes(row(chat, 0).getRecordeFile(chat).toPath()));
        list(chat).performItemClick(null, 0, 0);
        runHost();
        assertTrue(VoiceRecorder.getInstance(chat).isPlaying());
        assertEquals(1, row(chat, 0).getHasRead());
        assertEquals(View.GONE, rowView(chat, 0).findViewById(R.id.iv_item_chat_msg_state_left).getVisibility());
    }

    @Test
    public void slidingUpDropsTheVoiceAndAPlayingVoiceStays() throws Exception {
        ActivityChat chat = openChat();
        File dropped = talk(chat, new byte[300], -2000);
        assertFalse(dropped.exists());
        assertEquals(chat.getString(R.string.text_cancel_sending_record),
                ((TextView) chat.findViewById(R.id.tv_chat_main_show_notice)).getText().toString());
        assertEquals(0, list(chat).getAdapter().getCount());

        talk(chat, new byte[300]);
        list(chat).performItemClick(null, 0, 0);
        runHost();
        itemMenu(chat, 0, R.id.tv_edit_chat_time_dialog_delete);
        assertEquals(chat.getString(R.string.playing_not_delete), toast());
        assertEquals(1, list(chat).getAdapter().getCount());
    }

    @Test
    public void deleteOneAndDeleteTheSelectedOnes() throws Exception {
        ActivityChat chat = openChat();
        for (int i = 0; i < 4; i++) {
            talk(chat, new byte[100 + i]);
        }
        waitUntil("four are sent", () -> voicesOnWatch().length() == 4);
        itemMenu(chat, 0, R.id.tv_edit_chat_time_dialog_delete);
        confirm();
        assertEquals(3, list(chat).getAdapter().getCount());

        // the phone lost one recording: tapping it tells so and marks it
        row(chat, 0).getRecordeFile(chat).delete();
        list(chat).performItemClick(null, 0, 0);
        assertEquals(chat.getString(R.string.recorde_file_not_exit), toast());
        itemMenu(chat, 1, R.id.tv_edit_chat_time_dialog_delete_multi);
        list(chat).performItemClick(null, 2, 2);
        chat.findViewById(R.id.tv_chat_main_multi_del).performClick();
        confirm();
        assertEquals(2, list(chat).getAdapter().getCount());
        assertEquals(View.VISIBLE, rowView(chat, 0).findViewById(R.id.tv_item_chat_voice_del_right).getVisibility());
        ActivityChat again = Robolectric.buildActivity(ActivityChat.class, chat.getIntent()).setup().get();
        assertEquals(2, list(again).getAdapter().getCount());
    }
}
