/*
 * Holds one station row for the Station list: town, latitude and longitude kept as text exactly as
 * stored.
 */
package lorrelor.revoh.alarm;

/**
 * A stored station as Station lists it: town, latitude and longitude.
 */
public class SetAlarm {

    private String town;
    private String latitude;
    private String longitude;

    public SetAlarm(String town, String latitude, String longitude) {
        this.town = town;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTown() {
        return town;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
