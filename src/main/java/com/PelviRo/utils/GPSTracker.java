/*
 * Reads the device's last known location once, in the constructor, trying the GPS provider and
 * then the network provider; nothing updates the values afterwards. The enabled flag shows whether
 * either provider is on, even when neither has a fix. showSettingsAlert offers a dialog that opens
 * the system location settings.
 */
package com.PelviRo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.PelviRo.R;
import com.PelviRo.common.BaseAppCompatActivity;

/**
 * Tells whether GPS or network location is on and gives the last known position.
 */
public class GPSTracker {

    private final Context context;
    /**
     * True as soon as one provider is enabled, even if it returns no fix.
     */
    private boolean isGPSTrackingEnabled;
    /**
     * Stays 0.0, like longitude, when no enabled provider has a last fix.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first and the loop stops at the first fix, so GPS wins when both have one;
        // with GPS on but no fix and a network fix present, the network fix is used.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                isGPSTrackingEnabled = true;
                try {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        break;
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean getIsGPSTrackingEnabled() {
        return isGPSTrackingEnabled;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn location on, and opens the location settings.
     */
    public void showSettingsAlert() {
        // A bare instance is created only for its dialog helper, which builds on the context given
        // here; that context has to be able to show a dialog window, such as an activity.
        new BaseAppCompatActivity().showDialogTwoButton(context, context.getString(R.string.AlertDialogueTitle),
                context.getString(R.string.gps_settings_msg), context.getString(R.string.ButtonSettingsLabel),
                context.getString(R.string.ButtonCancelLabel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from the stored context; the Cancel button has no listener and
                        // just closes the dialog.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }, null);
    }
}
