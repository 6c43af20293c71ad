/*
 * Robolectric tests for Alarm: setUp seeds one alarm that is on and one that is off, then builds
 * the activity so its list already shows them. The helpers read a row's text, click a row's
 * control and idle the main looper so posted work runs, and read a column back from Database.getal
 * to check what each click wrote.
 */
package lorrelor.revoh.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    Database db;
    Alarm alarm;
    RecyclerView list;

    @Before
    public void setUp() {
        db = new Database(RuntimeEnvironment.getApplication());
        // Arguments are town, latitude, longitude, distance in km and on/off flag, matching
        // columns 1 to 5 of getal.
        db.insertData1("Utrecht", "52.089", "5.110", "2", "1");
        db.insertData1("Amersfoort", "52.153", "5.373", "5", "0");
        alarm = Robolectric.buildActivity(Alarm.class).setup().get();
        list = alarm.findViewById(R.id.alarmRecyclerView);
    }

    String text(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    void click(int position, int id) {
        list.getChildAt(position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no row has that town, which deletesAlarm uses to show the row is gone.
     */
    String column(String town, int column) {
        Cursor res = db.getal();
        while (res.moveToNext()) {
            if (res.getString(1).equals(town)) {
                return res.getString(column);
            }
        }
        return null;
    }

    @Test
    public void listsSavedAlarms() {
        assertEquals(2, list.getChildCount());
        assertEquals("Utrecht", text(0, R.id.text_view_town_change));
        assertEquals("2 km", text(0, R.id.text_view_geo));
        assertEquals("1", text(0, R.id.text_view_alarm));
        // An alarm that is on shows "off" on its switch, the action a tap would take.
        assertEquals("off", text(0, R.id.on_off_alarm));
        assertEquals("Amersfoort", text(1, R.id.text_view_town_change));
        assertEquals("0", text(1, R.id.text_view_alarm));
        assertEquals("on", text(1, R.id.on_off_alarm));
    }

    @Test
    public void switchesOffAndOnAgain() {
        // RINGING is set to "1" first so that switching back on can be seen resetting it to "0".
        db.updateRingtone("Utrecht", "1");
        click(0, R.id.on_off_alarm);
        assertEquals("0", column("Utrecht", 5));
        assertEquals("on", text(0, R.id.on_off_alarm));
        // Switching off starts no service; only the later switch-on does.
        assertNull(shadowOf(alarm).getNextStartedService());

        click(0, R.id.on_off_alarm);
        assertEquals("1", column("Utrecht", 5));
        assertEquals("0", column("Utrecht", 6));
        assertEquals("off", text(0, R.id.on_off_alarm));
        assertEquals(BackgroundService.class.getName(),
                shadowOf(alarm).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void deletesAlarm() {
        click(0, R.id.delete_edit_data);
        assertNull(column("Utrecht", 1));
        // The adapter count drops to one and the remaining row moves up to position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Amersfoort", text(0, R.id.text_view_town_change));
    }

    @Test
    public void editsDistance() {
        click(1, R.id.edit_data);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Amersfoort", ((TextView) dialog.findViewById(R.id.var_destination)).getText().toString());
        SeekBar seekBar = dialog.findViewById(R.id.seekBar);
        // Amersfoort's 5 km opens the bar at progress 4; progress 2 saves "3", and the row then
        // reads "3 km".
        assertEquals(4, seekBar.getProgress());
        seekBar.setProgress(2);
        dialog.findViewById(R.id.on_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", column("Amersfoort", 4));
        assertEquals("3 km", text(1, R.id.text_view_geo));
    }
}
