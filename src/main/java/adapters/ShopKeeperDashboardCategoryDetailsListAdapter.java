/*
 * Builds each page of a ViewPager of shop cards, one page per DataItem in lstListShop, with a
 * header that shows the shop image, name and three label/value pairs, plus the owner's name,
 * mobile number, photo, distance and travel time. instantiateItem does all the work. It inflates
 * the row layout and picks a random CategoryDetails image for the card background. It then fills
 * the labels from the item's category string, matched without regard to case, choosing which
 * Attributes field to show. A tap on either card passes the inner card and its DataItem to the
 * OnShopCardClickListner supplied at construction, then disables the inner card.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorsatix.R;
import com.zyp.cardview.YcCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import interfacemodel.OnShopCardClickListner;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import models.CategoryDetails;
import models.ShopEquipmentResponseModel.Attributes;
import models.ShopEquipmentResponseModel.DataItem;
import models.ShopEquipmentResponseModel.ImagesItem;
import models.ShopEquipmentResponseModel.ProfileImage;
import models.ShopEquipmentResponseModel.User;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class ShopKeeperDashboardCategoryDetailsListAdapter extends PagerAdapter {
    /**
     * Source of the card background images; only indices 0 to 3 are ever read, so it needs at
     * least four entries.
     */
    private List<CategoryDetails> mData;
    private Context mContext;
    /**
     * One page per element: getCount returns its size and instantiateItem reads the element at the
     * page position.
     */
    List<DataItem> lstListShop;
    /**
     * Receives every card tap; it is called before the inner card is disabled, so it sees the card
     * still enabled.
     */
    OnShopCardClickListner objOnShopCardClickListner;
    /**
     * Overwritten with a fresh random index on every instantiateItem call, so its value only
     * reflects the most recently built page.
     */
    int CurrentIndex;
    /**
     * Supplies the user's stored latitude and longitude for the distance calculation.
     */
    SessionManager objSessionManager;

    /**
     * The lists are stored as given rather than copied, so later changes to them show up once the
     * pager rebuilds pages.
     */
    public ShopKeeperDashboardCategoryDetailsListAdapter(List<CategoryDetails> mData, Context mContext, List<DataItem> lstListShop, OnShopCardClickListner objOnShopCardClickListner) {
        this.mData = mData;
        this.mContext = mContext;
        this.lstListShop = lstListShop;
        CurrentIndex = 0;
        this.objOnShopCardClickListner = objOnShopCardClickListner;
        // Built from AppController.context rather than the passed Context, so session values come
        // from the application-wide context.
        objSessionManager =new SessionManager(AppController.context);
    }

    /**
     * Called by the ViewPager for each page it needs; the returned object is the inflated view
     * itself, which isViewFromObject relies on.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        LayoutInflater view = LayoutInflater.from(container.getContext());
        // attachToRoot is false so that the layout can be added explicitly with container.addView
        // at the end, as PagerAdapter requires.
        View layout = view.inflate(R.layout.layout_shop_dashboard_child_row, container, false);

        ImageView imgView = (ImageView) layout.findViewById(R.id.img_card_item);

        // Picks 0, 1, 2 or 3 with equal chance, so the same shop can show a different background
        // each time its page is recreated.
        CurrentIndex = getRandomNumberInRange(0, 3);
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgView);

        // The position indexes lstListShop directly, so it must stay below getCount.
        final DataItem objDataItem = lstListShop.get(position);

        ///--------Header Row-----------------
        CircleImageView imgHeaderImage = (CircleImageView) layout.findViewById(R.id.imgHeaderImage);
        final Attributes objAttributes = objDataItem.getAttributes();
        // Only the first image is used. With no images, Glide is never called, and the header
        // keeps whatever the layout defines.
        if (objDataItem.getImages().size() > 0) {
            Glide.with(mContext).load(((ImagesItem) objDataItem.getImages().get(0)).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
        }
        TextView txtHeaderName = (TextView) layout.findViewById(R.id.txtHeaderName);
        TextView txtValShop1 = (TextView) layout.findViewById(R.id.txtValShop1);
        TextView txtValShop2 = (TextView) layout.findViewById(R.id.txtValShop2);
        TextView txtValShop3 = (TextView) layout.findViewById(R.id.txtValShop3);
        TextView txtValHead1 = (TextView) layout.findViewById(R.id.txtValHead1);
        TextView txtValHead2 = (TextView) layout.findViewById(R.id.txtValHead2);
        TextView txtValHead3 = (TextView) layout.findViewById(R.id.txtValHead3);


        txtHeaderName.setText(objDataItem.getName());
        // Every label branch below compares this string, ignoring case, against fixed category
        // names, so "Schools" and "schools" behave the same.
        final String strSlectedCatgory = objDataItem.getCategory();
        //-----------Set Headers----------------

        //------Head1
        if (strSlectedCatgory.equalsIgnoreCase("schools")) {
            // The schools, colleges, land seller and hospital branches call toLowerCase on the
            // attribute without a null check, so that attribute must be present for those
            // categories.
            String strsclass = objAttributes.getSclass().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strtillClass));
            txtValShop1.setText(Utils.FirstCapLetter(strsclass));
        } else if (strSlectedCatgory.equalsIgnoreCase("colleges")) {
            String strsubject = objAttributes.getSubject().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strsubject));
            txtValShop1.setText(Utils.FirstCapLetter(strsubject));
        } else if (strSlectedCatgory.equalsIgnoreCase("land seller")) {
            String strprice = objAttributes.getPrice().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strprice));
            txtValShop1.setText(Utils.FirstCapLetter(strprice));
        } else if (strSlectedCatgory.equalsIgnoreCase("hospital")) {
            String strsubject = objAttributes.getSpecialist().toLowerCase();
            txtValHead1.setText(mContext.getResources().getString(R.string.strspecailist));
            txtValShop1.setText(Utils.FirstCapLetter(strsubject));
        } else if (strSlectedCatgory.equalsIgnoreCase("atm")) {
            txtValHead1.setText(mContext.getResources().getString(R.string.strOffer));
            txtValShop1.setText("0");
        } else {
            // Missing or empty offers show as "0%", and a value such as "15" shows as "15%".
            String strOffertexr = "0";
            if (objAttributes.getOffers() == null || objAttributes.getOffers().equalsIgnoreCase(""))
                strOffertexr = "0";
            else
                strOffertexr = objAttributes.getOffers();

            txtValHead1.setText(mContext.getResources().getString(R.string.strOffer));
            txtValShop1.setText(strOffertexr + "%");
        }


        //-------Head2----------
        if (strSlectedCatgory.equalsIgnoreCase("tractor agency")) {
            // Category names not matched here fall back to the business label.
            txtValHead2.setText(mContext.getResources().getString(R.string.strCompany));
        } else if (strSlectedCatgory.equalsIgnoreCase("land seller")) {
            txtValHead2.setText(mContext.getResources().getString(R.string.strLand));
        } else {
            txtValHead2.setText(mContext.getResources().getString(R.string.strBuisness));
        }


        //-------Head3----------
        if (strSlectedCatgory.equalsIgnoreCase("atm")) {
            // Doctor reuses the specialist label for the third heading; unmatched categories fall
            // back to the type label.
            txtValHead3.setText(mContext.getResources().getString(R.string.strbank));
        } else if (strSlectedCatgory.equalsIgnoreCase("schools") || strSlectedCatgory.equalsIgnoreCase("colleges")) {
            txtValHead3.setText(mContext.getResources().getString(R.string.strMedium));
        } else if (strSlectedCatgory.equalsIgnoreCase("land seller")) {
            txtValHead3.setText(mContext.getResources().getString(R.string.strProperty));
        } else if (strSlectedCatgory.equalsIgnoreCase("doctor")) {
            txtValHead3.setText(mContext.getResources().getString(R.string.strspecailist));
        } else {
            txtValHead3.setText(mContext.getResources().getString(R.string.strType));
        }


        //-------Shop Value 2----------
        if (strSlectedCatgory.equalsIgnoreCase("tractor agency")) {
            // Value 2 comes from a different attribute per category. Land seller appends " Acre",
            // so "5" shows as "5 Acre".
            String strblock = objAttributes.getShop().toLowerCase();
            txtValShop2.setText(Utils.FirstCapLetter(strblock));
        } else if (strSlectedCatgory.equalsIgnoreCase("land seller")) {
            String strAcre = objAttributes.getAcre().toLowerCase();
            txtValShop2.setText(strAcre + " Acre");
        } else if (strSlectedCatgory.equalsIgnoreCase("schools") || strSlectedCatgory.equalsIgnoreCase("colleges")) {
            String strblock = objAttributes.getShop().toLowerCase();
            txtValShop2.setText(Utils.FirstCapLetter(strblock));
        } else if (strSlectedCatgory.equalsIgnoreCase("ambulance")) {
            String strblock = objAttributes.getBusiness().toLowerCase();
            txtValShop2.setText(Utils.FirstCapLetter(strblock));
        } else if (strSlectedCatgory.equalsIgnoreCase("atm")) {
            txtValShop2.setText("ATM");
        } else {

            // "shop" is checked first, then "showroom", then "store", and at most one word is
            // removed. For example, "seeds shop" loses "shop" before capitalisation.
            String source = strSlectedCatgory.toLowerCase();
            // String.replace removes every occurrence, and the check is a substring match, so
            // "workshop" would become "work".
            String replaced = source;
            if (source.contains("shop")) {
                replaced = source.replace("shop", "");
                replaced = replaced.trim();
            } else {
                if (source.contains("showroom")) {
                    replaced = source.replace("showroom", "");
                    replaced = replaced.trim();
                } else {
                    if (source.contains("store")) {
                        replaced = source.replace("store", "");
                        replaced = replaced.trim();
                    }
                }
            }
            // When no word matches, the lowercased category itself is capitalised, for example
            // "doctor" shows as "Doctor".
            txtValShop2.setText(Utils.FirstCapLetter(replaced));

        }

        //-------Shop Value 3----------
        if (strSlectedCatgory.equalsIgnoreCase("fertilisers shop")
                || strSlectedCatgory.equalsIgnoreCase("mobile shop")
                || strSlectedCatgory.equalsIgnoreCase("photo studio")
                || strSlectedCatgory.equalsIgnoreCase("seeds shop")
                || strSlectedCatgory.equalsIgnoreCase("hardware shop")
                || strSlectedCatgory.equalsIgnoreCase("general store")
                || strSlectedCatgory.equalsIgnoreCase("shoes shop")
                || strSlectedCatgory.equalsIgnoreCase("furniture shop")
                || strSlectedCatgory.equalsIgnoreCase("stationary shop")
                || strSlectedCatgory.equalsIgnoreCase("fruit shop")
                || strSlectedCatgory.equalsIgnoreCase("vegetable shop")) {
            // Fixed labels cover shop-like and agency categories. Later branches read an
            // attribute, and categories matching none of the chain leave txtValShop3 at its layout
            // default.
            txtValShop3.setText("Shop");
        } else {
            if (strSlectedCatgory.equalsIgnoreCase("tractor agency")
                    || strSlectedCatgory.equalsIgnoreCase("petrol pump")
                    || strSlectedCatgory.equalsIgnoreCase("car agency")) {
                txtValShop3.setText("Agency");
            } else {
                if (strSlectedCatgory.equalsIgnoreCase("clothes shop")
                        || strSlectedCatgory.equalsIgnoreCase("salon shop")
                        || strSlectedCatgory.equalsIgnoreCase("gas agency")
                        || strSlectedCatgory.equalsIgnoreCase("land seller")
                        || strSlectedCatgory.equalsIgnoreCase("wine shop")
                        || strSlectedCatgory.equalsIgnoreCase("tailor shop")) {

                    // Each attribute-based branch below shows an empty string when the attribute
                    // is null, instead of failing.
                    String strShoptext = objAttributes.getShop() == null ? null : objAttributes.getShop().toLowerCase();
                    if (strShoptext == null) {
                        txtValShop3.setText("");
                    } else if (strShoptext.equalsIgnoreCase("government")) {
                        // The value "government", matched without regard to case, is shortened
                        // before capitalisation, so it shows as "Govt.".
                        strShoptext = "Govt.";
                        txtValShop3.setText(Utils.FirstCapLetter(strShoptext));
                    } else {
                        txtValShop3.setText(Utils.FirstCapLetter(strShoptext));
                    }
                } else {
                    if (strSlectedCatgory.equalsIgnoreCase("schools") || strSlectedCatgory.equalsIgnoreCase("colleges")) {
                        // Schools and colleges show the medium here, which pairs with the medium
                        // heading set for them in Head3.
                        String strgender = objAttributes.getMedium() == null ? null : objAttributes.getMedium().toLowerCase();
                        if (strgender == null) {
                            txtValShop3.setText("");
                        } else {
                            txtValShop3.setText(Utils.FirstCapLetter(strgender));
                        }
                    } else {
                        if (strSlectedCatgory.equalsIgnoreCase("restaurant")
                                || strSlectedCatgory.equalsIgnoreCase("dhaba")) {
                            String strFood = objAttributes.getFood() == null ? null : objAttributes.getFood().toLowerCase();
                            if (strFood == null) {
                                txtValShop3.setText("");
                            } else {
                                txtValShop3.setText(Utils.FirstCapLetter(strFood));
                            }
                        } else {
                            if (strSlectedCatgory.equalsIgnoreCase("hotels")) {
                                String strService = objAttributes.getService() == null ? null : objAttributes.getService().toLowerCase();
                                if (strService == null) {
                                    txtValShop3.setText("");
                                } else {
                                    txtValShop3.setText(Utils.FirstCapLetter(strService));
                                }
                            } else {
                                if (strSlectedCatgory.equalsIgnoreCase("cinema hall")) {
                                    txtValShop3.setText("Movie Hall");
                                } else {
                                    if (strSlectedCatgory.equalsIgnoreCase("bike showroom")) {
                                        txtValShop3.setText("Showroom");
                                    } else {
                                        if (strSlectedCatgory.equalsIgnoreCase("ambulance")) {
                                            String strService = objAttributes.getVehical() == null ? null : objAttributes.getVehical().toLowerCase();
                                            if (strService == null) {
                                                txtValShop3.setText("");
                                            } else {
                                                txtValShop3.setText(Utils.FirstCapLetter(strService));
                                            }
                                        } else {
                                            if (strSlectedCatgory.equalsIgnoreCase("medical store") || strSlectedCatgory.equalsIgnoreCase("ambulance")) {
                                                String strboys = objAttributes.getBusiness() == null ? null : objAttributes.getBusiness().toLowerCase();
                                                if (strboys == null) {
                                                    txtValShop3.setText("");
                                                } else {
                                                    txtValShop3.setText(Utils.FirstCapLetter(strboys));
                                                }
                                            } else {
                                                if (strSlectedCatgory.equalsIgnoreCase("doctor")) {
                                                    String strboys = objAttributes.getSpecialist() == null ? null : objAttributes.getSpecialist().toLowerCase();
                                                    if (strboys == null) {
                                                        txtValShop3.setText("");
                                                    } else {
                                                        txtValShop3.setText(Utils.FirstCapLetter(strboys));
                                                    }
                                                } else {
                                                    if (strSlectedCatgory.equalsIgnoreCase("atm")) {
                                                        String strBank = objAttributes.getBank() == null ? null : objAttributes.getBank().toLowerCase();
                                                        if (strBank == null) {
                                                            txtValShop3.setText("");
                                                        } else {
                                                            txtValShop3.setText(Utils.FirstCapLetter(strBank));
                                                        }
                                                    } else {
                                                        if (strSlectedCatgory.equalsIgnoreCase("hospital")) {
                                                            // Unlike the other branches, this value is passed to
                                                            // FirstCapLetter without lowercasing first.
                                                            String strService = objAttributes.getBusiness();
                                                            if (strService == null) {
                                                                txtValShop3.setText("");
                                                            } else {
                                                                txtValShop3.setText(Utils.FirstCapLetter(strService));
                                                            }
                                                        }
                                                    }
                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        //User Data...
        TextView txtUserName = (TextView) layout.findViewById(R.id.txtUserName);
        TextView txtMobileNo = (TextView) layout.findViewById(R.id.txtMobileNo);
        // The user is read without a null check, so every DataItem must carry a User.
        User objUser = objDataItem.getUser();
        txtUserName.setText(Utils.FirstCapLetter(objUser.getName()));
        String timrMobileNo = objUser.getMobileNo();
        // When the call setting is off, only the first five characters of the number are shown.
        // For example, "9876543210" becomes "98765*****". A number shorter than five characters
        // makes substring throw.
        boolean phoneNoVisible = objUser.isCallSetting();
        if (phoneNoVisible) {
            txtMobileNo.setText(timrMobileNo);
        } else {
            txtMobileNo.setText(timrMobileNo.substring(0, 5) + "*****");
        }

        CircleImageView imgUserImage = (CircleImageView) layout.findViewById(R.id.imgUserImage);
        // Without a profile image the default shopkeeper drawable is loaded directly, so the view
        // never stays empty.
        ProfileImage objProfileImage = objUser.getProfileImage();
        if (objProfileImage != null) {
            String strImageURl = objProfileImage.getOriginalFilePath();
            Glide.with(mContext).load(strImageURl).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImage);
        } else {
            Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImage);
        }


        //------Distance,Time
        TextView txtDistance = (TextView) layout.findViewById(R.id.txtDistance);
        TextView txtTime = (TextView) layout.findViewById(R.id.txtTime);
        // A latitude of exactly 0 is treated as no location, and the page shows "0km" and "0"
        // rather than computing a distance.
        if (objDataItem.getLatitude()!=0) {
            double dbShopLat = objDataItem.getLatitude();
            double dbShopLong = objDataItem.getLongitude();
            // The stored user coordinates are converted with Double.valueOf; the shop coordinates
            // come straight from the item.
            double douDistanceKM = Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()),
                    Double.valueOf(objSessionManager.getUserLongitude()), dbShopLat, dbShopLong);
            // The result is divided by 1000 and rounded up to a whole kilometre. For example, 2300
            // gives 2.3 and then 3, so any nonzero distance shows at least 1km.
            double douDistanceKm =Math.ceil(douDistanceKM/1000);
            // Because of the rounding up, the "0.#" pattern never shows a decimal here: 3.0
            // formats as "3", giving "3km".
            txtDistance.setText(new DecimalFormat("0.#").format(douDistanceKm) + "km");
            // Travel time is derived from the rounded kilometre value, not the raw distance.
            txtTime.setText(Utils.fnGetTime(douDistanceKm));
        }else {
            txtDistance.setText("0km");
            txtTime.setText("0");

        }



        // Both cards report the inner card to the listener, whichever of the two was tapped.
        final CardView cardChildContainer = layout.findViewById(R.id.cardChildContainer);
        final YcCardView cardContainer = layout.findViewById(R.id.cardContainer);
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnShopCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                // After the first tap the inner card stops taking clicks; the outer card's
                // listener stays active.
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });

        // Same action as the inner card's listener, so tapping the outer card has the same effect.
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnShopCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });


        // The page must be added to the container here; the ViewPager does not add the returned
        // view itself.
        container.addView(layout);

        return layout;
    }

    /**
     * Returns a value from min to max inclusive, and rejects ranges where min is not below max.
     */
    private int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        // nextInt is exclusive at its bound, so adding 1 makes max reachable. For min 0 and max 3,
        // nextInt(4) yields 0 to 3.
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    public int getCount() {
        // The page count follows the shop list, not the image list mData.
        return lstListShop.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager discard every page after
        // notifyDataSetChanged and build it again, so new data and a new random background show
        // up.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The key object is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }
}
