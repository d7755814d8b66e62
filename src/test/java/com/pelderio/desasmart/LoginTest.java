/*
 * Drives the login screen through its real fields and button against the village server. A good
 * NIK and password must open the list screen for the user's role and fill UserPrefs with the
 * server's answer. A wrong password or an empty NIK must leave the screen open, start nothing and
 * store nothing.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    /**
     * Builds a fresh LoginActivity on each call, so each attempt starts from an empty form;
     * callers that need the outcome wait for it themselves.
     */
    private LoginActivity login(String nik, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edNik)).setText(nik);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        click(activity.findViewById(R.id.btlogin));
        return activity;
    }

    @Test
    public void residentAndKadesOpenTheirLists() throws Exception {
        LoginActivity activity = login("3201014101920002", "siti123");
        // The server's answer arrives asynchronously, so the test waits for the activity to finish
        // before reading what it started.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Each field of the server's login answer lands in UserPrefs under the same key, here with
        // resident 2's values.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        assertEquals("2", prefs.getString("idwarga", null));
        assertEquals("Siti Aminah", prefs.getString("nama", null));
        assertEquals("3201014101920002", prefs.getString("nik", null));
        assertEquals("081234500002", prefs.getString("nohp", null));
        assertEquals("warga", prefs.getString("status_warga", null));

        // The same prefs object is read after the second login, so status_warga must now hold the
        // kades value in place of the resident's.
        LoginActivity kades = login("3201010101700004", "hadi123");
        waitFor(kades::isFinishing);
        // The role picks the target: warga opens MainActivity, kades opens MainActivityKades.
        assertEquals(MainActivityKades.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("kades", prefs.getString("status_warga", null));
    }

    @Test
    public void refusedOrEmptyLoginStays() throws Exception {
        LoginActivity activity = login("3201014101920002", "salah");
        // The toast carries the server's own refusal text, so the wait ends when that answer has
        // been shown.
        waitFor(() -> "NIK atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        LoginActivity empty = login("", "siti123");
        // No wait here: the empty-field check runs on the click itself, before any request.
        assertEquals("NIK dan password harus diisi", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        // Neither failed attempt may start an activity or write any preference.
        assertNull(nextStarted());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
