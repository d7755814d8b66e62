/*
 * Walks resident 2 from the list into a new business-letter request. The form shows the resident's
 * NIK and refuses an empty description without sending anything. A filled form is posted, and the
 * list it returns to holds the new request.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PengajuanTest extends AppTestBase {
    @Test
    public void newRequestShowsUnderBaru() throws Exception {
        signIn("2");
        MainActivity list = Robolectric.setupActivity(MainActivity.class);
        click(list.findViewById(R.id.ln_pengajuan));
        // Built from the intent the list started, so the form gets the same extras it gets in the
        // app.
        PengajuanActivity activity = Robolectric.buildActivity(PengajuanActivity.class, nextStarted()).setup().get();
        assertEquals("3201014101920002", text(activity, R.id.txtnik));

        click(activity.findViewById(R.id.btUpload));
        assertEquals("Keterangan usaha harus diisi", ShadowToast.getTextOfLatestToast());
        // The server still holds its five requests, so nothing was posted.
        assertEquals(5, server.data.getJSONArray("surat").length());

        ((EditText) activity.findViewById(R.id.edKet)).setText("Warung bakso");
        click(activity.findViewById(R.id.btUpload));
        waitFor(activity::isFinishing);
        // The server gives a new request the highest id plus one, here 6; the description is
        // stored as usaha, and the request starts as baru.
        JSONObject surat = row("surat", "6");
        assertEquals("2", surat.getString("idpenduduk"));
        assertEquals("Surat Keterangan Usaha", surat.getString("jenis_surat"));
        assertEquals("Warung bakso", surat.getString("usaha"));
        assertEquals("baru", surat.getString("keterangan"));

        // The list the form returns to holds the new row beside the request already in process:
        // two in all.
        assertEquals(2, rows(loaded(Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get())));
    }
}
