/*
 * Calls Database directly against two stations on one train and one alarm that is on, all seeded
 * in setUp.
 */
package lorrelor.revoh.alarm;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Database calls that no screen reaches. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    Database db;

    @Before
    public void setUp() {
        db = new Database(RuntimeEnvironment.getApplication());
        db.insertData("IC 1", "Utrecht", "52.089", "5.110");
        db.insertData("IC 1", "Amersfoort", "52.153", "5.373");
        db.insertData1("Utrecht", "52.089", "5.110", "2", "1");
    }

    int count(Cursor res) {
        int count = res.getCount();
        res.close();
        return count;
    }

    @Test
    public void getLatLngAndUpdateData() {
        // getLatLng finds stations by town; column 0 is the id, 1 the train, 3 latitude and 4
        // longitude.
        Cursor res = db.getLatLng("Amersfoort");
        res.moveToFirst();
        assertEquals(1, res.getCount());
        assertEquals("52.153", res.getString(3));
        String id = res.getString(0);
        res.close();

        // updateData rewrites the town and coordinates of the row with that id but keeps its id
        // and train, so the old town no longer matches.
        db.updateData(id, "Zwolle", "52.505", "6.090");
        assertEquals(0, count(db.getLatLng("Amersfoort")));
        res = db.getLatLng("Zwolle");
        res.moveToFirst();
        assertEquals(id, res.getString(0));
        assertEquals("IC 1", res.getString(1));
        assertEquals("6.090", res.getString(4));
        res.close();
        assertEquals(2, count(db.getTown()));
    }

    @Test
    public void deletes() {
        // deleteData empties the stations but leaves the alarm row; deletetable also empties the
        // stations, and deleteData_1 empties the alarms.
        db.deleteData();
        assertEquals(0, count(db.getTown()));
        assertEquals(1, count(db.getal()));
        db.insertData("IC 1", "Utrecht", "52.089", "5.110");
        db.deletetable();
        assertEquals(0, count(db.getTown()));
        db.deleteData_1();
        assertEquals(0, count(db.getal()));
    }

    @Test
    public void updateMusicChangesTheSeededRow() {
        // The table already holds one row, and updateMusic changes that row instead of adding one.
        db.updateMusic("music", "7");
        Cursor res = db.offMusic();
        assertEquals(1, res.getCount());
        res.moveToFirst();
        assertEquals("music", res.getString(1));
        assertEquals("7", res.getString(2));
        res.close();
    }
}
