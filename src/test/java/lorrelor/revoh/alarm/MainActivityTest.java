/*
 * Drives MainActivity by filling its four fields and tapping save, then checks the toast and the
 * cleared fields. It also starts Station from the captured intent to check that the saved station
 * is listed.
 */
package lorrelor.revoh.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sets the fields in the order train, town, latitude, longitude and taps save, so every call
     * runs addStation once.
     */
    void fill(String train, String town, String lat, String lng) {
        ((EditText) main.findViewById(R.id.edit_train)).setText(train);
        ((EditText) main.findViewById(R.id.edit_town)).setText(town);
        ((EditText) main.findViewById(R.id.edit_latitude)).setText(lat);
        ((EditText) main.findViewById(R.id.edit_longitude)).setText(lng);
        main.findViewById(R.id.save_station).performClick();
    }

    @Test
    public void savedStationIsListedInStation() {
        fill("IC 1", "Utrecht", "52.089", "5.110");
        assertEquals("Station saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) main.findViewById(R.id.edit_town)).getText().toString());

        main.findViewById(R.id.open_station).performClick();
        // Station is built from the intent MainActivity started, since Robolectric records started
        // activities without launching them.
        Station station = Robolectric.buildActivity(Station.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = station.findViewById(R.id.recylcerView);
        assertEquals(1, list.getChildCount());
        assertEquals("Utrecht", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_town)).getText().toString());
        assertEquals("5.110", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_longitude)).getText().toString());
    }

    @Test
    public void emptyFieldStoresNothing() {
        // A longitude of one space is empty after trimming, so nothing is stored and getTown
        // returns no rows.
        fill("IC 1", "Utrecht", "52.089", " ");
        assertEquals("Fill in every field", ShadowToast.getTextOfLatestToast());
        assertEquals(0, main.myDb.getTown().getCount());
    }
}
