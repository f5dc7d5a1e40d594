/*
 * Shows a vertical list of 61 local-business categories and lets a caller narrow it with a text
 * query. When the view is created, every non-text view under the root gets a touch listener that
 * hides the keyboard. The fragment then reads two boolean extras from the host activity's intent,
 * sets up the RecyclerView, and fills it from one of two lists. Both lists use the same images and
 * names in the same order and differ only in their label resources. The recyclerView,
 * lstListCategory and adapter fields are written during onCreateView and read later by fnDoFilter,
 * so filtering depends on the view having been created first.
 */
package fragments;

import adapters.ShopKeeyperCategoryAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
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

import models.CategoryDetails;

/**
 * Hosts the category list. Its fields have no access modifier, so they are package-private and
 * other classes in the fragments package can read or reassign them directly.
 */
public class LocalShopFragment extends Fragment {
    /**
     * List widget bound in InitView. It stays null until onCreateView reaches that call, and both
     * list builders call setAdapter on it, so InitView has to run before either builder.
     */
    RecyclerView recyclerView;
    /**
     * Vertical, non-reversed layout manager created in InitView and attached to recyclerView, so
     * rows stack top to bottom in the order they were added to the list.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Category rows for the current mode. Each builder replaces it with a fresh ArrayList of 61
     * entries instead of appending, so calling a builder twice never duplicates rows.
     */
    List<CategoryDetails> lstListCategory;
    /**
     * Adapter bound to recyclerView. Each list builder creates a new one, and fnDoFilter calls
     * methods on it, so fnDoFilter may only run after onCreateView has assigned this field.
     */
    ShopKeeyperCategoryAdapter adapter;
    /**
     * Mode flags copied from the host activity's intent. Both start false on a new instance.
     * IsShopKeeper picks the strFind label set, and both flags are handed unchanged to the adapter
     * constructor.
     */
    boolean IsShopKeeper, IsAddShopEdit;
    /**
     * Builds the view in a fixed order: inflate, install keyboard-hiding listeners, read the mode
     * flags, create the list widget, then fill it. The flags must be read before a builder runs,
     * because the builder uses them to pick the label set and passes them into the adapter. The
     * inflated root is returned for the framework to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_fragment_shop_category, container, false);
        // Starts the recursive walk at the view with id rootView; findViewById also matches the
        // inflated view itself if it carries that id. Only that subtree gets keyboard-hiding
        // listeners.
        setupUI(view.findViewById(R.id.rootView));
        // The flags come from the intent that launched the host activity, not from fragment
        // arguments, so every instance of this fragment in that activity sees the same mode.
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        Intent intent = getActivity().getIntent();
        // The hasExtra guard leaves the field at its current value when the key is missing. On a
        // fresh fragment that value is false, the same as the getBooleanExtra default.
        if (intent.hasExtra("IsShopKeeper")) {
            IsShopKeeper = intent.getBooleanExtra("IsShopKeeper", false);
        }
        // Same pattern for the second flag: a missing key keeps IsAddShopEdit at false.
        if (intent.hasExtra("IsAddShopEdit")) {
            IsAddShopEdit = intent.getBooleanExtra("IsAddShopEdit", false);
        }
        // Must come before the builder calls below, since they call setAdapter on recyclerView.
        InitView(view);
        // IsShopKeeper takes precedence over IsAddShopEdit. With IsShopKeeper=true and
        // IsAddShopEdit=true the strFind labels are shown. With IsShopKeeper=false and
        // IsAddShopEdit=true, or with neither extra present, the strAdd labels are shown.
        if (IsShopKeeper) {
            fnDashDisplayCategory();
        } else if (IsAddShopEdit) {
            fnDisplayCategory();
        } else {
            fnDisplayCategory();
        }
        // The returned view already has its adapter attached, so the list is populated as soon as
        // the framework lays the view out.
        return view;
    }
    private class LoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
    /**
     * Binds recyclerView from the inflated layout and gives it a vertical LinearLayoutManager.
     * Must run before any call to setAdapter on the field, because until then recyclerView is
     * null.
     */
    private void InitView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // Uses the host activity as context. The final argument false keeps the layout unreversed,
        // so index 0, the first category added, sits at the top.
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
    /**
     * Hides the on-screen keyboard for the given activity. It asks the system InputMethodManager
     * to close input tied to the window of the currently focused view. With no focused view there
     * is no window token to pass, so the call is skipped. Flag 0 asks for an unconditional hide
     * rather than hiding only a keyboard that was opened implicitly.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // The only caller in this class passes getActivity(), so the focus check and the token
        // lookup on the next line read the same activity.
        if (getActivity().getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * Recursively installs a touch listener on the given view and every descendant that is not an
     * EditText, so touching anywhere outside a text field closes the keyboard. The walk is
     * depth-first: a parent gets its listener before its children are visited. setOnTouchListener
     * replaces any touch listener a view already had, so running this over views that rely on
     * their own touch listener would remove it.
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // EditText views are skipped so that tapping a field to type does not hide the
            // keyboard that the tap opens.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs for every touch event delivered to the view, including moves and
                    // releases, so it fires several times during a single gesture.
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the event unconsumed, so clicks, scrolling and focus
                    // changes still reach the view's normal handling after the keyboard is hidden.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // The child count is read again on each pass, and installing listeners adds or removes
            // no children, so each child is visited once. Example: a root ViewGroup holding a
            // TextView and an EditText gives listeners to the root and the TextView only.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                // An EditText is not a ViewGroup, so recursion stops there; only containers
                // descend further.
                setupUI(innerView);
            }
        }
    }
    /**
     * Builds the strAdd-labelled list and binds it. Each entry takes an image address, a label
     * resolved from string resources for the current locale, and a fixed lower-case name. List
     * order is display order. The 61 entries mirror fnDashDisplayCategory one for one, with the
     * same image and name but the strAdd label instead of the strFind one, so adding, removing or
     * reordering a category means editing both methods in step.
     */
    private void fnDisplayCategory() {
        lstListCategory = new ArrayList<>();
        // getResources() needs the fragment to be attached to a context. That holds here because
        // this runs inside onCreateView.
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_fertilzer.png", getResources().getString(R.string.strAddFertilisersShop), "fertilisers shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_general_store.png", getResources().getString(R.string.strAddGeneralStore), "general store"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_veg_shops.png", getResources().getString(R.string.strAddVegetableShop), "vegetable shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_seeds_shop.png", getResources().getString(R.string.strAddSeedsShop), "seeds shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_hardware_shop.png", getResources().getString(R.string.strAddHardwareShop), "hardware shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_nursery.png", getResources().getString(R.string.strAddNurseryShop), "nursery shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_tractor.png", getResources().getString(R.string.strAddTractorAgency), "tractor agency"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_stationary_shop.png", getResources().getString(R.string.strAddStationaryShop), "stationary shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_fruits.png", getResources().getString(R.string.strAddFruitShops), "fruit shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_land_seller.png", getResources().getString(R.string.strAddLandSeller), "land seller"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_resturant.png", getResources().getString(R.string.strAddRestaurant), "restaurant"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_dhaba.png", getResources().getString(R.string.strAddDhaba), "dhaba"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_hotels.png", getResources().getString(R.string.strAddHotels), "hotels"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_mobile_shop.png", getResources().getString(R.string.strAddMobileShop), "mobile shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_cloth.png", getResources().getString(R.string.strAddClothesShop), "clothes shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_shoes_shop.png", getResources().getString(R.string.strAddShoesShop), "shoes shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_furniture.png", getResources().getString(R.string.strAddFurnitureShops), "furniture shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_bike.png", getResources().getString(R.string.strAddBikeShowroom), "bike showroom"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_car.png", getResources().getString(R.string.strAddCarAgency), "car agency"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_schools.png", getResources().getString(R.string.strAddSchools), "schools"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_college.png", getResources().getString(R.string.strAddColleges), "colleges"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_doctor.png", getResources().getString(R.string.strAddDoctor), "doctor"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_hospital.png", getResources().getString(R.string.strAddHospital), "hospital"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_medical.png", getResources().getString(R.string.strAddMedicalStore), "medical store"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_photo_studio.png", getResources().getString(R.string.strAddPhotoStudio), "photo studio"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_sallon.png", getResources().getString(R.string.strAddSalonShop), "salon shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_tallor_shop.png", getResources().getString(R.string.strAddTailorShops), "tailor shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_cinema.png", getResources().getString(R.string.strAddCinemaHall), "cinema hall"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_clip.png", getResources().getString(R.string.strAddWineShop), "wine shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_gas.png", getResources().getString(R.string.strAddGasAgency), "gas agency"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_petrol_pump.png", getResources().getString(R.string.strAddPetrolPump), "petrol pump"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_atm.png", getResources().getString(R.string.strAddATM), "atm"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_ambulance.png", getResources().getString(R.string.strAddAmbulance), "ambulance"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_agrovet.png", getResources().getString(R.string.strAddAgrovet), "agrovet"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_parking_space_locator.png", getResources().getString(R.string.strAddParkingSpace), "parking space locator"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_car_wash.png", getResources().getString(R.string.strAddCarWash), "car wash"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_tractor_spare_parts.png", getResources().getString(R.string.strAddTractorpart), "tractor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_motor_spare_parts.png", getResources().getString(R.string.strAddMotorPart), "motor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_motor_vehicle_mechanic.png", getResources().getString(R.string.strAddMotorMech), "motor vehicle mechanic"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_grocery_delivery.png", getResources().getString(R.string.strAddGroceryDelivery), "grocery delivery"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_food_delivery.png", getResources().getString(R.string.strAddFoodDelivery), "food delivery"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_general_delivery.png", getResources().getString(R.string.strAddGeneralDelivery), "general delivery"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_farm_worker.png", getResources().getString(R.string.strAddFarmWorker), "farm worker"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_trash_collector.png", getResources().getString(R.string.strAddTrashCollector), "trash collector"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_home_cleaner.png", getResources().getString(R.string.strAddHomeCleaner), "home cleaner"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_home_painter.png", getResources().getString(R.string.strAddHomePainter), "home painter"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_home_repair.png", getResources().getString(R.string.strAddHomeRepair), "home repair"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_digital_social_media_marketer.png", getResources().getString(R.string.strAdddigitalSocialmediamarket), "digital & social media marketer"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_interior_designer.png", getResources().getString(R.string.strAddInteriorDesigner), "interior designer"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_farming_consultant.png", getResources().getString(R.string.strAddFarmingConsultant), "farming consultant"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_tow_truck.png", getResources().getString(R.string.strAddTowTruck), "tow truck"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_tutor.png", getResources().getString(R.string.strAddTutor), "tutor"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_lawn_care.png", getResources().getString(R.string.strAddLawnCare), "lawn care"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_lawyer.png", getResources().getString(R.string.strAddLawyer), "lawyer"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_mobile_laundry.png", getResources().getString(R.string.strAddMobileLaundry), "mobile laundry"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_real_estate_agent.png", getResources().getString(R.string.strAddRealEstateAgent), "real estate agent"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strAddmaids), "maids"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strAddOfficeCleaner), "office cleaner"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_moto_ride.png", getResources().getString(R.string.strAddMotoRide), "moto ride"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_moto_rental.png", getResources().getString(R.string.strAddMotoRental), "moto rental"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_computer_repairer.png", getResources().getString(R.string.strAddComputerRepairer), "computer repairer"));
        // The list is passed as built, so its order, 61 entries from fertilisers shop first to
        // computer repairer last, is the order handed to the adapter together with the activity
        // and both mode flags.
        adapter = new ShopKeeyperCategoryAdapter(lstListCategory, getActivity(), IsShopKeeper, IsAddShopEdit);
        // Setting a new adapter replaces any previous one on the widget, so the rows shown are
        // whatever the most recent builder call produced.
        recyclerView.setAdapter(adapter);
    }

    /**
     * strFind counterpart of fnDisplayCategory, used only when IsShopKeeper is true. Images and
     * names are identical and in the same order, so the name at a given index matches between the
     * two modes; only the label resources differ.
     */
    private void fnDashDisplayCategory() {
        lstListCategory = new ArrayList<>();
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_fertilzer.png", getResources().getString(R.string.strFindFertilisersShop), "fertilisers shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_general_store.png", getResources().getString(R.string.strFindGeneralStore), "general store"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_veg_shops.png", getResources().getString(R.string.strFindVegetableShop), "vegetable shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_seeds_shop.png", getResources().getString(R.string.strFindSeedsShop), "seeds shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_hardware_shop.png", getResources().getString(R.string.strFindHardwareShop), "hardware shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_nursery.png", getResources().getString(R.string.strFindNurseryShop), "nursery shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_tractor.png", getResources().getString(R.string.strFindTractorAgency), "tractor agency"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_stationary_shop.png", getResources().getString(R.string.strFindStationaryShop), "stationary shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_fruits.png", getResources().getString(R.string.strFindFruitShops), "fruit shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_land_seller.png", getResources().getString(R.string.strFindLandSeller), "land seller"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_resturant.png", getResources().getString(R.string.strFindRestaurant), "restaurant"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_dhaba.png", getResources().getString(R.string.strFindDhaba), "dhaba"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_hotels.png", getResources().getString(R.string.strFindHotels), "hotels"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_mobile_shop.png", getResources().getString(R.string.strFindMobileShop), "mobile shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_cloth.png", getResources().getString(R.string.strFindClothesShop), "clothes shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_shoes_shop.png", getResources().getString(R.string.strFindShoesShop), "shoes shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_furniture.png", getResources().getString(R.string.strFindFurnitureShops), "furniture shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_bike.png", getResources().getString(R.string.strFindBikeShowroom), "bike showroom"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_car.png", getResources().getString(R.string.strFindCarAgency), "car agency"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_schools.png", getResources().getString(R.string.strFindSchools), "schools"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_college.png", getResources().getString(R.string.strFindColleges), "colleges"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_doctor.png", getResources().getString(R.string.strFindDoctor), "doctor"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_hospital.png", getResources().getString(R.string.strFindHospital), "hospital"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_medical.png", getResources().getString(R.string.strFindMedicalStore), "medical store"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_photo_studio.png", getResources().getString(R.string.strFindPhotoStudio), "photo studio"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_sallon.png", getResources().getString(R.string.strFindSalonShop), "salon shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_tallor_shop.png", getResources().getString(R.string.strFindTailorShops), "tailor shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_cinema.png", getResources().getString(R.string.strFindCinemaHall), "cinema hall"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_clip.png", getResources().getString(R.string.strFindWineShop), "wine shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_gas.png", getResources().getString(R.string.strFindGasAgency), "gas agency"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_petrol_pump.png", getResources().getString(R.string.strFindPetrolPump), "petrol pump"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_atm.png", getResources().getString(R.string.strFindATM), "atm"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_ambulance.png", getResources().getString(R.string.strFindAmbulance), "ambulance"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_agrovet.png", getResources().getString(R.string.strFindAgrovet), "agrovet"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_parking_space_locator.png", getResources().getString(R.string.strFindParkingSpace), "parking space locator"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_car_wash.png", getResources().getString(R.string.strFindCarWash), "car wash"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_tractor_spare_parts.png", getResources().getString(R.string.strFindTractorpart), "tractor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_motor_spare_parts.png", getResources().getString(R.string.strFindMotorPart), "motor spare parts shop"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_motor_vehicle_mechanic.png", getResources().getString(R.string.strFindMotorMech), "motor vehicle mechanic"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_grocery_delivery.png", getResources().getString(R.string.strFindGroceryDelivery), "grocery delivery"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_food_delivery.png", getResources().getString(R.string.strFindFoodDelivery), "food delivery"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_general_delivery.png", getResources().getString(R.string.strFindGeneralDelivery), "general delivery"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_farm_worker.png", getResources().getString(R.string.strFindFarmWorker), "farm worker"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_trash_collector.png", getResources().getString(R.string.strFindTrashCollector), "trash collector"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_home_cleaner.png", getResources().getString(R.string.strFindHomeCleaner), "home cleaner"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_home_painter.png", getResources().getString(R.string.strFindHomePainter), "home painter"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_home_repair.png", getResources().getString(R.string.strFindHomeRepair), "home repair"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_digital_social_media_marketer.png", getResources().getString(R.string.strFinddigitalSocialmediamarket), "digital & social media marketer"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_find_interior_designer.png", getResources().getString(R.string.strFindInteriorDesigner), "interior designer"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_farming_consultant.png", getResources().getString(R.string.strFindFarmingConsultant), "farming consultant"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_tow_truck.png", getResources().getString(R.string.strFindTowTruck), "tow truck"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_tutor.png", getResources().getString(R.string.strFindTutor), "tutor"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_lawn_care.png", getResources().getString(R.string.strFindLawnCare), "lawn care"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_lawyer.png", getResources().getString(R.string.strFindLawyer), "lawyer"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_mobile_laundry.png", getResources().getString(R.string.strFindMobileLaundry), "mobile laundry"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_real_estate_agent.png", getResources().getString(R.string.strFindRealEstateAgent), "real estate agent"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strFindmaids), "maids"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_maids.png", getResources().getString(R.string.strFindOfficeCleaner), "office cleaner"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_moto_ride.png", getResources().getString(R.string.strFindMotoRide), "moto ride"));
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_moto_rental.png", getResources().getString(R.string.strFindMotoRental), "moto rental"));
        // Last of the 61 entries, matching the last entry of the strAdd list, which keeps both
        // lists the same length.
        lstListCategory.add(new CategoryDetails("http://images.localshops.example/static/images/shops/ic_cat_computer_repairer.png", getResources().getString(R.string.strFindComputerRepairer), "computer repairer"));
        // Same constructor arguments as in the strAdd list. Because this builder is reached only
        // through the first branch of onCreateView, IsShopKeeper is true here.
        adapter = new ShopKeeyperCategoryAdapter(lstListCategory, getActivity(), IsShopKeeper, IsAddShopEdit);
        // Binds the list; the RecyclerView draws the rows on its next layout pass.
        recyclerView.setAdapter(adapter);
    }
    /**
     * Forwards a query to the adapter's Filter. Android's Filter.filter does the filtering on a
     * worker thread and publishes results on the main thread, so the visible list changes some
     * time after this returns, and a newer query replaces one still pending. Requires adapter to
     * be set, which means onCreateView must have run.
     */
    public void fnDoFilter(CharSequence charSequence) {
        // A null Filter means the adapter offers no filtering. In that case the query is dropped
        // without any effect on the list.
        if (adapter.getFilter() != null) {
            adapter.getFilter().filter(charSequence);
        }
    }
}
