/*
 * Interpolates a point between two map coordinates along the great circle joining them. The
 * Spherical implementation measures the central angle with the haversine formula, treats both
 * endpoints as unit vectors in 3D, blends them with weights set by fraction, and converts the
 * result back to latitude and longitude.
 */
package lorrelor.revoh.alarm;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {
    public LatLng interpolate(float fraction, LatLng a, LatLng b);
    class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction ,LatLng from,LatLng to) {
            double fromLat = toRadians(from.latitude);
            double fromLng= toRadians(from.longitude);
            double toLat = toRadians(to.latitude);
            double toLng = toRadians(to.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // With a near-zero sine (same or almost opposite points) the weights would divide by
            // almost zero, so the start point is returned.
            if (sinAngle < 1E-6){
                return from;
            }

            // Weights are not clamped: fraction 0 gives a=1, b=0, i.e. from. From (0,0) to (0,90)
            // at 0.5 the angle is π/2, a=b≈0.7071, so x=y≈0.7071, z=0 and the result is (0,45).
            double a = sin((1-fraction) * angle) / sinAngle;
            double b= sin(fraction*angle)/sinAngle;

// calculate using 3D space
            double x=a*cosFromLat*cos(fromLng)+b*cosToLat*cos(toLng);
            double y=a*cosFromLat*sin(fromLng)+b*cosToLat*sin(toLng);
            double z=a*sin(fromLat)+b*sin(toLat);
// Converts back to spherical coordinates
            double lat= atan2(z, Math.sqrt(x*x+y*y));
            double lng =atan2(y,x);
            return new LatLng(toDegrees(lat),toDegrees(lng));
        }

// Private helper

        private double computeAngleBetween(double latFrom, double lngFrom, double latTo, double lngTo){
            double delta=(latFrom-latTo)/2.0;
            double phi = (lngFrom-lngTo)/2.0;
            // Haversine central angle in radians, from 0 to π.
            return 2.0*asin(sqrt(pow(sin(delta),2.0)+cos(latFrom)*cos(latTo)*pow(sin(phi),2.0)));
        }
    }
}
