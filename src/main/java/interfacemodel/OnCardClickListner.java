/*
 * Callback for taps on a CardView, with one OnCardClick overload per DataItem type from six
 * different response models. The compiler picks the overload from the static type of the argument,
 * so the caller must pass an item of the exact model type. Any class that implements this
 * interface has to provide all six overloads.
 */
package interfacemodel;

import androidx.cardview.widget.CardView;

import models.BuySellResponseModels.DataItem;

public interface OnCardClickListner {
    void OnCardClick(CardView view, DataItem dataItem);
    void OnCardClick(CardView view, models.ProductBookingModels.DataItem dataItem);
    void OnCardClick(CardView view, models.ProductInquiryModels.DataItem dataItem);
    void OnCardClick(CardView view, models.InquiriesResponse.DataItem inquiry);
    void OnCardClick(CardView view, models.MyBookinResponse.DataItem booking);
    void OnCardClick(CardView view, models.EquipmentResponseModels.DataItem dataItem);
}
