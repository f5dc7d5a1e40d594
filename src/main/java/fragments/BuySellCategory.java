/*
 * Shows a vertical list of twelve buy/sell categories in a RecyclerView backed by
 * BuySellCategoryAdapter. onCreateView inflates the layout and adds keyboard-hiding touch
 * listeners across the view tree. It then reads the IsAddBuySell flag from the hosting activity's
 * intent and builds the adapter from one of two hard-coded category lists chosen by that flag. The
 * two lists share images, names and keys and differ only in their label string resources.
 * fnDoFilter passes search text to the adapter's filter, so it depends on the adapter built during
 * onCreateView.
 */
package fragments;

import adapters.BuySellCategoryAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatix.R;

import java.util.ArrayList;
import java.util.List;

import models.CustomObject;

public class BuySellCategory extends Fragment {
    /**
     * Built in createCustomAdapter during onCreateView and null before that, which is why
     * fnDoFilter must not run earlier.
     */
    BuySellCategoryAdapter customAdapter;
    List<CustomObject> lstList;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Starts as false and changes only when the activity intent carries an IsAddBuySell extra; it
     * picks the label set and is also passed to the adapter.
     */
    public boolean IsAddBuySell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_buy_sell_category, container, false);
        // This runs before the adapter is attached, so it reaches only views in the inflated
        // layout, not rows the RecyclerView creates later.
        setupUI(view.findViewById(R.id.rootView));
        InitView(view);
        // The flag comes from the hosting activity's intent rather than from fragment arguments,
        // so every fragment in that activity sees the same value.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("IsAddBuySell")) {
            IsAddBuySell = intent.getBooleanExtra("IsAddBuySell", false);
        }
        createCustomAdapter(recyclerView, linearLayoutManager, IsAddBuySell);
        return view;
    }

    private void InitView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The manager is only created here; createCustomAdapter attaches it to the RecyclerView.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Hides the soft keyboard using the window token of the currently focused view; when nothing
     * has focus it does nothing, so it can run on every touch.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Walks the view tree recursively: each view that is not an EditText gets a touch listener
     * that hides the keyboard, and each ViewGroup's children are visited in turn. Example: a root
     * layout holding a RecyclerView and an EditText gives listeners to the root and the
     * RecyclerView but not to the EditText, so tapping the text field keeps the keyboard open.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so clicks, scrolling and focus
                    // changes still reach the view's own handling.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Picks the add-mode or browse-mode list from the flag and builds the adapter even when the
     * RecyclerView is missing, so fnDoFilter still finds an adapter; only the view wiring is
     * skipped in that case.
     */
    private void createCustomAdapter(RecyclerView recyclerView, LinearLayoutManager manager, boolean IsAddBuySell) {
        if (IsAddBuySell) {
            lstList = this.fnAddGetCatdis();
        } else {
            lstList = this.fnGetCatdis();
        }
        customAdapter = new BuySellCategoryAdapter(lstList, getActivity(), IsAddBuySell);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip measuring itself again when items change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(customAdapter);
        }
    }

    /**
     * Browse-mode categories: twelve entries in a fixed order, each built from a localized label
     * resource, an image URL, an English display name and a hyphenated key.
     */
    private List<CustomObject> fnGetCatdis() {
        List<CustomObject> lstreturn = new ArrayList<>();
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSFruitVeg), "http://media.farmstore.example/static/images/products/ic_buy_sell_fruits_veg.png", "Fruits & Vegetables", "fruits-and-vegetables"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSSeedGrain), "http://media.farmstore.example/static/images/products/ic_buy_sell_seeds_grains.png", "Seeds, Grains & Plants", "seeds-grains-plants"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSAnimalFooder), "http://media.farmstore.example/static/images/products/ic_buy_sell_animals_fodder.png", "Animals & Fodder", "animals-fodder"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSMilkPro), "http://media.farmstore.example/static/images/products/ic_buy_sell_milk_products.png", "Milk Products", "milk-products"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSMachinTool), "http://media.farmstore.example/static/images/products/ic_buy_sell_equipments.png", "Machines & Tools", "used-machines-tools"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSMobiEle), "http://media.farmstore.example/static/images/products/ic_buy_sell_mobile_electronics.png", "Mobile & Electronics", "used-mobile-electronics"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSBikeCar), "http://media.farmstore.example/static/images/products/ic_ic_buy_sell_bikes_cars.png", "Bikes & Cars", "used-bikes-cars"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSLandPro), "http://media.farmstore.example/static/images/products/ic_buy_sell_land_property.png", "Land & Properties", "land-properties"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSFurniture), "http://media.farmstore.example/static/images/products/ic_buy_sell_furniture.png", "Furniture", "used-furniture"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSGroceryHouseHold), "http://media.farmstore.example/static/images/products/ic_buy_grocery_house.png", "Groceries & Household items", "groceries-household"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBsFishmarket), "http://media.farmstore.example/static/images/products/ic_buy_fish_market.png", "Fish & Sea Food", "fish-seafood"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strBSOther), "http://media.farmstore.example/static/images/products/ic_buy_sell_others.jpg", "Others", "others"));
        return lstreturn;
    }

    /**
     * Add-mode categories: the same images, names and keys in the same order as fnGetCatdis, with
     * only the labels switched to the strAdd resources; a category added to one list appears in
     * the other only if it is added there too.
     */
    private List<CustomObject> fnAddGetCatdis() {
        List<CustomObject> lstreturn = new ArrayList<>();
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSFruitVeg), "http://media.farmstore.example/static/images/products/ic_buy_sell_fruits_veg.png", "Fruits & Vegetables", "fruits-and-vegetables"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSSeedGrain), "http://media.farmstore.example/static/images/products/ic_buy_sell_seeds_grains.png", "Seeds, Grains & Plants", "seeds-grains-plants"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSAnimalFooder), "http://media.farmstore.example/static/images/products/ic_buy_sell_animals_fodder.png", "Animals & Fodder", "animals-fodder"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSMilkPro), "http://media.farmstore.example/static/images/products/ic_buy_sell_milk_products.png", "Milk Products", "milk-products"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSMachinTool), "http://media.farmstore.example/static/images/products/ic_buy_sell_equipments.png", "Machines & Tools", "used-machines-tools"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSMobiEle), "http://media.farmstore.example/static/images/products/ic_buy_sell_mobile_electronics.png", "Mobile & Electronics", "used-mobile-electronics"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSBikeCar), "http://media.farmstore.example/static/images/products/ic_ic_buy_sell_bikes_cars.png", "Bikes & Cars", "used-bikes-cars"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSLandPro), "http://media.farmstore.example/static/images/products/ic_buy_sell_land_property.png", "Land & Properties", "land-properties"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSFurniture), "http://media.farmstore.example/static/images/products/ic_buy_sell_furniture.png", "Furniture", "used-furniture"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSGroceryHouseHold), "http://media.farmstore.example/static/images/products/ic_buy_grocery_house.png", "Groceries & Household items", "groceries-household"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBsFishmarket), "http://media.farmstore.example/static/images/products/ic_buy_fish_market.png", "Fish & Sea Food", "fish-seafood"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddBSOther), "http://media.farmstore.example/static/images/products/ic_buy_sell_others.jpg", "Others", "others"));
        return lstreturn;
    }

    /**
     * Hands the query to the adapter's Filter, which runs it asynchronously; call this only after
     * onCreateView, because customAdapter is null before then.
     */
    public void fnDoFilter(CharSequence query) {
        if (customAdapter.getFilter() != null) {
            customAdapter.getFilter().filter(query);
        }
    }
}
