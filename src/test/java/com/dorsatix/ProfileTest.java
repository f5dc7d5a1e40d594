/*
 * Robolectric tests of the user profile reached from the dashboard: its cards, language switch,
 * edit screen with photo upload from camera or gallery, the settings switches and the help list. A
 * @Before step resets StandIn and signs in a fresh user, and server() reads that user's profile
 * back from the server so each test can check what was stored. picker opens the edit screen and
 * stores it in a field, which the photo tests then use to return a picture.
 */
package com.dorsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import utils.LocaleManager;
import utils.SessionManager;

/** The profile, editing it, the settings and the help list, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The signed-in user as returned by StandIn.newUser. Its first element is what StandIn.call
     * takes to act as this user.
     */
    private String[] me;
    /**
     * Set only by picker, so it is null in tests that do not call it.
     */
    private UserEditProfile edit;

    @Before
    public void signedIn() {
        // Runs before every test, so each test starts with a new signed-in user and a device
        // location.
        StandIn.reset();
        me = StandIn.newUser("Asha", StandIn.mobile());
        StandIn.signIn(me);
        StandIn.deviceLocation();
    }

    private UserProfileActivity profile() {
        FarmerDashBoardLandingActivity dash = (FarmerDashBoardLandingActivity) StandIn.startApp();
        dash.findViewById(R.id.imgProfile).performClick();
        return StandIn.follow(dash);
    }

    private JsonObject server() {
        return StandIn.call("GET", "profile", me[0]).getAsJsonObject("data");
    }

    /**
     * Each call takes one intent off the start queue, so calls must come in the same order as the
     * clicks.
     */
    private String opens(Activity from, int card) {
        from.findViewById(card).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardsOpenTheirScreensSharesAndLogsOut() {
        UserProfileActivity profile = profile();
        assertEquals("Help", StandIn.texts(profile.findViewById(R.id.cardNeedHelp)).trim());
        assertEquals("Settings", ((TextView) profile.findViewById(R.id.txtNotificationSetting)).getText().toString());
        assertEquals(HelpActivity.class.getName(), opens(profile, R.id.cardNeedHelp));
        assertEquals(SettingActivity.class.getName(), opens(profile, R.id.txtNotificationSetting));
        assertEquals(MyEquipmentNewActivity.class.getName(), opens(profile, R.id.cardMyEquip));
        profile.findViewById(R.id.cardShare).performClick();
        // Share is started for a result with request code 1.
        assertEquals(1, shadowOf(profile).getNextStartedActivityForResult().requestCode);
        // Logging out opens LoginActivity and clears the stored session.
        assertEquals(LoginActivity.class.getName(), opens(profile, R.id.txtLogout));
        assertFalse(new SessionManager(RuntimeEnvironment.getApplication()).getIsLoggedIn());
    }

    @Test
    public void languageIsSentKeptAndTheScreenRestarts() {
        UserProfileActivity profile = profile();
        // Choosing Hindi sends "hi" to the server, stores it as the locale preference, and
        // restarts the profile screen.
        profile.findViewById(R.id.txtHindi).performClick();
        StandIn.waitFor(() -> server().has("language"));
        assertEquals("hi", server().get("language").getAsString());
        StandIn.waitFor(() -> "hi".equals(LocaleManager.getLanguagePref(RuntimeEnvironment.getApplication())));
        Intent restart = StandIn.waitForStart(profile);
        assertEquals(UserProfileActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheProfile() {
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.txtEditProfile).performClick();
        UserEditProfile edit = StandIn.follow(profile);
        ((EditText) edit.findViewById(R.id.edtName)).setText("Asha Wanjiru");
        edit.findViewById(R.id.txtRadFeMale).performClick();
        ((EditText) edit.findViewById(R.id.edtAreaCode)).setText("123");
        edit.findViewById(R.id.btnUpdateProfile).performClick();
        // A 3-digit area code is refused with this alert. The 6-digit "400100" on the next try is
        // accepted.
        assertEquals("area code must be 6 digit", StandIn.alert());
        ((EditText) edit.findViewById(R.id.edtAreaCode)).setText("400100");
        ((EditText) edit.findViewById(R.id.edtCity)).setText("Nakuru");
        edit.findViewById(R.id.btnUpdateProfile).performClick();
        // The edit screen finishes only after the save, so the server is read after this point.
        StandIn.waitFor(() -> edit.isFinishing());
        assertEquals("Asha Wanjiru", server().get("name").getAsString());
        assertEquals("Nakuru", server().getAsJsonObject("address").get("city").getAsString());
        // The edit screen's own result code and intent are passed back, which makes the profile
        // show the new name.
        shadowOf(profile).receiveResult(new Intent(profile, UserEditProfile.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Asha Wanjiru", ((TextView) profile.findViewById(R.id.txtUserName)).getText().toString());
    }

    /** The edit screen's picker for a source (camera or gallery), with the permissions given. */
    private Intent picker(int source) {
        // The storage and camera permissions are granted up front so that the source tap goes
        // straight to its picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.txtEditProfile).performClick();
        edit = StandIn.follow(profile);
        edit.findViewById(source).performClick();
        // The picker is started for a result. Its intent is returned so the test can answer it
        // with receiveResult.
        return shadowOf(edit).getNextStartedActivityForResult().intent;
    }

    @Test
    public void photoFromTheGalleryIsUploaded() throws Exception {
        Intent pick = picker(R.id.linGallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery hands back a picture the user picked.
        File picked = StandIn.picture(new File(edit.getCacheDir(), "picked.png"));
        // The gallery answers RESULT_OK with the picked file's Uri as data.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StandIn.waitFor(() -> server().has("profile_image"));
        // The stored path may end in .png or .jpg, so both are accepted.
        assertTrue(server().getAsJsonObject("profile_image").get("original_file_path").getAsString().endsWith(".png")
                || server().getAsJsonObject("profile_image").get("original_file_path").getAsString().endsWith(".jpg"));
    }

    @Test
    public void photoFromTheCameraIsUploaded() throws Exception {
        Intent shot = picker(R.id.linCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera writes its picture where it was asked to and answers OK with no data.
        StandIn.picture(edit.getContentResolver().openOutputStream((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // Data is null, so the screen has to read the picture from the output Uri it chose.
        shadowOf(edit).receiveResult(shot, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> server().has("profile_image"));
        StandIn.waitFor(() -> new SessionManager(edit).getProfileImage().endsWith(".jpg"));
        // The stored image URL ends in .jpg and answers with HTTP 200.
        assertEquals(200, StandIn.status(new SessionManager(edit).getProfileImage()));
    }

    /** The settings screen, once its switches show the stored profile. */
    private SettingActivity settings() {
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.txtNotificationSetting).performClick();
        SettingActivity settings = StandIn.follow(profile);
        // The call switch turns on only once the stored profile has been applied, so the tests
        // start from a known state.
        StandIn.waitFor(() -> ((Switch) settings.findViewById(R.id.switchSettingCall)).isChecked());
        return settings;
    }

    @Test
    public void settingSwitchIsKeptByTheServer() {
        SettingActivity settings = settings();
        Switch calls = settings.findViewById(R.id.switchSettingCall);
        calls.setChecked(false);
        // Turning the call switch off is saved on the server as call_setting false.
        StandIn.waitFor(() -> !server().get("call_setting").getAsBoolean());
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) settings.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the screen counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((Switch) settings.findViewById(R.id.switchSettingChat)).setChecked(false);
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.relnoInternetContainer).getVisibility());
        // Offline, the chat switch change shows the no-internet panel, and the server still holds
        // message_setting true.
        assertTrue(server().get("message_setting").getAsBoolean());
    }

    @Test
    public void settingThatFailsAfterLeavingShowsNoDialog() {
        SettingActivity settings = settings();
        Switch calls = settings.findViewById(R.id.switchSettingCall);
        StandIn.reset();   // the session is no longer known: the change will fail
        // Back is pressed right after the change, so its failure arrives after the screen has been
        // left.
        calls.setChecked(false);
        settings.onBackPressed();
        long answered = System.currentTimeMillis() + 2000;
        // Two seconds of real time pass, giving the failed request time to come back.
        StandIn.waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void helpListFiltersAndDialsAfterAskingForThePermission() {
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.cardNeedHelp).performClick();
        HelpActivity help = StandIn.follow(profile);
        RecyclerView rows = help.findViewById(R.id.recy_HelpList);
        StandIn.waitFor(() -> rows.getChildCount() > 1);
        // Rows are shorter than half the list, so a row does not stretch to fill the list.
        assertTrue(rows.getChildAt(0).getHeight() < rows.getHeight() / 2);
        ((EditText) help.findViewById(R.id.edtSearchBox)).setText("Kenya");
        // Typing "Kenya" narrows the list to one row, laid out and clickable.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.linCallContainer).performClick();
        // The dial tap first starts TedPermissionActivity. It is taken from the application's
        // start queue, not the help screen's.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TedPermissionActivity request = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted and the result is delivered with request code 1. Only then is
        // the call started.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call is ACTION_CALL with a tel: Uri.
        assertEquals("tel", call.getData().getScheme());
    }
}
