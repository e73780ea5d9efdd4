package com.teldalia.kt.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

/**
 * Sends an SMS and reports its result through a broadcast carrying the caller's action.
 */
public class SmsSender {
    /**
     * 发送短信
     *
     * @param context
     * @param action    发送结果广播的action
     * @param number    接收短信号码
     * @param msg       要发送的短信
     * @param toastMsg  Toast提示信息
     */
    public static void sendSms(Context context, String action, String number, String msg, String toastMsg) {

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for the same
        // action, so only the latest send can report back. It is passed as the sent intent, so
        // the result arrives when the send succeeds or fails.
        PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
        // Splits on a literal '*' and joins up to the first three fields. Example: "A*B*C*D" gives
        // mmsCode "ABC"; fields after the third are dropped, and "A*B" gives "AB".
        String[] mmsTect = msg.split("\\*");
        String str1 = null;
        String str = null;
        String mmsCode = "";
        if(mmsTect.length > 0){
            str = mmsTect[0];
            mmsCode = str;
        }
        if(mmsTect.length > 1){
            str1 = mmsTect[1];
            mmsCode = str + str1;
        }
        if(mmsTect.length > 2){
            mmsCode = str + str1 + mmsTect[2];
        }
        System.out.println("mmsCode---->" + mmsCode);
        try {

            // The toast is shown before the send is attempted, so it appears even if sending
            // fails.
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(number, null, msg, deliverPI, null);

            // Stored only if sendTextMessage returned without throwing. The full msg is stored
            // alongside mmsCode.
            DataBaseManager.insertMessage(context, number, "" + System.currentTimeMillis(), msg, "1",mmsCode);

            LogUtil.logInfo("tag", "发送短信：发送号码：" + number + ";短信息：" + msg);

        } catch (Exception ex) {
            // Any exception lands here with the failure toast, including one from the database
            // insert after the SMS was already handed off.
            Toast.makeText(context, context.getString(R.string.state_sett_message_err), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Meant to run inside the receiver for the action given to sendSms. Any result code other than
     * RESULT_OK is reported as failure.
     */
    public static void showSmsSendResult(BroadcastReceiver receiver, Intent intent, Context context) {
        if (receiver.getResultCode() != Activity.RESULT_OK) {
            Toast.makeText(context, context.getString(R.string.set_msg_send_failure), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.set_msg_send_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the same decision as showSmsSendResult, then calls back; ssc must be non-null.
     */
    public static void notifySmsSendResult(BroadcastReceiver receiver, Intent intent, Context context, SmsSendCallback ssc) {
        if (receiver.getResultCode() != Activity.RESULT_OK) {
            Toast.makeText(context, context.getString(R.string.set_msg_send_failure), Toast.LENGTH_SHORT).show();
            ssc.onFailure();
        } else {
            Toast.makeText(context, context.getString(R.string.set_msg_send_success), Toast.LENGTH_SHORT).show();
            ssc.onSuccess();
        }
    }

    /**
     * 发送短信结果的回调
     */
    public interface SmsSendCallback {
        void onSuccess();

        void onFailure();
    }

}
