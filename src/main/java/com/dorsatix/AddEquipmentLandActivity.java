package com.dorsatix;

public class AddEquipmentLandActivity extends android.app.Activity {
}
