/*
 * Callback for tapping a search result, with one OnClick overload per DataItem type across the
 * buy-sell, booking, inquiry, equipment and shop models. The static type of the argument selects
 * the overload, so the two booking, two inquiry and two equipment types each reach a different
 * method. Any implementer must define all nine overloads.
 */
package interfacemodel;

import models.BuySellResponseModels.DataItem;

public interface OnSearchClickListner {
    void OnClick(DataItem dataItem);
    void OnClick(models.ProductBookingModels.DataItem dataItem);
    void OnClick(models.ProductInquiryModels.DataItem dataItem);
    void OnClick(models.InquiriesResponse.DataItem inquiry);
    void OnClick(models.MyBookinResponse.DataItem booking);
    void OnClick(models.EquipmentResponseModels.DataItem dataItem);

    void OnClick(models.ShopMyBookingResponse.DataItem booking);
    void OnClick(models.ShopEquipmentResponseModel.DataItem dataItem);
    void OnClick(models.ShopInquiriesResponse.DataItem inquiry);

}
