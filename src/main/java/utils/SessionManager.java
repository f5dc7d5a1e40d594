/*
 * Persists login session data, user settings, counters and one-time flags in a single private
 * preferences file. Getters fall back to fixed defaults when a key is absent. Each instance builds
 * its own editor at construction and every setter writes through it, while all instances share
 * data through the same file. setLogin stores the credential set that getTokenType, getTokenToken,
 * getUserId and getUserRole read. Logout clears that set together with cached profile, location
 * and counter values.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "DorsaTixApp" preferences file. Every setter calls commit, which writes to disk
 * synchronously on the calling thread.
 */
public class SessionManager {

    // Shared Preferences reference
    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared Preferences file name
    private static final String PREF_NAME = "DorsaTixApp";

    // All Shared Preferences Keys
    public static final String strTokentype = "Tokentype";
    public static final String strTokentoken = "Tokentoken";
    public static final String strUserid = "Userid";
    public static final String strUsername = "Username";
    public static final String strUsermobile_no = "Usermobile_no";
    public static final String strUserstatus = "Userstatus";
    public static final String strUseruser_role = "Useruser_role";
    public static final String strISNewPopUp = "ISNewPopUp";
    public static final String strIsLangChnaged = "IsLangChnaged";
    public static final String strIsDeviceRegistred = "IsDeviceRegistred";
    public static final String strIsLangSelected = "IsLangSelected";
    public static final String strIsAppInstalled = "IsAppInstalled";
    public static final String strIsLoggedIn = "IsLoggedIn";
    public static final String strUserlatitude = "Userlatitude";
    public static final String strUserlongitude = "Userlongitude";
    public static final String strIsLocationClk = "IsLocationClk";
    public static final String strProfileImage = "ProfileImage";
    public static final String strUserProfile = "UserProfile";
    public static final String strBookingCount = "BookingCount";
    public static final String strInquiryCount = "InquiryCount";
    public static final String strFCMToken = "FCMToken";
    public static final String strIsContactSync = "IsContactSync";
    public static final String strNotiCount = "NotiCount";
    public static final String strISPhotoPopUp = "ISPhotoPopUp";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        // The literal 0 is Context.MODE_PRIVATE, so only this app can read the file; every
        // instance opened with PREF_NAME sees the same data.
        pref = _context.getSharedPreferences(PREF_NAME, 0);
        // A single editor is taken here and reused by every setter for the life of this instance.
        editor = pref.edit();
    }

    public void setIsLangChnaged(boolean flag) {
        editor.putBoolean(strIsLangChnaged, flag);
        editor.commit();
    }

    public boolean getIsLangChnaged() {
        return pref.getBoolean(strIsLangChnaged, false);
    }

    /**
     * Logout clears this flag, so it reads false again in the next session.
     */
    public void setIsNewPopUp(boolean flag) {
        editor.putBoolean(strISNewPopUp, flag);
        editor.commit();
    }

    public boolean getIsNewPopUp() {
        return pref.getBoolean(strISNewPopUp, false);
    }

    /**
     * Logout does not touch this flag, so the language choice persists across accounts.
     */
    public void setIsLangSelected(boolean flag) {
        editor.putBoolean(strIsLangSelected, flag);
        editor.commit();
    }

    public boolean getIsLangSelected() {
        return pref.getBoolean(strIsLangSelected, false);
    }

    public void setIsAppInstalled(boolean flag) {
        editor.putBoolean(strIsAppInstalled, flag);
        editor.commit();
    }

    public boolean getIsAppInstalled() {
        return pref.getBoolean(strIsAppInstalled, false);
    }

    /**
     * All five values go into one commit, so they are written together; getIsLoggedIn later reads
     * the isLogin flag stored here.
     */
    public void setLogin(String Tokentype, String Tokentoken, String Userid, String Useruser_role, boolean isLogin) {
        editor.putString(strTokentype, Tokentype);
        editor.putString(strTokentoken, Tokentoken);
        editor.putString(strUserid, Userid);
        editor.putString(strUseruser_role, Useruser_role);
        editor.putBoolean(strIsLoggedIn, isLogin);
        editor.commit();
    }

    /**
     * Adds the incoming count to the stored one rather than replacing it: with "3" stored and "2"
     * passed in, the key becomes "5".
     */
    public void setBookingCounts(String strBookingCounts) {
        try {
            // Passing "0" first removes the key; the following sum then reads the default "0" and
            // adds 0, so the key ends up holding "0".
            if (strBookingCounts.equalsIgnoreCase("0")) {
                editor.remove(strBookingCount);
                editor.commit();
            }
            int oldcnt = Integer.parseInt(getBookingCounts()) + Integer.parseInt(strBookingCounts);

            editor.putString(strBookingCount, String.valueOf(oldcnt));
            editor.commit();
        } catch (Exception e) {
            editor.putString(strBookingCount, strBookingCounts);
            editor.commit();
        }
    }

    /**
     * Follows the same rules as setBookingCounts for the inquiry count key: it accumulates, resets
     * on "0" and falls back to the raw string.
     */
    public void setInquiryCounts(String strInquiryCounts) {
        try {
            if (strInquiryCounts.equalsIgnoreCase("0")) {
                editor.remove(strInquiryCount);
                editor.commit();
            }
            int oldcnt = Integer.parseInt(getInquiryCount()) + Integer.parseInt(strInquiryCounts);

            editor.commit();
            editor.putString(strInquiryCount, String.valueOf(oldcnt));
            editor.commit();
        } catch (Exception e) {
            editor.putString(strInquiryCount, strInquiryCounts);
            editor.commit();
        }
    }

    /**
     * The "0" default lets the first increment parse cleanly when no count has been saved yet.
     */
    public String getBookingCounts() {
        return pref.getString(strBookingCount, "0");
    }

    public String getInquiryCount() {
        return pref.getString(strInquiryCount, "0");
    }

    /**
     * Clears the session, profile, location, counter, FCM token, contact-sync and new-popup keys
     * in one commit. The language flags, the app-installed flag and the photo-popup flag are left
     * in place, so they survive a logout.
     */
    public void Logout() {
        editor.remove(strTokentype);
        editor.remove(strTokentoken);
        editor.remove(strUserid);
        editor.remove(strUseruser_role);
        editor.remove(strUserlatitude);
        editor.remove(strUserlongitude);
        editor.remove(strIsLoggedIn);
        editor.remove(strIsLocationClk);
        editor.remove(strProfileImage);
        editor.remove(strUserProfile);
        editor.remove(strBookingCount);
        editor.remove(strInquiryCount);
        editor.remove(strFCMToken);
        editor.remove(strIsContactSync);
        editor.remove(strNotiCount);
        editor.remove(strISNewPopUp);
        editor.commit();
    }

    public boolean getIsLoggedIn() {
        return pref.getBoolean(strIsLoggedIn, false);
    }

    /**
     * The token getters return an empty string, not null, when no login has been stored or after
     * Logout.
     */
    public String getTokenType() {
        return pref.getString(strTokentype, "");
    }

    public String getTokenToken() {
        return pref.getString(strTokentoken, "");
    }

    public void setUserRole(String Role) {
        editor.putString(strUseruser_role, Role);
        editor.commit();
    }

    public String getUserRole() {
        return pref.getString(strUseruser_role, "");
    }

    public String getUserId() {
        return pref.getString(strUserid, "");
    }

    public void setIsLocationClk(boolean isLocationClk) {
        editor.putBoolean(strIsLocationClk, isLocationClk);
        editor.commit();
    }

    public boolean getisLocationClk() {
        return pref.getBoolean(strIsLocationClk, false);
    }

    public void setProfileImage(String profileImage) {
        editor.putString(strProfileImage, profileImage);
        editor.commit();
    }

    public String getProfileImage() {
        return pref.getString(strProfileImage, "");
    }

    public void setUserProfile(String UserProfile) {
        editor.putString(strUserProfile, UserProfile);
        editor.commit();
    }

    public String getUserProfile() {
        return pref.getString(strUserProfile, "");
    }

    public void setUserLatitude(String Userlatitude) {
        editor.putString(strUserlatitude, Userlatitude);
        editor.commit();
    }

    /**
     * Coordinates are kept as strings and read as "0.0" when never set or after Logout.
     */
    public String getUserLatitude() {
        return pref.getString(strUserlatitude, "0.0");
    }

    public void setUserLongitude(String Userlongitude) {
        editor.putString(strUserlongitude, Userlongitude);
        editor.commit();
    }

    public String getUserLongitude() {
        return pref.getString(strUserlongitude, "0.0");
    }

    public void fnSetFCMToken(String token) {
        editor.putString(strFCMToken, token);
        editor.commit();
    }

    /**
     * Unlike the other string getters, this one defaults to null, so callers must handle a missing
     * token.
     */
    public String fnGetFCMToken() {
        return pref.getString(strFCMToken, null);
    }

    public void fnSetContactUpload(boolean isUPLoad) {
        editor.putBoolean(strIsContactSync, isUPLoad);
        editor.commit();
    }

    public boolean fnGetContactUpload() {
        return pref.getBoolean(strIsContactSync, false);
    }

    /**
     * Stored as an int, unlike the string-typed booking and inquiry counts, and overwritten rather
     * than added to.
     */
    public void fnSetNotiCount(int isUPLoad) {
        editor.putInt(strNotiCount, isUPLoad);
        editor.commit();
    }

    public int fnGetNotiCount() {
        return pref.getInt(strNotiCount, 0);
    }

    public void fnSetISPhotoPopUp(boolean isShown) {
        editor.putBoolean(strISPhotoPopUp, isShown);
        editor.commit();
    }

    /**
     * Removing the key makes fnGetISPhotoPopUp return false again, the same as never having set
     * it.
     */
    public void fnRemoveISPhotoPopUp() {
        editor.remove(strISPhotoPopUp);
        editor.commit();
    }

    public boolean fnGetISPhotoPopUp() {
        return pref.getBoolean(strISPhotoPopUp, false);
    }

}
