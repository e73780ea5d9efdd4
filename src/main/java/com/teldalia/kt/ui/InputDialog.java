/*
 * Single-field text input dialog. showInput fills the title, message and starting text, applies
 * the input type and returns this for the caller to show. OK passes the raw field text to
 * InputListener and dismisses; Cancel only dismisses. inputView stays null until showInput has
 * run.
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalia.kt.ActivitySport;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class InputDialog extends Dialog {
    private Context context;

    private TextView titleView;
    private TextView messageView;
    private EditText inputView;

    /**
     * Returns null if called before showInput.
     */
    public EditText getInputView() {
        return inputView;
    }

    /**
     * Only confirmation is reported; cancelling produces no callback.
     */
    public interface InputListener {
        void onConfirm(String input);
    }

    public InputDialog(Context context) {
        super(context, R.style.InputDialog);
        this.context = context;
    }

    public InputDialog showInput(String title,
                                 String message,
                                 String defaultInput,
                                 String okText,
                                 String cancelText,
                                 final InputListener listener,
                                 int inputType) {
        setContentView(R.layout.input_dialog);

        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);

        titleView = (TextView) findViewById(R.id.dcon_title);
        titleView.setText(title);

        messageView = (TextView) findViewById(R.id.dcon_message);
        messageView.setText(message);

        inputView = (EditText) findViewById(R.id.target_input_view);
        inputView.setText(defaultInput);
        // inputType takes android.text.InputType flags and decides which keyboard appears.
        inputView.setInputType(inputType);
        // Places the cursor after the starting text, so "1000" puts it at index 4.
        inputView.setSelection(inputView.length());
        // Shows the extra tv_step view only when the dialog was created from ActivitySport.
        if(context instanceof ActivitySport){//运动目标输入
            findViewById(R.id.tv_step).setVisibility(View.VISIBLE);
        }

        TextView ok = ((TextView) findViewById(R.id.btn_ok));
        if (null != okText) {
            ok.setText(okText);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Text is passed untrimmed. The listener must be non-null.
                listener.onConfirm(inputView.getText().toString());
                InputDialog.this.dismiss();
            }
        });

        TextView cancel = ((TextView) findViewById(R.id.btn_cancel));
        if (null != cancelText) {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputDialog.this.dismiss();
            }
        });
        setCancelable(false);
        return this;
    }
}
