package com.dorsatix;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;
import interfacemodel.OnCardClickListner;
import interfacemodel.OnShopCardClickListner;
import interfacemodel.OnUserCardClickListner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import networkBroadcastReciver.ConnectivityReceiver;

import utils.ActivityAnimator;
import utils.SessionManager;
import utils.Utils;

/**
 * Farmer dashboard screen. A tapped card opens a shared bottom sheet whose views are filled by
 * BindEquipmentData.
 */
public class FarmerDashBoardLandingActivity extends BaseActivity implements OnCardClickListner, View.OnClickListener, View.OnTouchListener, OnUserCardClickListner, OfferClickListner, ConnectivityReceiver.ConnectivityReceiverListener, OnShopCardClickListner, PermissionListener {


     TextView txtDetPhoneNo, txtDetUser, txtDetHeadTitile, txthead1, txthead2, txthead3, txtVal1, txtVal2, txtVal3, txtVal4, txtotherImg;
     RelativeLayout relCardDetailsContainer;
     SessionManager objSessionManager;
     LinearLayout linHashscroller, linImageDispContainer, linDetotherContainer;
     CircleImageView imgDetUser, imgDetHeader;
     Button btnBookNowDet, btnCancelDet;
     CardView objChildCardView;
    /**
     * Fills the detail bottom sheet from one product inquiry. The same views serve every card, so
     * anything this method does not set keeps its value from the previously shown item.
     */
    private void BindEquipmentData(models.ProductInquiryModels.DataItem dataItem) {
        try {
            linDetotherContainer.setVisibility(View.GONE);
            // Status 1 offers only cancelling; any other status offers only accepting.
            if (dataItem.getStatus()==1){
                btnBookNowDet.setText(getResources().getString(R.string.strAccept));
                btnBookNowDet.setVisibility(View.GONE);
                btnCancelDet.setText(getResources().getString(R.string.strCancel));
                btnCancelDet.setVisibility(View.VISIBLE);
            }else {
                btnBookNowDet.setText(getResources().getString(R.string.strAccept));
                btnBookNowDet.setVisibility(View.VISIBLE);
                btnCancelDet.setVisibility(View.GONE);
            }

            models.ProductInquiryModels.Product objProduct = dataItem.getProduct();
            List<models.ProductInquiryModels.ImagesItem> imagesItems = objProduct.getImages();
            // Only the first image becomes the header. With no images, the header keeps the
            // previous item's picture.
            if (imagesItems.size() > 0) {
                Glide.with(FarmerDashBoardLandingActivity.this).load(imagesItems.get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgDetHeader);
            }

            SimpleRatingBar simpleRatingBar = (SimpleRatingBar) findViewById(R.id.simpleRatingBarDet);
            String ratings=objProduct.getRating();
            // A missing rating shows four stars. A non-numeric rating throws
            // NumberFormatException, and the catch skips the rest of the binding.
            if(ratings!=null) {
                simpleRatingBar.setRating((float)Double.parseDouble(ratings));
            } else {
                simpleRatingBar.setRating(4f);
            }
            String strProductName = objProduct.getName();
            txtDetHeadTitile.setText(strProductName);

            String categorySlug = objProduct.getCategory();
            models.ProductInquiryModels.Attributes objAttributes = objProduct.getAttributes();

            // Slugs match case-insensitively. A null slug throws. A slug that matches no branch
            // leaves rows two and three with the previous item's labels and values.
            if (categorySlug.equalsIgnoreCase("used-mobile-electronics") || categorySlug.equalsIgnoreCase("used-bikes-cars") || categorySlug.equalsIgnoreCase("used-machines-tools") || (categorySlug.equalsIgnoreCase("used-furniture"))) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopBrand));
                txthead3.setText(getResources().getString(R.string.strnameShopMonthOld));

