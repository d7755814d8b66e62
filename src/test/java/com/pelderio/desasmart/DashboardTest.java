/*
 * Drives FragmentActivity, which hosts the dashboard, against the village server that AppTestBase
 * starts before each test. It checks what reaches the screen and the preferences. Volley answers
 * arrive on the main looper only while it runs, so most tests use waitFor until a view or a dialog
 * with a given title appears. Dialog buttons are pressed with click, which idles the looper so the
 * posted listener runs, and the Intent the app then started is read with nextStarted.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class DashboardTest extends AppTestBase {
    /**
     * setupActivity takes the activity through create, start and resume, so the dashboard fragment
     * added in onCreate runs and sends its requests.
     */
    private FragmentActivity start() {
        return Robolectric.setupActivity(FragmentActivity.class);
    }

    /**
     * Waits until the latest dialog exists and has exactly this title, so an earlier dialog with
     * another title does not end the wait.
     */
    private static AlertDialog waitForDialog(String title) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void showsFiguresAndHandsCountsToTheHost() throws Exception {
        signIn("4");
        FragmentActivity activity = start();
        // sc1 turning visible marks that the figures arrived; the assertions below compare them
        // with the server data as seen by resident 4.
        waitFor(() -> activity.findViewById(R.id.sc1).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.shimmerLayout).getVisibility());
        assertEquals("5", text(activity, R.id.txtJumlahPenduduk));
        assertEquals("3", text(activity, R.id.txtJumL));
        assertEquals("2", text(activity, R.id.txtJumP));
        assertEquals("3", text(activity, R.id.txtJumKK));
        assertEquals(server.data.getString("visi"), text(activity, R.id.txtVisi));
        assertEquals(server.data.getString("misi"), text(activity, R.id.txtmisi));
        assertEquals("kades", prefs().getString("status_warga", null));
        assertEquals("4", prefs().getString("idwarga", null));
        // The kades has no request of his own; two requests of the village are still new.
        assertEquals("0", text(activity, R.id.txtNotif));
        assertEquals("2", text(activity, R.id.txtNotifadmin));
    }

    @Test
    public void malformedAnswerOrServerErrorKeepsTheShimmer() throws Exception {
        // Both a 200 whose body lacks the expected figures and a 500 must leave the loading
        // shimmer shown and the content hidden. Each pass starts its own answering server and
        // stops it at the end.
        for (int code : new int[] {200, 500}) {
            answerEverythingWith(code, "{\"visi\": \"tanpa angka\"}");
            FragmentActivity activity = start();
            settle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmerLayout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.sc1).getVisibility());
            stopServer();
        }
    }

    @Test
    public void leavingBeforeTheAnswerArrives() throws Exception {
        // The stand-in answers one request at a time, and this one only after the user has left.
        synchronized (server) {
            // Holding the server's lock through setup and destroy keeps the answer back until the
            // activity is gone. The test passes if delivering that late answer in idleAWhile
            // throws nothing.
            Robolectric.buildActivity(FragmentActivity.class).setup().pause().stop().destroy();
        }
        idleAWhile();
    }

    @Test
    public void olderVersionMustUpdateOrLeave() throws Exception {
        // The version put into the server data is expected to make the dashboard demand an update.
        server.data.put("versi", "1.0.3");
        FragmentActivity activity = start();
        // The positive button must start a view Intent for the download address and finish the
        // activity.
        click(waitForDialog("Pembaruan Diperlukan").getButton(AlertDialog.BUTTON_POSITIVE));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://village.example/", browser.getDataString());
        assertTrue(activity.isFinishing());

        // reset forgets the first run's dialog, so the wait below can only match the new one.
        ShadowAlertDialog.reset();
        FragmentActivity second = start();
        // The negative button also finishes the activity, and the content is expected to stay
        // hidden.
        click(waitForDialog("Pembaruan Diperlukan").getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(second.isFinishing());
        assertEquals(View.GONE, second.findViewById(R.id.sc1).getVisibility());
    }

    @Test
    public void missingWhatsAppNumberAsksForTheProfile() throws Exception {
        // Resident 1 is expected to make the dashboard ask for a profile update, and its positive
        // button must open ProfilActivity.
        signIn("1");
        start();
        click(waitForDialog("Perbaharui profile").getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(ProfilActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationsOffAskToOpenTheirSettings() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off in the shadow manager, the dashboard is expected to offer the
        // app's notification settings, with the package name as the extra.
        shadowOf(manager).setNotificationsEnabled(false);
        start();
        click(waitForDialog("Izin Notifikasi").getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.pelderio.desasmart", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void pengajuanOpensLogin() {
        // No signIn runs in this test, and the button is expected to open LoginActivity.
        FragmentActivity activity = start();
        click(activity.findViewById(R.id.btPengajuan));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
