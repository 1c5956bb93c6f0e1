/*
 * Single-method callback through which a selected string value is delivered.
 */
package app.util.time;

public interface SelectionListener {
    void onValueSelected(String value);
}
