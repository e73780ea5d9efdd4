/*
 * Wraps the system orientation sensor and reports the first value of each reading, the azimuth, to
 * a listener the caller supplies. Only one event in ten is passed on. stop does nothing until
 * start has obtained the SensorManager, and listening follows those two calls.
 */
package com.teldalia.kt.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor {
    private static final String TAG = "SensorUtil";
    OrientationListener listener = null;
    SensorManager sensorManager = null;
    boolean listening = false;

    public OrientationSensor(OrientationListener l) {
        this.listener = l;
    }

    public void start(Context c) {
        sensorManager = (SensorManager) c.getSystemService(c.SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        listening = true;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            listening = false;
        }
    }

    public boolean isListening() {
        return listening;
    }
    SensorEventListener sensorListener = new SensorEventListener() {
        // count lives in the listener object, so stop and start do not reset it, and a restart
        // resumes the partial tally.
        int count = 0;
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // DATA_X is index 0, which for this sensor type is the azimuth in degrees.
                float x = event.values[SensorManager.DATA_X];
                // only every 10th reading is passed on to the listener
                count++;
                if (count == 10) {
                    if (listener != null) {
                        listener.onValueChanged(x);
                    }
                    count = 0;
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public interface OrientationListener {
        public void onValueChanged(float value);
    }
}
