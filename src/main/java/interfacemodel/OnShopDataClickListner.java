/*
 * Callback that reports a selection change at a position, together with two boolean flags.
 */
package interfacemodel;

public interface OnShopDataClickListner {
    void On4ValueClick(int selectedPosition, boolean isSelected, boolean is4ValueChange);
}
