package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import java.io.FileOutputStream;

/** J20-J23: adding equipment, products and shops, and managing them in My listings. */
@RunWith(RobolectricTestRunner.class)
public class MyListingsTest {
    private String[] me;

    @Before
    public void signedIn() {
        StandIn.reset();
        me = StandIn.newUser("Asha", StandIn.mobile());
        StandIn.signIn(me);
        StandIn.deviceLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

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
        RecyclerView rows = ((adapters.ViewPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.title_custom_item).performClick();
        return StandIn.follow(picker);
    }

    private void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private void addPhoto(Activity screen) throws Exception {
        screen.findViewById(R.id.btnAddPhoto).performClick();
        File picture = new File(screen.getCacheDir(), "listing.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandIn.waitFor(() -> ((android.widget.TextView) screen.findViewById(R.id.txtPhotoCount)).getText().length() > 0);
    }

    @Test
    public void addedEquipmentIsListedManagedAndSeenByOthers() throws Exception {
        AddEquipmentActivity add = (AddEquipmentActivity) addScreen(0);
        add.findViewById(R.id.btnSave).performClick();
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
        assertEquals(1, StandIn.call("GET", "equipment/search?category=" + saved.get("category").getAsString(), other[0]).getAsJsonArray("data").size());

        MyEquipmentNewActivity my = Robolectric.buildActivity(MyEquipmentNewActivity.class, listings).setup().get();
        RecyclerView rows = ((adapters.ViewPagerAdapter) ((ViewPager) my.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        StandIn.waitFor(() -> rows.getChildCount() == 1);
        Switch active = rows.getChildAt(0).findViewById(R.id.switchSettingCall);
        active.setPressed(true);   // a finger on the switch
        active.performClick();
        StandIn.waitFor(() -> !((JsonObject) mine("equipment").get(0)).get("is_active").getAsBoolean());

        rows.getChildAt(0).findViewById(R.id.imgClose).performClick();
        my.findViewById(R.id.txtEdit).performClick();
        Intent editIntent = shadowOf(my).getNextStartedActivityForResult().intent;
        AddEquipmentActivity edit = Robolectric.buildActivity(AddEquipmentActivity.class, editIntent).setup().get();
        StandIn.waitFor(() -> ((EditText) edit.findViewById(R.id.edtName)).getText().toString().equals("Blue Tractor"));
        type(edit, R.id.edtRent, "650");
        edit.findViewById(R.id.btnSave).performClick();
        StandIn.waitFor(() -> "650".equals(((JsonObject) mine("equipment").get(0)).getAsJsonObject("attributes").get("Rent").getAsString()));
        StandIn.waitFor(() -> shadowOf(edit).getResultCode() == 100 && edit.isFinishing());

        rows.getChildAt(0).findViewById(R.id.imgClose).performClick();
        my.findViewById(R.id.txtDelete).performClick();
        StandIn.waitFor(() -> mine("equipment").size() == 0);
    }

    /** The picker in add mode, filtered by its search box, opens the screen of the category typed. */
    private Activity addScreenFor(String typed) {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), CategoryNewActivity.class)
                .putExtra("IsAddEquipment", true).putExtra("IsAddShopEdit", true).putExtra("IsAddBuySell", true);
        CategoryNewActivity picker = Robolectric.buildActivity(CategoryNewActivity.class, add).setup().get();
        RecyclerView rows = ((adapters.ViewPagerAdapter) ((ViewPager) picker.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        ((EditText) picker.findViewById(R.id.edtSearchBox)).setText(typed);
        StandIn.waitFor(() -> rows.getChildCount() > 0 && rows.getChildCount() < 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView title = rows.getChildAt(i).findViewById(R.id.title_custom_item);
            if (title.getText().toString().toLowerCase().contains(typed.split(" ")[0])) title.performClick();
        }
        return StandIn.follow(picker);
    }

    @Test
    public void landPropertyHasItsOwnForm() {
        AddEquipmentLandActivity land = (AddEquipmentLandActivity) addScreenFor("land property");
        type(land, R.id.edtName, "River Plot");
        type(land, R.id.edtAcres, "3");
        type(land, R.id.edtRent, "900");
        land.findViewById(R.id.btnSave).performClick();
        StandIn.waitForStart(land);
        JsonObject saved = (JsonObject) mine("equipment").get(0);
        assertEquals("Land Property", saved.get("category").getAsString());
        assertEquals("3", saved.getAsJsonObject("attributes").get("Acres").getAsString());
    }

    @Test
    public void productIsPutUpForSaleAndEdited() throws Exception {
        AddBuySellActivity add = (AddBuySellActivity) addScreen(2);
        type(add, R.id.edtName, "Old Phone");
        type(add, R.id.edtPrice, "200");
        add.findViewById(R.id.btnSave).performClick();
        StandIn.waitForStart(add);
        JsonObject saved = (JsonObject) mine("products").get(0);
        assertEquals("Old Phone", saved.get("name").getAsString());
        assertEquals(add.getIntent().getStringExtra("slugnew"), saved.get("category").getAsString());

        Intent editIntent = new Intent(add, AddBuySellActivity.class).putExtra("IsEditMyProduct", true)
                .putExtra("strProductId", saved.get("id").getAsString()).putExtra("slugnew", saved.get("category").getAsString());
        AddBuySellActivity edit = Robolectric.buildActivity(AddBuySellActivity.class, editIntent).setup().get();
        StandIn.waitFor(() -> ((EditText) edit.findViewById(R.id.edtPrice)).getText().toString().equals("200"));
        type(edit, R.id.edtPrice, "180");
        edit.findViewById(R.id.btnSave).performClick();
        StandIn.waitFor(() -> "180".equals(((JsonObject) mine("products").get(0)).getAsJsonObject("attributes").get("price").getAsString()));
    }

    @Test
    public void shopIsAddedWithItsAddressAndEdited() {
        AddShopkeeperShopRestaurantActivity add = (AddShopkeeperShopRestaurantActivity) addScreen(1);
        type(add, R.id.edtName, "Agro Point");
        type(add, R.id.edtShop, "Fertilisers");
        add.findViewById(R.id.btnSave).performClick();
        Intent next = StandIn.waitForStart(add);
        AddMannualAddress address = Robolectric.buildActivity(AddMannualAddress.class, next).setup().get();
        address.findViewById(R.id.btnAddAddress).performClick();
        assertEquals("Add areacode", StandIn.alert());
        type(address, R.id.edtAreaCode, "400100");
        type(address, R.id.edtHouseNo, "4");
        type(address, R.id.edtLocality, "Market Road");
        type(address, R.id.edtCity, "Nakuru");
        type(address, R.id.edtState, "Rift Valley");
        address.findViewById(R.id.btnAddAddress).performClick();
        Intent listings = StandIn.waitForStart(address);
        assertEquals(MyEquipmentNewActivity.class.getName(), listings.getComponent().getClassName());
        JsonObject shop = (JsonObject) mine("shops").get(0);
        assertEquals("Nakuru", shop.getAsJsonObject("address").get("city").getAsString());

        Intent editIntent = new Intent(add, EditShopKeeperShopRestaurantActivity.class).putExtra("IsProfileAdd", true)
                .putExtra("isEditMyEqp", true).putExtra("ShopId", shop.get("id").getAsString()).putExtra("slug", shop.get("category").getAsString());
        EditShopKeeperShopRestaurantActivity edit = Robolectric.buildActivity(EditShopKeeperShopRestaurantActivity.class, editIntent).setup().get();
        StandIn.waitFor(() -> ((EditText) edit.findViewById(R.id.edtName)).getText().toString().equals("Agro Point"));
        type(edit, R.id.edtName, "Agro Point Two");
        edit.findViewById(R.id.btnSave).performClick();
        Intent again = StandIn.waitForStart(edit);
        assertEquals(true, again.getBooleanExtra("IsAddressEdit", false));
        assertFalse(again.getStringExtra("FullAddress").isEmpty());
        assertEquals("Agro Point Two", ((JsonObject) mine("shops").get(0)).get("name").getAsString());
    }
}
