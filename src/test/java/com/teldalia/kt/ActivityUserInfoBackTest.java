package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import com.teldalia.viva.kt.R;

/** Feedback, from About (shown there for kt01w watches). */
public class ActivityUserInfoBackTest extends AppTestBase {

    @Test
    public void feedbackIsSentAndTheFieldsAreCleared() throws Exception {
        ActivityAboutUs about = ActivityAboutUsTest.openAbout(this, "&sVer=kt01w_v1.2&productId=KT01W");
        assertEquals(View.VISIBLE, about.findViewById(R.id.rl_back_info).getVisibility());
        tap(about, R.id.rl_back_info);
        ActivityUserInfoBack feedback = next(about, ActivityUserInfoBack.class);

        type(feedback, R.id.back_info_view, "The map is slow");
        tap(feedback, R.id.user_back_info_submit);
        assertEquals(feedback.getString(R.string.backinfo_contact_no_null), toast());
        type(feedback, R.id.back_info_view, "");
        type(feedback, R.id.user_contact_info, "alice@mail.example");
        tap(feedback, R.id.user_back_info_submit);
        assertEquals(feedback.getString(R.string.backinfo_contact_no_null), toast());

        type(feedback, R.id.back_info_view, "The map is slow");
        tap(feedback, R.id.user_back_info_submit);
        waitUntil("the feedback is answered", () -> feedback.getString(R.string.send_info_back_ok).equals(toast()));
        assertEquals("", ((EditText) feedback.findViewById(R.id.back_info_view)).getText().toString());
        assertEquals("", ((EditText) feedback.findViewById(R.id.user_contact_info)).getText().toString());
        String sent = feed("/sim/feedback", null);
        assertTrue(sent, sent.contains("The map is slow") && sent.contains("alice@mail.example"));
    }

    @Test
    public void anEmojiInTheFeedbackIsSent() throws Exception {
        ActivityAboutUs about = ActivityAboutUsTest.openAbout(this, "&sVer=kt01w_v1.2&productId=KT01W");
        tap(about, R.id.rl_back_info);
        ActivityUserInfoBack feedback = next(about, ActivityUserInfoBack.class);
        type(feedback, R.id.back_info_view, "The map is slow \uD83D\uDE00");
        type(feedback, R.id.user_contact_info, "alice@mail.example");
        tap(feedback, R.id.user_back_info_submit);
        waitUntil("the feedback is answered", () -> feedback.getString(R.string.send_info_back_ok).equals(toast()));
        String sent = feed("/sim/feedback", null);
        assertTrue(sent, sent.contains("The map is slow \uD83D\uDE00"));
    }
}
