package com.dorsatix;

public class EditShopKeeperShopRestaurantActivity extends android.app.Activity {
}
