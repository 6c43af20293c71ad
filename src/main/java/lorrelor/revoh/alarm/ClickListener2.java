/*
 * Callback for a row's delete image, receiving only the town name.
 */
package lorrelor.revoh.alarm;

public interface ClickListener2 {
    void onClick(String town);
}
