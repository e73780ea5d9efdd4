package com.teldalia.kt;

import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.os.Environment;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import com.teldalia.viva.kt.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatLookTest extends AppTestBase {
    @Test
    public void look() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(pager, R.id.ib_voice);
        ActivityChat chat = next(pager, ActivityChat.class);
        android.view.View button = chat.findViewById(R.id.btn_chat_add_new_recorder);
        button.performLongClick();
        java.nio.file.Files.write(com.teldalia.kt.recorder.VoiceRecorder.getInstance(chat).getLastFile().toPath(), new byte[3000]);
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        runHost();
        feed("/sim/voice?imei=358688000000011&duration=3", new byte[3000]);
        waitUntil("arrives", () -> ((android.widget.ListView) chat.findViewById(R.id.lv_chat_list)).getAdapter().getCount() == 2);
        Thread.sleep(500); runHost();
        snapshot(chat, "/tmp/chat.png");
        tap(pager, R.id.sild_my_message);
        feed("/sim/message", "{\"type\":0,\"content\":\"Hi\",\"data\":[{\"id\":1,\"title\":\"Welcome\",\"type\":0,\"message\":\"Hello <a href='http://x.example'>guide</a>\",\"timestamp\":\"20240501090000\"}]}".getBytes());
        Thread.sleep(1000); runHost();
        snapshot(next(pager, ActivityMyMessage.class), "/tmp/mymsg.png");
        snapshot(pager, "/tmp/pager.png");
    }
}
