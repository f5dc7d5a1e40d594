/*
 * Drives the farmer dashboard against the test server over real HTTP. Each test starts from an
 * emptied server where an owner has listed one restaurant and one used phone, and a second user
 * acts as the buyer. A test signs one of them into the app session, opens the dashboard by slug,
 * picks filters through FilterActivity, taps card buttons, and then polls the server until the
 * expected inquiry, status or message appears. Inquiry statuses are always read with the owner's
 * token.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard's shop and buy/sell jobs, as an owner and a buyer. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndProductDealsTest {
    /**
     * Each user is the {token, id} pair from StandIn.newUser; index 0 authorizes calls and index 1
     * is matched against ids in responses.
     */
    private String[] owner, me;
    private String shop, product;

    @Before
    public void ownerListsAShopAndAProduct() {
        // Emptying the server first lets counts such as size() == 1 see only this test's records.
        StandIn.reset();
        owner = StandIn.newUser("Owner", StandIn.mobile());
        shop = StandIn.addListing(owner, "shops", "restaurant", "Mama Oliech");
        product = StandIn.addListing(owner, "products", "used-mobile-electronics", "Old Phone");
        me = StandIn.newUser("Me", StandIn.mobile());
    }

    private JsonArray list(String path, String[] user) {
        return StandIn.call("GET", path, user[0]).getAsJsonArray("data");
    }

    /**
     * Throws AssertionError when the id is missing; being an Error, not an Exception, it passes
     * straight through waitFor's catch and fails the test at once instead of being retried.
     */
    private int status(String kind, String inquiry) {
        for (Object o : list(kind + "/inquiries", owner)) {
            JsonObject q = (JsonObject) o;
            if (q.get("id").getAsString().equals(inquiry)) return q.get("status").getAsInt();
        }
        throw new AssertionError("no inquiry " + inquiry);
    }

    /**
     * The GPS fix is simulated before the activity is built so the dashboard can find a location;
     * a null extra name sends only the slug.
     */
    private FarmerDashBoardLandingActivity open(String slug, String extra, String value) {
        StandIn.deviceLocation();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmerDashBoardLandingActivity.class).putExtra("slug", slug);
        if (extra != null) intent.putExtra(extra, value);
        return Robolectric.buildActivity(FarmerDashBoardLandingActivity.class, intent).setup().get();
    }

    @Test
    public void contactsARestaurantFromTheShopsList() {
        StandIn.signIn(me);
        FarmerDashBoardLandingActivity dash = open("shops market", "slugCategory", "restaurant");
        // Blocks until the pager holds a card, so the click below acts on a loaded list.
        StandIn.firstCard(dash);
        dash.findViewById(R.id.btnBookNow).performClick();
        StandIn.waitFor(() -> list("shops/inquiries", owner).size() == 1);
        assertEquals(me[1], ((JsonObject) list("shops/inquiries", owner).get(0)).getAsJsonObject("inquiryUser").get("id").getAsString());
        // Contacting the shop is expected to leave a message for the owner as well as the inquiry.
        StandIn.waitFor(() -> list("messages", owner).size() == 1);
    }

    @Test
    public void contactsTheSellerOfAPhone() {
        StandIn.signIn(me);
        FarmerDashBoardLandingActivity dash = open("buy sell", "slugCategory2", "used-mobile-electronics");
        StandIn.firstCard(dash);
        dash.findViewById(R.id.btnBookNow).performClick();
        StandIn.waitFor(() -> list("products/inquiries", owner).size() == 1);
        StandIn.waitFor(() -> list("messages", owner).size() == 1);
        assertTrue(((JsonObject) list("messages", owner).get(0)).get("message").getAsString().contains("Old Phone"));
    }

    @Test
    public void distanceFilterKeepsANearShopWithoutOffers() {
        // This shop has no offers attribute and no images. It sits at latitude -1.28 like the
        // setup shop, which is 0.01 degrees, or about 1.1 km, from the device fix of -1.29.
        StandIn.json("POST", "shops", owner[0], "{\"category\":\"restaurant\",\"name\":\"No Offers\",\"latitude\":\"-1.28\",\"longitude\":\"36.82\",\"attributes\":{\"food\":\"Veg\"}}");
        StandIn.signIn(me);
        FarmerDashBoardLandingActivity dash = open("shops market", "slugCategory", "restaurant");
        StandIn.firstCard(dash);
        FilterActivity filter = StandIn.filterScreen(dash);
        ((com.warkiz.widget.IndicatorSeekBar) filter.findViewById(R.id.IndseekDistanceShop)).setProgress(50);
        filter.findViewById(R.id.btnApplyFilterOffer).performClick();
        shadowOf(dash).receiveResult(filter.getIntent(), 1000, shadowOf(filter).getResultIntent());
        androidx.viewpager.widget.ViewPager cards = dash.findViewById(R.id.cardViewPager);
        // Two cards are expected: the setup restaurant and the shop without offers, both within
        // the chosen distance.
        StandIn.waitFor(() -> cards.getVisibility() == android.view.View.VISIBLE && cards.getAdapter().getCount() == 2);
    }

    @Test
    public void agencyRequestIsShownToTheOwnerWithoutItsCompany() {
        StandIn.inquire(me, "shops", StandIn.addListing(owner, "shops", "tractor agency", "Agro Agency"));
        StandIn.signIn(owner);
        FarmerDashBoardLandingActivity dash = open("inquiries", null, null);
        StandIn.filter(dash, R.id.txtMyShopsInq, R.id.btnApplyFilterShop);
        StandIn.firstCard(dash);
        // contains is case-sensitive, so the card must show the name as "Agro agency", with a
        // lower-case second word.
        assertTrue(StandIn.texts(dash.findViewById(R.id.cardViewPager)).contains("Agro agency"));
    }

    @Test
    public void shopAndProductBookingsAreCancelled() {
        String shopInquiry = StandIn.inquire(me, "shops", shop);
        String productInquiry = StandIn.inquire(me, "products", product);
        // A second product inquiry puts two cards on the product tab; the check below does not
        // depend on which card comes first.
        String otherInquiry = StandIn.inquire(me, "products", StandIn.addListing(owner, "products", "used-mobile-electronics", "New Phone"));
        StandIn.signIn(me);
        FarmerDashBoardLandingActivity dash = open("booking", null, null);
        StandIn.filter(dash, R.id.txtMyShops, R.id.btnApplyFilterBooking);
        StandIn.firstCard(dash);
        dash.findViewById(R.id.btnCancel).performClick();
        StandIn.waitFor(() -> status("shops", shopInquiry) == 3);

        StandIn.filter(dash, R.id.txtProducts, R.id.btnApplyFilterBooking);
        StandIn.firstCard(dash);
        dash.findViewById(R.id.btnCancel).performClick();
        // The sum reaches 3 when whichever product inquiry came first is cancelled to status 3, as
        // the shop one was, while the other adds 0.
        StandIn.waitFor(() -> status("products", productInquiry) + status("products", otherInquiry) == 3);
        androidx.viewpager.widget.ViewPager cards = dash.findViewById(R.id.cardViewPager);
        StandIn.waitFor(() -> cards.getChildCount() == 1);   // only the card left shows
    }

    @Test
    public void ownerAcceptsAShopRequestAndRejectsAProductOne() {
        String shopInquiry = StandIn.inquire(me, "shops", shop);
        String productInquiry = StandIn.inquire(me, "products", product);
        StandIn.signIn(owner);
        FarmerDashBoardLandingActivity dash = open("inquiries", null, null);
        StandIn.filter(dash, R.id.txtMyShopsInq, R.id.btnApplyFilterShop);
        StandIn.firstCard(dash);
        dash.findViewById(R.id.btnBookNow).performClick();
        StandIn.waitFor(() -> status("shops", shopInquiry) == 1);

        StandIn.filter(dash, R.id.txtBuyProducts, R.id.btnApplyFilterShop);
        StandIn.firstCard(dash);
        dash.findViewById(R.id.btnCancel).performClick();
        // The owner's btnCancel rejects the request, giving status 2, where the buyer's cancel
        // gave 3 and the owner's acceptance gave 1.
        StandIn.waitFor(() -> status("products", productInquiry) == 2);
        // The accept and the reject are expected to leave two messages in the buyer's conversation
        // with the owner.
        StandIn.waitFor(() -> list("messages/" + owner[1], me).size() == 2);
    }

    /**
     * Builds an accepted deal through the API and ages it. It then runs firstVisit so the app
     * stores the deal in Room, opens the given screen and gives a five-star rating from the popup.
     */
    private void rateAfterTwoVisits(String kind, String item, Runnable firstVisit, String slug, String extra, String value) {
        String inquiry = StandIn.inquire(me, kind, item);
        StandIn.call("PUT", kind + "/inquiries/" + inquiry + "/status", owner[0], "status", "1");
        // The server's stub ages the inquiry by three days so the deal counts as finished.
        StandIn.call("POST", "http://api.service.example/stub/age", null, "kind", kind, "id", inquiry, "days", "3");
        StandIn.signIn(me);
        firstVisit.run();
        // The Room query runs on a worker thread; the wait ends once a rating row for this item
        // and buyer exists on the device.
        StandIn.waitFor(() -> StandIn.onWorker(() -> roomdatabase.database.AppDatabase.getInstance().objRatingDao().RatingExist(item, me[1])) > 0);
        open(slug, extra, value);
        StandIn.waitFor(() -> StandIn.ratingPopup() != null);
        ((RatingBar) StandIn.ratingPopup().findViewById(R.id.SimpleRatingEquipment)).setRating(5);
        StandIn.ratingPopup().findViewById(R.id.linSubmitRating).performClick();
        StandIn.waitFor(() -> StandIn.call("GET", kind + "/rating/" + item, me[0]).get("success").getAsBoolean());
    }

    @Test
    public void finishedShopDealIsRated() {
        // The start stores the finished shop deal; a later visit asks for the rating.
        rateAfterTwoVisits("shops", shop, () -> open("shops market", "slugCategory", "restaurant"), "shops market", "slugCategory", "restaurant");
    }

    @Test
    public void finishedProductDealIsRated() {
        // Viewing the product bookings stores the finished deal; the buy/sell list asks for the rating.
        rateAfterTwoVisits("products", product, () -> StandIn.filter(open("booking", null, null), R.id.txtProducts, R.id.btnApplyFilterBooking),
                "buy sell", "slugCategory2", "used-mobile-electronics");
    }
}
