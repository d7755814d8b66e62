/*
 * Starts each detail screen with an explicit Intent carrying its extras. It then waits for Picasso
 * to load the image from the village server and checks that the back button finishes the screen.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The screens that the host starts by an Intent: news detail and profile photo. */
public class DetailTest extends AppTestBase {
    @Test
    public void newsDetailShowsItsExtras() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailBeritaActivity.class)
                .putExtra("newsImage", server.url() + "uploads/berita_1.png").putExtra("newsTitle", "Kerja bakti")
                .putExtra("newsDate", "2026-12-14").putExtra("newsDes", "Warga membersihkan saluran air.");
        // Building with the Intent makes getIntent return these extras, and setup runs create
        // through resume.
        DetailBeritaActivity activity = Robolectric.buildActivity(DetailBeritaActivity.class, intent).setup().get();
        assertEquals("Kerja bakti", text(activity, R.id.news_title));
        assertEquals("2026-12-14", text(activity, R.id.news_date));
        assertEquals("Warga membersihkan saluran air.", text(activity, R.id.news_des));
        ImageView image = activity.findViewById(R.id.news_image);
        // Picasso delivers on the main looper, so waitFor runs the looper until the drawable is
        // set; the asserted intrinsic width then shows which picture arrived.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(120, image.getDrawable().getIntrinsicWidth());
        click(activity.findViewById(R.id.btBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profilePhotoLoadsTheFullAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailFotoProfil.class)
                .putExtra("ktp", server.url() + "uploads/ktp_2.png");
        DetailFotoProfil activity = Robolectric.buildActivity(DetailFotoProfil.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.zoomImageView);
        waitFor(() -> image.getDrawable() != null);
        // The asserted width checks that the picture from that address was drawn.
        assertEquals(86, image.getDrawable().getIntrinsicWidth());
        click(activity.findViewById(R.id.btback));
        assertTrue(activity.isFinishing());
    }
}
