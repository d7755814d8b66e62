/*
 * Lists the letter requests returned for the stored user id, filtered by the status picked with
 * the menu tabs or by a pull to refresh. onCreate reads the user fields from shared preferences,
 * binds the views and starts with the "baru" list. fetchSuratData first empties the list, then
 * posts the id through one lazily built Volley queue. It refills suratList from the JSON reply,
 * keeping only rows whose status matches. Back, from the button or the system, always opens
 * FragmentActivity and closes this screen.
 */
package com.pelderio.desasmart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityKades extends AppCompatActivity {

    private RecyclerView recyclerView;
    private AsuratKetKades suratAdapter;
    private List<MsuratKetKades> suratList;
    Koneksi kon = new Koneksi();
    RequestQueue queue;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from "UserPrefs", each defaulting to "0"; idwarga is posted as "idpenduduk" on every
     * fetch.
     */
    String idwarga,nama,nik;
    /**
     * Empty-state layout, shown when no row matches, when success is false, or when the request or
     * parsing fails.
     */
    LinearLayout ln_empety;
    TextView txtNama,txtNamaPengajuan,txtVersion;
    ImageView btBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_kades);
        // Must run before txtNama.setText(nama) and the first fetch, which read the fields it
        // sets.
        preferensi();

        LinearLayout btPengajuan = findViewById(R.id.ln_pengajuan);
        LinearLayout btProses = findViewById(R.id.ln_proses);
        LinearLayout btSelesai = findViewById(R.id.ln_selesai);
        LinearLayout btTolak = findViewById(R.id.ln_tolak);
        swipeRefreshLayout=findViewById(R.id.swipeRefresh);
        txtNamaPengajuan = findViewById(R.id.txtNamaPengajuan);
        btBack = findViewById(R.id.btBack);
        ln_empety = findViewById(R.id.ln_empety);
        txtVersion = findViewById(R.id.txtVersion);
        txtNama = findViewById(R.id.txtNama);

        txtNama.setText(nama);
        txtNamaPengajuan.setText("Pengajuan Dalam Proses");
        btPengajuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivityKades.this,PengajuanActivity.class);
                startActivity(intent);
                // finish drops this screen, so going back from PengajuanActivity does not land
                // here.
                finish();
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the onBackPressed override below, so the button also ends in
                // FragmentActivity.
                onBackPressed();
            }
        });
        btProses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtNamaPengajuan.setText("Pengajuan Dalam Proses");
                fetchSuratData("baru");
            }
        });

        btSelesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fetchSuratData resets the heading, so "Pengajuan Selesai" has to be set after
                // the call to stay visible.
                fetchSuratData("selesai");
                txtNamaPengajuan.setText("Pengajuan Selesai");
            }
        });

        btTolak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchSuratData("tolak");
                txtNamaPengajuan.setText("Pengajuan Ditolak");
            }
        });
        // Always reloads the "baru" list, and fetchSuratData resets the heading to match it.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchSuratData("baru"));
        // RecyclerView setup
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        suratList = new ArrayList<>();
        suratAdapter = new AsuratKetKades(suratList);
        recyclerView.setAdapter(suratAdapter);

        // This first fetch also creates queue, which onDestroy stops.
        fetchSuratData("baru");
        ImageView profileImage = findViewById(R.id.profile_image);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivityKades.this, ProfilActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Posts the user's id and keeps each row whose trimmed "keterangan" equals the trimmed status,
     * ignoring case. For example, with status "selesai", a row holding " Selesai " is kept and a
     * "baru" row is dropped.
     */
    private void fetchSuratData(String status) {
        ln_empety.setVisibility(View.GONE);
        txtNamaPengajuan.setText("Pengajuan Dalam Proses");
        // One queue serves every fetch of this screen. A tap or refresh replaces the request still
        // loading, so only the last one fills the list.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.cancelAll(request -> true);
        swipeRefreshLayout.setRefreshing(true);
        // The list is emptied before the request is sent and the adapter is told at once, so old
        // rows vanish while loading and stay gone if success is false.
        suratList.clear();
        suratAdapter.notifyDataSetChanged();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                kon.kon + "view_ket_kades.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");
                            if (success) {
                                // optJSONArray returns null when "data" is missing or not an
                                // array, so that case leads to found false and the empty layout
                                // rather than an exception.
                                JSONArray dataArray = jsonResponse.optJSONArray("data");
                                boolean found = false;
                                if (dataArray != null && dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject suratObject = dataArray.getJSONObject(i);

                                        // Compare status after trimming spaces

                                        if (suratObject.getString("keterangan").trim().equalsIgnoreCase(status.trim())) {
                                            // Fifteen values in the constructor's order:
                                            // acc_petugas precedes acc_kades, and "link", "nohp"
                                            // and "nama" fill acc_link, nohp and nama.
                                            MsuratKetKades surat = new MsuratKetKades(
                                                    suratObject.getString("id"),
                                                    suratObject.getString("tanggal_pengajuan"),
                                                    suratObject.getString("keterangan"),
                                                    suratObject.getString("jenis_surat"),
                                                    suratObject.getString("acc_petugas"),
                                                    suratObject.getString("acc_kades"),
                                                    suratObject.getString("link"),
                                                    suratObject.getString("table_name"),
                                                    suratObject.getString("nosurat"),
                                                    suratObject.getString("alasan_ditolak_petugas"),
                                                    suratObject.getString("ktp"),
                                                    suratObject.getString("nama_kades"),
                                                    suratObject.getString("nama_petugas"),
                                                    suratObject.getString("nohp"),
                                                    suratObject.getString("nama")
                                            );

                                            suratList.add(surat);
                                            found = true;
                                        }
                                    }
                                }
                                // Show empty layout only if no matching status found
                                if (found) {
                                    ln_empety.setVisibility(View.GONE);
                                } else {
                                    ln_empety.setVisibility(View.VISIBLE);
                                }
                                suratAdapter.notifyDataSetChanged();
                            } else {
                                ln_empety.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivityKades.this, "Error parsing JSON", Toast.LENGTH_SHORT).show();
                            ln_empety.setVisibility(View.VISIBLE);
                            // The rows added before the error stay, and the list shows them.
                            suratAdapter.notifyDataSetChanged();
                        } finally {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MainActivityKades.this, "Error fetching data", Toast.LENGTH_SHORT).show();
                        ln_empety.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("idpenduduk", idwarga);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    private void preferensi() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("UserPrefs", MODE_PRIVATE);
        idwarga = sharedPreferences.getString("idwarga", "0");
        nama = sharedPreferences.getString("nama", "0");
        nik = sharedPreferences.getString("nik", "0");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(MainActivityKades.this, FragmentActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue was built by the first fetch in onCreate, so it is set here; stopping it halts its
        // dispatch threads.
        queue.stop();
    }
}
