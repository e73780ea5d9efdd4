/*
 * Builds the app's reusable dialogs on one Dialog subclass. Each show method installs a layout,
 * sizes the window through AppUtils, wires its buttons to a listener and returns this, so the
 * caller still has to call show() to display it. The confirm, notice and group dialogs report
 * choices through ConfirmListener or GroupCreateListener, and the time dialogs report through
 * OnTimeSetListener. showBleUpdate lists update files with BleUpdataAdapter and starts
 * OtaUpdataActiviyt for Bluetooth entries. Every variant ends non-cancelable, and onKeyDown turns
 * the back key into a plain dismiss with no listener callback.
 */
package com.teldalia.kt.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.ble.OtaUpdataActiviyt;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.util.List;

/**
 * One instance holds one layout at a time. Each show method replaces the content view and rebinds
 * titleView and messageView, so a second show call on the same instance drops the first layout and
 * its click listeners.
 */
public class AppDialog extends Dialog {
    /**
     * Used for window sizing, string lookups, Toasts and starting the update activity;
     * showBleUpdate also casts it to Activity.
     */
    private Context context;
    TextView titleView;
    TextView messageView;

    public AppDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    /**
     * In showConfirmAllText and showDeleteConfirm, exactly one of these callbacks runs before the
     * dialog dismisses itself. Closing with the back key calls neither.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    public interface GroupCreateListener {
        void onCancel();

        void onConfirm(String groupName);
    }

    /**
     * Stored in the row view's tag, so a recycled row reuses its TextView without another
     * findViewById.
     */
    class ViewHolder {
        TextView textView;
    }

    /**
     * Reads the caller's list directly rather than a copy, so isClick flags that showBleUpdate
     * sets appear once notifyDataSetChanged is called.
     */
    class BleUpdataAdapter extends BaseAdapter {
        private Activity activity;
        private List<UpdataBleFile> items;

        public BleUpdataAdapter(Activity activity, List<UpdataBleFile> items) {

            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder vh = null;
            // A null contentView means the ListView has no row to recycle, so one is inflated and
            // tagged with a new holder; otherwise the holder is read back from the tag.
            if (contentView == null) {
                contentView = activity.getLayoutInflater().inflate(R.layout.item_ble_updata, null);
                vh = new ViewHolder();
                vh.textView = (TextView) contentView.findViewById(R.id.ibu_text);
                contentView.setTag(vh);
            } else {
                vh = (ViewHolder) contentView.getTag();
            }
            String imei = "";
            // Row text is the IMEI, a CRLF line break, then a label chosen by type: 1 selects the
            // firmware string and any other value the BLE string. For example, type 0 gives the
            // IMEI followed by updata_message_ble on the second line.
            imei = items.get(position).getImei() + "\r\n" +
                    (items.get(position).getType() == 1 ? activity.getString(R.string.updata_message_firmware) : activity.getString(R.string.updata_message_ble));

            vh.textView.setText(imei);

            // Rows already clicked are drawn disabled, which matches the click guard in
            // showBleUpdate that ignores them.
            vh.textView.setEnabled(!items.get(position).isClick());
            return contentView;
        }
    }

    /**
     * Passing null for both texts keeps the button labels defined in the layout.
     */
    public AppDialog showConfirm(String message, String tag, ConfirmListener listener) {
        return showConfirmAllText(message, tag, null, null, listener);
    }

    /**
     * Only the cancel label is replaced; the OK button keeps its layout text.
     */
    public AppDialog showConfirmOkText(String message, String tag, String cancelText, ConfirmListener listener) {
        return showConfirmAllText(message, tag, null, cancelText, listener);
    }

