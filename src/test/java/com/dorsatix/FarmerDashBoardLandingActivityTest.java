/*
 * Drives the farmer dashboard end to end under Robolectric against the server reached through
 * StandIn, acting as two signed-in users: an owner whose tractor is listed before every test, and
 * a second farmer who finds, books, rates and contacts it. Each test signs one user in, starts the
 * app or opens the dashboard on a slug, taps real views, and then checks the outcome on the server
 * through StandIn.call, or in SessionManager or Room. Server work finishes asynchronously, so
 * results are polled with StandIn.waitFor rather than asserted straight after a tap.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.SessionManager;

/** The dashboard's equipment jobs, as two users: an owner and a farmer who hires. */
@RunWith(RobolectricTestRunner.class)
public class FarmerDashBoardLandingActivityTest {
    /**
     * Kept so the call dialog test can rebuild the masked number from the owner's real digits.
     */
    private String ownerMobile;
    /**
     * Each user array is used the same way: element 0 is passed as the credential for StandIn
     * calls, and element 1 is compared with user ids the server returns.
     */
    private String[] owner, me;
    private String tractor;

    /**
     * StandIn.reset runs first so no listings, inquiries or messages carry over between tests; the
     * owner's tractor is created before the second farmer exists.
     */
    @Before
    public void ownerListsATractor() {
        StandIn.reset();
        ownerMobile = StandIn.mobile();
        owner = StandIn.newUser("Owner", ownerMobile);
        tractor = StandIn.addEquipment(owner, "tractor", "Big Red");
        me = StandIn.newUser("Me", StandIn.mobile());
    }

    /**
     * Returns the "data" array of a GET made with the given user's credential; a response without
     * that key yields null rather than an empty array.
     */
    private JsonArray list(String path, String[] user) {
        return StandIn.call("GET", path, user[0]).getAsJsonArray("data");
    }

    /**
     * Reads an inquiry's status from the owner's side, because the owner's inquiry list holds the
     * requests made against the owner's listings.
     */
    private int status(String inquiry) {
        for (Object o : list("equipment/inquiries", owner)) {
            JsonObject q = (JsonObject) o;
            if (q.get("id").getAsString().equals(inquiry)) return q.get("status").getAsInt();
        }
        // Failing with a message here makes a missing inquiry fail the test, rather than letting a
        // waitFor loop keep polling for a status that never comes.
        throw new AssertionError("no inquiry " + inquiry);
    }

    @Test
    public void startRegistersTheDeviceAndTheLocation() {
        StandIn.signIn(me);
        StandIn.deviceLocation();
        StandIn.startApp();
        // The push key reaches the profile asynchronously after start, so the test polls until the
        // key exists before comparing it with the FCM token SessionManager stores.
        StandIn.waitFor(() -> StandIn.call("GET", "profile", me[0]).getAsJsonObject("data").has("push_key"));
        JsonObject profile = StandIn.call("GET", "profile", me[0]).getAsJsonObject("data");
        assertEquals(new SessionManager(RuntimeEnvironment.getApplication()).fnGetFCMToken(), profile.get("push_key").getAsString());
        // Latitude starts out as JSON null and is filled in later from the location
        // StandIn.deviceLocation gives, so the test waits for it to stop being null and then
        // checks it to within 0.001.
        StandIn.waitFor(() -> !StandIn.call("GET", "profile", me[0]).getAsJsonObject("data").get("latitude").isJsonNull());
        assertEquals(-1.29, StandIn.call("GET", "profile", me[0]).getAsJsonObject("data").get("latitude").getAsDouble(), 0.001);
    }

