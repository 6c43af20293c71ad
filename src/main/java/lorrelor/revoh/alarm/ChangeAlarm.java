/*
 * Holds one alarm row for the list adapter: town, distance and on/off flag, all kept as the
 * strings read from the cursor.
 */
package lorrelor.revoh.alarm;

/**
 * A saved alarm as Alarm lists it: town, distance in km and the on/off flag.
 */
public class ChangeAlarm {

    private String town;
    private String geo;
    private String alarmData;

    public ChangeAlarm(String town, String geo, String alarmData) {
        this.town = town;
        this.geo = geo;
        this.alarmData = alarmData;
    }

    public String getTown() {
        return town;
    }

    public String getGeo() {
        return geo;
    }

    public String getAlarmData() {
        return alarmData;
    }
}