    /**
     * The listener must be non-null, because both buttons call it without a check.
     */
    public AppDialog showConfirmAllText(String message, String tag, String okText, String cancelText, final ConfirmListener listener) {
        setContentView(R.layout.dialog_confirm);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        titleView = (TextView) findViewById(R.id.dcon_title);
        titleView.setText(tag);
        this.messageView = ((TextView) findViewById(R.id.dcon_message));
        this.messageView.setText(message);

        // setCancelable(false) runs last, so the default outside-touch and back-key cancel paths
        // stay off even after this call. The back key is handled by onKeyDown instead.
        setCanceledOnTouchOutside(true);
        TextView ok = ((TextView) findViewById(R.id.dcon_ok));
        if (null != okText) {
            ok.setText(okText);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener acts while the dialog is still
                // showing.
                listener.onConfirm();
                AppDialog.this.dismiss();
            }
        });
        TextView cancel = ((TextView) findViewById(R.id.dcon_can));
        if (null != cancelText) {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onCancel();
                AppDialog.this.dismiss();
            }
        });

        setCancelable(false);
        return this;
    }

    /**
     * 删除轨迹对话框使用
     */
    public AppDialog showDeleteConfirm(final ConfirmListener listener) {

        // Uses its own layout with fixed text but the same button ids as the confirm layout, and
        // requires a non-null listener.
        setContentView(R.layout.dialog_del_tra_his_loc);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.dcon_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
                AppDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(R.id.dcon_can)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onCancel();
                AppDialog.this.dismiss();
            }
        });

        setCancelable(false);
        return this;
    }

    /**
     * Fills the title and message, then hands the trimmed field text to onConfirm. The listener
     * must be non-null.
     */
    public AppDialog showCreateGroup(String msg, String tag, String oriName, final GroupCreateListener listener) {
        setContentView(R.layout.dialog_create_group);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        titleView = (TextView) findViewById(R.id.tv_dialong_create_group_title);
        titleView.setText(tag);
        this.messageView = ((TextView) findViewById(R.id.tv_dialog_create_group_msg));
        this.messageView.setText(msg);
        final EditText groupName = ((EditText) findViewById(R.id.et_dialog_create_group_name));

        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_dialog_create_groupe_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The text is trimmed, so "  Team A " arrives as "Team A", and a field of only
                // spaces arrives as an empty string.
                listener.onConfirm(groupName.getText().toString().trim());
                AppDialog.this.dismiss();
            }
        });
        findViewById(R.id.btn_dialog_create_group_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onCancel();
                AppDialog.this.dismiss();
            }
        });
        setCancelable(false);
        return this;
    }

    /**
     * Single-button variant. The listener may be null, in which case OK only dismisses.
     */
    public AppDialog showOkConfirm(String message, String tag, final ConfirmListener listener) {
        setContentView(R.layout.dialog_ok_confirm);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        titleView = (TextView) findViewById(R.id.dcon_title);
        titleView.setText(tag);
        this.messageView = ((TextView) findViewById(R.id.dcon_message));
        this.messageView.setText(message);
        findViewById(R.id.dcon_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (null != listener) {
                    listener.onConfirm();
                }
                AppDialog.this.dismiss();
            }
        });
        setCancelable(false);
        return this;
    }

    /**
     * Neither button dismisses the dialog, so the listener must dismiss it itself. With a null
     * listener the buttons do nothing, and only the back key through onKeyDown closes it.
     */
    public AppDialog showPerfectInfo(final ConfirmListener listener) {
        setContentView(R.layout.perfect_information_dialog);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        findViewById(R.id.perfect_info_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.perfect_info_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (null != listener) {
                    listener.onCancel();
                }

            }
        });
        setCancelable(false);
        return this;
    }

    /**
     * Builds the same layout and behaviour as showOkConfirm.
     */
    public AppDialog showOkNotice(String message, String tag, final ConfirmListener listener) {
        setContentView(R.layout.dialog_ok_confirm);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        titleView = (TextView) findViewById(R.id.dcon_title);
        titleView.setText(tag);
        this.messageView = ((TextView) findViewById(R.id.dcon_message));
        this.messageView.setText(message);
        findViewById(R.id.dcon_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (null != listener) {
                    listener.onConfirm();
                }
                AppDialog.this.dismiss();
            }
        });
        setCancelable(false);
        return this;
    }

    /**
     * Shows an hour/minute wheel preset to the given time. OK reports the selection and closes;
     * Cancel closes without a callback. The listener must be non-null.
     */
    public AppDialog showTimePicker(int hour, int min, final OnTimeSetListener listener) {
        setContentView(R.layout.dialog_time_picker);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        titleView = (TextView) findViewById(R.id.dcon_title);

        final TimeView layout_time = (TimeView) findViewById(R.id.layout_time);
        layout_time.bindWheels();
        // The same values 23, 59, 0, 0 are passed both as the default range and as the limits
        // before the starting selection is applied.
        layout_time.setDefaultRange(23, 59, 0, 0);
        layout_time.setRangeLimits(23, 59, 0, 0);
        // Sets the two label suffixes shown on the hour and minute wheels.
        layout_time.setLabelFormat(1, 1, "时", "分");
        layout_time.setSelection(hour, min, false);

        findViewById(R.id.dcon_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getHigh is passed as the hour and getLow as the minute.
                listener.onTimeSet(layout_time.getHigh(), layout_time.getLow());
                AppDialog.this.dismiss();
            }
        });
        findViewById(R.id.dcon_can).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppDialog.this.dismiss();
            }
        });
        setCancelable(false);
        return this;
    }

    /**
     * Builds the same dialog as showTimePicker, with the same ranges, labels and callbacks.
     */
    public AppDialog showTimeSelector(int hour, int min, final OnTimeSetListener listener) {
        setContentView(R.layout.dialog_time_picker);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
        titleView = (TextView) findViewById(R.id.dcon_title);

        final TimeView layout_time = (TimeView) findViewById(R.id.layout_time);
        layout_time.bindWheels();
        layout_time.setDefaultRange(23, 59, 0, 0);
        layout_time.setRangeLimits(23, 59, 0, 0);
        layout_time.setLabelFormat(1, 1, "时", "分");
        layout_time.setSelection(hour, min, false);

        findViewById(R.id.dcon_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onTimeSet(layout_time.getHigh(), layout_time.getLow());
                AppDialog.this.dismiss();
            }
        });
        findViewById(R.id.dcon_can).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppDialog.this.dismiss();
            }
        });
        setCancelable(false);
        return this;
    }

    /**
     * Lists the update files. Tapping a Bluetooth entry (type 0) starts OtaUpdataActiviyt with
     * that item as the "updata" extra; tapping any other type only marks it as handled.
     */
    public AppDialog showBleUpdate(final List<UpdataBleFile> items) {
        setContentView(R.layout.dialog_ble_updata);
        // Sizes both width and height with 0.8, unlike the width-only sizing used by the other
        // dialogs.
        AppUtils.setDialogSize(getWindow().getAttributes(), context, 0.8D, 0.8D);
        findViewById(R.id.dbu_can).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppDialog.this.dismiss();
            }
        });
        ListView ble_udpata_list = (ListView) findViewById(R.id.dbu_list);

        // The context must be an Activity, because the adapter inflates rows through its
        // LayoutInflater.
        final BleUpdataAdapter adapter = new BleUpdataAdapter((Activity) context, items);

        ble_udpata_list.setAdapter(adapter);

        ble_udpata_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item_position, long id) {
                boolean isClick = items.get(item_position).isClick();

                // Rows already marked clicked are ignored, so each row acts at most once.
                if (!isClick) {
                    if (items.get(item_position).getType() == 0) {
                        //蓝牙升级
                        if (!AppUtils.hasBluetoothLe(context)) {
                            // Returning here skips setClick, so the row stays enabled and can be
                            // tapped again.
                            return;
                        }
                        // Bluetooth LE APIs need API 18 (JELLY_BEAN_MR2); older systems get a
                        // Toast and the row stays enabled.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            Toast.makeText(context, context.getString(R.string.ble_not_support), Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent(context, OtaUpdataActiviyt.class);
                        final UpdataBleFile item = items.get(item_position);
                        intent.putExtra("updata", item);
                        context.startActivity(intent);
                    }
                    // Reached for a started update or for any non-zero type. The refresh disables
                    // the row through the adapter.
                    items.get(item_position).setClick(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        setCancelable(false);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Consumes every key, not only back. Back dismisses directly, so no listener hears about the
     * close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return true;
    }

    /**
     * Receives the hour and minute from both time dialogs.
     */
    public interface OnTimeSetListener {
        public void onTimeSet(int hour, int min);
    }
}
