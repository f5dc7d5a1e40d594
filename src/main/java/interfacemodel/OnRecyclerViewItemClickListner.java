/*
 * Callback that reports a tap on a child item by its position.
 */
package interfacemodel;

public interface OnRecyclerViewItemClickListner {
    void OnChildClick(int position);
}