    @Test
    public void userWithoutAnyLocationIsAskedForAnAddress() {
        StandIn.signIn(me);
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Turning off both the GPS and the network provider leaves the app with no location source
        // at all, which is what sends the dashboard to the manual address screen.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        AddUserManualAddressActivity address = StandIn.follow(dash);
        ((android.widget.EditText) address.findViewById(R.id.edtHouseNo)).setText("12");
        ((android.widget.EditText) address.findViewById(R.id.edtLocality)).setText("Moi Avenue");
        ((android.widget.EditText) address.findViewById(R.id.edtCity)).setText("Nairobi");
        ((android.widget.EditText) address.findViewById(R.id.edtState)).setText("Nairobi");
        ((android.widget.EditText) address.findViewById(R.id.edtAreaCode)).setText("400100");
        // All five fields are filled before Add is pressed, so no missing-field alert interrupts
        // the save.
        address.findViewById(R.id.btnAddAddress).performClick();
        StandIn.waitFor(address::isFinishing);
        assertEquals("Moi Avenue", StandIn.call("GET", "profile", me[0]).getAsJsonObject("data").getAsJsonObject("address").get("street").getAsString());
        // The address screen finishes with result code 5000; the next line hands that code and the
        // result intent back to the dashboard by hand, because the two activities are not wired
        // together by Robolectric.
        assertEquals(5000, shadowOf(address).getResultCode());
        shadowOf(dash).receiveResult(new Intent(dash, AddUserManualAddressActivity.class), 5000, shadowOf(address).getResultIntent());
        // After it receives the address result, the dashboard has to load its listing cards, and
        // the first one must be the owner's tractor.
        StandIn.firstCard(dash);
        assertEquals("Big Red", dash.lstList.get(0).getAttributes().getName());
        // A fresh start must not send the user to the address screen again, now that an address is
        // stored; having no next activity at all also passes.
        Intent next = shadowOf(StandIn.startApp()).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(AddUserManualAddressActivity.class.getName()));
    }

    @Test
    public void startWithoutAStoredProfileShowsTheTractors() {
        StandIn.signIn(me);
        new SessionManager(RuntimeEnvironment.getApplication()).setUserProfile(null);   // the profile request after the code failed
        StandIn.deviceLocation();
        // Even without a stored profile, the first card still has to appear; StandIn.firstCard is
        // the only check this test makes.
        StandIn.firstCard(StandIn.startApp());
    }

    @Test
    public void withoutNetworkTheDashboardShowsThePanel() {
        StandIn.signIn(me);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network is how Robolectric reports that the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        FarmerDashBoardLandingActivity dash = StandIn.dashboard("booking");
        assertEquals(View.VISIBLE, dash.findViewById(R.id.relnoInternetContainer).getVisibility());
    }

    @Test
    public void showsNearbyTractorsWithTheirDetailsAndBooksOne() {
        StandIn.signIn(me);
        StandIn.deviceLocation();
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        // Tapping the first card opens its detail view, where the tractor's first value is shown
        // as rent together with its unit.
        StandIn.firstCard(dash).performClick();
        assertEquals("500hour", ((TextView) dash.findViewById(R.id.txtVal1)).getText().toString());
        dash.findViewById(R.id.linImageDispContainer).performClick();
        Intent photos = shadowOf(dash).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), photos.getComponent().getClassName());
        // The photo viewer's intent carries one image URL under "Images", and that URL must answer
        // with HTTP 200.
        assertEquals(1, photos.getStringArrayListExtra("Images").size());
        assertEquals(200, StandIn.status(photos.getStringArrayListExtra("Images").get(0)));
        DisplayImageActivity viewer = org.robolectric.Robolectric.buildActivity(DisplayImageActivity.class, photos).setup().get();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.viewpagerImage)).getChildCount());

        // Book Now sends the inquiry; the success dialog is polled for because it only appears
        // once the request returns.
        dash.findViewById(R.id.btnBookNow).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtTitleSuc) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txtTitleSuc);
        assertEquals(dash.getString(R.string.strRequestSend), title.getText().toString());
        // Index 0 is enough here, because setup created just one listing and this test makes the
        // only inquiry against it.
        JsonObject inquiry = (JsonObject) list("equipment/inquiries", owner).get(0);
        assertEquals(me[1], inquiry.getAsJsonObject("inquiryUser").get("id").getAsString());
        // Booking also sends the owner exactly one chat message, and that message names the
        // tractor.
        StandIn.waitFor(() -> list("messages", owner).size() == 1);
        assertTrue(((JsonObject) list("messages", owner).get(0)).get("message").getAsString().contains("Big Red"));
    }

    @Test
    public void myBookingIsListedCountedAndCancelled() {
        // The inquiry is created on the server before sign-in, so the dashboard's booking slug has
        // it to show on first load.
        String inquiry = StandIn.inquire(me, "equipment", tractor);
        StandIn.signIn(me);
        FarmerDashBoardLandingActivity dash = StandIn.dashboard("booking");
        StandIn.firstCard(dash);
        // The booking badge count is stored as a string in SessionManager, which is why the test
        // compares it with "1" rather than with the number 1.
        StandIn.waitFor(() -> "1".equals(new SessionManager(RuntimeEnvironment.getApplication()).getBookingCounts()));
        dash.findViewById(R.id.btnCancel).performClick();
        // Pressing Cancel on the farmer's own booking leaves the inquiry at status 3.
        StandIn.waitFor(() -> status(inquiry) == 3);
    }

    @Test
    public void badgeCountsAddUpBookingsAndRequestsOfEveryKind() {
        // Five inquiries go out from me (two for equipment, one for a shop, two for products) and
        // two come back from the owner against my listings, so the expected counts are 5 bookings
        // and 2 inquiries.
        StandIn.inquire(me, "equipment", tractor);
        StandIn.inquire(me, "equipment", StandIn.addEquipment(owner, "tractor", "Small Red"));
        StandIn.inquire(me, "shops", StandIn.addListing(owner, "shops", "restaurant", "Mama Oliech"));
        StandIn.inquire(me, "products", StandIn.addListing(owner, "products", "used-furniture", "Chair"));
        StandIn.inquire(me, "products", StandIn.addListing(owner, "products", "used-furniture", "Table"));
        StandIn.inquire(owner, "equipment", StandIn.addEquipment(me, "tractor", "Mine"));
        StandIn.inquire(owner, "products", StandIn.addListing(me, "products", "used-furniture", "My Bed"));
        StandIn.signIn(me);
        FarmerDashBoardLandingActivity dash = StandIn.dashboard(null);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Both counts land in SessionManager asynchronously; the profile screen then has to show
        // those same values.
        StandIn.waitFor(() -> "5".equals(session.getBookingCounts()) && "2".equals(session.getInquiryCount()));
        dash.findViewById(R.id.imgProfile).performClick();
        UserProfileActivity profile = StandIn.follow(dash);
        assertEquals("5", ((TextView) profile.findViewById(R.id.txtCountsbooking)).getText().toString());
        assertEquals("2", ((TextView) profile.findViewById(R.id.txtCountsInq)).getText().toString());
    }

    @Test
    public void ownerAcceptsOneRequestAndRejectsAnother() {
        String first = StandIn.inquire(me, "equipment", tractor);
        String[] other = StandIn.newUser("Other", StandIn.mobile());
        // The second request is made later, which is what puts it first in the owner's list.
        String second = StandIn.inquire(other, "equipment", tractor);
        StandIn.signIn(owner);
        FarmerDashBoardLandingActivity dash = StandIn.dashboard("inquiries");
        StandIn.firstCard(dash);
        // Newest first: the other farmer's request is on top.
        dash.findViewById(R.id.btnBookNow).performClick();
        // Accepting sets status 1, and the requesting farmer receives a message about it.
        StandIn.waitFor(() -> status(second) == 1);
        StandIn.waitFor(() -> list("messages", other).size() == 1);
        ((androidx.viewpager.widget.ViewPager) dash.findViewById(R.id.cardViewPager)).setCurrentItem(1, false);
        dash.findViewById(R.id.btnCancel).performClick();
        // Cancel pressed by the owner rejects the request, which leaves status 2; this differs
        // from the farmer's own cancel, which gives 3.
        StandIn.waitFor(() -> status(first) == 2);
    }

    @Test
    public void callDialogMasksTheNumberWhenCallsAreOffAndChatOpens() {
        StandIn.inquire(me, "equipment", tractor);
        // The owner turns off calls through the settings endpoint, so the booking card's call
        // dialog has to hide the owner's number.
        StandIn.json("PUT", "settings/call_setting", owner[0], "{\"status\":false}");
        StandIn.signIn(me);
        FarmerDashBoardLandingActivity dash = StandIn.dashboard("booking");
        StandIn.firstCard(dash);
        dash.findViewById(R.id.relCallContainer).performClick();
        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.txtCall);
        // The masked text is "+254", then the first five digits, then five stars; for example, a
        // mobile of 7123456789 would show "+25471234*****".
        assertEquals("+254" + ownerMobile.substring(0, 5) + "*****", number.getText().toString());
        // While calls are off, the call buttons container is hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.linCallContainer).getVisibility());

        dash.findViewById(R.id.relMsgContainer).performClick();
        Intent chat = shadowOf(dash).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        // Tapping the message button opens chat with the owner, whose id is element 1 of the owner
        // array.
        assertEquals(owner[1], chat.getStringExtra("UserId"));
    }

    @Test
    public void finishedDealIsRatedOnceAndRemembered() {
        String inquiry = StandIn.inquire(me, "equipment", tractor);
        // The owner accepts the inquiry (status 1) before the next call moves the deal three days
        // on.
        StandIn.call("PUT", "equipment/inquiries/" + inquiry + "/status", owner[0], "status", "1");
        StandIn.call("POST", "http://api.service.example/stub/age", null, "kind", "equipment", "id", inquiry, "days", "3");
        StandIn.signIn(me);
        StandIn.dashboard(null);   // the first start stores the finished deal for rating
        // The first start is treated as done once a dialog shows or Room holds a rating row for
        // this tractor and user.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null || ratingRows() > 0);
        StandIn.dashboard(null);   // a later start asks for the rating
        StandIn.waitFor(() -> StandIn.ratingPopup() != null);
        android.app.Dialog popup = StandIn.ratingPopup();
        ((android.widget.RatingBar) popup.findViewById(R.id.SimpleRatingEquipment)).setRating(4);
        popup.findViewById(R.id.linSubmitRating).performClick();
        // A successful response from the rating endpoint for the tractor shows the rating reached
        // the server.
        StandIn.waitFor(() -> StandIn.call("GET", "equipment/rating/" + tractor, me[0]).get("success").getAsBoolean());
        // The rating must also be saved locally in Room, and the popup must close after it is
        // submitted.
        StandIn.waitFor(() -> roomRating() == 4);
        assertFalse(popup.isShowing());
    }

    private int ratingRows() {
        // Room by default throws when it is queried on the main thread, so the DAO call is handed
        // to StandIn.onWorker and the row count it gives back is returned.
        return StandIn.onWorker(() -> roomdatabase.database.AppDatabase.getInstance().objRatingDao().RatingExist(tractor, me[1]));
    }

    private int roomRating() {
        return StandIn.onWorker(() -> {
            android.database.Cursor c = roomdatabase.database.AppDatabase.getInstance().query("SELECT Rating FROM rating WHERE EquipmentId = ?", new Object[]{tractor});
            // -1 stands for "no row yet", which keeps the waitFor on a rating of 4 polling until
            // the row is written.
            int rating = c.moveToFirst() ? c.getInt(0) : -1;
            c.close();
            return rating;
        });
    }
}
