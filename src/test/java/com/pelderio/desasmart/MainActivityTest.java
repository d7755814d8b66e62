/*
 * Exercises the resident's request list: three tabs (in process, finished, refused) filled from
 * the server's view_ket_usaha answer, the icons, colors and texts of each row, and the detail
 * screen a row opens. Further tests cover the empty state for unknown users, empty lists and bad
 * answers, and the buttons to the profile and to a new request. Most tests sign a resident in by
 * id, start MainActivity, wait until it has loaded and then read list rows. Switching tab shows
 * its title at once, but its rows only after another wait.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {
    /**
     * Waits for the first answer before returning, so callers can count rows straight away.
     */
    private MainActivity start() throws InterruptedException {
        return loaded(Robolectric.setupActivity(MainActivity.class));
    }

    /**
     * Reads the text of one TextView inside a list row.
     */
    private static String line(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheResidentsRequests() throws Exception {
        signIn("1");
        MainActivity activity = start();
        // Resident 1 is a plain warga, so the menu is shown and the list opens on the in-process
        // tab with one row.
        assertEquals("warga", text(activity, R.id.txtStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liMenu).getVisibility());
        assertEquals("Pengajuan Dalam Proses", text(activity, R.id.txtNamaPengajuan));
        assertEquals(1, rows(activity));
        assertEquals("2026-12-01", line(listRow(activity, 0), R.id.tvTgl));

        // "Selesai" in the data: the compare ignores case.
        click(activity.findViewById(R.id.ln_selesai));
        // The title changes on the click itself, before the tab's rows arrive, hence the wait that
        // follows.
        assertEquals("Pengajuan Selesai", text(activity, R.id.txtNamaPengajuan));
        loaded(activity);
        assertEquals(1, rows(activity));
        assertEquals("2026-11-20", line(listRow(activity, 0), R.id.tvTgl));

        click(activity.findViewById(R.id.ln_tolak));
        assertEquals("Pengajuan Ditolak", text(activity, R.id.txtNamaPengajuan));
        loaded(activity);
        assertEquals("2026-11-15", line(listRow(activity, 0), R.id.tvTgl));

        // Pull to refresh goes back to the new requests.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefresh))).onRefresh();
        loaded(activity);
        assertEquals("2026-12-01", line(listRow(activity, 0), R.id.tvTgl));
        // Refreshing resets both the rows and the title to the in-process tab.
        assertEquals("Pengajuan Dalam Proses", text(activity, R.id.txtNamaPengajuan));
    }

    @Test
    public void aTabThatBreaksHalfWayShowsItsOwnRows() throws Exception {
        // Takes the server's real list for resident 1 and appends a copy of its third row without
        // ktp, so reading the list fails only at its last entry.
        JSONObject answer = answerOf("view_ket_usaha.php?nik=" + signIn("1").getString("nik"));
        // Copying through toString keeps the original third row intact when ktp is removed.
        JSONObject broken = new JSONObject(answer.getJSONArray("data").getJSONObject(2).toString());
        broken.remove("ktp");
        answer.getJSONArray("data").put(broken);
        // Every request now gets this edited list, so each tab is filled from it.
        answerEverythingWith(200, answer.toString());
        MainActivity activity = start();
        click(activity.findViewById(R.id.ln_tolak));
        // Rows read before the broken one must still show: the refused tab keeps the same first
        // row as with the unedited answer.
        assertEquals("2026-11-15", line(listRow(loaded(activity), 0), R.id.tvTgl));
    }

    @Test
    public void rowsShowTheirStateAndOpenTheDetail() throws Exception {
        signIn("1");
        MainActivity activity = start();
        View baru = listRow(activity, 0);
        // A new request shows the in-process icon, a blue approved-by-petugas line naming the
        // officer, and an orange line saying the kades has not yet decided.
        assertEquals(R.drawable.ic_list_proses, shadowOf(((ImageView) baru.findViewById(R.id.img_produk)).getDrawable()).getCreatedFromResId());
        assertEquals("Surat Keterangan Usaha", line(baru, R.id.tvJenis));
        assertEquals("Di acc petugas Andi Wijaya", line(baru, R.id.tvStatusSurat));
        assertEquals(Color.parseColor("#2196F3"), ((TextView) baru.findViewById(R.id.tvStatusSurat)).getCurrentTextColor());
        assertEquals("Menunggu verifikasi kades", line(baru, R.id.tvStatusSurat1));
        assertEquals(Color.parseColor("#FF9800"), ((TextView) baru.findViewById(R.id.tvStatusSurat1)).getCurrentTextColor());

        click(baru.findViewById(R.id.btPindah));
        // The server builds the link from the request's Host header, so it equals server.url() as
        // long as the app calls the server under that same address.
        Intent detail = nextStarted();
        assertEquals(webhtml.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.url() + "surat.php?id=1", detail.getStringExtra("link"));
        assertEquals("baru", detail.getStringExtra("status"));
        assertEquals("ktp_1.png", detail.getStringExtra("ktp"));
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("Surat Keterangan Usaha", detail.getStringExtra("surat"));
        // nama and nohp belong to the petugas, not to the resident; alasan is empty because nobody
        // refused this request.
        assertEquals("Andi Wijaya", detail.getStringExtra("nama"));
        assertEquals("081234500003", detail.getStringExtra("nohp"));
        assertEquals("", detail.getStringExtra("alasan"));

        click(activity.findViewById(R.id.ln_selesai));
        loaded(activity);
        View selesai = listRow(activity, 0);
        assertEquals(R.drawable.ic_list_selesai, shadowOf(((ImageView) selesai.findViewById(R.id.img_produk)).getDrawable()).getCreatedFromResId());
        // Once the kades accepts, the second line names the kades.
        assertEquals("Di acc kades Hadi Prasetyo", line(selesai, R.id.tvStatusSurat1));

        // A petugas rejection replaces the kades line.
        click(activity.findViewById(R.id.ln_tolak));
        loaded(activity);
        View tolak = listRow(activity, 0);
        assertEquals(R.drawable.ic_list_tolak, shadowOf(((ImageView) tolak.findViewById(R.id.img_produk)).getDrawable()).getCreatedFromResId());
        assertEquals("Ditolak petugas Andi Wijaya", line(tolak, R.id.tvStatusSurat));
        // The refusal line turns red.
        assertEquals(Color.parseColor("#ED053E"), ((TextView) tolak.findViewById(R.id.tvStatusSurat)).getCurrentTextColor());
        assertEquals("-", line(tolak, R.id.tvStatusSurat1));
    }

    @Test
    public void emptyAndFailedAnswersShowTheEmptyState() throws Exception {
        // No stored login: nik 0 is unknown to the server.
        MainActivity unknown = start();
        // The empty-state layout replaces the list, and for an unknown user the menu is hidden.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.ln_empety).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.liMenu).getVisibility());

        signIn("4");
        // Resident 4 exists but has no requests, which also gives the empty state.
        MainActivity noRows = start();
        assertEquals(View.VISIBLE, noRows.findViewById(R.id.ln_empety).getVisibility());

        // JSON without the expected keys; text that is no JSON at all fails inside Volley.
        answerEverythingWith(200, "{}");
        MainActivity malformed = start();
        // A 200 answer without the expected keys ends in the parsing toast and the empty state.
        assertEquals("Error parsing JSON", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, malformed.findViewById(R.id.ln_empety).getVisibility());
        stopServer();

        answerEverythingWith(500, "");
        MainActivity failed = start();
        // A 500 status takes Volley's error path: a different toast, but the same empty state.
        assertEquals("Error fetching data", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ln_empety).getVisibility());
    }

    @Test
    public void navigation() throws Exception {
        signIn("1");
        // With notifications off in the shadow NotificationManager, the list asks for permission
        // on start; the dialog is dismissed before the navigation checks.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Izin Notifikasi", shadowOf(dialog).getTitle().toString());
        dialog.dismiss();

        click(activity.findViewById(R.id.profile_image));
        assertEquals(ProfilActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(activity.findViewById(R.id.ln_pengajuan));
        assertEquals(PengajuanActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening a new request finishes the list, so the back button is tried on a fresh
        // instance.
        assertTrue(activity.isFinishing());

        MainActivity other = start();
        click(other.findViewById(R.id.btBack));
        assertTrue(other.isFinishing());
    }
}
