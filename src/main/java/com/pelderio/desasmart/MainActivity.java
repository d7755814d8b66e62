/*
 * Shows the stored user's letter requests from the server, filtered by the status picked with the
 * menu tabs or by a pull to refresh. onCreate reads the user fields from shared preferences first,
 * because the name label and the request URL use them. It then binds the views and starts the
 * first fetch with "baru". fetchSuratData uses one lazily built Volley queue and refills suratList
 * in place from each reply. Each reply also toggles the empty layout and the role-dependent menu.
 * The fetch in onCreate creates the queue that onDestroy later stops.
 */
package com.pelderio.desasmart;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private AsuratKetUsaha suratAdapter;
    /**
     * fetchSuratData clears and refills this same list object, which was handed to the adapter in
     * onCreate, and then notifies the adapter instead of building a new one.
     */
    private List<MsuratKetUsaha> suratList;
    Koneksi kon = new Koneksi();
    RequestQueue queue;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled by preferensi from "UserPrefs", each falling back to "0" when its key is missing; nik
     * becomes the query parameter of every fetch.
     */
    String idwarga,nama,nik,status_warga;
    /**
     * ln_empety is the empty-state layout, shown when a fetch finds no matching rows or fails;
     * liMenu stays hidden until a reply names a known role.
     */
    LinearLayout ln_empety,liMenu;
    TextView txtNama,txtNamaPengajuan,txtStatus,txtVersion;
    ImageView btBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the views are bound, because txtNama.setText(nama) below and every fetch
        // read the fields it sets.
        preferensi();
        checkNotificationPermission(this);
        LinearLayout btPengajuan = findViewById(R.id.ln_pengajuan);
        LinearLayout btProses = findViewById(R.id.ln_proses);
        LinearLayout btSelesai = findViewById(R.id.ln_selesai);
        LinearLayout btTolak = findViewById(R.id.ln_tolak);
        swipeRefreshLayout=findViewById(R.id.swipeRefresh);
        txtNamaPengajuan = findViewById(R.id.txtNamaPengajuan);
        txtStatus = findViewById(R.id.txtStatus);
        ln_empety = findViewById(R.id.ln_empety);
        liMenu = findViewById(R.id.liMenu);
        // Hidden at first so the menu appears only after fetchSuratData has read the user's role
        // from the server.
        liMenu.setVisibility(View.GONE);
        btBack = findViewById(R.id.btBack);
        txtVersion = findViewById(R.id.txtVersion);

        txtNama = findViewById(R.id.txtNama);
        txtNama.setText(nama);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtNamaPengajuan.setText("Pengajuan Dalam Proses");
        btPengajuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,PengajuanActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so going back from
                // PengajuanActivity does not return here.
                finish();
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
                // fetchSuratData resets the heading to "Pengajuan Dalam Proses", so this label has
                // to be set after the call; swapping the two lines would leave the wrong heading.
                fetchSuratData("selesai");
                txtNamaPengajuan.setText("Pengajuan Selesai");
            }
        });

        btTolak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the "selesai" tab: first the call, then the heading the call would
                // otherwise overwrite.
                fetchSuratData("tolak");
                txtNamaPengajuan.setText("Pengajuan Ditolak");
            }
        });
        // A pull always reloads the "baru" list, whichever tab was shown, and fetchSuratData sets
        // the heading back to match it.
        swipeRefreshLayout.setOnRefreshListener(() -> fetchSuratData("baru"));
        // RecyclerView setup
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        suratList = new ArrayList<>();
        suratAdapter = new AsuratKetUsaha(suratList);
        recyclerView.setAdapter(suratAdapter);

        // This first fetch also creates queue, which onDestroy depends on.
        fetchSuratData("baru");
        ImageView profileImage = findViewById(R.id.profile_image);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ProfilActivity.class);
                // No finish here, so back from the profile screen returns to this list.
                startActivity(intent);
            }
        });
    }

    /**
     * Requests all of the user's letters by nik and keeps only those whose "keterangan" equals
     * status, ignoring case. For example, with status "tolak", rows marked "Tolak" and "TOLAK" are
     * kept and "baru" rows are dropped. The filtering happens in the app, so each tab switch
     * downloads the full set again.
     */
    private void fetchSuratData(String status) {

        ln_empety.setVisibility(View.GONE);
        liMenu.setVisibility(View.GONE);
        // The heading is reset here on every fetch; callers that want another heading set it after
        // calling.
        txtNamaPengajuan.setText("Pengajuan Dalam Proses");

        // One Volley queue serves every call of this screen. A tap or refresh replaces the request
        // still loading, so only the last one fills the list.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.cancelAll(request -> true);
        // The spinner is turned off in the finally block of onResponse or in onErrorResponse, so
        // every delivered reply or error stops it.
        swipeRefreshLayout.setRefreshing(true);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                kon.kon+"view_ket_usaha.php?nik=" + nik,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without "status_warga" throws here, before "success" is
                            // read, and ends in the catch block with the empty layout shown.
                            txtStatus.setText(response.getString("status_warga"));
                            // The menu is shown for "petugas", "warga" or "kades" in any letter
                            // case; any other value leaves it hidden, as set at the top of
                            // fetchSuratData.
                            if(response.getString("status_warga").equalsIgnoreCase("petugas")){
                                liMenu.setVisibility(View.VISIBLE);
                            }else if(response.getString("status_warga").equalsIgnoreCase("warga")){
                                liMenu.setVisibility(View.VISIBLE);
                            }else if(response.getString("status_warga").equalsIgnoreCase("kades")){
                                liMenu.setVisibility(View.VISIBLE);
                            }
                            boolean success = response.getBoolean("success");
                            if (success) {
                                JSONArray dataArray = response.getJSONArray("data");
                                // The list is cleared only on a successful reply; when success is
                                // false or the request fails, rows from the previous fetch remain
                                // in suratList.
                                suratList.clear(); // Clear previous data
                                boolean found = false; // Flag to check if any matching status is found
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject suratObject = dataArray.getJSONObject(i);
                                    // A row missing any of the twelve keys read below throws
                                    // JSONException, which ends the loop with the earlier matches
                                    // still in the list.
                                    if (suratObject.getString("keterangan").equalsIgnoreCase(status)) {
                                        // The arguments must follow the constructor's order:
                                        // acc_petugas comes before acc_kades, and "link" fills the
                                        // field returned by getAcc_link.
                                        MsuratKetUsaha surat = new MsuratKetUsaha(
                                                suratObject.getString("id"),
                                                suratObject.getString("tanggal_pengajuan"),
                                                suratObject.getString("keterangan"),
                                                suratObject.getString("jenis_surat"),
                                                suratObject.getString("acc_petugas"),
                                                suratObject.getString("acc_kades"),
                                                suratObject.getString("link"),
                                                suratObject.getString("alasan_ditolak_petugas"),
                                                suratObject.getString("ktp"),
                                                suratObject.getString("nama_kades"),
                                                suratObject.getString("nama_petugas"),
                                                suratObject.getString("nohp_petugas")
                                        );
                                        suratList.add(surat);
                                        found = true; // Set flag to true if a matching status is found
                                    }
                                }
                                if (found) {
                                    ln_empety.setVisibility(View.GONE); // Hide the not-found layout
                                } else {
                                    ln_empety.setVisibility(View.VISIBLE); // Show the not-found layout if no matching data is found
                                }
                                // Needed because the adapter is not rebuilt; without it the
                                // RecyclerView keeps drawing the old rows.
                                suratAdapter.notifyDataSetChanged(); // Notify adapter of data change
                            } else {
                                // If success is false, show ln_empety
                                ln_empety.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Error parsing JSON", Toast.LENGTH_SHORT).show();
                            // Show ln_empety in case of error
                            ln_empety.setVisibility(View.VISIBLE);
                            // Rows added before the error stay in suratList, and the list shows them.
                            suratAdapter.notifyDataSetChanged();
                        } finally {
                            swipeRefreshLayout.setRefreshing(false); // Stop the refresh indicator
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MainActivity.this, "Error fetching data", Toast.LENGTH_SHORT).show();
                        // Show ln_empety in case of error
                        ln_empety.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false); // Stop the refresh indicator
                    }
                });

        queue.add(jsonObjectRequest);
    }

    private void preferensi() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("UserPrefs", MODE_PRIVATE);
        idwarga = sharedPreferences.getString("idwarga", "0");
        nama = sharedPreferences.getString("nama", "0");
        nik = sharedPreferences.getString("nik", "0");
        status_warga = sharedPreferences.getString("status_warga", "0");
    }

    /**
     * On API 26 and above, checks whether notifications are enabled for this app. If they are not,
     * it shows a dialog whose "Ya" button opens the system notification settings for this package,
     * while "Tidak" only closes it. Older versions just get a toast asking the user to check
     * manually.
     */
    public void checkNotificationPermission(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The version check also guards Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // EXTRA_APP_PACKAGE, which exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationManager.areNotificationsEnabled()) {
                // Notifications are not allowed; prompt the user to enable them
                new AlertDialog.Builder(context)
                        .setTitle("Izin Notifikasi")
                        .setMessage("Notifikasi tidak diizinkan. Apakah Anda ingin membuka pengaturan untuk mengaktifkannya?")
                        .setPositiveButton("Ya", (dialog, which) -> {
                            // Open the app's notification settings
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                            context.startActivity(intent);
                        })
                        .setNegativeButton("Tidak", (dialog, which) -> {
                            dialog.dismiss(); // Close the dialog
                        })
                        .show();
            }
        } else {
            // For Android versions below API 26, notifications are generally allowed.
            Toast.makeText(context, "Periksa pengaturan notifikasi secara manual.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatch threads; queue was created by the fetch in onCreate, so it is
        // set by the time this runs.
        queue.stop();
    }
}
