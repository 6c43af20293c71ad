/*
 * Lists the stored towns from the database and lets the user turn on an alarm for one of them.
 * onCreate sets up the RecyclerView and calls getTown, which reads each row's town, latitude and
 * longitude, rebuilds them as SetAlarm items and attaches a SetAlarmClick adapter. Tapping a row
 * opens a dialog with the town's name and a seek bar. The dialog's button saves the town,
 * coordinates, bar value and on_data through insertData1, starts BackgroundService and moves on to
 * the Alarm screen. Back leads to MainActivity.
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
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Station extends AppCompatActivity{

    /**
     * Passed as the last value of every row this screen inserts.
     */
    String on_data = "1";
    StringBuilder townBuilder;
    String[] townArray;
    int progressChangedValue = 1;
    Button on_alarm;
    TextView var_destination;
    Database myDb;
    SetAlarmClick setAlarmClick;
    List<SetAlarm> setAlarmList;
    RecyclerView recyclerView;
    SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);
        myDb = new Database(this);
        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setAlarmList = new ArrayList<>();
        getTown();
    }

    public void getTown(){

        Cursor res = myDb.getTown();
        // With no rows, no adapter is attached, so the list stays empty.
        if(res.getCount() == 0){
            res.close();
            return;
        }
        // town, latitude and longitude of every row, each followed by the unit separator U+001F,
        // which typed text doesn't hold
        townBuilder = new StringBuilder();
        while(res.moveToNext()){
            // A null column is appended as the text null, so it still fills its field and the
            // triples stay aligned.
            townBuilder.append(res.getString(2)).append("\u001f").append(res.getString(3)).append("\u001f").append(res.getString(4)).append("\u001f");
        }
        res.close();
        // The limit -1 keeps empty fields, so two rows give seven items: six values and the empty
        // piece after the last separator.
        townArray = townBuilder.toString().split("\u001f", -1);
        // Steps by 3 and reads i..i+2 while a whole triple is left.
        for(int i = 0; i+3 <= townArray.length; i = i+3) {
            // Example: one row A, 1, 2 becomes A, separator, 1, separator, 2, separator, which
            // splits into four items. At i = 0 the test 3 <= 4 passes and one SetAlarm is added;
            // at i = 3 the test 6 <= 4 fails.
            setAlarmList.add(
                    new SetAlarm(
                            townArray[i],
                            townArray[i+1],
                            townArray[i+2]
                            ));
        }

        // The adapter is built only after the list is filled, and it receives this listener, whose
        // onClick runs when a row is tapped.
        setAlarmClick = new SetAlarmClick(Station.this, setAlarmList, new ClickListener() {
            @Override
            public void onClick(String town,String lat, String lon) {
                // Both are final so the inner button handler can use the dialog to close it.
                final View view;
                final AlertDialog alertDialog;

                view = LayoutInflater.from(Station.this).inflate(R.layout.dialog_on,null);
                var_destination = view.findViewById(R.id.var_destination);
                var_destination.setText(town);
                on_alarm = view.findViewById(R.id.on_alarm);
                seekBar = view.findViewById(R.id.seekBar);
                // Progress runs 0..4, so the value stored is 1..5. Each dialog starts at 1, which
                // stays if the bar is never moved.
                progressChangedValue = 1;
                seekBar.setMax(4);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        progressChangedValue = progress+1;
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(Station.this);
                builder.setView(view);
                alertDialog = builder.create();
                // The button handler is set after show(); both steps run on the main thread before
                // any tap on the button is handled.
                alertDialog.show();

                on_alarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // progressChangedValue is read at the moment of the tap, so it holds this
                        // dialog's last bar position, from 1 to 5.
                        myDb.insertData1(town, lat, lon,String.valueOf(progressChangedValue),on_data);
                        startService(new Intent(getBaseContext(), BackgroundService.class));
                        alertDialog.dismiss();
                        Intent intent = new Intent(Station.this, Alarm.class);
                        startActivity(intent);
                        // Ending this screen means it is not left under the Alarm screen.
                        finish();


                    }
                });
            }
        });
        recyclerView.setAdapter(setAlarmClick);
    }
    @Override
    public void onBackPressed() {
        // Opens MainActivity explicitly and then finishes, so back leads there rather than to
        // whatever screen lies below.
        Intent intent = new Intent(Station.this, MainActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
