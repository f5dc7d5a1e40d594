/*
 * Product form built on AddListingActivity. init first runs the shared setup, then hides the
 * fields the chosen category does not use. When a product id arrives in the intent, it fetches
 * that product and fills the form and the image-id list. fnSave checks name and price and builds
 * the post from the fields, the stored location and the collected image ids. It then either
 * creates the product or updates it at the product's own URL, and the shared save callback handles
 * the answer for both. The category comes from the slugnew extra, not the slug extra that the base
 * reads.
 */
package com.dorsatix;

import models.AddProductModels.AddProductPostBeans;
import models.AddProductModels.Attributes;
import models.ImageUploadResponse;
import models.ProductDetailsResponseModels.ImagesItem;
import models.ProductDetailsResponseModels.ProductDetailsResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofitconfig.CallUtils;

/**
 * Puts a product up for sale in the picked category (slugnew), or edits one (IsEditMyProduct,
 * strProductId).
 */
public class AddBuySellActivity extends AddListingActivity {
    /**
     * Null means create; a non-null id switches both the initial load and fnSave to edit mode.
     */
    String strProductId;

    @Override
    public int setLayout() {
        return R.layout.activity_add_buy_sell;
    }

    @Override
    public void init() {
        super.init();
        strProductId = getIntent().getStringExtra("strProductId");
        // The fields that only some categories' cards read (MyProductAdapters, DashboardProductsListAdapter).
        String strCat = "|" + getIntent().getStringExtra("slugnew") + "|";
        // The slug is wrapped in bars so that contains() only matches a whole entry. For slugnew
        // "milk-products", strCat is "|milk-products|", which is found in the list, so edtSource
        // is shown. A slug such as "milk" gives "|milk|" and matches nothing.
        fnShow(strCat, R.id.edtSource, "|milk-products|");
        fnShow(strCat, R.id.edtBuisnessType, "|milk-products|animals-fodder|seeds-grains-plants|fruits-and-vegetables|groceries-household|fish-seafood|");
        fnShow(strCat, R.id.edtTypeOfLand, "|land-properties|");
        fnShow(strCat, R.id.edtAcres, "|land-properties|");
        // The fetched image ids are appended to lstImageIds, so fnSave sends them again together
        // with any photos newly uploaded here.
        if (strProductId != null) {
            CallUtils.enqueueWithRetry(objApiInterface.fnGetMyProductById(strToken, strEditUrl()), new Callback<ProductDetailsResponse>() {
                @Override
                public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                    // A non-2xx reply or an empty body leaves the form blank and shows no dialog;
                    // only a transport failure reaches onFailure.
                    if (!response.isSuccessful() || response.body() == null) return;
                    models.ProductDetailsResponseModels.Data data = response.body().getData();
                    for (ImagesItem image : data.getImages()) lstImageIds.add(image.getId());
                    setText(R.id.edtName, data.getName());
                    setText(R.id.edtPrice, data.getAttributes().getPrice());
                    setText(R.id.edtPriceUnit, data.getAttributes().getPriceUnit());
                    setText(R.id.edtQuantity, data.getAttributes().getQuantity());
                    setText(R.id.edtMonthsOld, data.getAttributes().getMonthsOld());
                    setText(R.id.edtBrandName, data.getAttributes().getBrandName());
                    setText(R.id.edtSource, data.getAttributes().getSource());
                    setText(R.id.edtBuisnessType, data.getAttributes().getBuisnessType());
                    setText(R.id.edtTypeOfLand, data.getAttributes().getTypeOfLand());
                    setText(R.id.edtAcres, data.getAttributes().getAcres());
                    setText(R.id.edtTags, data.getHasTags());
                }

                @Override
                public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
                    fnShowError("Error Occurred!");
                }
            });
        }
    }

    private String strEditUrl() {
        return "https://api.service.example/api/v1/products/" + strProductId;
    }

    @Override
    Call<ImageUploadResponse> fnUploadCall(String strToken, MultipartBody.Part file, RequestBody category, RequestBody isDefault, RequestBody isOther) {
        // The two fixed strings are passed as given; the multipart parts come ready-made from the
        // base's fnUpload.
        return objApiInterface.fnUploadProductImage(strToken, "no-cache", "keep-alive", file, category, isDefault, isOther);
    }

    @Override
    void fnSave() {
        // Stops before building anything if name or price is empty; fnRequired has already shown
        // which field is missing.
        if (!fnRequired(R.id.edtName, R.id.edtPrice)) return;
        Attributes attributes = new Attributes();
        attributes.setPrice(text(R.id.edtPrice));
        attributes.setPriceUnit(text(R.id.edtPriceUnit));
        attributes.setQuantity(text(R.id.edtQuantity));
        attributes.setMonthsOld(text(R.id.edtMonthsOld));
        attributes.setBrandName(text(R.id.edtBrandName));
        attributes.setSource(text(R.id.edtSource));
        attributes.setBuisnessType(text(R.id.edtBuisnessType));
        attributes.setTypeOfLand(text(R.id.edtTypeOfLand));
        attributes.setAcres(text(R.id.edtAcres));
        AddProductPostBeans post = new AddProductPostBeans();
        // Category is read again from slugnew, not strSlug, which matches the value init used to
        // choose the visible fields.
        post.setCategory(getIntent().getStringExtra("slugnew"));
        post.setName(text(R.id.edtName));
        post.setHasTags(text(R.id.edtTags));
        post.setLatitude(strLatitude);
        post.setLongitude(strLongitude);
        // Sends every id loaded for an edit plus those uploaded on this screen.
        post.setImages(lstImageIds);
        post.setAttributes(attributes);
        // Hidden fields are still read and sent, as empty strings unless an edit load filled them.
        if (strProductId == null) {
            CallUtils.enqueueWithRetry(objApiInterface.fnAddProducts(strToken, JSON, post), fnSaveCallback());
        } else {
            CallUtils.enqueueWithRetry(objApiInterface.fnUpdateMyProduct(strToken, JSON, strEditUrl(), post), fnSaveCallback());
        }
    }
}
