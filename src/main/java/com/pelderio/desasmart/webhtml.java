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

/**
 * Shows one submission's status from intent extras, and its linked document in a WebView.
 */
public class webhtml extends AppCompatActivity {
    ImageView btHubungi;
    ImageView btLihat;
    TextView btdownload;
    TextView btperbaharui;
    ImageView img_produk;
    Intent intent;
    TextView txtPesan;
    private WebView webView;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webhtml);
        this.webView = (WebView) findViewById(R.id.webView);
        this.btLihat = (ImageView) findViewById(R.id.btLihat);
        this.txtPesan = (TextView) findViewById(R.id.txtPesan);
        this.btdownload = (TextView) findViewById(R.id.btdownload);
        this.img_produk = (ImageView) findViewById(R.id.img_produk);
        this.btHubungi = (ImageView) findViewById(R.id.btHubungi);
        ((ImageView) findViewById(R.id.btback)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                webhtml.this.finish();
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        WebSettings settings = this.webView.getSettings();
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.setWebChromeClient(new WebChromeClient());
        // The "status" extra must be present, or this line throws. Any value other than the three
        // below keeps the layout's own image, text and button visibility.
        if (getIntent().getStringExtra("status").equalsIgnoreCase("baru")) {
            this.img_produk.setImageResource(R.drawable.ic_notif_proses);
            // In this branch the "alasan" extra must also be present.
            if (getIntent().getStringExtra("alasan").equalsIgnoreCase("")) {
                this.txtPesan.setText("Pengajuan dalam proses verifikasi");
            } else {
                this.txtPesan.setText("Pengajuan dalam proses verifikasi\nPernah ditolak dengan keterangan : " + getIntent().getStringExtra("alasan"));
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.btdownload.setVisibility(8);
            this.btHubungi.setVisibility(8);
        } else if (getIntent().getStringExtra("status").equalsIgnoreCase("selesai")) {
            this.img_produk.setImageResource(R.drawable.ic_notif_selesai);
            this.txtPesan.setText("Pengajuan anda diterima silahkan diambil dikantor atau unduh file");
            this.btdownload.setVisibility(0);
            this.btHubungi.setVisibility(0);
        } else if (getIntent().getStringExtra("status").equalsIgnoreCase("tolak")) {
            this.img_produk.setImageResource(R.drawable.ic_notif_tolak);
            this.txtPesan.setText(getIntent().getStringExtra("alasan") + "\nSilahkan melakukan pengajuan kembali.");
            this.btdownload.setVisibility(8);
            this.btHubungi.setVisibility(0);
        }
        this.btHubungi.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                String stringExtra = webhtml.this.getIntent().getStringExtra("nohp");
                String str = "Hello, " + webhtml.this.getIntent().getStringExtra("nama") + "\n";
                Intent intent = new Intent("android.intent.action.VIEW");
                // The "nohp" extra goes into the path as given, while the greeting is URL-encoded
                // for the query.
                intent.setData(Uri.parse("https://wa.me/" + stringExtra + "?text=" + Uri.encode(str)));
                // The intent is restricted to the WhatsApp package. Without that app,
                // startActivity throws and the toast below is shown instead.
                intent.setPackage("com.whatsapp");
                try {
                    webhtml.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(webhtml.this, "WhatsApp not installed", 0).show();
                }
            }
        });
        // The same "link" is shown here and opened externally by the download button.
        this.webView.loadUrl(getIntent().getStringExtra("link"));
        this.btdownload.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                String stringExtra = webhtml.this.getIntent().getStringExtra("link");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(stringExtra));
                webhtml.this.startActivity(intent);
            }
        });
        this.btLihat.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Only the "ktp" extra is passed on.
                Intent intent = new Intent(webhtml.this, DetailPersaratan.class);
                intent.putExtra("ktp", webhtml.this.getIntent().getStringExtra("ktp"));
                webhtml.this.startActivity(intent);
            }
        });
    }
}
