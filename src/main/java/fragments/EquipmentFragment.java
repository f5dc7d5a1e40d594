/*
 * Shows a vertical list of sixteen equipment categories in a RecyclerView backed by
 * DashboardCategoryListAdapter. onCreateView inflates the layout, adds keyboard-hiding touch
 * listeners across the view tree and reads the IsAddEquipment flag from the hosting activity's
 * intent. It then builds the adapter from one of two hard-coded lists chosen by that flag. The two
 * lists share images and names and differ only in their label string resources. fnDoFilter passes
 * search text to the adapter's filter, so it relies on the adapter created in onCreateView.
 */
package fragments;

import adapters.DashboardCategoryListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsatix.R;

import java.util.ArrayList;
import java.util.List;

import models.CustomObject;

public class EquipmentFragment extends Fragment {
    TextView txtheading;
    /**
     * Created in createCustomAdapter during onCreateView; fnDoFilter reads it, so calling that
     * method earlier fails on null.
     */
    DashboardCategoryListAdapter customAdapter;
    RecyclerView recyclerView;
    List<CustomObject> lstList;
    /**
     * The field is static, so one value is shared by every instance and kept between them. When an
     * intent lacks the IsAddEquipment extra, the mode set by the last instance that read one stays
     * in effect, and other code can set it directly before the view is created.
     */
    public static boolean IsAddEquipment;
    LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_farmer_category, container, false);
        // This runs before the adapter is attached, so it reaches only views in the inflated
        // layout and none of the rows the RecyclerView creates later.
        setupUI(view.findViewById(R.id.rootView));
        InitView(view);
        // The flag is read from the hosting activity's intent and written into the shared static
        // field, not a per-instance one.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("IsAddEquipment")) {
            IsAddEquipment = intent.getBooleanExtra("IsAddEquipment", false);
        }
        createCustomAdapter(recyclerView, linearLayoutManager, IsAddEquipment);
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
     * The parameter hides the static field of the same name; onCreateView passes in the field's
     * current value. The adapter is built even without a RecyclerView so fnDoFilter still has one,
     * and only the view wiring is skipped then.
     */
    private void createCustomAdapter(RecyclerView recyclerView, LinearLayoutManager manager, boolean IsAddEquipment) {
        if (IsAddEquipment) {
            lstList = this.fnAddGetCatdis();
        } else {
            lstList = this.fnGetCatdis();
        }
        customAdapter = new DashboardCategoryListAdapter(lstList, getActivity(), IsAddEquipment);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip measuring itself again when items change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(customAdapter);
        }
    }

    /**
     * Hands the query to the adapter's Filter, which runs it asynchronously; customAdapter is null
     * until onCreateView runs, so this must come after it.
     */
    public void fnDoFilter(CharSequence query) {
        if (customAdapter.getFilter() != null) {
            customAdapter.getFilter().filter(query);
        }
    }

    /**
     * Browse-mode equipment: sixteen entries in a fixed order, each built from a localized hire
     * label, an image URL and an English name. For example, the first entry pairs strHiretractor
     * with the tractor image and the name "tractor".
     */
    private List<CustomObject> fnGetCatdis() {
        List<CustomObject> lstreturn = new ArrayList<>();
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHiretractor), "http://media.farmstore.example/static/images/equipment/ic_cat_tractor.png", "tractor"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireHarvestor), "http://media.farmstore.example/static/images/equipment/ic_cat_harvester.png", "Harvester"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireMotorPump), "http://media.farmstore.example/static/images/equipment/ic_cat_motor_pump.png", "motor pump"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireHandTractor), "http://media.farmstore.example/static/images/equipment/ic_cat_hand_tractor.png", "hand tractor"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireIrrigationEquip), "http://media.farmstore.example/static/images/equipment/ic_cat_irrigation_equipment.png", "irrigation equipment"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireJCB), "http://media.farmstore.example/static/images/equipment/ic_cat_jcb.png", "JCB"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireVehicle), "http://media.farmstore.example/static/images/equipment/ic_cat_rent_vehical.png", "vehical"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireLand), "http://media.farmstore.example/static/images/equipment/ic_cat_land_property.png", "Land Property"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireStray), "http://media.farmstore.example/static/images/equipment/ic_cat_stray_reaper.png", "Stray Reaper"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireCultivator), "http://media.farmstore.example/static/images/equipment/ic_cat_cultivator.png", "Cultivator"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireThresher), "http://media.farmstore.example/static/images/equipment/ic_cat_thresher.png", "Thresher"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireTrolley), "http://media.farmstore.example/static/images/equipment/ic_cat_trolley.png", "Trolly"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireSeedDrill), "http://media.farmstore.example/static/images/equipment/ic_cat_seed_drill.png", "Seed Drill"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireRotarvator), "http://media.farmstore.example/static/images/equipment/ic_cat_rotavitaor.png", "Rotarvator"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHirePilauMachine), "http://media.farmstore.example/static/images/equipment/ic_cat_pillao.png", "Pilau Machine"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strHireHarvest), "http://media.farmstore.example/static/images/equipment/ic_cat_harvest.png", "Harvest Machine"));
        return lstreturn;
    }

    /**
     * Add-mode equipment: the same sixteen images and names in the same order as fnGetCatdis, with
     * only the labels switched to the strAdd resources; a new category has to be added to both
     * lists to appear in both modes.
     */
    private List<CustomObject> fnAddGetCatdis() {
        List<CustomObject> lstreturn = new ArrayList<>();
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddTractor), "http://media.farmstore.example/static/images/equipment/ic_cat_tractor.png", "tractor"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddHarvester), "http://media.farmstore.example/static/images/equipment/ic_cat_harvester.png", "Harvester"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddMotorPump), "http://media.farmstore.example/static/images/equipment/ic_cat_motor_pump.png", "motor pump"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddHandTractor), "http://media.farmstore.example/static/images/equipment/ic_cat_hand_tractor.png", "hand tractor"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddIrrigationEquip), "http://media.farmstore.example/static/images/equipment/ic_cat_irrigation_equipment.png", "irrigation equipment"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddJCB), "http://media.farmstore.example/static/images/equipment/ic_cat_jcb.png", "JCB"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddVeh), "http://media.farmstore.example/static/images/equipment/ic_cat_rent_vehical.png", "vehical"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddLand), "http://media.farmstore.example/static/images/equipment/ic_cat_land_property.png", "Land Property"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddStrayreaper), "http://media.farmstore.example/static/images/equipment/ic_cat_stray_reaper.png", "Stray Reaper"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddCultivator), "http://media.farmstore.example/static/images/equipment/ic_cat_cultivator.png", "Cultivator"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddThresher), "http://media.farmstore.example/static/images/equipment/ic_cat_thresher.png", "Thresher"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddTrolly), "http://media.farmstore.example/static/images/equipment/ic_cat_trolley.png", "Trolly"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddSeeddrill), "http://media.farmstore.example/static/images/equipment/ic_cat_seed_drill.png", "Seed Drill"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddRotarvator), "http://media.farmstore.example/static/images/equipment/ic_cat_rotavitaor.png", "Rotarvator"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddPilau), "http://media.farmstore.example/static/images/equipment/ic_cat_pillao.png", "Pilau Machine"));
        lstreturn.add(new CustomObject(getResources().getString(R.string.strAddHarvest), "http://media.farmstore.example/static/images/equipment/ic_cat_harvest.png", "Harvest Machine"));
        return lstreturn;
    }
}
