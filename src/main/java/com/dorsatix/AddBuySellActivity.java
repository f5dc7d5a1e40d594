package com.dorsatix;

public class AddBuySellActivity extends android.app.Activity {
}
