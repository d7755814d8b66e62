/*
 * Changes resident 1's phone number and password through the profile form. Mismatched passwords
 * must be refused on the spot. A matching pair must reach the server's row and UserPrefs, after
 * which a newly opened dashboard raises no dialog.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfilTest extends AppTestBase {
    /**
     * Fills the three fields and presses the save button in one go.
     */
    private static void type(ProfilActivity activity, String nohp, String password, String again) {
        ((EditText) activity.findViewById(R.id.edt_Nohpbaru)).setText(nohp);
        ((EditText) activity.findViewById(R.id.edt_passwordbaru)).setText(password);
        ((EditText) activity.findViewById(R.id.edt_ulangipassword)).setText(again);
        click(activity.findViewById(R.id.btUbah));
    }

    @Test
    public void newNumberReachesServerAndDashboard() throws Exception {
        signIn("1");
        ProfilActivity activity = Robolectric.setupActivity(ProfilActivity.class);
        assertEquals("Budi Santoso", text(activity, R.id.txtNama));
        assertEquals("3201010101900001", text(activity, R.id.txtnik));
        assertEquals("0", text(activity, R.id.txtNohp));

        type(activity, "081299990001", "rahasia", "rahasia1");
        // The repeat check runs on the click, before any request, so the toast is there at once
        // and the activity stays open.
        assertEquals("Password tidak sama", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, "081299990001", "rahasia", "rahasia");
        waitFor(activity::isFinishing);
        // The server stores the new number, and the password too, because it is not empty.
        assertEquals("081299990001", row("penduduk", "1").getString("nohp"));
        assertEquals("rahasia", row("penduduk", "1").getString("password"));
        assertEquals("081299990001", RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getString("nohp", null));

        // A later dashboard no longer asks for the number.
        FragmentActivity dashboard = Robolectric.setupActivity(FragmentActivity.class);
        // Waits until the dashboard shows its content before checking that no dialog came up.
        waitFor(() -> dashboard.findViewById(R.id.sc1).getVisibility() == View.VISIBLE);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
