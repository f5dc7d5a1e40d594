/*
 * Callback that reports a user tap by position; its return type is Void, which can only hold null.
 */
package interfacemodel;

public interface OnUserCardClickListner {
    Void OnUserClick(int position);
}
