package com.dorsatix;

public class AddEquipmentPhotoActivity extends android.app.Activity {
}
