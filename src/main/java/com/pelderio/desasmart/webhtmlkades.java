package com.pelderio.desasmart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * webhtml for the village head: the same status, letter, KTP and WhatsApp contact (here the
 * resident's nohp and nama), plus accept and reject while the request waits for the kades.
 */
public class webhtmlkades extends webhtml {
    LinearLayout liVerif;
    EditText txtalasan;
    TextView btTerima, btTolak;
    String idwarga;
    Koneksi koneksi = new Koneksi();
    RequestQueue queue;

    @Override
    public void setContentView(int layoutResID) {
        // webhtml's views, included in this screen's layout below the decision.
        super.setContentView(R.layout.webhtmlkades);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idwarga = getSharedPreferences("UserPrefs", MODE_PRIVATE).getString("idwarga", "0");
        liVerif = findViewById(R.id.liVerif);
        txtalasan = findViewById(R.id.txtalasan);
        btTerima = findViewById(R.id.btTerima);
        btTolak = findViewById(R.id.btTolak);

        // Only a new request that the petugas accepted waits for the kades.
        if (getIntent().getStringExtra("status").equalsIgnoreCase("baru")
                && getIntent().getStringExtra("acc_petugas").equalsIgnoreCase("terima")) {
            liVerif.setVisibility(View.VISIBLE);
        } else {
            liVerif.setVisibility(View.GONE);
        }
        btTerima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putuskan("terima");
            }
        });
        btTolak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtalasan.getText().toString().trim().isEmpty()) {
                    Toast.makeText(webhtmlkades.this, "Alasan penolakan harus diisi", Toast.LENGTH_SHORT).show();
                    return;
                }
                putuskan("tolak");
            }
        });
    }

    private void putuskan(final String acc) {
        Map<String, String> params = new HashMap<>();
        params.put("idpenduduk", idwarga);
        params.put("id", getIntent().getStringExtra("id"));
        params.put("tabel", getIntent().getStringExtra("tabel"));
        params.put("nosurat", getIntent().getStringExtra("nosurat"));
        params.put("acc_kades", acc);
        params.put("alasan", txtalasan.getText().toString().trim());
        FormRequest request = new FormRequest(this, koneksi.kon + "acc_kades.php", params, jsonObject -> {
            Toast.makeText(webhtmlkades.this, "Keputusan tersimpan", Toast.LENGTH_SHORT).show();
            finish();
        });
        // One queue serves every request of this screen, and it stops with the screen.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    @Override
    public void finish() {
        // MainActivityKades closed itself when it opened this screen, so leaving (back, the
        // header's back button or a decision) opens it again.
        startActivity(new Intent(this, MainActivityKades.class));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) queue.stop();
    }
}
