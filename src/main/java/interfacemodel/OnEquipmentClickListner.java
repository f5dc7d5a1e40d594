/*
 * Callback for item check-state changes, which passes the posting id, a count and several flags,
 * and for menu selections, which pass the menu's name, id and position flags.
 */
package interfacemodel;

public interface OnEquipmentClickListner {
    void OnCheckedChangedListener(String selectedPostingId, boolean is_checked, boolean is4value, int itemCount,boolean isImageUploaded);
    void OnMenuclick(String menuName, String menuItemId, boolean first, boolean isLastMenu);
}
