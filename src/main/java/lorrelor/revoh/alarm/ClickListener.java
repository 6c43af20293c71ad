/*
 * Callback taking a town name plus latitude and longitude strings.
 */
package lorrelor.revoh.alarm;

public interface ClickListener {
    void onClick(String town,String lat,String lon);
}
