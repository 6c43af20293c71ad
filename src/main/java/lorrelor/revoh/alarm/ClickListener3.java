/*
 * Callback for a row's edit image: town and displayed distance text.
 */
package lorrelor.revoh.alarm;

public interface ClickListener3 {
    void onClick(String town,String geo);
}
