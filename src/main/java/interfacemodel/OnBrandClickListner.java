/*
 * Callback that reports a brand tap by its position in the list.
 */
package interfacemodel;

public interface OnBrandClickListner {
    void OnBrandClick(int position);
}
