/*
 * Shows a dialog for picking a follow interval from a fixed list of minutes with a TimeSeekBar.
 * setup must run before the dialog is shown. It inflates the layout, resets the bar to position 0
 * and keeps the label in step with the bar's position. It also makes the confirm button show the
 * chosen minutes in a toast.
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class UpdateLocationDialog extends Dialog {
    private Context context;
    TimeSeekBar seekBar;
    TextView minLabel;
    Button sureButton;
    /**
     * Choices indexed by bar position, e.g. position 2 maps to 10 minutes; positions the bar
     * reports must stay between 0 and 4.
     */
    private int timeOptions[] = new int[]{3, 5, 10, 20, 30};

    public UpdateLocationDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    public UpdateLocationDialog setup(TimeChangeListener listener){
        setContentView(R.layout.dialog_updata_location);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.9);

        minLabel = (TextView) findViewById(R.id.tv_dialog_show_min);
        seekBar = (TimeSeekBar) findViewById(R.id.bar);
        seekBar.setPosition(0);
        // post defers setSeekPosition(0) to the view's message queue, so it runs after the rest of
        // setup has finished.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                seekBar.setSeekPosition(0);
            }

        });
        seekBar.setIchange(new TimeSeekBar.OnPositionChangeListener() {

            @Override
            public void onPositionChanged(int pos) {
                // Fills the follow_time_text format with the minutes for pos, e.g. pos 0 gives 3.
                minLabel.setText(String.format(context.getResources().getString(R.string.follow_time_text), timeOptions[pos]));
            }
        });
        sureButton = (Button) findViewById(R.id.btn_dialog_sure_);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bar's current value rather than the last position reported to the
                // listener.
                Toast.makeText(context, String.valueOf(timeOptions[seekBar.getValue()]), Toast.LENGTH_LONG).show();
            }
        });
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog; every key returns true, so no key event reaches Dialog's
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return true;
    }


    public interface  TimeChangeListener{
        void onTimeChanged(int time);
    }
}
