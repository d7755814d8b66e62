/*
 * Loads idwarga, nama, nik and nohp from UserPrefs and shows all but idwarga, which only
 * identifies the resident to the server. Saving first checks that the two password fields match.
 * It then posts idwarga, the trimmed new number and the password to update_profil.php through
 * FormRequest. On success it writes the new number back into UserPrefs before finishing, so later
 * screens read it. The queue is built on the first save and stopped in onDestroy.
 */
package com.pelderio.desasmart;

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
 * Shows the signed-in resident and saves a new WhatsApp number and, when one is typed, a new
 * password.
 */
public class ProfilActivity extends AppCompatActivity {
    TextView txtNama, txtnik, txtNohp, btUbah;
    EditText edt_Nohpbaru, edt_passwordbaru, edt_ulangipassword;
    String idwarga, nama, nik, nohp;
    Koneksi koneksi = new Koneksi();
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);
        SharedPreferences sharedPreferences = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        // Each value falls back to "0" when no login stored it.
        idwarga = sharedPreferences.getString("idwarga", "0");
        nama = sharedPreferences.getString("nama", "0");
        nik = sharedPreferences.getString("nik", "0");
        nohp = sharedPreferences.getString("nohp", "0");

        txtNama = findViewById(R.id.txtNama);
        txtnik = findViewById(R.id.txtnik);
        txtNohp = findViewById(R.id.txtNohp);
        edt_Nohpbaru = findViewById(R.id.edt_Nohpbaru);
        edt_passwordbaru = findViewById(R.id.edt_passwordbaru);
        edt_ulangipassword = findViewById(R.id.edt_ulangipassword);
        btUbah = findViewById(R.id.btUbah);
        txtNama.setText(nama);
        txtnik.setText(nik);
        txtNohp.setText(nohp);

        btUbah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpan();
            }
        });
    }

    private void simpan() {
        // The number is sent even when empty; the check below covers only the two password fields.
        final String nohpBaru = edt_Nohpbaru.getText().toString().trim();
        // An empty password keeps the old one on the server.
        final String password = edt_passwordbaru.getText().toString();
        // The comparison is exact and untrimmed. Two empty fields pass, so a number-only change
        // goes through, while "abc" against "abc " is refused with a toast and nothing is sent.
        if (!password.equals(edt_ulangipassword.getText().toString())) {
            Toast.makeText(this, "Password tidak sama", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("idwarga", idwarga);
        params.put("nohp", nohpBaru);
        params.put("password", password);
        FormRequest request = new FormRequest(this, koneksi.kon + "update_profil.php", params, jsonObject -> {
            // Only the number is written back. On a refusal or failure FormRequest's toast appears
            // and UserPrefs keeps the old number. The text views here are not refreshed, since the
            // screen finishes right after.
            getSharedPreferences("UserPrefs", MODE_PRIVATE).edit().putString("nohp", nohpBaru).apply();
            Toast.makeText(ProfilActivity.this, "Profil berhasil diperbaharui", Toast.LENGTH_SHORT).show();
            finish();
        });
        // One queue serves every request of this screen, and it stops with the screen.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no save was attempted.
        if (queue != null) queue.stop();
    }
}
