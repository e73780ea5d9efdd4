package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

/** The watch's motion games (gun, drum, magic wand), from the map screen's side menu (ActivityGameCourse). */
public class ActivityGameCourseTest extends AppTestBase {

    private ActivityGameCourse openGames(String imei) throws Exception {
        ActivitySportTest.tom(this, imei, "");
        ActivityPager pager = ActivitySportTest.mapOf(this, imei);
        press(pager, R.id.line_is_right_sidebar);
        press(pager, R.id.sild_game);
        return next(pager, ActivityGameCourse.class);
    }

    /** The game the stand-in's watch was last set to, or null. */
    private JSONObject game(String imei) throws Exception {
        return new JSONObject(feed("/sim/state?imei=" + imei, null)).optJSONObject("game");
    }

    @Test
    public void oneGameAtATimeWithTheHandChosen() throws Exception {
        String imei = "358688000000133";
        ActivityGameCourse games = openGames(imei);
        assertEquals(games.getString(R.string.game_begin_game), text(games, R.id.bt_begin));
        assertEquals(View.VISIBLE, games.findViewById(R.id.rl_hand).getVisibility());

        press(games, R.id.rl_left);
        press(games, R.id.bt_begin);
        assertEquals(games.getString(R.string.game_opening), ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_loadingmsg)).getText().toString());
        waitUntil("the gun is on", () -> games.getString(R.string.game_opened).equals(toast()));
        assertEquals(games.getString(R.string.game_close_game), text(games, R.id.bt_begin));
        assertEquals(View.GONE, games.findViewById(R.id.rl_hand).getVisibility());
        assertEquals("true 0 0", game(imei).get("enable") + " " + game(imei).get("game") + " " + game(imei).get("hand"));

        // the drum goes on and the gun off
        press(games, R.id.tv_drum);
        assertEquals(games.getString(R.string.game_begin_game), text(games, R.id.bt_begin));
        press(games, R.id.bt_begin);
        waitUntil("the drum is on", () -> game(imei).getInt("game") == 1 && games.getString(R.string.game_close_game)
                .equals(text(games, R.id.bt_begin)));
        press(games, R.id.tv_gun);
        assertEquals(games.getString(R.string.game_begin_game), text(games, R.id.bt_begin));
        press(games, R.id.tv_drum);
        press(games, R.id.bt_begin);
        waitUntil("the drum is off", () -> games.getString(R.string.game_closed).equals(toast()));
        assertEquals(games.getString(R.string.game_begin_game), text(games, R.id.bt_begin));
        assertEquals(false, game(imei).get("enable"));

        // bob, Tom's other guardian, starts the magic wand on his phone: the watch's status comes here too
        account("bob", "secret1");
        feed("/sim/child?loginName=bob&imei=" + imei, null);
        ActivitySportTest.otherPhone("bob", "SET_GAME&9&{\"imei\":\"" + imei + "\",\"hand\":1,\"game\":2,\"enable\":true}");
        press(games, R.id.tv_magic_wand);
        waitUntil("the wand shows on", () -> games.getString(R.string.game_close_game).equals(text(games, R.id.bt_begin)));
    }

    @Test
    public void noNetworkOrAnOfflineWatch() throws Exception {
        String imei = "358688000000134";
        ActivityGameCourse games = openGames(imei);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        press(games, R.id.bt_begin);
        assertEquals(games.getString(R.string.net_request_err), toast());

        shadowOf(cm).setActiveNetworkInfo(network);
        feed("/sim/device?online=0&imei=" + imei, null);
        press(games, R.id.bt_begin);
        waitUntil("the watch's absence is told", () -> "The watch is offline".equals(toast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(games.getString(R.string.game_begin_game), text(games, R.id.bt_begin));
        assertEquals(null, game(imei));
    }
}
