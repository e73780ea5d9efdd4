/*
 * Stores two on/off flags for dialogs, each under its own key in its own private SharedPreferences
 * file; a getter returns false until its matching setter has stored a value.
 */
package com.teldalia.kt.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class DialogPrefs {
    private static String TAG = "";

    //验证码是否显示
    public static void setValidationCodeEnabled(Context context,boolean enabled){
        SharedPreferences dialogPrefs = context.getSharedPreferences("dialog_validation_code_pre", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dialogPrefs.edit();
        editor.putBoolean("validation_code_boolean", enabled);
        // commit writes synchronously, so a getter called right afterwards sees the new value; the
        // success result is ignored here.
        editor.commit();
    }

    public static boolean isValidationCodeEnabled(Context context){
        SharedPreferences dialogPrefs = context.getSharedPreferences("dialog_validation_code_pre", Context.MODE_PRIVATE);
        return dialogPrefs.getBoolean("validation_code_boolean", false);
    }

    //定位模式选择是否显示
    public static void setLocationTypeEnabled(Context context, boolean enabled) {
        SharedPreferences dialogPrefs = context.getSharedPreferences("dialog_location_type_pre", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dialogPrefs.edit();
        editor.putBoolean("location_type_boolean", enabled);
        // Unlike the validation-code setter, this one logs the commit result.
        boolean bCommit = editor.commit();
        Log.i(TAG, "bCommit>" + bCommit);
    }

    public static boolean isLocationTypeEnabled(Context context) {
        SharedPreferences dialogPrefs = context.getSharedPreferences("dialog_location_type_pre", Context.MODE_PRIVATE);
        // Default false also covers a preferences file that does not exist yet.
        return dialogPrefs.getBoolean("location_type_boolean", false);
    }

}
