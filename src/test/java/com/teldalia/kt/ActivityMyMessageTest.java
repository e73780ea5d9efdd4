package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

public class ActivityMyMessageTest extends AppTestBase {

    /** Each test starts as in a new process: the badge counts from zero, as in a new process. */
    @Before
    public void newProcess() {
        BaseMapFragment.unreadCount = 0;
    }

    private void message(String title, String html, String timestamp) throws Exception {
        String json = "{\"type\":0,\"content\":\"" + title + "\",\"data\":[{\"id\":1,\"title\":\"" + title
                + "\",\"type\":0,\"message\":\"" + html + "\",\"timestamp\":\"" + timestamp + "\"}]}";
        feed("/sim/message", json.getBytes(StandardCharsets.UTF_8));
    }

    private ActivityMyMessage openMyMessage(ActivityPager pager) {
        return Robolectric.buildActivity(ActivityMyMessage.class, new Intent(pager, ActivityMyMessage.class)).setup().get();
    }

    private ListView list(ActivityMyMessage screen) {
        return (ListView) screen.findViewById(R.id.lv_my_message);
    }

    private View rowView(ActivityMyMessage screen, int i) {
        return list(screen).getAdapter().getView(i, null, list(screen));
    }

    private String title(ActivityMyMessage screen, int i) {
        return ((TextView) rowView(screen, i).findViewById(R.id.titleItem)).getText().toString();
    }

    private int titleColour(ActivityMyMessage screen, int i) {
        return ((TextView) rowView(screen, i).findViewById(R.id.titleItem)).getCurrentTextColor();
    }

    @Test
    public void pushedNoticesAreListedOpenedDeletedAndCleared() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        TextView counter = (TextView) pager.findViewById(R.id.msg_new_counter);
        BufferedImage picture = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        feed("/sim/file?name=watch.png", png.toByteArray());
        message("Welcome", "<p>Hello, see <a href='http://example.com/a'>the guide</a></p>"
                + "<img src='http://127.0.0.1:8380/files/watch.png'>", "20240501090000");
        waitUntil("the first notice is counted", () -> "1".equals(counter.getText().toString()));
        message("Update", "<p>New watch faces</p>", "20240502090000");
        waitUntil("the second notice is counted", () -> "2".equals(counter.getText().toString()));
        // the app starts again (a new process): the map screen's badge shows the unread notices stored
        BaseMapFragment.unreadCount = 0;
        ActivityPager again = Robolectric.buildActivity(ActivityPager.class).setup().get();
        assertEquals("2", ((TextView) again.findViewById(R.id.msg_new_counter)).getText().toString());

        ActivityMyMessage screen = openMyMessage(pager);
        assertEquals(2, list(screen).getAdapter().getCount());
        assertEquals("Welcome", title(screen, 0));
        assertEquals(screen.getColor(R.color.text_black), titleColour(screen, 0)); // unread
        assertEquals("5 - 2", ((TextView) rowView(screen, 1).findViewById(R.id.timeItem)).getText().toString());

        rowView(screen, 0).findViewById(R.id.layoutItem).performClick();
        assertEquals(screen.getColor(R.color.text_gray), titleColour(screen, 0)); // read
        ActivityMessageDetails details = next(screen, ActivityMessageDetails.class);
        TextView text = (TextView) details.findViewById(R.id.tv_detail_message);
        assertEquals("Hello, see the guide", text.getText().toString().replace("\uFFFC", "").trim());
        ImageSpan image = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0];
        waitUntil("the picture is shown", () -> image.getDrawable().getBounds().width() == 64);
        assertEquals("http://example.com/a", ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].getURL());

        screen.findViewById(R.id.btn_my_message_delete).performClick();
        rowView(screen, 0).findViewById(R.id.deleteItem).performClick();
        runHost();
        assertEquals(1, list(screen).getAdapter().getCount());
        assertEquals("Update", title(screen, 0));

        screen.findViewById(R.id.btn_my_message_clear).performClick();
        runHost();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_message).getVisibility());
        assertEquals(0, list(openMyMessage(pager)).getAdapter().getCount());
    }

    @Test
    public void noticeWithoutEntriesShowsAnEmptyListAndTheCountStartsAgain() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        TextView counter = (TextView) pager.findViewById(R.id.msg_new_counter);
        feed("/sim/message", "{\"type\":0,\"content\":\"Nothing\"}".getBytes(StandardCharsets.UTF_8));
        waitUntil("the notice is counted", () -> "1".equals(counter.getText().toString()));
        tap(pager, R.id.sild_my_message);
        ActivityMyMessage screen = next(pager, ActivityMyMessage.class);
        assertEquals(View.GONE, counter.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_my_message_delete).getVisibility());

        message("Update", "New watch faces", "20240502090000");
        waitUntil("the next notice is counted from one", () -> counter.getVisibility() == View.VISIBLE);
        assertEquals("1", counter.getText().toString());
    }
}
