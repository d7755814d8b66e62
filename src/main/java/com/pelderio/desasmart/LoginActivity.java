/*
 * Reads nik and password from the form, refuses empty ones on the spot, and otherwise posts them
 * through FormRequest to login.php at the Koneksi address. Only a success answer reaches the
 * lambda, which copies five answer fields into UserPrefs and then picks the next screen from
 * status_warga. A refusal or failure leaves the user here with FormRequest's toast, so the button
 * can be pressed again. The request queue is built on the first send, reused by later sends and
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
 * Signs a resident in with nik and password, stores the login data in UserPrefs and opens the
 * request list of the resident's role.
 */
public class LoginActivity extends AppCompatActivity {
    EditText edNik, passwordEditText;
    TextView btlogin;
    Koneksi koneksi = new Koneksi();
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edNik = findViewById(R.id.edNik);
        passwordEditText = findViewById(R.id.passwordEditText);
        btlogin = findViewById(R.id.btlogin);

        btlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The nik is trimmed, but the password is sent exactly as typed, so spaces in a password
        // count.
        final String nik = edNik.getText().toString().trim();
        final String password = passwordEditText.getText().toString();
        // If either field is empty, a toast shows and nothing is sent; a nik of only spaces counts
        // as empty after the trim.
        if (nik.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "NIK dan password harus diisi", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nik", nik);
        params.put("password", password);
        // Koneksi's base ends in a slash, so appending the script name gives the full address.
        FormRequest request = new FormRequest(this, koneksi.kon + "login.php", params, jsonObject -> {
            // The keys that MainActivity, MainActivityKades and the dashboard read.
            SharedPreferences.Editor editor = getSharedPreferences("UserPrefs", MODE_PRIVATE).edit();
            // Each getString throws JSONException when the answer lacks that key. OnSuccess
            // declares that exception, so FormRequest catches it and shows its parse-error toast,
            // and the keys already put are never applied.
            editor.putString("idwarga", jsonObject.getString("idwarga"));
            editor.putString("nama", jsonObject.getString("nama"));
            editor.putString("nik", jsonObject.getString("nik"));
            editor.putString("nohp", jsonObject.getString("nohp"));
            editor.putString("status_warga", jsonObject.getString("status_warga"));
            editor.apply();

            Intent intent;
            // The role match ignores case, so "Kades" or "KADES" also opens MainActivityKades;
            // every other status, including an empty one, opens MainActivity.
            if (jsonObject.getString("status_warga").equalsIgnoreCase("kades")) {
                intent = new Intent(LoginActivity.this, MainActivityKades.class);
            } else {
                intent = new Intent(LoginActivity.this, MainActivity.class);
            }
            startActivity(intent);
            // Finishing takes the login screen off the back stack, so back from the list does not
            // return here.
            finish();
        });
        // One queue serves every request of this screen, and it stops with the screen.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue stays null when nothing was sent from this screen, hence the check.
        if (queue != null) queue.stop();
    }
}
