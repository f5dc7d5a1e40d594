/*
 * Adds equipment, land, products, schools, hospitals and trolleys through the app's own screens as
 * a signed-in user, then checks what the server saved and how My listings and other users'
 * dashboards show it. Add screens are reached either the way a user goes (profile, add card,
 * category picker) or by opening the picker in add mode and filtering it with its search box.
 * Listings are then managed from MyEquipmentNewActivity, whose row menu offers Edit and Delete.
 * Because saves finish asynchronously, each check waits on the server, on a started activity or on
 * a view, rather than asserting right after a tap.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Adding equipment, products and shops, and managing them in My listings. */
@RunWith(RobolectricTestRunner.class)
public class MyListingsTest {
    private String[] me;

    /**
     * Storage read permission is granted before any test runs, so picking a photo never stops for
     * a permission prompt.
     */
    @Before
    public void signedIn() {
        StandIn.reset();
        me = StandIn.newUser("Asha", StandIn.mobile());
        StandIn.signIn(me);
        StandIn.deviceLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Lists the signed-in user's own listings of a kind ("equipment", "products" or "shops") from
     * the server.
     */
    private JsonArray mine(String kind) {
        return StandIn.call("GET", kind, me[0]).getAsJsonArray("data");
    }

    /** Profile -> add card -> category picker in add mode -> the first category of a tab. */
    private Activity addScreen(int tab) {
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        dash.findViewById(R.id.imgProfile).performClick();
        UserProfileActivity profile = StandIn.follow(dash);
        profile.findViewById(R.id.cardAddEquipment).performClick();
        CategoryNewActivity picker = StandIn.follow(profile);
        ViewPager tabs = picker.findViewById(R.id.viewpager);
        tabs.setCurrentItem(tab, false);
        // A tab's rows come from its fragment's RecyclerView, and they fill asynchronously, so the
        // test waits for at least one row before tapping the first category.
        RecyclerView rows = ((adapters.ViewPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.title_custom_item).performClick();
        return StandIn.follow(picker);
    }

    private void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * The photo is returned to the add screen as if the system picker had answered with a file
     * URI, and the photo count text appearing shows it was taken in.
     */
    private void addPhoto(Activity screen) throws Exception {
        screen.findViewById(R.id.btnAddPhoto).performClick();
        File picture = StandIn.picture(new File(screen.getCacheDir(), "listing.png"));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The pick request also waits in the plain started-activity queue, so it is drained here;
        // otherwise a later look at the next started activity would find the picker instead of the
        // save's navigation.
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandIn.waitFor(() -> ((android.widget.TextView) screen.findViewById(R.id.txtPhotoCount)).getText().length() > 0);
    }

    @Test
    public void addedEquipmentIsListedManagedAndSeenByOthers() throws Exception {
        AddEquipmentActivity add = (AddEquipmentActivity) addScreen(0);
        add.findViewById(R.id.btnSave).performClick();
        // A save with no fields filled in is refused with a "Please fill in Name" alert.
        assertEquals("Please fill in Name", StandIn.alert());
        type(add, R.id.edtName, "Blue Tractor");
        type(add, R.id.edtRent, "700");
        type(add, R.id.edtTags, "blue,strong");
        addPhoto(add);
        add.findViewById(R.id.btnSave).performClick();
        Intent listings = StandIn.waitForStart(add);
        assertEquals(MyEquipmentNewActivity.class.getName(), listings.getComponent().getClassName());
        JsonObject saved = (JsonObject) mine("equipment").get(0);
        assertEquals("Blue Tractor", saved.getAsJsonObject("attributes").get("Name").getAsString());
        assertEquals(1, saved.getAsJsonArray("images").size());
        String[] other = StandIn.newUser("Other", StandIn.mobile());
        // A different user searching the saved category finds exactly the one new listing.
        assertEquals(1, StandIn.call("GET", "equipment/search?category=" + saved.get("category").getAsString(), other[0]).getAsJsonArray("data").size());

        MyEquipmentNewActivity my = Robolectric.buildActivity(MyEquipmentNewActivity.class, listings).setup().get();
        // Tab 0 of My listings is expected to hold exactly the one equipment row.
        RecyclerView rows = rows(my, 0, 1);
        Switch active = rows.getChildAt(0).findViewById(R.id.switchSettingCall);
        active.setPressed(true);   // a finger on the switch
        retrofitconfig.ApiClient.retrofit = null;   // as after a restart: the status change builds the app's client
        active.performClick();
        // Switching the row off makes the server's is_active false, and the client rebuilt for
        // that request must use HTTPS.
        StandIn.waitFor(() -> !((JsonObject) mine("equipment").get(0)).get("is_active").getAsBoolean());
        assertTrue(retrofitconfig.ApiClient.retrofit.baseUrl().isHttps());

        // The close icon opens the row's menu, and Edit from it starts the edit screen for a
        // result.
        rows.getChildAt(0).findViewById(R.id.imgClose).performClick();
        my.findViewById(R.id.txtEdit).performClick();
        Intent editIntent = shadowOf(my).getNextStartedActivityForResult().intent;
        AddEquipmentActivity edit = Robolectric.buildActivity(AddEquipmentActivity.class, editIntent).setup().get();
        // The edit form fills in from the server asynchronously, so the rent is changed only once
        // the saved name has appeared.
        StandIn.waitFor(() -> ((EditText) edit.findViewById(R.id.edtName)).getText().toString().equals("Blue Tractor"));
        type(edit, R.id.edtRent, "650");
        edit.findViewById(R.id.btnSave).performClick();
        StandIn.waitFor(() -> "650".equals(((JsonObject) mine("equipment").get(0)).getAsJsonObject("attributes").get("Rent").getAsString()));
        // A successful edit finishes the screen with result code 100.
        StandIn.waitFor(() -> shadowOf(edit).getResultCode() == 100 && edit.isFinishing());

        rows.getChildAt(0).findViewById(R.id.imgClose).performClick();
        // Delete from the same row menu removes the listing, leaving the server list empty.
        my.findViewById(R.id.txtDelete).performClick();
        StandIn.waitFor(() -> mine("equipment").size() == 0);
    }

    /** The picker in add mode, filtered by its search box, opens the screen of the category typed. */
    private Activity addScreenFor(int tab, String typed) {
        // All three add-mode flags are set, so whichever tab is chosen, the picker opens that
        // category's add screen.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), CategoryNewActivity.class)
                .putExtra("IsAddEquipment", true).putExtra("IsAddShopEdit", true).putExtra("IsAddBuySell", true);
        CategoryNewActivity picker = Robolectric.buildActivity(CategoryNewActivity.class, add).setup().get();
        pick(picker, tab, typed);
        return StandIn.follow(picker);
    }

    /** Taps the picker's row of the category typed in its search box. */
    private void pick(CategoryNewActivity picker, int tab, String typed) {
        ViewPager tabs = picker.findViewById(R.id.viewpager);
        tabs.setCurrentItem(tab, false);
        RecyclerView rows = ((adapters.ViewPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        ((EditText) picker.findViewById(R.id.edtSearchBox)).setText(typed);
        // Filtering should leave one or two rows; the wait stops once the list has shrunk below
        // three and is not empty.
        StandIn.waitFor(() -> rows.getChildCount() > 0 && rows.getChildCount() < 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView title = rows.getChildAt(i).findViewById(R.id.title_custom_item);
            // Only the first word typed is matched, against a lower-cased title: "land property"
            // matches on "land". Every row that matches is tapped.
            if (title.getText().toString().toLowerCase().contains(typed.split(" ")[0])) title.performClick();
        }
    }

    /** My listings' rows on a tab, once loaded. */
    private RecyclerView rows(MyEquipmentNewActivity my, int tab, int count) {
        ViewPager tabs = my.findViewById(R.id.viewpager);
        tabs.setCurrentItem(tab, false);
        androidx.fragment.app.Fragment page = ((adapters.ViewPagerAdapter) tabs.getAdapter()).getItem(tab);
        // Waits until the page's view exists and its list holds exactly the expected number of
        // rows, so that callers can use the child indexes straight away.
        StandIn.waitFor(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getChildCount() == count);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** My listings' menu on the first product row, then Edit. */
    private AddBuySellActivity editFirstProduct(MyEquipmentNewActivity my, RecyclerView rows) {
        rows.getChildAt(0).findViewById(R.id.imgClose).performClick();
        my.findViewById(R.id.txtEdit).performClick();
        // Edit is started for a result, so its intent is taken from the for-result queue and the
        // edit screen is built from it.
        return Robolectric.buildActivity(AddBuySellActivity.class, shadowOf(my).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void landPropertyHasItsOwnForm() {
        AddEquipmentLandActivity land = (AddEquipmentLandActivity) addScreenFor(0, "land property");
        type(land, R.id.edtName, "River Plot");
        type(land, R.id.edtAcres, "3");
        type(land, R.id.edtRent, "900");
        land.findViewById(R.id.btnSave).performClick();
        StandIn.waitForStart(land);
        JsonObject saved = (JsonObject) mine("equipment").get(0);
        // The land form saves its listing under the "Land Property" equipment category, and the
        // acreage is saved as the string "3".
        assertEquals("Land Property", saved.get("category").getAsString());
        assertEquals("3", saved.getAsJsonObject("attributes").get("Acres").getAsString());
    }

    @Test
    public void landProductShowsItsAcresAndIsEdited() {
        AddBuySellActivity add = (AddBuySellActivity) addScreenFor(2, "land");
        // Choosing the land category shows the acres field and hides the source field.
        assertEquals(View.VISIBLE, add.findViewById(R.id.edtAcres).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.edtSource).getVisibility());
        type(add, R.id.edtName, "River Plot");
        type(add, R.id.edtPrice, "350000");
        type(add, R.id.edtTypeOfLand, "farm");
        type(add, R.id.edtAcres, "5");
        add.findViewById(R.id.btnSave).performClick();
        Intent listings = StandIn.waitForStart(add);
        JsonObject saved = (JsonObject) mine("products").get(0);
        // The product category is saved as the slug "land-properties", while the edit screen's
        // heading shows "Land & Properties".
        assertEquals("land-properties", saved.get("category").getAsString());

        MyEquipmentNewActivity my = Robolectric.buildActivity(MyEquipmentNewActivity.class, listings).setup().get();
        RecyclerView rows = rows(my, 2, 1);
        // The row shows an acreage of 5 as "5 Acr".
        assertEquals("5 Acr", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.txtValShop3)).getText().toString());
        AddBuySellActivity edit = editFirstProduct(my, rows);
        assertEquals("Land & Properties", ((android.widget.TextView) edit.findViewById(R.id.txtheading)).getText().toString());
        StandIn.waitFor(() -> ((EditText) edit.findViewById(R.id.edtAcres)).getText().toString().equals("5"));
        type(edit, R.id.edtPrice, "340000");
        edit.findViewById(R.id.btnSave).performClick();
        // Saving the edit updates the price attribute on the server to the new value.
        StandIn.waitFor(() -> "340000".equals(((JsonObject) mine("products").get(0)).getAsJsonObject("attributes").get("price").getAsString()));
    }

    @Test
    public void fishProductEditOpensWithItsHeading() {
        StandIn.addListing(me, "products", "fish-seafood", "Tilapia");
        // The listing was made directly through StandIn, so My listings is opened straight on tab
        // 2 here, not reached through the add flow.
        MyEquipmentNewActivity my = Robolectric.buildActivity(MyEquipmentNewActivity.class, new Intent().putExtra("tabIndex", 2)).setup().get();
        RecyclerView rows = rows(my, 2, 1);
        AddBuySellActivity edit = editFirstProduct(my, rows);
        assertEquals("Fish & Sea Food", ((android.widget.TextView) edit.findViewById(R.id.txtheading)).getText().toString());
    }

    @Test
    public void trolleyAddedIsFoundFromTheHireList() {
        AddEquipmentActivity add = (AddEquipmentActivity) addScreenFor(0, "troll");
        type(add, R.id.edtName, "Farm Trolley");
        type(add, R.id.edtRent, "300");
        add.findViewById(R.id.btnSave).performClick();
        StandIn.waitForStart(add);
        StandIn.signIn(StandIn.newUser("Hirer", StandIn.mobile()));
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        dash.findViewById(R.id.linTxtCategoryContainer).performClick();
        Intent started = shadowOf(dash).getNextStartedActivity();
        CategoryNewActivity picker = Robolectric.buildActivity(CategoryNewActivity.class, started).setup().get();
        pick(picker, 0, "troll");
        // The picker's result is handed back to the dashboard with code 100, which filters the
        // hire list by the chosen category.
        shadowOf(dash).receiveResult(started, 100, shadowOf(picker).getResultIntent());
        StandIn.firstCard(dash);
        // The first card for another user must be the trolley just added.
        assertEquals("Farm Trolley", dash.lstList.get(0).getAttributes().getName());
    }

    @Test
    public void schoolIsAddedWithItsFieldsAndAddressAndEdited() {
        AddShopkeeperShopRestaurantActivity add = (AddShopkeeperShopRestaurantActivity) addScreenFor(1, "schools");
        // The school category shows its class field and hides the food field.
        assertEquals(View.VISIBLE, add.findViewById(R.id.edtSclass).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.edtFood).getVisibility());
        type(add, R.id.edtName, "Hill School");
        type(add, R.id.edtSclass, "TENTH");
        type(add, R.id.edtShop, "private");
        type(add, R.id.edtMedium, "english");
        add.findViewById(R.id.btnSave).performClick();
        Intent next = StandIn.waitForStart(add);
        AddMannualAddress address = Robolectric.buildActivity(AddMannualAddress.class, next).setup().get();
        address.findViewById(R.id.btnAddAddress).performClick();
        // Pressing Add with the form empty is refused first for the area code.
        assertEquals("Add areacode", StandIn.alert());
        type(address, R.id.edtAreaCode, "400100");
        type(address, R.id.edtHouseNo, "4");
        type(address, R.id.edtLocality, "Market Road");
        type(address, R.id.edtCity, "Nakuru");
        type(address, R.id.edtState, "Rift Valley");
        address.findViewById(R.id.btnAddAddress).performClick();
        // Once the address is saved, the flow ends in My listings, and the shop's saved city is
        // the one typed.
        Intent listings = StandIn.waitForStart(address);
        assertEquals(MyEquipmentNewActivity.class.getName(), listings.getComponent().getClassName());
        JsonObject shop = (JsonObject) mine("shops").get(0);
        assertEquals("Nakuru", shop.getAsJsonObject("address").get("city").getAsString());
        MyEquipmentNewActivity my = Robolectric.buildActivity(MyEquipmentNewActivity.class, listings).setup().get();
        // The class typed as "TENTH" is shown as "Tenth" in the row.
        assertEquals("Tenth", ((android.widget.TextView) rows(my, 1, 1).getChildAt(0).findViewById(R.id.txtValShop1)).getText().toString());

        // These extras open the shop editor for the existing shop in My listings' edit mode.
        Intent editIntent = new Intent(add, EditShopKeeperShopRestaurantActivity.class).putExtra("IsProfileAdd", true)
                .putExtra("isEditMyEqp", true).putExtra("ShopId", shop.get("id").getAsString()).putExtra("slug", shop.get("category").getAsString());
        EditShopKeeperShopRestaurantActivity edit = Robolectric.buildActivity(EditShopKeeperShopRestaurantActivity.class, editIntent).setup().get();
        // Waits for the saved medium to load, so the form is edited only after it holds the
        // server's values.
        StandIn.waitFor(() -> ((EditText) edit.findViewById(R.id.edtMedium)).getText().toString().equals("english"));
        type(edit, R.id.edtName, "Hill School Two");
        edit.findViewById(R.id.btnSave).performClick();
        Intent again = StandIn.waitForStart(edit);
        // After the edit, the address screen opens in edit mode, already filled with the full
        // address.
        assertEquals(true, again.getBooleanExtra("IsAddressEdit", false));
        assertFalse(again.getStringExtra("FullAddress").isEmpty());
        assertEquals("Hill School Two", ((JsonObject) mine("shops").get(0)).get("name").getAsString());
    }

    @Test
    public void hospitalIsShownInMyShopsAndOnAnothersDashboard() {
        // Saving with specialist and business type set must show the specialist, capitalised, both
        // in My shops and on another user's hospital dashboard.
        AddShopkeeperShopRestaurantActivity add = (AddShopkeeperShopRestaurantActivity) addScreenFor(1, "hospital");
        type(add, R.id.edtName, "City Hospital");
        type(add, R.id.edtSpecialist, "heart");
        type(add, R.id.edtBusiness, "Private");
        add.findViewById(R.id.btnSave).performClick();
        StandIn.waitForStart(add);
        MyEquipmentNewActivity my = Robolectric.buildActivity(MyEquipmentNewActivity.class, new Intent().putExtra("tabIndex", 1)).setup().get();
        assertEquals("Heart", ((android.widget.TextView) rows(my, 1, 1).getChildAt(0).findViewById(R.id.txtValShop1)).getText().toString());

        StandIn.signIn(StandIn.newUser("Patient", StandIn.mobile()));
        // Slug "shops market" with category "hospital" opens the dashboard on the hospital
        // listings that another user sees.
        FarmerDashBoardLandingActivity dash = Robolectric.buildActivity(FarmerDashBoardLandingActivity.class, new Intent(add, FarmerDashBoardLandingActivity.class)
                .putExtra("slug", "shops market").putExtra("slugCategory", "hospital")).setup().get();
        StandIn.firstCard(dash);
        String card = StandIn.texts(dash.findViewById(R.id.cardViewPager));
        // The card's collected text is also the failure message, so a failing run shows what the
        // card actually held.
        assertTrue(card, card.contains("Heart"));
    }
}
