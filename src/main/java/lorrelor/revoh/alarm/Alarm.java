/*
 * Shows every saved alarm in a RecyclerView and turns taps on a row into Database writes keyed by
 * town name. The three listeners flip the on/off flag, delete the row, or open the distance
 * dialog. Every write is followed by getAlarm, which refills the shared list from Database.getal
 * and redraws, so the screen matches the table after each action.
 */
package lorrelor.revoh.alarm;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved alarms; each row switches its alarm on or off, deletes it or edits its distance.
 */
public class Alarm extends AppCompatActivity {

    Database myDb;
    ChangeAlarmClick changeAlarmClick;
    /**
     * Handed to ChangeAlarmClick once; getAlarm clears and refills this same instance rather than
     * replacing it.
     */
    List<ChangeAlarm> changeAlarmList;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        myDb = new Database(this);
        recyclerView = findViewById(R.id.alarmRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        changeAlarmList = new ArrayList<>();
        changeAlarmClick = new ChangeAlarmClick(Alarm.this, changeAlarmList, new ClickListener1() {
            @Override
            public void onClick(String town, String alarm) {
                // A flag of "1" means on, so the tap switches it off; any other value switches it
                // on.
                if (alarm.equals("1")) {
                    myDb.update(town, "0");
                } else {
                    myDb.update(town, "1");
                    // switched on again, the alarm may ring once more
                    myDb.updateRingtone(town, "0");
                    // Only switching on starts BackgroundService; switching off starts nothing.
                    startService(new Intent(getBaseContext(), BackgroundService.class));
                }
                getAlarm();
            }
        }, new ClickListener2() {
            @Override
            public void onClick(String town) {
                myDb.deleteUniqueData(town);
                getAlarm();
            }
        }, new ClickListener3() {
            @Override
            public void onClick(String town, String geo) {
                // The distance arrives as text such as "3 km"; the suffix is stripped before
                // parsing, and any other format makes parseInt throw NumberFormatException.
                editAlarm(town, Integer.parseInt(geo.replace(" km", "")));
            }
        });
        recyclerView.setAdapter(changeAlarmClick);
        getAlarm();
    }

    /**
     * Rebuilds the whole list on each call, taking town, distance and flag from columns 1, 4 and
     * 5.
     */
    public void getAlarm() {
        changeAlarmList.clear();
        Cursor res = myDb.getal();
        // columns: ID, DES_TOWN, DES_LAT, DES_LNG, GEO, ALARM, RINGING
        while (res.moveToNext()) {
            changeAlarmList.add(new ChangeAlarm(res.getString(1), res.getString(4), res.getString(5)));
        }
        res.close();
        // Needed because the list was changed in place; without it the rows on screen stay stale.
        changeAlarmClick.notifyDataSetChanged();
    }

    /**
     * Shows a one-to-five km bar set to the current distance and writes only when on_alarm is
     * tapped; dismissing the dialog leaves the row unchanged.
     */
    void editAlarm(final String town, int geo) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_on, null);
        ((TextView) view.findViewById(R.id.var_destination)).setText(town);
        final SeekBar seekBar = view.findViewById(R.id.seekBar);
        // progress 0..4 stands for 1..5 km
        seekBar.setMax(4);
        // A stored 5 km gives progress 4; values outside 1..5 are clamped by the SeekBar to 0..4.
        seekBar.setProgress(geo - 1);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        view.findViewById(R.id.on_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns progress back into km, so progress 2 is saved as "3".
                myDb.update_alarm(town, String.valueOf(seekBar.getProgress() + 1));
                alertDialog.dismiss();
                getAlarm();
            }
        });
    }
}
