/*
 * Computes the great-circle distance in meters between two points with the spherical law of
 * cosines; getDistance takes degrees directly, getDistanceGPS first parses "lat-lng" strings, and
 * both use deg2rad and rad2deg.
 */
package nk.bluefrog.library.gps;

import static java.lang.Math.acos;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class GpsHelper {
    static final double pi = 3.14159265358979323846;

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double theta = lng1 - lng2;

        // Cosine of the central angle between the points; (0,0) to (0,1) gives cos(1°).
        double dist = sin(deg2rad(lat1)) * sin(deg2rad(lat2)) + cos(deg2rad(lat1)) * cos(deg2rad(lat2)) * cos(deg2rad(theta));
        dist = acos(dist);
        dist = rad2deg(dist);
        // A degree of arc is 60 nautical miles, and 1.1515 turns those into statute miles, so 1°
        // gives about 69.09.
        dist = dist * 60 * 1.1515;
        // 69.09 miles times 1609.344 is about 111,190 meters.
        dist = dist * 1609.344;// meters

        return dist;
    }

    public static double getDistanceGPS(String gps1, String gps2) {

        double dist = 0;
        double lat1, lng1, lat2, lng2;
        try {
            // The latitude is the text before the first hyphen, and the longitude is the text
            // after it.
            lat1 = Double.parseDouble(gps1.substring(0,
                    gps1.indexOf("-")));
            lng1 = Double.parseDouble(gps1.substring((gps1.indexOf("-") + 1),
                    gps1.length()));

            lat2 = Double.parseDouble(gps2.substring(0,
                    gps2.indexOf("-")));
            lng2 = Double.parseDouble(gps2.substring((gps2.indexOf("-") + 1),
                    gps2.length()));
            double theta = lng1 - lng2;

            dist = sin(deg2rad(lat1)) * sin(deg2rad(lat2)) + cos(deg2rad(lat1)) * cos(deg2rad(lat2)) * cos(deg2rad(theta));
            dist = acos(dist);
            dist = rad2deg(dist);
            dist = dist * 60 * 1.1515;
            dist = dist * 1609.344;// meters

        } catch (Exception e) {
        }
        // Stays 0 when parsing or a null argument throws, because the catch is empty.
        return dist;
    }

    public static double deg2rad(double deg) {
        return (deg * pi / 180d);

    }

    public static double rad2deg(double rad) {
        return (rad * 180d / pi);
    }
}
