/*
 * Saves a train's station with its coordinates from four text fields through Database.insertData,
 * and opens Station or Alarm from buttons. On creation it asks for fine location, which
 * BackgroundService checks before requesting GPS updates.
 */
package lorrelor.revoh.alarm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Launcher screen: stores a route's stations and opens Station or Alarm.
 */
public class MainActivity extends AppCompatActivity {

    Database myDb;
    EditText train, town, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myDb = new Database(this);
        train = findViewById(R.id.edit_train);
        town = findViewById(R.id.edit_town);
        latitude = findViewById(R.id.edit_latitude);
        longitude = findViewById(R.id.edit_longitude);

        findViewById(R.id.save_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStation();
            }
        });
        findViewById(R.id.open_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Station.class));
            }
        });
        findViewById(R.id.open_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Alarm.class));
            }
        });

        // BackgroundService reads GPS locations.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked only when not yet granted; BackgroundService checks the permission again each
            // time it starts.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Stores nothing unless all four fields are non-blank after trimming; one blank field, even
     * one holding only spaces, shows a toast and returns. Coordinates are stored as typed text,
     * with no check that they parse as numbers.
     */
    public void addStation() {
        EditText[] fields = {train, town, latitude, longitude};
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Fill in every field", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Values are trimmed again on insert, so " 52.089 " is stored as "52.089".
        myDb.insertData(train.getText().toString().trim(), town.getText().toString().trim(),
                latitude.getText().toString().trim(), longitude.getText().toString().trim());
        // Clearing the fields means a second tap hits the blank-field check instead of storing the
        // same station twice.
        for (EditText field : fields) {
            field.setText("");
        }
        Toast.makeText(this, "Station saved", Toast.LENGTH_SHORT).show();
    }
}
