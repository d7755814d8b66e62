/*
 * Checks that Firebase is already set up before any screen. The launcher FragmentActivity must
 * host the DashboardActivity fragment, whose content appears once the village server has answered.
 * With nobody signed in, the stored defaults are then checked.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: MyApplication, then the launcher with its dashboard against the stub. Run alone
 * (see README), it prints what the dashboard shows.
 */
public class StartTest extends AppTestBase {
    @Test
    public void launcherShowsTheDashboard() throws Exception {
        assertFalse(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty());

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The dashboard is the fragment placed in fragment_container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardActivity);
        View content = activity.findViewById(R.id.sc1);
        // The content stays hidden until the server answers, so its visibility marks the end of
        // loading.
        waitFor(() -> content.getVisibility() == View.VISIBLE);

        // Five is the number of penduduk rows the server counts.
        assertEquals("5", text(activity, R.id.txtJumlahPenduduk));
        // Nobody signed in: the server's "-" stores "0" for both.
        SharedPreferences prefs = activity.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        assertEquals("0", prefs.getString("idwarga", null));
        assertEquals("0", prefs.getString("status_warga", null));
        System.out.println("Penduduk: " + text(activity, R.id.txtJumlahPenduduk)
                + "\nLaki-laki: " + text(activity, R.id.txtJumL)
                + "\nPerempuan: " + text(activity, R.id.txtJumP)
                + "\nKK: " + text(activity, R.id.txtJumKK)
                + "\nVisi: " + text(activity, R.id.txtVisi)
                + "\nMisi: " + text(activity, R.id.txtmisi)
                + "\nNotifikasi: " + text(activity, R.id.txtNotif) + " / " + text(activity, R.id.txtNotifadmin));
    }
}
