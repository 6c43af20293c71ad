/*
 * Runs in the foreground and checks each GPS location against the alarms returned by
 * Database.service. onStartCommand must run first: it posts the notification and registers this
 * service as the LocationListener, but only if fine location is already granted. onLocationChanged
 * sets an alarm's RINGING column to "1" before calling ring, so each alarm rings at most once
 * until Alarm resets it. The MediaPlayer is created on first ring and released, together with the
 * listener, in onDestroy.
 */
package lorrelor.revoh.alarm;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Watches the GPS location and rings when the phone comes within the distance of an alarm that
 * is on and has not rung yet. The notification's "Stop" action ends it through MyStopReceiver.
 */
public class BackgroundService extends Service implements LocationListener {

    static final String CHANNEL_ID = "station_alarm";

    Database myDb;
    LocationManager locationManager;
    /**
     * Null until the first ring; then reused for every later ring.
     */
    MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myDb = new Database(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // Runs on every start; creating a channel whose id already exists does not add a second
        // one.
        notificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Station alarm", NotificationManager.IMPORTANCE_LOW));
        // Tapping Stop sends a broadcast to MyStopReceiver.
        PendingIntent stop = PendingIntent.getBroadcast(this, 0,
                new Intent(this, MyStopReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle("Station alarm")
                .setContentText("Watching for your station")
                .addAction(new Notification.Action.Builder(null, "Stop", stop).build())
                .build();
        startForeground(1, notification);

        locationManager = getSystemService(LocationManager.class);
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Minimum interval 1000 ms and minimum distance 0 m, so a location arrives about every
            // second even when the phone does not move. Without the permission no updates are
            // requested and the service only shows its notification.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        }
        // START_STICKY asks the system to recreate the service if it kills it.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        Cursor res = myDb.service();
        // columns: ID, DES_TOWN, DES_LAT, DES_LNG, GEO, ALARM, RINGING
        while (res.moveToNext()) {
            String town = res.getString(1);
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    Double.parseDouble(res.getString(2)), Double.parseDouble(res.getString(3)), distance);
            // GEO is in km and distanceBetween gives metres: with GEO "2" the limit is 2000 m, and
            // a location at 52.100,5.110 lies about 1.2 km from Utrecht at 52.089,5.110, so it is
            // not skipped.
            if (distance[0] > Double.parseDouble(res.getString(4)) * 1000) {
                continue;
            }
            // Only a row still at RINGING "0" rings; it is set to "1" first, so later locations
            // inside the circle find no match and stay silent.
            Cursor notRung = myDb.offRingtone(town, "0");
            if (notRung.getCount() > 0) {
                myDb.updateRingtone(town, "1");
                ring();
            }
            notRung.close();
        }
        res.close();
    }

    void ring() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        }
        // null when the phone has no alarm sound
        if (mediaPlayer != null) {
            // Loops until paused or released; onDestroy releases it.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    // needed below API 30, where LocationListener has no default methods
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
