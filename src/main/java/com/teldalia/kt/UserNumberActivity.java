/*
 * Lets the user enter a phone number for a child record and pushes the changed record to the
 * server over the long socket. The number is either the watch's number (outCall true) or this
 * phone's number. onCreate registers the handler for socket replies, reads the Child and outCall
 * extras, and labels the screen to match. Saving a valid number writes it to both the local child
 * and BaseMapFragment.currentChild, serializes the child with toJson and sends it. The database is
 * written only when the MSG_WEARER_UPDATED reply arrives; the handler then reloads ActivityPager's
 * shared lists and returns to ActivityPager.
 */
package com.teldalia.kt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户电话号码
 */
public class UserNumberActivity extends BaseActivity {
    private static String LOG_TAG = "UserNumberActivity";
    Child child;
    /**
     * true: the child's phone number, false: this phone's number
     */
    boolean outCall = true;
    /**
     * Built with no Looper argument, so it delivers messages on the thread that creates the
     * activity. Reply messages arrive here once onCreate has registered it with
     * LongSocketCommands.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ResultCodes.MSG_WEARER_UPDATED:
                    Log.i(LOG_TAG, "小孩的手机：" + child.getPhone());
                    Log.i(LOG_TAG, "亲人的手机：" + child.getUserMobile());

                    // The record is stored under its IMEI. Only the Object-varargs onResult does
                    // anything: it reloads the data and leaves the screen. The int-varargs variant
                    // is empty.
                    DataBaseManager.getInstance(UserNumberActivity.this).updateChild(child.getImei(), child, new DataBaseManager.Callback() {
                        @Override
                        public void onResult(int... result) {

                        }

                        @Override
                        public void onResult(Object... result) {
                            // Refills ActivityPager's static children and imeiList for the current
                            // user so the pager shows the new number. The user key is the
                            // "key_nameex" preference, or LongSocketCommands.userIndex when that
                            // preference is absent.
                            DataBaseManager.getInstance(UserNumberActivity.this).loadChildren(
                                    AppUtils.getStringPref(UserNumberActivity.this, "key_nameex", LongSocketCommands.userIndex),
                                    ActivityPager.children, ActivityPager.imeiList
                            );
                            Intent intent = new Intent(UserNumberActivity.this, ActivityPager.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                    break;
                // msg.obj must be a String here; prefixing it with "" turns a null into the text
                // "null" instead of throwing.
                case ResultCodes.MSG_REPLY_ERROR:
                    String msgstr = (String) msg.obj;
                    Toast.makeText(UserNumberActivity.this, "" + msgstr, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_number_layout);

        // This must run before any sendUpdateWearer call, or the server's reply will not reach
        // this screen's handler.
        LongSocketCommands.setRspHandler(handler);
        child = (Child) getIntent().getSerializableExtra("child");
        // If the extra is absent this yields false, which overrides the field's initial true, so
        // the screen then edits this phone's number.
        outCall = getIntent().getBooleanExtra("outCall", false);
        // Requires a "child" extra, because toString on a null child throws here.
        Log.i(LOG_TAG, "child>" + child.toString());
        final EditText numberEdit = (EditText) findViewById(R.id.et_common_set_child_number);
        numberEdit.setHint(outCall ? "请填写孩子手表手机号码" : "请填写本机号码");
        ((TextView) findViewById(R.id.tv_child_number_title)).setText(outCall ? "孩子号码" : "本机号码");
        ((TextView) findViewById(R.id.tv_child_number_notice)).setText(outCall ? "正确填写孩子手表手机号码,方便直接给孩子\n拨打电话" : "请正确填写本机号码");
        ((Button) findViewById(R.id.common_child_number_btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = numberEdit.getText().toString().trim();
                // The input is trimmed first, so blank input fails isGlobalPhoneNumber and shows
                // the toast.
                if (PhoneNumberUtils.isGlobalPhoneNumber(phone) && child != null) {
                    if (outCall) {
                        child.setPhone(phone);
                        // The shared current child is changed at once, without waiting for the
                        // server's reply.
                        BaseMapFragment.currentChild.setPhone(phone);
                    } else {
                        child.setUserMobile(phone);
                        BaseMapFragment.currentChild.setUserMobile(phone);
                    }
                    String json = toJson(child);
                    LongSocketCommands.sendUpdateWearer(json);
                } else {
                    Toast.makeText(getApplication(), "不是电话号码", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.line_common_title_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * convert json
     */
    protected String toJson(Child child) {
        // putOpt skips keys whose value is null, so null fields are left out of the JSON rather
        // than sent as null.
        JSONObject object = new JSONObject();

        try {

            object.putOpt("name", child.getName());
            object.putOpt("gender", child.getSex());
            // Dashes are stripped from the birth date, so "yyyy-MM-dd" is sent as "yyyyMMdd". A
            // null birth date throws NullPointerException, which the JSONException catch does not
            // handle.
            object.putOpt("dob", child.getBirdth().replaceAll("-", ""));
            // Blank height or weight is replaced with "0" on the Child object itself, not only in
            // the JSON.
            if (StringUtils.isBlank(child.getHeight())) {
                child.setHeight("0");
            }
            if (StringUtils.isBlank(child.getWeight())) {
                child.setWeight("0");
            }
            // Height and weight must be number strings; height goes as a whole number ("120.5" gives
            // 120). Non-numeric text throws NumberFormatException, which the JSONException catch
            // does not handle.
            object.putOpt("height", (int) Float.parseFloat(child.getHeight()));
            // Unlike height, weight is sent as a float, so "30.5" stays 30.5.
            object.putOpt("weight", Float.parseFloat(child.getWeight()));
            object.putOpt("imei", child.getImei());
            object.putOpt("mobile", child.getPhone());
            object.putOpt("markPicId", child.getMarkPickID());
            object.putOpt("relationship", child.getRelationship());
            object.putOpt("relationshipPic", child.getRelationshipPic());
            object.putOpt("userMobile", child.getUserMobile());
            object.putOpt("id", child.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException interrupts the puts, the keys added before it are still returned.
        return object.toString();
    }

}
