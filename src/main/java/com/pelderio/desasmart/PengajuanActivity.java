/*
 * Shows the nik read from UserPrefs. When the description field is not blank, it posts that nik, a
 * fixed letter type and the trimmed description to pengajuan.php through FormRequest. A success
 * toasts, starts MainActivity and finishes this screen. A refusal or failure leaves the typed text
 * in place, so it can be sent again on the same queue, which is built on the first send and
 * stopped in onDestroy.
 */
package com.pelderio.desasmart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request for a business certificate for the signed-in nik. The list closed itself when it
 * opened this screen, so a sent request opens it again.
 */
public class PengajuanActivity extends AppCompatActivity {
    TextView txtnik, btUpload;
    EditText edKet;
    String nik;
    Koneksi koneksi = new Koneksi();
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengajuan);
        SharedPreferences sharedPreferences = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // The "0" fallback applies when no login stored a nik, and that "0" is then what the
        // request carries.
        nik = sharedPreferences.getString("nik", "0");
        txtnik = findViewById(R.id.txtnik);
        edKet = findViewById(R.id.edKet);
        btUpload = findViewById(R.id.btUpload);
        txtnik.setText(nik);

        btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kirim();
            }
        });
    }

    private void kirim() {
        final String keterangan = edKet.getText().toString().trim();
        // A blank or whitespace-only description is caught here with a toast, before any request
        // is built.
        if (keterangan.isEmpty()) {
            Toast.makeText(this, "Keterangan usaha harus diisi", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nik", nik);
        // The letter type is fixed, so this screen only ever files that one kind of request.
        params.put("jenis_surat", "Surat Keterangan Usaha");
        params.put("keterangan", keterangan);
        FormRequest request = new FormRequest(this, koneksi.kon + "pengajuan.php", params, jsonObject -> {
            Toast.makeText(PengajuanActivity.this, "Pengajuan berhasil dikirim", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(PengajuanActivity.this, MainActivity.class));
            finish();
        });
        // One queue serves every request of this screen, and it stops with the screen.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when nothing was sent from this screen.
        if (queue != null) queue.stop();
    }
}
