/*
 * Callback for a row's on/off button: town and current alarm value.
 */
package lorrelor.revoh.alarm;

public interface ClickListener1 {
    void onClick(String town,String alarm);
}
