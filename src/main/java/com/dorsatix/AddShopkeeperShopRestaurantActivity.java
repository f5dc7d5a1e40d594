package com.dorsatix;

public class AddShopkeeperShopRestaurantActivity extends android.app.Activity {
}
