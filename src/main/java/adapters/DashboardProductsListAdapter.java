/*
 * Builds one swipeable card per buy/sell listing in lstBuySellList. Each page is created on demand
 * in instantiateItem and removed in destroyItem. instantiateItem fills the card from the listing
 * and its user: product image, rating, name, three heading/value pairs chosen by category, a
 * random background from mData, the user's name, phone and photo, and the distance and travel time
 * from the location stored in SessionManager. Taps on either card container go to the
 * OnCardClickListner supplied at construction. Because getItemPosition returns POSITION_NONE,
 * every data-set change rebuilds all pages instead of reusing them.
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

import interfacemodel.OnCardClickListner;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import models.BuySellResponseModels.Attributes;
import models.BuySellResponseModels.DataItem;
import models.BuySellResponseModels.ProfileImage;
import models.BuySellResponseModels.User;
import models.CategoryDetails;

import utils.AppController;
import utils.SessionManager;
import utils.Utils;

public class DashboardProductsListAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Overwritten with a fresh random index on each instantiateItem call, so it only holds the
     * index used by the page built most recently.
     */
    int CurrentIndex;
    /**
     * Categories whose image URLs serve as card backgrounds; one is picked at random for each
     * page.
     */
    private List<CategoryDetails> mData;
    /**
     * Backs getCount and is indexed directly by page position, so pages map one-to-one onto its
     * entries.
     */
    List<DataItem> lstBuySellList;
    SessionManager objSessionManager;
    OnCardClickListner objOnCardClickListner;

    public DashboardProductsListAdapter(List<DataItem> lstBuySellList, List<CategoryDetails> mData, Context mContext,OnCardClickListner objOnCardClickListner) {
        this.mData = mData;
        this.mContext = mContext;
        this.lstBuySellList = lstBuySellList;
        this.CurrentIndex = 0;
        // Built from the application-wide context rather than mContext; it supplies the viewer's
        // saved latitude and longitude for the distance shown on each card.
        this.objSessionManager = new SessionManager(AppController.context);
        this.objOnCardClickListner=objOnCardClickListner;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly just before
        // it is returned.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_dashboard_child_card, container, false);
        final DataItem objDataItem=lstBuySellList.get(position);
        Attributes objAttributes=objDataItem.getAttributes();

        CircleImageView imgHeaderImage = view.findViewById(R.id.imgHeaderImage);
        // With no images the header keeps whatever the layout defines; otherwise the first image's
        // original file is loaded, with the app logo as placeholder and on failure.
        if (objDataItem.getImages().size() > 0) {
            Glide.with(mContext).load(objDataItem.getImages().get(0).getOriginalFilePath()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imgHeaderImage);
        }
        SimpleRatingBar ratingBar = view.findViewById(R.id.simpleRatingBar);
        String rating = objDataItem.getRating();
        // A missing rating shows four stars; a present one must parse as a number, e.g. "3.5"
        // gives 3.5 stars, while non-numeric text throws NumberFormatException.
        if (rating != null) {
            ratingBar.setRating((float) Double.parseDouble(rating));
        }
        else{
            ratingBar.setRating(4);
        }
        ((TextView) view.findViewById(R.id.txtHeaderName)).setText(objDataItem.getName());

        // Must be non-null, since every branch below calls equalsIgnoreCase on it; matching
        // ignores case, so "Milk-Products" takes the milk branch.
        final String category=objDataItem.getCategory();

        TextView txthead1=view.findViewById(R.id.txthead1);
        TextView txthead2=view.findViewById(R.id.txthead2);
        TextView txthead3=view.findViewById(R.id.txthead3);

        TextView txtVal1=view.findViewById(R.id.txtVal1);
        TextView txtVal2=view.findViewById(R.id.txtVal2);
        TextView txtVal3=view.findViewById(R.id.txtVal3);

        // Headings and values shown on the card depend on the product category
        if(category.equalsIgnoreCase("used-mobile-electronics") || category.equalsIgnoreCase("used-bikes-cars") || category.equalsIgnoreCase("used-machines-tools") || category.equalsIgnoreCase("used-furniture"))
        {
            // Used goods show the raw price, the brand with its first letter capitalised, and the
            // age in months, all without a unit suffix.
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopBrand));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopMonthOld));

            txtVal1.setText((objAttributes.getPrice()));
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getBrandName()));
            txtVal3.setText((objAttributes.getMonthsOld()));
        }
        else if(category.equalsIgnoreCase("milk-products"))
        {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopType));
            // The second and third headings both use the type string, while the values show source
            // and business type.
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopType));

            // Price and its unit are concatenated with no separator between them.
            txtVal1.setText((objAttributes.getPrice())+objAttributes.getPriceUnit());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getSource()));
            txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));
        }
        else if(category.equalsIgnoreCase("animals-fodder")  || category.equalsIgnoreCase("seeds-grains-plants") || category.equalsIgnoreCase("fruits-and-vegetables")|| category.equalsIgnoreCase("groceries-household") || category.equalsIgnoreCase("fish-seafood"))
        {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopQuantity));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopType));

            txtVal1.setText((objAttributes.getPrice())+objAttributes.getPriceUnit());
            txtVal2.setText((objAttributes.getQuantity()));
            txtVal3.setText(Utils.FirstCapLetter(objAttributes.getBuisnessType()));
        }
        else if(category.equalsIgnoreCase("land-properties"))
        {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopLandType));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopArea));

            txtVal1.setText((objAttributes.getPrice())+objAttributes.getPriceUnit());
            txtVal2.setText(Utils.FirstCapLetter(objAttributes.getTypeOfLand()));
            // The acreage gets a fixed " Acr" suffix, e.g. "2.5" is shown as "2.5 Acr".
            txtVal3.setText((objAttributes.getAcres())+" Acr");
        }
        else if(category.equalsIgnoreCase("others"))
        {
            txthead1.setText(mContext.getResources().getString(R.string.strnameShopPrice));
            txthead2.setText(mContext.getResources().getString(R.string.strnameShopMonthOld));
            txthead3.setText(mContext.getResources().getString(R.string.strnameShopProductType));

            txtVal1.setText((objAttributes.getPrice()));
            txtVal2.setText((objAttributes.getMonthsOld()));
            txtVal3.setText("General");
        }

        // A category that matches none of the branches above leaves all six heading and value
        // views with the layout's own text.
        final ImageView imageView = view.findViewById(R.id.img_card_item);
        final CardView cardChildContainer=view.findViewById(R.id.cardChildContainer);
        final YcCardView cardContainer=view.findViewById(R.id.cardContainer);

        // Both containers report the inner card and the listing to the listener, then disable the
        // inner card so further taps on it are ignored; the outer container's listener stays
        // active.
        cardChildContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnCardClickListner.OnCardClick(cardChildContainer,objDataItem);
                cardChildContainer.setClickable(false);
                cardChildContainer.setEnabled(false);
            }
        });
        // Pick a random category image for the card background
        CurrentIndex=getRandomNumberInRange(0,3);
        // getRandomNumberInRange(0, 3) yields 0 to 3 inclusive, so mData must hold at least four
        // entries.
        Glide.with(mContext).load(mData.get(CurrentIndex).getImg_url()).error(R.drawable.ic_logo_256).placeholder(R.drawable.ic_logo_256).into(imageView);

        // The listing's user must be non-null, because its name, phone and location are read
        // unconditionally.
        User objUser = objDataItem.getUser();

        final CircleImageView imgUserImg = view.findViewById(R.id.imgUserImg);
        ((TextView) view.findViewById(R.id.txtUserName)).setText((Utils.FirstCapLetter(objUser.getName())));

        TextView txtMobileNo=view.findViewById(R.id.txtMobileNo);
        String mobileNo=objUser.getMobileNo();
        boolean callSetting=objUser.isCallSetting();
        // Mask the number when the user has not allowed calls
        if(!callSetting)
        {
            // Keeps the first five characters and appends five asterisks, e.g. "9876543210"
            // becomes "98765*****"; a number shorter than five characters throws
            // StringIndexOutOfBoundsException.
            mobileNo=mobileNo.substring(0,5)+"*****";
        }
        txtMobileNo.setText((mobileNo));

        ProfileImage objProfileImage=objUser.getProfileImage();
        // Without a profile image the default shopkeeper drawable is loaded explicitly, so the
        // view ends up showing either the user's photo or that default.
        if(objProfileImage !=null){
            String filePath=objProfileImage.getOriginalFilePath();
            Glide.with(mContext).load(filePath).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        }
        else{
            Glide.with(mContext).load(R.drawable.ic_def_shopkeeper).error(R.drawable.ic_def_shopkeeper).placeholder(R.drawable.ic_def_shopkeeper).into(imgUserImg);
        }
        TextView txtDistance =(TextView) view.findViewById(R.id.txtDistance);
        double receiverLatitude=objUser.getLatitude();
        double receiverLongitude=objUser.getLongitude();
        // Distance runs from the viewer's saved position to the listing user's stored coordinates.
        double distance=Utils.distanceBetween(Double.valueOf(objSessionManager.getUserLatitude()),Double.valueOf(objSessionManager.getUserLongitude()),receiverLatitude,receiverLongitude);
        // The result is divided by 1000, labelled km, and rounded up to whole kilometres: 2350
        // becomes 2.35 and then 3.
        distance=distance/1000;
        double roundOffkm=Math.ceil(distance);

        // Because the value is already whole, "0.#" prints it with no decimal part, so 3.0 is
        // shown as "3km".
        DecimalFormat value = new DecimalFormat("0.#");
        txtDistance.setText(value.format(roundOffkm)+"km");

        TextView txtTime=(TextView)view.findViewById(R.id.txtTime);
        // The travel time text is derived from the rounded-up kilometre figure, not the exact
        // distance.
        txtTime.setText(Utils.fnGetTime(roundOffkm));
        // A PagerAdapter must attach its own pages, so the view is added here; the same view is
        // returned as the page key.
        container.addView(view);
        return view;
    }
    /**
     * Returns a uniformly random int from min to max inclusive: for (0, 3), nextInt(4) gives 0 to
     * 3 and adding min leaves that unchanged; equal or reversed bounds throw
     * IllegalArgumentException.
     */
    private int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    public int getCount() {
        return lstBuySellList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the inflated view itself as the page key.
        return (view == object);
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds since every key object comes from instantiateItem.
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so changes to lstBuySellList are redrawn and each rebuilt page draws a new random
        // background.
        return POSITION_NONE;
    }
}
