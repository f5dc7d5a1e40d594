/*
 * Builds the swipeable pages of a shop-card pager, one page per shop item, and fills each inflated
 * card from a DataItem with its Attributes and User. instantiateItem does all the work: it loads a
 * random background from the category list, sets the shop image, rating and name, then picks the
 * labels and values of three header/value pairs by matching the category string case-insensitively
 * against fixed names. It also masks the owner's phone number and computes the distance from the
 * user's saved location. Taps on either card are forwarded to the OfferClickListner with the shop
 * item, and pages are added and removed in pairs by instantiateItem and destroyItem.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dorsatix.R;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OfferClickListner;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import models.CategoryDetails;
import models.ShopEquipmentResponseModel.Attributes;
import models.ShopEquipmentResponseModel.DataItem;
import models.ShopEquipmentResponseModel.ProfileImage;
import models.ShopEquipmentResponseModel.User;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class OfferActivityAdapter extends PagerAdapter {

    /**
     * Category images used only as random page backgrounds; it must hold at least four entries
     * because indexes 0 to 3 are read.
     */
    private List<CategoryDetails> mData;
    private Context mContext;
    /**
     * Holds the background index last drawn by instantiateItem; it is overwritten for every page
     * built, so it does not track any particular page.
     */
    int CurrentIndex;
    /**
     * The shops shown, one per page; its size is the page count.
     */
    List<DataItem> lstListShop;
    OfferClickListner objOfferClickListner;

    /**
     * Supplies the user's saved latitude and longitude for the distance calculation; it is built
     * from the application context, not from mContext.
     */
    SessionManager objSessionManager;
    public OfferActivityAdapter(List<CategoryDetails> mData, Context mContext
            , List<DataItem> lstListShop, OfferClickListner objOfferClickListner) {
        this.mData = mData;
        this.mContext = mContext;
        this.lstListShop = lstListShop;
        CurrentIndex = 0;
        this.objOfferClickListner = objOfferClickListner;
        objSessionManager = new SessionManager(AppController.context);
    }


    @Override
    public int getCount() {
        // The page count comes from the shop list, so mData's size does not limit paging.
        return lstListShop.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }

    // Forces the pager to rebuild every page when the data set changes
    @Override
    public int getItemPosition(Object object) {
        // Each rebuild calls instantiateItem again, so every page draws a fresh random background
        // after a data change.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // attachToRoot is false because the view is added to the container explicitly just before
        // returning.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_shop_dashboard_child_row, container, false);


        // Background card image is picked at random from the first four entries
        ImageView imageView = view.findViewById(R.id.img_card_item);
        // The range is inclusive, so any index from 0 to 3 can come up; a draw of 2, for example,
        // loads the third category's image URL.
        CurrentIndex = getRandomNumberInRange(0, 3);
        Glide.with(mContext)
                .load(mData.get(CurrentIndex).getImg_url())
                .error(R.drawable.ic_logo_256)
                .placeholder(R.drawable.ic_logo_256)
                .into(imageView);

        // Final so that both click listeners below can capture it.
        final DataItem objDataItem = lstListShop.get(position);

        CircleImageView shopImage = view.findViewById(R.id.imgHeaderImage);
        Attributes attributes = objDataItem.getAttributes();
        // Only the first image is shown; getImages must not return null, and an empty list leaves
        // the layout's own image in place.
        if (objDataItem.getImages().size() > 0) {
            Glide.with(mContext)
                    .load(objDataItem.getImages().get(0).getOriginalFilePath())
                    .error(R.drawable.ic_logo_256)
                    .placeholder(R.drawable.ic_logo_256)
                    .into(shopImage);

        }

        SimpleRatingBar simpleRatingBar = view.findViewById(R.id.simpleRatingBar);

        String shopRating = objDataItem.getRating();

        // A missing rating shows four stars; a present one must parse as a number, so "3.5" sets
        // 3.5 stars, while non-numeric text throws NumberFormatException.
        if (shopRating != null) {
            float flShopRating = (float) Double.parseDouble(shopRating);
            simpleRatingBar.setRating(flShopRating);
        } else {
            simpleRatingBar.setRating(4);
        }

        TextView txtHeaderName = view.findViewById(R.id.txtHeaderName);
        TextView txtValShop1 = view.findViewById(R.id.txtValShop1);
        TextView txtValShop2 = view.findViewById(R.id.txtValShop2);
        TextView txtValShop3 = view.findViewById(R.id.txtValShop3);
        TextView txtValHead1 = view.findViewById(R.id.txtValHead1);
        TextView txtValHead2 = view.findViewById(R.id.txtValHead2);
        TextView txtValHead3 = view.findViewById(R.id.txtValHead3);

        txtHeaderName.setText(objDataItem.getName());

        // The category must be non-null; every later branch compares it case-insensitively, so
        // "Schools" and "schools" take the same path.
        String strCategory = objDataItem.getCategory();
        // First pair: header and value vary by category. Schools, land seller and hospital read
        // their attribute without a null check, so that attribute must be present for such shops.
        if (strCategory.equalsIgnoreCase("schools")) {
            String strSclass = attributes.getSclass().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strtillClass));
            txtValShop1.setText(Utils.FirstCapLetter(strSclass));

        } else if (strCategory.equalsIgnoreCase("colleges")) {
            String strClass = attributes.getSubject().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strsubject));
            // Colleges show the fixed value "General" under the subject header; the subject is
            // still read above, so it must be non-null.
            txtValShop1.setText("General");

        } else if (strCategory.equalsIgnoreCase("land seller")) {
            String strPrice = attributes.getPrice().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strprice));
            txtValShop1.setText(Utils.FirstCapLetter(strPrice));

        } else if (strCategory.equalsIgnoreCase("hospital")) {
            String strDoctorName = attributes.getSpecialist().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strspecailist));
            txtValShop1.setText(Utils.FirstCapLetter(strDoctorName));

        } else if (strCategory.equalsIgnoreCase("atm")) {
            txtValHead1.setText(mContext.getResources().getString(R.string.strOffer));
            txtValShop1.setText("0");

        } else if (strCategory.equalsIgnoreCase("grocery delivery")
                || strCategory.equalsIgnoreCase("food delivery")
                || strCategory.equalsIgnoreCase("general delivery")) {
            String strPrice = attributes.getPrice();
            txtValHead1.setText("Rate");
            // The price gets a per-kilometre suffix, so price "20" shows "20/Km".
            txtValShop1.setText(strPrice + "/Km");

        } else if (strCategory.equalsIgnoreCase("farm worker")
                || strCategory.equalsIgnoreCase("trash collector")
                || strCategory.equalsIgnoreCase("home cleaner")
                || strCategory.equalsIgnoreCase("home painter")
                || strCategory.equalsIgnoreCase("home repair")
                || strCategory.equalsIgnoreCase("digital & social media marketer")
                || strCategory.equalsIgnoreCase("interior designer")
                || strCategory.equalsIgnoreCase("farming consultant")
                || strCategory.equalsIgnoreCase("tow truck")
                || strCategory.equalsIgnoreCase("tutor")
                || strCategory.equalsIgnoreCase("lawn care")
                || strCategory.equalsIgnoreCase("lawyer")
                || strCategory.equalsIgnoreCase("mobile laundry")
                || strCategory.equalsIgnoreCase("real estate agent")
                || strCategory.equalsIgnoreCase("maids")
                || strCategory.equalsIgnoreCase("office cleaner")
                || strCategory.equalsIgnoreCase("computer repairer")) {
            String strPrice = attributes.getPrice();
            txtValHead1.setText("Min Fees");
            // Prefixing "" turns the price into a String for setText.
            txtValShop1.setText("" + strPrice);

        } else if (strCategory.equalsIgnoreCase("moto ride")
                || strCategory.equalsIgnoreCase("moto rental")) {
            String priceUnit = attributes.getPriceUnit();
            String strPrice = attributes.getPrice();
            txtValHead1.setText("Rate");
            // Price and unit are joined with no separator, so price "50" and unit "/day" show
            // "50/day".
            txtValShop1.setText(strPrice + priceUnit);

        } else {
            // Any other category shows a percentage offer; a null or empty offer becomes "0", so
            // "15" shows "15%" and "" shows "0%".
            String offer = attributes.getOffers();
            if (offer == null || offer.equalsIgnoreCase("")) {
                offer = "0";
            } else {
                offer = attributes.getOffers();
            }

            txtValHead1.setText(mContext.getResources().getString(R.string.strOffer));
            txtValShop1.setText(offer + "%");
        }

        // Second header: company for tractor agencies, land for land sellers, business for every
        // other category.
        if (strCategory.equalsIgnoreCase("tractor agency")) {
            txtValHead2.setText(mContext.getResources().getString(R.string.strCompany));
        } else if (strCategory.equalsIgnoreCase("land seller")) {
            txtValHead2.setText(mContext.getResources().getString(R.string.strLand));
        } else {
            txtValHead2.setText(mContext.getResources().getString(R.string.strBuisness));
        }

        // Third header: the first matching category wins, so each shop gets exactly one label.
        if (strCategory.equalsIgnoreCase("atm")) {
            txtValHead3.setText(mContext.getResources().getString(R.string.strbank));
        } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {
            txtValHead3.setText(mContext.getResources().getString(R.string.strMedium));
        } else if (strCategory.equalsIgnoreCase("land seller")) {
            txtValHead3.setText(mContext.getResources().getString(R.string.strProperty));
        } else if (strCategory.equalsIgnoreCase("doctor")) {
            txtValHead3.setText(mContext.getResources().getString(R.string.strspecailist));
        } else {
            txtValHead3.setText(mContext.getResources().getString(R.string.strType));
        }

        // Second value: tractor agencies, schools and colleges read the shop attribute and
        // ambulances the business attribute, all without null checks; the final else derives the
        // value from the category name instead.
        if (strCategory.equalsIgnoreCase("tractor agency")) {
            String strShop = attributes.getShop().toLowerCase();
            txtValShop2.setText(Utils.FirstCapLetter(strShop));

        } else if (strCategory.equalsIgnoreCase("land seller")) {
            String strAcre = attributes.getAcre();
            txtValShop2.setText(strAcre + " Acre");

        } else if (strCategory.equalsIgnoreCase("schools") || strCategory.equalsIgnoreCase("colleges")) {
            String strShop = attributes.getShop().toLowerCase();
            // Compared after lower-casing, so "Government" in any case becomes "Govt.".
            if (strShop.equalsIgnoreCase("government")) {
                strShop = "Govt.";
            }

            txtValShop2.setText(Utils.FirstCapLetter(strShop));

        } else if (strCategory.equalsIgnoreCase("ambulance")) {
            String strShop = attributes.getBusiness().toLowerCase();
            txtValShop2.setText(Utils.FirstCapLetter(strShop));

        } else if (strCategory.equalsIgnoreCase("atm")) {
            txtValShop2.setText("ATM");

        } else if (strCategory.equalsIgnoreCase("tractor spare parts shop")
                || strCategory.equalsIgnoreCase("motor spare parts shop")) {
            txtValShop2.setText("Spare Parts shop");
        } else if (strCategory.equalsIgnoreCase("motor vehicle mechanic")) {
            txtValShop2.setText("Mechanic shop");
        } else {
            // Derive the business type from the category by dropping the shop/showroom/store suffix
            String strShop = strCategory.toLowerCase();

            // Only the first matching suffix is stripped, checked in the order shop, showroom,
            // store, and replace removes every occurrence. For example "mobile shop" becomes
            // "mobile" and shows "Mobile", "bike showroom" becomes "bike", and "photo studio"
            // matches none and is shown as "Photo studio" after capitalising.
            if (strShop.contains("shop")) {
                strShop = strShop.replace("shop", "");
                strShop = strShop.trim();

            } else if (strShop.contains("showroom")) {
                strShop = strShop.replace("showroom", "");
                strShop = strShop.trim();

            } else if (strShop.contains("store")) {
                strShop = strShop.replace("store", "");
                strShop = strShop.trim();
            }

            if (strShop.trim().equalsIgnoreCase("fertilisers")) {
                strShop = "fertilisers";
            }
            // The category "general store" becomes "general" after stripping, and is shown as
            // "Grocery".
            strShop = strShop.trim().equalsIgnoreCase("General") ? "Grocery" : strShop;
            txtValShop2.setText(Utils.FirstCapLetter(strShop));
        }

        // Third value: a category that matches no branch below leaves whatever text the layout
        // already holds.
        if (strCategory.equalsIgnoreCase("fertilisers shop")
                || strCategory.equalsIgnoreCase("mobile shop")
                || strCategory.equalsIgnoreCase("photo studio")
                || strCategory.equalsIgnoreCase("seeds shop")
                || strCategory.equalsIgnoreCase("hardware shop")
                || strCategory.equalsIgnoreCase("general store")
                || strCategory.equalsIgnoreCase("shoes shop")
                || strCategory.equalsIgnoreCase("furniture shop")
                || strCategory.equalsIgnoreCase("stationary shop")
                || strCategory.equalsIgnoreCase("fruit shop")
                || strCategory.equalsIgnoreCase("vegetable shop")
                || strCategory.equalsIgnoreCase("nursery shop")) {
            txtValShop3.setText("Shop");
        } else if (strCategory.equalsIgnoreCase("tractor agency")
                || strCategory.equalsIgnoreCase("petrol pump")
                || strCategory.equalsIgnoreCase("car agency")) {
            txtValShop3.setText("Agency");
        } else if (strCategory.equalsIgnoreCase("clothes shop")
                || strCategory.equalsIgnoreCase("salon shop")
                || strCategory.equalsIgnoreCase("gas agency")
                || strCategory.equalsIgnoreCase("land seller")
                || strCategory.equalsIgnoreCase("wine shop")
                || strCategory.equalsIgnoreCase("tailor shop")) {
            // In this and the following null-checked branches a missing attribute leaves an empty
            // value instead of throwing; present values are lower-cased before the first letter is
            // capitalised.
            String strShop = attributes.getShop() == null ? null : attributes.getShop().toLowerCase();
            if (strShop == null) {
                txtValShop3.setText("");
            } else {

                if (strShop.equalsIgnoreCase("government")) {
                    strShop = "Govt.";
                }

                txtValShop3.setText(Utils.FirstCapLetter(strShop));
            }

        } else if (strCategory.equalsIgnoreCase("schools")
                || strCategory.equalsIgnoreCase("colleges")) {
            String strShop = attributes.getMedium() == null ? null : attributes.getMedium().toLowerCase();
            if (strShop == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strShop));
            }

        } else if (strCategory.equalsIgnoreCase("restaurant")
                || strCategory.equalsIgnoreCase("dhaba")) {
            String strShop = attributes.getFood() == null ? null : attributes.getFood().toLowerCase();
            if (strShop == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strShop));
            }

        } else if (strCategory.equalsIgnoreCase("hotels")
                || strCategory.equalsIgnoreCase("parking space locator")
                || strCategory.equalsIgnoreCase("car wash")
                || strCategory.equalsIgnoreCase("tractor spare parts shop")
                || strCategory.equalsIgnoreCase("motor spare parts shop")
                || strCategory.equalsIgnoreCase("motor vehicle mechanic")
                || strCategory.equalsIgnoreCase("grocery delivery")
                || strCategory.equalsIgnoreCase("food delivery")
                || strCategory.equalsIgnoreCase("general delivery")
                || strCategory.equalsIgnoreCase("farm worker")
                || strCategory.equalsIgnoreCase("trash collector")
                || strCategory.equalsIgnoreCase("home cleaner")
                || strCategory.equalsIgnoreCase("home painter")
                || strCategory.equalsIgnoreCase("home repair")
                || strCategory.equalsIgnoreCase("digital & social media marketer")
                || strCategory.equalsIgnoreCase("interior designer")
                || strCategory.equalsIgnoreCase("farming consultant")
                || strCategory.equalsIgnoreCase("tow truck")
                || strCategory.equalsIgnoreCase("tutor")
                || strCategory.equalsIgnoreCase("lawn care")
                || strCategory.equalsIgnoreCase("lawyer")
                || strCategory.equalsIgnoreCase("mobile laundry")
                || strCategory.equalsIgnoreCase("real estate agent")
                || strCategory.equalsIgnoreCase("maids")
                || strCategory.equalsIgnoreCase("office cleaner")
                || strCategory.equalsIgnoreCase("moto ride")
                || strCategory.equalsIgnoreCase("moto rental")
                || strCategory.equalsIgnoreCase("computer repairer")) {
            // Service text is capitalised as stored, without lower-casing first, so its other
            // letters keep their case.
            String strShop = attributes.getService();
            if (strShop == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strShop));
            }

        } else if (strCategory.equalsIgnoreCase("cinema hall")) {
            txtValShop3.setText("Movie Hall");
        } else if (strCategory.equalsIgnoreCase("bike showroom")) {
            txtValShop3.setText("Showroom");
        } else if (strCategory.equalsIgnoreCase("ambulance")) {
            // Ambulances show their vehicle attribute here.
            String strTypeofvical = attributes.getVehical() == null ? null : attributes.getVehical().toLowerCase();
            if (strTypeofvical == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strTypeofvical));
            }

        } else if (strCategory.equalsIgnoreCase("medical store")
                || strCategory.equalsIgnoreCase("ambulance")) {
            String strTypeofvical = attributes.getBusiness() == null ? null : attributes.getBusiness().toLowerCase();
            if (strTypeofvical == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strTypeofvical));
            }

        } else if (strCategory.equalsIgnoreCase("doctor")) {
            String strDoctorName = attributes.getSpecialist() == null ? null : attributes.getSpecialist().toLowerCase();
            if (strDoctorName == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strDoctorName));
            }

        } else if (strCategory.equalsIgnoreCase("atm")) {
            String strBank = attributes.getBank() == null ? null : attributes.getBank().toLowerCase();
            if (strBank == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strBank));
            }

        } else if (strCategory.equalsIgnoreCase("hospital")
                || strCategory.equalsIgnoreCase("agrovet")) {
            // Hospitals and agrovets show the business attribute as stored, without lower-casing
            // first.
            String strBank = attributes.getBusiness();
            if (strBank == null) {
                txtValShop3.setText("");
            } else {
                txtValShop3.setText(Utils.FirstCapLetter(strBank));
            }

        }

        final TextView txtUserName = view.findViewById(R.id.txtUserName);
        final TextView txtMobileNo = view.findViewById(R.id.txtMobileNo);

        // The item must have a user, and that user's name and mobile number must be non-null.
        User objUser = objDataItem.getUser();
        txtUserName.setText(Utils.FirstCapLetter(objUser.getName()));
        String mobileNo = objUser.getMobileNo();
        // Mask the number unless the owner allows calls
        if (!objUser.isCallSetting()) {
            // Keeps the first five characters and appends five asterisks, so "1234567890" shows
            // "12345*****"; a number shorter than five characters throws
            // StringIndexOutOfBoundsException.
            mobileNo = mobileNo.substring(0, 5) + "*****";
        }

        txtMobileNo.setText(mobileNo);
        final CircleImageView imgUserImage = view.findViewById(R.id.imgUserImage);
        ProfileImage objProfileImage = objUser.getProfileImage();
        // Without a profile image the default shopkeeper drawable is loaded directly, the same one
        // used as placeholder and error image.
        if (objProfileImage != null) {
            String strImageUrl = objProfileImage.getOriginalFilePath();
            Glide.with(mContext)
                    .load(strImageUrl)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgUserImage);
        } else {

            Glide.with(mContext)
                    .load(R.drawable.ic_def_shopkeeper)
                    .error(R.drawable.ic_def_shopkeeper)
                    .placeholder(R.drawable.ic_def_shopkeeper)
                    .into(imgUserImage);
        }

        TextView txtDistance = view.findViewById(R.id.txtDistance);
        TextView txtTime = view.findViewById(R.id.txtTime);

        // A latitude of exactly 0 counts as no location and shows "0km" and "0" instead.
        if (objDataItem.getLatitude() != 0) {
            double shopLatitude = objDataItem.getLatitude();
            double shopLongitude = objDataItem.getLongitude();

            // The saved coordinates are strings; Double.valueOf throws if either is null or not
            // numeric.
            double userLatitude = Double.valueOf(objSessionManager.getUserLatitude());
            double userLongitude = Double.valueOf(objSessionManager.getUserLongitude());

            float flMetre = Utils.distanceBetween(userLatitude, userLongitude, shopLatitude, shopLongitude);

            // The distance is treated as metres and rounded up to whole kilometres: 1500 becomes
            // 1.5, ceil gives 2.0, and the "0.#" format prints "2km"; anything above 0 up to 1000
            // shows "1km".
            double flKm = Math.ceil(flMetre / 1000);
            DecimalFormat format = new DecimalFormat("0.#");
            txtDistance.setText(format.format(flKm) + "km");
            // The travel-time text comes from the rounded-up kilometre value, not the exact
            // distance.
            String strTime = Utils.fnGetTime(flKm);
            txtTime.setText(strTime);
        } else {
            txtDistance.setText("0km");
            txtTime.setText("0");
        }

        final CardView cardChildContainer=view.findViewById(R.id.cardChildContainer);
        final YcCardView cardContainer=view.findViewById(R.id.cardContainer);

        // The inner card is handed to the listener and then disabled, so further taps on it do
        // nothing for this page view; a rebuilt page inflates a new, enabled card.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOfferClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });



        // Taps on the outer card report the same inner card and item, and disable the inner card
        // the same way.
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOfferClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });

        // Adding here pairs with removeView in destroyItem; the returned view is also the key that
        // isViewFromObject checks.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }

    /**
     * Returns a value from min to max inclusive; min must be less than max or
     * IllegalArgumentException is thrown. nextInt(max - min + 1) yields 0 to max - min, so (0, 3)
     * gives nextInt(4) plus 0, one of 0 to 3.
     */
    private int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

}
