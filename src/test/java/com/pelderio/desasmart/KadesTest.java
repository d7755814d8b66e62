/*
 * Exercises the village head's flow. MainActivityKades lists requests in tabs, a tap on a row
 * opens webhtmlkades, and a decision there is posted to the server and leads back to the list.
 * start waits for the list to stop refreshing, tab clicks a tab and waits again, and decide builds
 * the decision screen from the Intent the list started. Effects are checked in the server's data
 * through row, and toasts are read with ShadowToast.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class KadesTest extends AppTestBase {
    private MainActivityKades start() throws InterruptedException {
        return loaded(Robolectric.setupActivity(MainActivityKades.class));
    }

    /**
     * A tab click is expected to reload the list, so loaded waits for the refresh to end before
     * rows are counted.
     */
    private static MainActivityKades tab(MainActivityKades activity, int tab) throws InterruptedException {
        click(activity.findViewById(tab));
        return loaded(activity);
    }

    /** Opens the decision screen for the request in this row of the baru tab, as a tap does. */
    private webhtmlkades decide(int position) throws Exception {
        MainActivityKades list = start();
        // The list is expected to finish as it opens the detail, which is why webhtmlkades starts
        // it again on finish.
        click(listRow(list, position).findViewById(R.id.btPindah));
        assertTrue(list.isFinishing());
        // Building from the started Intent means the screen receives exactly the extras the list
        // put in.
        return Robolectric.buildActivity(webhtmlkades.class, nextStarted()).setup().get();
    }

    private static void leftForTheList(webhtmlkades activity) throws InterruptedException {
        // Leaving happens only after the server's answer, so the test waits for isFinishing before
        // checking that the list was started again.
        waitFor(activity::isFinishing);
        assertEquals(MainActivityKades.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabsListEveryRequest() throws Exception {
        signIn("4");
        MainActivityKades activity = start();
        assertEquals("Hadi Prasetyo", text(activity, R.id.txtNama));
        // The baru tab is expected to show two requests, the selesai tab one and the tolak tab
        // two.
        assertEquals(2, rows(activity));
        assertEquals("Pengajuan Selesai", text(tab(activity, R.id.ln_selesai), R.id.txtNamaPengajuan));
        assertEquals(1, rows(activity));
        // "Tolak " counts as tolak.
        assertEquals("Pengajuan Ditolak", text(tab(activity, R.id.ln_tolak), R.id.txtNamaPengajuan));
        assertEquals(2, rows(activity));
    }

    @Test
    public void emptyFailedAndBack() throws Exception {
        // Resident 1 has no requests, so the empty view shows; an emptied surat table does the
        // same for resident 4.
        signIn("1");
        assertEquals(View.VISIBLE, start().findViewById(R.id.ln_empety).getVisibility());
        signIn("4");
        server.data.put("surat", new JSONArray());
        assertEquals(View.VISIBLE, start().findViewById(R.id.ln_empety).getVisibility());

        // A body that is not JSON must leave the empty view and the parse-error toast; a 500 must
        // show the fetch-error toast.
        answerEverythingWith(200, "bukan json");
        assertEquals(View.VISIBLE, start().findViewById(R.id.ln_empety).getVisibility());
        assertEquals("Error parsing JSON", ShadowToast.getTextOfLatestToast());
        stopServer();

        answerEverythingWith(500, "");
        MainActivityKades failed = start();
        assertEquals("Error fetching data", ShadowToast.getTextOfLatestToast());
        // Back from the list is expected to start FragmentActivity and finish the list.
        failed.onBackPressed();
        assertEquals(FragmentActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aTabThatBreaksHalfWayShowsItsOwnRows() throws Exception {
        // Takes the server's answer for resident 4, removes nama from its fifth row and serves
        // that to every request. The tolak tab must still show its own first row, checked through
        // its date field.
        JSONObject answer = answerOf("view_ket_kades.php?idpenduduk=4");
        answer.getJSONArray("data").getJSONObject(4).remove("nama");
        answerEverythingWith(200, answer.toString());
        MainActivityKades activity = tab(start(), R.id.ln_tolak);
        assertEquals("2026-11-15", ((TextView) listRow(activity, 0).findViewById(R.id.tvTgl)).getText().toString());
    }

    @Test
    public void acceptingFinishesTheRequest() throws Exception {
        signIn("4");
        webhtmlkades activity = decide(0);
        Intent intent = activity.getIntent();
        // These are the extras the list passes for row 0; the link is the server base plus
        // surat.php with the request id.
        assertEquals(server.url() + "surat.php?id=1", intent.getStringExtra("link"));
        assertEquals("baru", intent.getStringExtra("status"));
        assertEquals("surat_ket_usaha", intent.getStringExtra("tabel"));
        assertEquals("terima", intent.getStringExtra("acc_petugas"));
        assertEquals("470/001/2026", intent.getStringExtra("nosurat"));
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("ktp_1.png", intent.getStringExtra("ktp"));
        assertEquals("0", intent.getStringExtra("nohp"));
        assertEquals("Budi Santoso", intent.getStringExtra("nama"));
        assertEquals("", intent.getStringExtra("alasan"));
        // Status baru together with acc_petugas terima is the one case that shows the decision
        // panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liVerif).getVisibility());
        click(activity.findViewById(R.id.btTerima));
        leftForTheList(activity);

        // row reads the server's data after the post, so the stored status is checked before the
        // selesai tab is reloaded.
        JSONObject surat = row("surat", "1");
        assertEquals("selesai", surat.getString("keterangan"));
        assertEquals("terima", surat.getString("acc_kades"));
        MainActivityKades list = tab(start(), R.id.ln_selesai);
        assertEquals("Di acc kades Hadi Prasetyo", ((TextView) listRow(list, 0).findViewById(R.id.tvStatusSurat1)).getText().toString());
    }

    @Test
    public void rejectingNeedsAReason() throws Exception {
        signIn("4");
        webhtmlkades activity = decide(0);
        click(activity.findViewById(R.id.btTolak));
        // An empty reason stops at a toast, and the request stays baru on the server.
        assertEquals("Alasan penolakan harus diisi", ShadowToast.getTextOfLatestToast());
        assertEquals("baru", row("surat", "1").getString("keterangan"));

        ((EditText) activity.findViewById(R.id.txtalasan)).setText("Usaha tidak ditemukan");
        click(activity.findViewById(R.id.btTolak));
        leftForTheList(activity);
        assertEquals("tolak", row("surat", "1").getString("acc_kades"));
        assertEquals("Usaha tidak ditemukan", row("surat", "1").getString("alasan"));
        // The rejected request joins the tolak tab, which grows from two rows to three.
        assertEquals(3, rows(tab(start(), R.id.ln_tolak)));
    }

    @Test
    public void noDecisionBeforeThePetugasAccepts() throws Exception {
        signIn("4");
        // Row 1 is expected to lack the petugas's acceptance, so the panel stays hidden and only
        // the back button is left, which also reopens the list.
        webhtmlkades activity = decide(1);
        assertEquals(View.GONE, activity.findViewById(R.id.liVerif).getVisibility());
        click(activity.findViewById(R.id.btback));
        leftForTheList(activity);
    }
}