                txtVal1.setText(objAttributes.getPrice());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getBrandName()));
                txtVal3.setText(objAttributes.getMonthsOld());

            } else if (categorySlug.equalsIgnoreCase("milk-products")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopType));
                txthead3.setText(getResources().getString(R.string.strnameShopType));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getSource()));
                txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));

            } else if (categorySlug.equalsIgnoreCase("animals-fodder") || (categorySlug.equalsIgnoreCase("seeds-grains-plants")) || categorySlug.equalsIgnoreCase("fruits-and-vegetables") || categorySlug.equalsIgnoreCase("groceries-household") || categorySlug.equalsIgnoreCase("fish-seafood")) {

                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopQuantity));
                txthead3.setText(getResources().getString(R.string.strnameShopType));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(objAttributes.getQuantity());
                txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));


            } else if (categorySlug.equalsIgnoreCase("land-properties")) {
                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopLandType));
                txthead3.setText(getResources().getString(R.string.strnameShopArea));

                txtVal1.setText(objAttributes.getPrice() + objAttributes.getPriceUnit());
                txtVal2.setText(Utils.FirstCapLetter(objAttributes.getTypeOfLand()));
                txtVal3.setText(objAttributes.getAcres() + objAttributes.getPriceUnit());

            } else if (categorySlug.equalsIgnoreCase("others")) {
                txthead1.setText(getResources().getString(R.string.strnameShopPrice));
                txthead2.setText(getResources().getString(R.string.strnameShopMonthOld));
                txthead3.setText(getResources().getString(R.string.strnameShopProductType));

                txtVal1.setText(objAttributes.getPrice());
                txtVal2.setText(objAttributes.getMonthsOld());
                txtVal3.setText("General");
            }
            // Runs after the category branches, so whichever category matched, the first row
            // always ends up labelled and filled with the inquiry's creation date. Only rows two
            // and three keep the category-specific values.
            txthead1.setText(getResources().getString(R.string.strDate));
            String strbookingDate=dataItem.getCreatedAt();
            String strStartTime= Utils.fnGetServerChangeDateTimeSync(strbookingDate,false);
            txtVal1.setText(strStartTime);



            models.ProductInquiryModels.InquiryUser objInquiryUser = dataItem.getInquiryUser();

            txtDetUser.setText(Utils.FirstCapLetter(objInquiryUser.getName()));
            String uerPH = objInquiryUser.getMobileNo();
            String strIsCallAllowed = String.valueOf(objInquiryUser.isCallSetting());
            // Mask the phone number unless the user allows calls
            if (!Boolean.valueOf(strIsCallAllowed)) {
                // Keeps the first five characters, so a ten-digit number shows five digits and
                // then five asterisks. A number shorter than five characters throws here, and the
                // catch at the end then skips everything bound after this point.
                uerPH = uerPH.substring(0, 5) + "*****";
            }
            txtDetPhoneNo.setText(uerPH);

            models.ProductInquiryModels.ProfileImage objProfileImage = objInquiryUser.getProfileImage();
            if (objProfileImage != null) {
                String originalPath = objProfileImage.getOriginalFilePath();
                Glide.with(FarmerDashBoardLandingActivity.this).load(originalPath).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            } else {
                Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgDetUser);
            }

            // The pattern also drops spaces around commas, so "a , b,c" gives a, b and c. An empty
            // tag string still splits into one empty element and shows a single "#" tag.
            List<String> items = Arrays.asList(objProduct.getHasTags().split("\\s*,\\s*"));
            if (items.size() > 0) {
                linHashscroller.setVisibility(View.VISIBLE);
                // The sheet is reused for every card, so the old tags must be removed first or
                // they would pile up.
                linHashscroller.removeAllViews();
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (String strHash : items) {
                    String strTagTitle = "#" + strHash;
                    // With a null parent, the layout_ attributes on the row's root are not
                    // applied, and the container's default layout parameters are used when it is
                    // added.
                    View rowView = layoutInflater.inflate(R.layout.layout_hori_hash_child_row, null);
                    TextView txtTagTitle = rowView.findViewById(R.id.txtTagTitle);
                    txtTagTitle.setText(strTagTitle);
                    linHashscroller.addView(rowView);
                }


                final TextView txtAddress = (TextView) findViewById(R.id.txtAddress);
                TextView txtKmText = (TextView) findViewById(R.id.txtKmText);
                // A latitude of exactly 0 is treated as no location. That branch only zeroes the
                // text fields; the address icon, the map container and its click listener keep
                // whatever a previous item set.
                if (objProduct.getLatitude() != 0) {

                    final double eqplat = objProduct.getLatitude();
                    final double eqplong = objProduct.getLongitude();
                    String address = Utils.getAddressByLatLong(FarmerDashBoardLandingActivity.this, eqplat, eqplong);
                    txtAddress.setText("" + address);
                    txtAddress.setVisibility(View.VISIBLE);

                    ImageView imgAddLocation = (ImageView) findViewById(R.id.imgAddLocation);
                    imgAddLocation.setVisibility(View.VISIBLE);
                    // The stored user coordinates are strings; a non-numeric value throws here and
                    // stops the binding.
                    final double UserLat = Double.valueOf(objSessionManager.getUserLatitude());
                    final double UserLong = Double.valueOf(objSessionManager.getUserLongitude());

                    double distance = Utils.distanceBetween(UserLat, UserLong, eqplat, eqplong);

                    // metres to whole kilometres, rounded up
                    distance = (float) distance / 1000;
                    // For example, 2350 m gives 2.35, which rounds up to 3 km.
                    distance = (double) Math.ceil(distance);

                    // After rounding up, the value is whole, so "0.#" prints 3.0 as "3", giving
                    // "3km".
                    txtKmText.setText(new DecimalFormat("0.#").format(distance) + "km");

                    String initialTime = Utils.fnGetTime(distance);
                    txtVal4.setText(initialTime);

                    final RelativeLayout relMapContainerr = (RelativeLayout) findViewById(R.id.relMapContainer);
                    final Boolean strShowProductLocation = objInquiryUser.isLiveSetting();

                    if (strShowProductLocation) {
                        relMapContainerr.setVisibility(View.VISIBLE);
                    } else {
                        relMapContainerr.setVisibility(View.GONE);
                    }

                    relMapContainerr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            String address = "http://maps.google.com/maps?saddr=" + UserLat + "," + UserLong + "&daddr=" + eqplat + "," + eqplong;
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(address));
                            // Limits the intent to the Google Maps app. If that app is not
                            // installed, startActivity throws ActivityNotFoundException, and this
                            // click handler runs outside the method's try block.
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);
                        }
                    });


                    // imgMapUser shows the session's profile image and imgFarmer shows the
                    // inquiring user's image. Each first gets the default drawable and is then
                    // replaced when a real picture exists.
                    CircleImageView imgMapUser = (CircleImageView) findViewById(R.id.imgMapUser);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);
                    CircleImageView imgFarmer = (CircleImageView) findViewById(R.id.imgMapUserto);
                    Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgFarmer);

                    if (!objSessionManager.getProfileImage().equalsIgnoreCase("")) {
                        Glide.with(FarmerDashBoardLandingActivity.this).load(objSessionManager.getProfileImage()).error(R.drawable.ic_def_shopkeeper).into(imgMapUser);
                    }
                    if (objInquiryUser.getProfileImage() != null) {
                        Glide.with(FarmerDashBoardLandingActivity.this).load(objInquiryUser.getProfileImage().getOriginalFilePath()).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgFarmer);
                    } else {
                        Glide.with(FarmerDashBoardLandingActivity.this).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgFarmer);
                    }
                } else {
                    txtVal4.setText("0");
                    txtAddress.setText("");
                    txtKmText.setText("0");
                }

                List<models.ProductInquiryModels.ImagesItem> objimages = new ArrayList<>();
                objimages.addAll(objProduct.getImages());
                final List<String> lstListImage = new ArrayList<>();


                // No space is added, so three images show as "3Pics".
                txtotherImg.setText(objimages.size() + "Pics");
                for (models.ProductInquiryModels.ImagesItem objImag : objimages) {
                    lstListImage.add(objImag.getOriginalFilePath());
                }

                // The listener is only set when pictures exist. With none, a listener left over
                // from an earlier item stays attached.
                if (objimages.size() > 0) {
                    linImageDispContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(FarmerDashBoardLandingActivity.this, DisplayImageActivity.class);
                            // The cast holds because lstListImage is created as an ArrayList
                            // above.
                            i.putStringArrayListExtra("Images", (ArrayList<String>) lstListImage);
                            startActivity(i);
                            new ActivityAnimator().PullRightPushLeft(FarmerDashBoardLandingActivity.this);
                        }
                    });
                }
            } else {
                linHashscroller.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnCardClick(CardView objCardView, models.BuySellResponseModels.DataItem myBuyResponseDataItem) {
        objChildCardView = objCardView;
        // The sheet state is set before binding, so the sheet changes state even if binding fails
        // part way.
        AnchorBottomSheetBehavior<RelativeLayout> abs = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
        abs.setState(3);
        BindEquipmentData(myBuyResponseDataItem);

    }

    @Override
    public void OnCardClick(CardView objCardView, models.ProductBookingModels.DataItem objDataItem) {
        objChildCardView = objCardView;
        AnchorBottomSheetBehavior<RelativeLayout> abs = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
        abs.setState(3);
        BindEquipmentData(objDataItem);
    }

    @Override
    public void OnCardClick(CardView objCardView, models.ProductInquiryModels.DataItem objDataItem) {
        objChildCardView = objCardView;
        AnchorBottomSheetBehavior<RelativeLayout> abs = AnchorBottomSheetBehavior.from(relCardDetailsContainer);
        abs.setState(3);
        BindEquipmentData(objDataItem);
    }
}
