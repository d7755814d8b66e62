/*
 * Shows one news item passed in the starting Intent: newsImage is loaded into news_image by
 * Picasso, and newsTitle, newsDate and newsDes fill the text views; the back button only finishes
 * the activity.
 */
package com.pelderio.desasmart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class DetailBeritaActivity extends AppCompatActivity {
    ImageView btBack,news_image;
    TextView news_title,news_date,news_des;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_berita);
        btBack = findViewById(R.id.btBack);
        news_image = findViewById(R.id.news_image);
        news_title = findViewById(R.id.news_title);
        news_date = findViewById(R.id.news_date);
        news_des = findViewById(R.id.news_des);

        // Picasso loads in the background, so the text is set before the image arrives.
        Picasso.get().load(getIntent().getStringExtra("newsImage")).into(news_image);
        news_title.setText(getIntent().getStringExtra("newsTitle"));
        news_date.setText(getIntent().getStringExtra("newsDate"));
        news_des.setText(getIntent().getStringExtra("newsDes"));

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
