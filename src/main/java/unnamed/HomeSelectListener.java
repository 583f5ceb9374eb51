/*
 * Receives the ColorSwatch of a clicked row in HomeAdapter.
 */
package unnamed;

public abstract interface HomeSelectListener {

    void onHomeItemSelected(ColorSwatch swatch);
}
