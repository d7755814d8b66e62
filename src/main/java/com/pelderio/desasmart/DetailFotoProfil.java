/*
 * Shows one image full-screen from the URL in the Intent extra "ktp", used exactly as passed, and
 * closes when btback is tapped.
 */
package com.pelderio.desasmart;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class DetailFotoProfil extends AppCompatActivity {
    ImageView btback;
    Koneksi koneksi = new Koneksi();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_lihat_image);
        final ImageView zoomImageView = findViewById(R.id.zoomImageView);
        btback = findViewById(R.id.btback);

        // No base URL is added, unlike DetailPersaratan, so the caller must pass a complete
        // address.
        String imageUrl = getIntent().getStringExtra("ktp");
        Log.i("image",imageUrl);

        Picasso.get().load(imageUrl).into(zoomImageView);

        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
