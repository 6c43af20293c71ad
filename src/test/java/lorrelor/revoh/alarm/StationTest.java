/*
 * Robolectric tests for Station over two stations seeded in setUp; a fresh activity is built
 * wherever the list must be read again. saveAlarm taps a row's alarm_rel, adjusts the dialog's bar
 * and taps on_alarm. Tests then check what Database.getal holds, which service started and which
 * activity opened.
 */
package lorrelor.revoh.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StationTest {

    Database db;
    ActivityController<Station> controller;
    Station station;

    @Before
    public void setUp() {
        db = new Database(RuntimeEnvironment.getApplication());
        db.insertData("IC 1", "Utrecht", "52.089", "5.110");
        db.insertData("IC 1", "Amersfoort", "52.153", "5.373");
        controller = Robolectric.buildActivity(Station.class).setup();
        station = controller.get();
    }

    View row(int position) {
        return ((RecyclerView) station.findViewById(R.id.recylcerView)).getChildAt(position);
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a station's row, moves the bar to progress (or leaves it when negative) and saves. */
    void saveAlarm(int position, int progress) {
        row(position).findViewById(R.id.alarm_rel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (progress >= 0) {
            ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(progress);
        }
        dialog.findViewById(R.id.on_alarm).performClick();
        // Runs work posted by the save click before the test reads the database.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsStoredStations() {
        assertEquals("Utrecht", text(row(0), R.id.text_view_town));
        assertEquals("52.089", text(row(0), R.id.text_view_latitude));
        assertEquals("5.110", text(row(0), R.id.text_view_longitude));
        assertEquals("Amersfoort", text(row(1), R.id.text_view_town));
        assertEquals("5.373", text(row(1), R.id.text_view_longitude));
    }

    @Test
    public void ampersandOrEmptyLastFieldKeepsEachRowWhole() {
        // These rows are added after the activity was built, so a new Station is built to read
        // them. They follow the two seeded rows, with "&" kept in the town and the empty longitude
        // shown as empty.
        db.insertData("IC 1", "Hoek & Haven", "51.977", "4.133");
        db.insertData("IC 1", "Halte", "52.000", "");
        station = Robolectric.buildActivity(Station.class).setup().get();
        assertEquals("Hoek & Haven", text(row(2), R.id.text_view_town));
        assertEquals("51.977", text(row(2), R.id.text_view_latitude));
        assertEquals("Halte", text(row(3), R.id.text_view_town));
        assertEquals("", text(row(3), R.id.text_view_longitude));
    }

    @Test
    public void filterListShowsTheGivenList() {
        // filterList replaces the rows on screen with exactly the given list, here a station that
        // is not in the database.
        station.setAlarmClick.filterList(Collections.singletonList(new SetAlarm("Zwolle", "52.505", "6.090")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) station.findViewById(R.id.recylcerView)).getChildCount());
        assertEquals("Zwolle", text(row(0), R.id.text_view_town));
    }

    @Test
    public void savingStoresAlarmStartsServiceAndOpensAlarm() {
        // Progress 3 on Amersfoort's row stores a distance of "4", the flag "1" and the station's
        // own latitude, then starts BackgroundService and opens Alarm.
        saveAlarm(1, 3);
        Cursor res = db.getal();
        assertEquals(1, res.getCount());
        res.moveToFirst();
        assertEquals("Amersfoort", res.getString(1));
        assertEquals("52.153", res.getString(2));
        assertEquals("4", res.getString(4));
        assertEquals("1", res.getString(5));
        assertEquals(BackgroundService.class.getName(),
                shadowOf(station).getNextStartedService().getComponent().getClassName());
        assertEquals(Alarm.class.getName(),
                shadowOf(station).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachDialogStartsAtOneKm() {
        row(0).findViewById(R.id.alarm_rel).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        ((SeekBar) first.findViewById(R.id.seekBar)).setProgress(4);
        // The first dialog is moved to progress 4 and dismissed unsaved; the second, saved
        // untouched, stores "1", so the bar's position does not carry over.
        first.dismiss();
        saveAlarm(1, -1);
        Cursor res = db.getal();
        res.moveToFirst();
        assertEquals("Amersfoort", res.getString(1));
        assertEquals("1", res.getString(4));
    }

    @Test
    public void sameTownIsStoredOnce() {
        // Progress 1 stores "2" for Utrecht; a second save at progress 4 on a rebuilt Station
        // leaves one row still holding "2", so a town already stored is not overwritten.
        saveAlarm(0, 1);
        station = Robolectric.buildActivity(Station.class).setup().get();
        saveAlarm(0, 4);
        Cursor res = db.getal();
        assertEquals(1, res.getCount());
        res.moveToFirst();
        assertEquals("2", res.getString(4));
    }

    @Test
    public void backOpensMainActivity() {
        // Back goes to MainActivity by starting it, as the recorded intent shows.
        station.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(station).getNextStartedActivity().getComponent().getClassName());
    }
}
