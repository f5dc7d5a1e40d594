package com.dorsatix;

public class AddEquipmentActivity extends android.app.Activity {
}
