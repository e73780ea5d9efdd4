/*
 * Shows a dialog that lets the user toggle each weekday from Monday to Sunday. The constructor
 * builds seven flag items and the localized day names. setupDialog then sets the layout, seeds the
 * flags and wires the cancel and confirm buttons to the listener, and the inner adapter shows one
 * row per flag and toggles it on tap. The listener callbacks carry no data, so the caller reads
 * the selection through getDays.
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalia.kt.beens.ParcelItem;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekdayPickerDialog extends Dialog {

    private Context context;
    /**
     * Indexed by Calendar constants, from SUNDAY = 1 through SATURDAY = 7.
     */
    private String[] weekdayNames;
    /**
     * Reordered so that position 0 is Monday, which matches the order of the days list shown by
     * the adapter.
     */
    private String[] dayNames;

    public String[] getDayNames() {
        return dayNames;
    }

    public void setDayNames(String[] dayNames) {
        this.dayNames = dayNames;
    }

    /**
     * Seven selection flags in Monday-first order: 1 means selected and 0 means not selected.
     */
    private List<ParcelItem> days;

    public List<ParcelItem> getDays() {
        return days;
    }

    public void setDays(List<ParcelItem> days) {
        this.days = days;
    }

    private ListView weekList;
    private WeekAdapter adapter;

    public WeekdayPickerDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        days = new ArrayList<ParcelItem>();
        for (int i = 0; i < 7; i++) {
            days.add(new ParcelItem());
        }
        adapter = new WeekAdapter(context);
        // Uses the default locale, so the row labels follow the device language.
        DateFormatSymbols symbol = new DateFormatSymbols();
        this.weekdayNames = symbol.getWeekdays();
        dayNames = new String[] {
            weekdayNames[Calendar.MONDAY],
            weekdayNames[Calendar.TUESDAY],
            weekdayNames[Calendar.WEDNESDAY],
            weekdayNames[Calendar.THURSDAY],
            weekdayNames[Calendar.FRIDAY],
            weekdayNames[Calendar.SATURDAY],
            weekdayNames[Calendar.SUNDAY]
        };
    }

    /**
     * Each defDays entry is parsed as an int flag for the day at the same position. For example,
     * {"1","0","1"} selects Monday and Wednesday, clears Tuesday and leaves the later days as they
     * are. More than seven entries throw an index error, and non-numeric text throws
     * NumberFormatException. A null defDays selects all seven days. The listener must be non-null,
     * because both buttons call it.
     */
    public WeekdayPickerDialog setupDialog(Context context, String title, String[] defDays, final WeekdayPickListener listener) {
        setContentView(R.layout.week_dialog);
        LayoutParams lp = getWindow().getAttributes();
        AppUtils.setDialogWidthRatio(lp, context, 0.8);

        if (null != defDays) {
            for (int i = 0; i < defDays.length; i++) {
                days.get(i).setFlag(Integer.parseInt(defDays[i]));
            }
        } else {
            // 默认所有天
            for (int i = 0; i < days.size(); i++) {
                days.get(i).setFlag(1);
            }
        }

        TextView textView = (TextView) findViewById(R.id.week_title);
        textView.setText(title);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView sure = (TextView) findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, while the flags still hold the user's choices.
                listener.onCancel();
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                dismiss();
            }
        });

        weekList = (ListView) findViewById(R.id.week_list);
        weekList.setAdapter(adapter);
        setCancelable(false);
        return this;
    }

    class WeekAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public WeekAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final WeekItemHolder itemHolder;
            if (convertView == null) {
                itemHolder = new WeekItemHolder();
                convertView = inflater.inflate(R.layout.week_item, null);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (WeekItemHolder) convertView.getTag();
            }

            itemHolder.dayLabel = (TextView) convertView.findViewById(R.id.week_days);
            itemHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_week_item);
            itemHolder.checkIcon = (ImageView) convertView.findViewById(R.id.week_check);

            // Any flag value other than 1 shows the unselected icon.
            if (days.get(position).getFlag() == 1) {
                itemHolder.checkIcon.setBackgroundResource(R.drawable.ic_chat_item_sel);
            } else {
                itemHolder.checkIcon.setBackgroundResource(R.drawable.ic_chat_item_del_un_sel);
            }

            itemHolder.dayLabel.setText(dayNames[position]);
            // A new click listener is attached on each bind and captures the current position, so
            // a recycled row toggles the day it now shows. A flag outside 0 and 1 matches neither
            // branch, so tapping that row does nothing.
            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (days.get(position).getFlag() == 0) {
                        itemHolder.checkIcon.setBackgroundResource(R.drawable.ic_chat_item_sel);
                        days.get(position).setFlag(1);
                    } else if (days.get(position).getFlag() == 1) {
                        itemHolder.checkIcon.setBackgroundResource(R.drawable.ic_chat_item_del_un_sel);
                        days.get(position).setFlag(0);
                    }
                    // Redraws every row from the flags, so the icons stay in line with the data.
                    adapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    class WeekItemHolder {
        TextView dayLabel;
        RelativeLayout itemLayout;
        ImageView checkIcon;
    }

    /**
     * Both callbacks carry no arguments; the chosen days are read from getDays.
     */
    public interface WeekdayPickListener {
        public void onCancel();

        public void onConfirm();
    }
}
