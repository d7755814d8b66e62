/*
 * Shows one uploaded image full-screen and closes when btback is tapped.
 */
package com.pelderio.desasmart;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class DetailPersaratan extends AppCompatActivity {
    Koneksi koneksi = new Koneksi();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_lihat_image);
        final ImageView zoomImageView = findViewById(R.id.zoomImageView);
        ImageView btback = findViewById(R.id.btback);

        // The "ktp" extra is a file name, not a URL: "a.jpg" becomes koneksi.kon +
        // "uploads/a.jpg", which is logged and then loaded by Picasso.
        String imageUrl = koneksi.kon+"uploads/"+getIntent().getStringExtra("ktp");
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
