/*
 * Initializes Firebase once per app process, in Application.onCreate, before any activity is
 * created.
 */
package com.pelderio.desasmart;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize Firebase
        FirebaseApp.initializeApp(this);
    }
}
