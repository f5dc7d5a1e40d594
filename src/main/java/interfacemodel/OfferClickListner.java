/*
 * Callback for taps on shop equipment cards, passing the card view and its item, and for choosing
 * a category by its slug.
 */
package interfacemodel;

import androidx.cardview.widget.CardView;

import models.ShopEquipmentResponseModel.DataItem;

public interface OfferClickListner {
    void OnCardClick(CardView view, DataItem dataItem);
    void OnCategoryClick(String slug);
}
