/*
 * Robolectric tests that feed BackgroundService simulated GPS locations and check its MediaPlayer
 * and the RINGING column. setUp grants location before starting the service, so onStartCommand
 * registers for updates. It also registers the alarm sound with ShadowMediaPlayer so that
 * MediaPlayer.create returns a player.
 */
package lorrelor.revoh.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    Application app = RuntimeEnvironment.getApplication();
    Database db;
    ServiceController<BackgroundService> controller;
    BackgroundService service;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        db = new Database(app);
        // Utrecht is on with 2 km; Amersfoort, about 20 km east of it, is off
        db.insertData1("Utrecht", "52.089", "5.110", "2", "1");
        db.insertData1("Amersfoort", "52.153", "5.373", "5", "0");
        // startCommand is the step that posts the notification and requests updates; create alone
        // would do neither.
        controller = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        service = controller.get();
    }

    void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        // Runs location delivery queued on the main looper before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts rows for the town whose RINGING is "1": 1 once it has rung, else 0.
     */
    int ringing(String town) {
        Cursor res = db.offRingtone(town, "1");
        int count = res.getCount();
        res.close();
        return count;
    }

    @Test
    public void ringsOnceWithinDistance() {
        // About 1.2 km north of Utrecht, inside its 2 km.
        fix(52.100, 5.110);
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(1, ringing("Utrecht"));

        // Paused by hand so the second location, still inside the circle, would show as playing if
        // it rang again.
        service.mediaPlayer.pause();
        fix(52.095, 5.110);
        assertFalse(service.mediaPlayer.isPlaying());
    }

    @Test
    public void ringsNothingOutOfRangeOrSwitchedOff() {
        // About 3.4 km from Utrecht, beyond 2 km; the next sits on Amersfoort, whose alarm is off,
        // so the player is never created.
        fix(52.120, 5.110);
        fix(52.153, 5.373);
        assertNull(service.mediaPlayer);
        assertEquals(0, ringing("Utrecht"));
        assertEquals(0, ringing("Amersfoort"));
    }

    @Test
    public void stopActionStopsServiceAndSound() throws Exception {
        fix(52.089, 5.110);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Stop", notification.actions[0].title.toString());
        // Fires the Stop action as the notification would; the test expects MyStopReceiver to stop
        // the service.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackgroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The shadow is taken before destroy so its state can still be read after release.
        ShadowMediaPlayer player = Shadow.extract(service.mediaPlayer);
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
