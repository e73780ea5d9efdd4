package com.teldalia.kt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

/** What the tests of the children and watches screens share: dialogs, results, the children list. */
public abstract class ChildrenTestBase extends AppTestBase {

    /** A child of the account on the stand-in, its watch online; dob as the app stores it (yyyyMMdd). */
    void child(String account, String imei, String name, int gender) throws Exception {
        feed("/sim/device?online=1&imei=" + imei, null);
        feed("/sim/child?loginName=" + account + "&imei=" + imei + "&name=" + name + "&gender=" + gender
                + "&mobile=13800000000&dob=20150601&height=120&weight=19.5&relationship=1&relationshipPic=1"
                + "&markPicId=2&userMobile=13900000001", null);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null && d.isShowing());
        return d;
    }

    void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        runHost();
    }

    /** The activity of this type that `from` started, skipping others (such as the Bluetooth prompt). */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        return startedScreen(from, type).get();
    }

    /** As started, with the controller that takes the screen through its life. */
    static <T extends Activity> ActivityController<T> startedScreen(Activity from, Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started from " + from);
    }

    /** Gives `parent` the result `child` finished with, as Android does. */
    void back(Activity parent, Activity child) {
        assertTrue(child + " is still open", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        runHost();
    }

    /** Answers the next activity `from` started for a result (the camera, the cropper...). */
    void answer(Activity from, int resultCode, Intent data) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(asked.intent, resultCode, data);
        runHost();
    }

    /** The children management screen as the side menu opens it. */
    ObjectManagementActivity management(Activity from) {
        ObjectManagementActivity manage = Robolectric.buildActivity(ObjectManagementActivity.class,
                new Intent(from, ObjectManagementActivity.class)).setup().get();
        runHost();
        return manage;
    }

    /** The names the management list shows. */
    static String names(Activity manage) {
        ListView list = manage.findViewById(R.id.is_list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sb.append(i > 0 ? "," : "").append(((TextView) row.findViewById(R.id.ic_description)).getText());
        }
        return sb.toString();
    }

    /** Taps a child in the management list and then an entry of its options dialog. */
    void option(Activity manage, int position, int id) {
        ListView list = manage.findViewById(R.id.is_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        runHost();
        tapDialog(id);
    }
}
