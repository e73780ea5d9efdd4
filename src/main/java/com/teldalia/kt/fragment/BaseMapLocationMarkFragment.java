/*
 * Template for a location-mark screen. onCreateView inflates the layout, reads a LocationMark from
 * the "wifi" argument and loads the latest stored location for its imei into mark. It then calls
 * the subclass hooks initData and initParams, wires the distance SeekBar and back area, and
 * finally calls initViews with the inflated view. mark is already loaded inside every hook, but
 * seekBar, meterText and backLayout are assigned only after initData and initParams return, so
 * subclasses may use them only from initViews on.
 */
package com.teldalia.kt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.LocationMark;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

/**
 * 位置标注基本界面
 */
public abstract class BaseMapLocationMarkFragment extends Fragment {
    private static String TAG = "BaseMapLocationMarkFragment";
    TextView meterText;
    SeekBar seekBar;
    // 位置标注界面参数
    LastLocation mark;
    // 返回按钮
    LinearLayout backLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.position_to_layout_map, container, false);

        // The arguments must hold a LocationMark under "wifi"; with no arguments or no such entry,
        // the cast or the imei read fails before any hook runs.
        LocationMark locationMark = (LocationMark) getArguments().getSerializable("wifi");
        mark = DataBaseManager.getInstance(getActivity()).loadLatestLocation(locationMark.imei);

        initData();
        initParams(savedInstanceState);

        seekBar = (SeekBar) view.findViewById(R.id.sb_position_to_map);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        meterText = (TextView) view.findViewById(R.id.tv_position_to_map_meter);
        // The label starts from the bar's maximum rather than its current progress, so a bar with
        // max 500 shows "500 meter" until the first change.
        meterText.setText(String.format("%s meter", seekBar.getMax()));

        backLayout = (LinearLayout) view.findViewById(R.id.line_wifi_amend_back);
        backLayout.setOnClickListener(backClickListener);

        initViews(view);

        return view;
    }

    public abstract void initData();

    public abstract void initParams(Bundle savedInstanceState);

    public abstract void initViews(View view);

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    // SeekBar参数监听器
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.i(TAG, "seekBar progress>" + progress);
            // Runs for user drags and programmatic changes alike, so progress 120 shows "120
            // meter".
            meterText.setText(String.format("%s meter", progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
}
