/*
 * Hosts an AMap map view for a history-track screen. onCreate inflates the layout, starts the
 * MapView with the saved state, takes its AMap with the zoom buttons hidden, then looks up four
 * LinearLayouts and gives each the same click listener. The later lifecycle callbacks pass resume,
 * pause and destroy on to the MapView so that the map follows the activity's state.
 */
package com.teldalia.kt.beens;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.teldalia.kt.BaseActivity;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

/**
 * 高德地图历史轨迹
 */
public class ActivityAMapHistoryLocation2 extends BaseActivity {

    private MapView mapView;
    private AMap aMap;
    private TextView ghlDataText;
    private LinearLayout leftDataLayout;
    private LinearLayout leftTimeLayout;
    private LinearLayout rightDataLayout;
    private LinearLayout rightTimeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_history_location);
        // When AppUtils.getLanguageCode returns 2, the title is set to 17sp; for any other code it
        // keeps the size from the layout.
        if (AppUtils.getLanguageCode(this) == 2)
            ((TextView) findViewById(R.id.gg_title)).setTextSize(17.0f);
        mapView = (MapView) findViewById(R.id.history_amap);
        // The MapView gets onCreate with the saved state before getMap is called, so the map is
        // set up before it is used below.
        mapView.onCreate(savedInstanceState);
        // aMap is only assigned here, so on a fresh activity this check always passes.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        bindViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; a missing
     * id would return null and the setOnClickListener calls would throw.
     */
    private void bindViews() {
        ghlDataText = (TextView) findViewById(R.id.ghl_data);
        leftDataLayout = (LinearLayout) findViewById(R.id.line_ghl_data_left);
        leftTimeLayout = (LinearLayout) findViewById(R.id.line_ghl_time_left);
        rightTimeLayout = (LinearLayout) findViewById(R.id.line_ghl_time_right);
        rightDataLayout = (LinearLayout) findViewById(R.id.line_ghl_data_right);
        leftDataLayout.setOnClickListener(clickListener);
        leftTimeLayout.setOnClickListener(clickListener);
        rightTimeLayout.setOnClickListener(clickListener);
        rightDataLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

        }
    };
}
