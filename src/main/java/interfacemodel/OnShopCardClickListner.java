/*
 * Callback for CardView taps on shop equipment, inquiry and booking items, with one overload for
 * each of the three DataItem types.
 */
package interfacemodel;

import androidx.cardview.widget.CardView;

import models.ShopEquipmentResponseModel.DataItem;

public interface OnShopCardClickListner {
    void OnCardClick(CardView view, DataItem dataItem);
    void OnCardClick(CardView view, models.ShopInquiriesResponse.DataItem inquiry);
    void OnCardClick(CardView view, models.ShopMyBookingResponse.DataItem booking);
}
