/*
 * Checks LatLngInterpolator.Spherical: halfway along the equator from longitude 0 to 90 lies 0,45,
 * and equal endpoints return the very same from object.
 */
package lorrelor.revoh.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class LatLngInterpolatorTest {

    LatLngInterpolator spherical = new LatLngInterpolator.Spherical();

    @Test
    public void midpointLiesOnTheGreatCircle() {
        LatLng mid = spherical.interpolate(0.5f, new LatLng(0, 0), new LatLng(0, 90));
        assertEquals(0, mid.latitude, 1e-9);
        assertEquals(45, mid.longitude, 1e-9);
    }

    @Test
    public void samePointsGiveFrom() {
        LatLng from = new LatLng(52.089, 5.110);
        assertSame(from, spherical.interpolate(0.5f, from, new LatLng(52.089, 5.110)));
    }
}
