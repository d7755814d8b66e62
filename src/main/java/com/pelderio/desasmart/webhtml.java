/*
 * Shows the result of a submitted request using values passed in as intent extras. onCreate sets
 * up a zoomable WebView, then uses the "status" extra to pick an icon, a message and which buttons
 * are visible. It then loads the "link" extra into the page. The contact button opens a chat link
 * built from the "nohp" and "nama" extras, and the download button opens "link" in an outside app.
 * The view button starts DetailPersaratan with the "ktp" extra. The "status" extra must be
 * present, because equalsIgnoreCase is called on it directly.
 */
package com.pelderio.desasmart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class webhtml extends AppCompatActivity {
    ImageView btHubungi;
    ImageView btLihat;
    TextView btdownload;
    TextView btperbaharui;
    ImageView img_produk;
    Intent intent;
    TextView txtPesan;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webhtml);
        webView = findViewById(R.id.webView);
        btLihat = findViewById(R.id.btLihat);
        txtPesan = findViewById(R.id.txtPesan);
        btdownload = findViewById(R.id.btdownload);
        img_produk = findViewById(R.id.img_produk);
        btHubungi = findViewById(R.id.btHubungi);
        findViewById(R.id.btback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // JavaScript is enabled. Wide-viewport mode together with overview mode scales the loaded
        // page to fit the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The three status values are matched ignoring case. Any other value leaves the icon, text
        // and button visibility as the layout sets them.
        if (getIntent().getStringExtra("status").equalsIgnoreCase("baru")) {
            img_produk.setImageResource(R.drawable.ic_notif_proses);
            // An empty "alasan" gives only the in-progress message. Otherwise the earlier
            // rejection reason is appended on a second line.
            if (getIntent().getStringExtra("alasan").equalsIgnoreCase("")) {
                txtPesan.setText("Pengajuan dalam proses verifikasi");
            } else {
                txtPesan.setText("Pengajuan dalam proses verifikasi\nPernah ditolak dengan keterangan : " + getIntent().getStringExtra("alasan"));
            }
            btdownload.setVisibility(View.GONE);
            btHubungi.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("status").equalsIgnoreCase("selesai")) {
            img_produk.setImageResource(R.drawable.ic_notif_selesai);
            txtPesan.setText("Pengajuan anda diterima silahkan diambil dikantor atau unduh file");
            btdownload.setVisibility(View.VISIBLE);
            btHubungi.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("status").equalsIgnoreCase("tolak")) {
            img_produk.setImageResource(R.drawable.ic_notif_tolak);
            txtPesan.setText(getIntent().getStringExtra("alasan") + "\nSilahkan melakukan pengajuan kembali.");
            btdownload.setVisibility(View.GONE);
            btHubungi.setVisibility(View.VISIBLE);
        }
        btHubungi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nohp = getIntent().getStringExtra("nohp");
                String greeting = "Hello, " + getIntent().getStringExtra("nama") + "\n";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.encode escapes the greeting's space and newline for the text query. For
                // example, nama "Budi" sends "Hello, Budi" followed by a line break.
                intent.setData(Uri.parse("https://wa.me/" + nohp + "?text=" + Uri.encode(greeting)));
                // The package restriction sends the intent only to that one app. If the app is
                // absent, startActivity throws, and the catch shows a toast instead.
                intent.setPackage("com.whatsapp");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(webhtml.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("link"));
        btdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // With no package set, the system chooses an app that can open the link. This call
                // has no catch around it.
                intent.setData(Uri.parse(getIntent().getStringExtra("link")));
                startActivity(intent);
            }
        });
        btLihat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the "ktp" extra is forwarded to the next screen.
                Intent intent = new Intent(webhtml.this, DetailPersaratan.class);
                intent.putExtra("ktp", getIntent().getStringExtra("ktp"));
                startActivity(intent);
            }
        });
    }
}
