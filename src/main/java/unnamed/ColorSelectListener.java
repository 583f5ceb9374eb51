/*
 * Receives the ColorItem of a clicked row in ColorAdapter.
 */
package unnamed;

  public abstract interface ColorSelectListener {

    public abstract void onColorSelected(ColorItem colorItem);
}
