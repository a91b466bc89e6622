/*
 * Activity that shows a waiting text, gets location permission if needed and finishes with one fix
 * as its result. findLocation first tries cached fixes, then registers for updates and arms a
 * timeout. finishWith is the single way out: it drops the timeout and the listener, sets the
 * result and finishes. Its isFinishing guard lets only the first caller act, whether that is an
 * update, the timeout, a denial or a SecurityException.
 */
package nk.bluefrog.library.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.List;

/**
 * Gets one location fix and returns it: RESULT_OK with "gps_data" ("lat-lng") and "gps_time"
 * (millis of the fix), or RESULT_CANCELED when there is no permission, no provider or no fix
 * within the time limit. The last known GPS or network location is used when there is one;
 * otherwise it waits for the first update.
 */
public class GPSActivity extends Activity implements LocationListener {

    private static final int PERMISSION_REQUEST = 1;
    /**
     * 60 * 1000 = 60000 ms, one minute to wait for a first update.
     */
    private static final long TIME_LIMIT = 60 * 1000;
    /**
     * The order matters: a cached GPS fix is preferred to a cached network fix.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main looper, which is also where location updates arrive, so finishWith is
     * never entered from two threads at once.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            finishWith(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setPadding(40, 40, 40, 40);
        tv.setText("Getting location...");
        setContentView(tv);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            findLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST)
            return;
        // Fine or coarse is enough; the first granted entry goes on to findLocation.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                findLocation();
                return;
            }
        }
        // Also reached when grantResults is empty.
        finishWith(null);
    }

    private void findLocation() {
        try {
            List<String> available = locationManager.getAllProviders();
            for (String provider : PROVIDERS) {
                // Only providers the device has are queried. A cached fix is accepted whatever its
                // age.
                Location last = available.contains(provider) ? locationManager.getLastKnownLocation(provider) : null;
                if (last != null) {
                    finishWith(last);
                    return;
                }
            }
            boolean requested = false;
            for (String provider : PROVIDERS) {
                if (available.contains(provider)) {
                    // A minimum time of 0 and a minimum distance of 0 mean the first update from
                    // either provider ends the activity.
                    locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    requested = true;
                }
            }
            // With neither provider on the device, the result is cancelled at once instead of
            // waiting out the timeout.
            if (requested)
                handler.postDelayed(timeUp, TIME_LIMIT);
            else
                finishWith(null);
        } catch (SecurityException e) {
            // Thrown when location access is not held at call time.
            finishWith(null);
        }
    }

    private void finishWith(Location location) {
        if (isFinishing())
            return;
        handler.removeCallbacks(timeUp);
        locationManager.removeUpdates(this);
        if (location != null) {
            Intent data = new Intent();
            // For example, 17.385 and 78.4867 give "17.385-78.4867". With a negative coordinate,
            // its minus sign follows the dash.
            data.putExtra("gps_data", location.getLatitude() + "-" + location.getLongitude());
            // A fix whose time is 0 is stamped with the current clock instead.
            data.putExtra("gps_time", location.getTime() > 0 ? location.getTime() : System.currentTimeMillis());
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onLocationChanged(Location location) {
        finishWith(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Covers leaving by back or by the system, when finishWith never ran, so the timeout
        // cannot fire and updates stop.
        handler.removeCallbacks(timeUp);
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
