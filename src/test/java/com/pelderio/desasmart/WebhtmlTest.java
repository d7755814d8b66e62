/*
 * Checks the letter-detail screen webhtml, opened with the extras a list row passes for request 2.
 * Each status must show its own picture, message and buttons. The letter page must load in the
 * WebView and open for download, and the WhatsApp contact must fall back to a toast. The
 * requirement image must open in DetailPersaratan.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WebhtmlTest extends AppTestBase {
    /**
     * Builds the intent with the extras MainActivity sends for a row; only status and alasan
     * change between tests.
     */
    private webhtml open(String status, String alasan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webhtml.class)
                .putExtra("link", server.url() + "surat.php?id=2").putExtra("status", status)
                .putExtra("ktp", "ktp_1.png").putExtra("id", "2").putExtra("surat", "Surat Keterangan Usaha")
                .putExtra("nama", "Andi Wijaya").putExtra("nohp", "081234500003").putExtra("alasan", alasan);
        return Robolectric.buildActivity(webhtml.class, intent).setup().get();
    }

    /**
     * Compares the picture's drawable resource, the message and the visibility of the download and
     * contact buttons.
     */
    private static void assertState(webhtml activity, int picture, String message, int download, int contact) {
        assertEquals(picture, shadowOf(((ImageView) activity.findViewById(R.id.img_produk)).getDrawable()).getCreatedFromResId());
        assertEquals(message, text(activity, R.id.txtPesan));
        assertEquals(download, activity.findViewById(R.id.btdownload).getVisibility());
        assertEquals(contact, activity.findViewById(R.id.btHubungi).getVisibility());
    }

    @Test
    public void eachStatusShowsItsPictureTextAndButtons() {
        assertState(open("baru", ""), R.drawable.ic_notif_proses, "Pengajuan dalam proses verifikasi", View.GONE, View.GONE);
        // A non-empty alasan on a request still in process adds a line saying it was refused once.
        assertState(open("baru", "Foto buram"), R.drawable.ic_notif_proses,
                "Pengajuan dalam proses verifikasi\nPernah ditolak dengan keterangan : Foto buram", View.GONE, View.GONE);
        // Selesai with a capital S still counts as finished, so both download and contact appear.
        assertState(open("Selesai", ""), R.drawable.ic_notif_selesai,
                "Pengajuan anda diterima silahkan diambil dikantor atau unduh file", View.VISIBLE, View.VISIBLE);
        // A refusal shows its reason first and then asks for a new request; contact stays,
        // download is hidden.
        assertState(open("tolak", "Foto KTP tidak terbaca"), R.drawable.ic_notif_tolak,
                "Foto KTP tidak terbaca\nSilahkan melakukan pengajuan kembali.", View.GONE, View.VISIBLE);
    }

    @Test
    public void letterIsShownAndDownloaded() {
        webhtml activity = open("selesai", "");
        String link = server.url() + "surat.php?id=2";
        // The WebView loads the link extra exactly as given.
        assertEquals(link, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        click(activity.findViewById(R.id.btdownload));
        // Download hands the same link to whatever app handles ACTION_VIEW.
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(link, download.getDataString());
    }

    @Test
    public void contactOpensWhatsAppWhenInstalled() {
        webhtml activity = open("selesai", "");
        click(activity.findViewById(R.id.btHubungi));
        Intent chat = nextStarted();
        assertEquals("com.whatsapp", chat.getPackage());
        // The text is URL-encoded: %2C is a comma, %20 a space and %0A a newline, so the chat
        // opens with "Hello, Andi Wijaya" followed by a line break.
        assertEquals("https://wa.me/081234500003?text=Hello%2C%20Andi%20Wijaya%0A", chat.getDataString());

        // From here Robolectric throws when no installed activity matches an intent, as on a
        // device without WhatsApp, and the app answers with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.btHubungi));
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requirementImageIsLoadedFromTheServer() throws Exception {
        webhtml activity = open("baru", "");
        click(activity.findViewById(R.id.btLihat));
        Intent intent = nextStarted();
        // Only the ktp file name is passed on; DetailPersaratan loads the image itself.
        assertEquals("ktp_1.png", intent.getStringExtra("ktp"));

        DetailPersaratan detail = Robolectric.buildActivity(DetailPersaratan.class, intent).setup().get();
        ImageView image = detail.findViewById(R.id.zoomImageView);
        // The image arrives asynchronously, so the test waits until a drawable is set.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(86, image.getDrawable().getIntrinsicWidth());
        click(detail.findViewById(R.id.btback));
        // The back button closes the detail screen.
        assertTrue(detail.isFinishing());
    }
}
