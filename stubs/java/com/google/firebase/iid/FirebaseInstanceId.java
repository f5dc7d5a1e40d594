/*
 * Stand-in for Firebase Instance ID: the real one needs the maker's project keys and Google's
 * servers. It hands out a device token made once on this device and kept in its preferences.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import utils.AppController;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = AppController.context.getSharedPreferences("instance_id", 0);
        if (!prefs.contains("token")) prefs.edit().putString("token", UUID.randomUUID().toString()).apply();
        final String token = prefs.getString("token", null);
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
