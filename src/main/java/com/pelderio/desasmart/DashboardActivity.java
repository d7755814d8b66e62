/*
 * Fragment that fetches the dashboard in one POST and shows it. onAttach requires the host to
 * implement OnFragmentInteractionListener and builds the Volley queue; onCreateView loads idwarga
 * and nohp from UserPrefs, checks notification permission, binds views and calls dashboard();
 * onDetach cancels and stops the queue. A shimmer placeholder covers the content until a response
 * parses, and a status of update_required opens a blocking update dialog instead. On success the
 * counts and visi/misi text appear, status_warga is saved back to UserPrefs, a profile prompt may
 * appear, and the notifw and notifa counts go to the host.
 */
package com.pelderio.desasmart;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends Fragment {

    TextView txtJumlahPenduduk;
    TextView txtJumKK;
    TextView txtJumL;
    TextView txtJumP;
    TextView txtvisi;
    TextView txtmisi;
    TextView txtNama;
    /**
     * Start at "0" with notif1 and are replaced by notifw and notifa from each successful
     * response.
     */
    String notif = "0";
    String nik;
    ShimmerFrameLayout shimmerLayout;
    ScrollView sc1;
    TextView btPengajuan;
    String notif1 = "0";
    String status_warga, nohp;
    String idwarga;
    /**
     * Its kon string is the base that endpoint names such as dashboard.php are appended to.
     */
    Koneksi koneksi = new Koneksi();
    String androidId;
    RequestQueue queue;

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a host without the interface fails at once, so every host must provide
        // onDataSent.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // One queue serves every dashboard load while the fragment is attached.
        queue = Volley.newRequestQueue(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A detached fragment has no context, so answers still on their way are dropped.
        queue.cancelAll(request -> true);
        // Stopping after cancelAll ends the queue's work; onAttach builds a new one next time.
        queue.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_dashboard, container, false);
        // Must run before dashboard(). getParams sends idwarga and the response handler checks
        // nohp, and both are loaded here.
        preferensi();
        // Runs on every view creation, so the dialog or toast reappears each time the view is
        // rebuilt.
        checkNotificationPermission(requireContext());
        androidId = Settings.Secure.getString(requireContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        txtJumlahPenduduk = view.findViewById(R.id.txtJumlahPenduduk);
        txtJumKK = view.findViewById(R.id.txtJumKK);
        txtJumL = view.findViewById(R.id.txtJumL);
        txtJumP = view.findViewById(R.id.txtJumP);
        txtvisi = view.findViewById(R.id.txtVisi);
        txtmisi = view.findViewById(R.id.txtmisi);
        txtNama = view.findViewById(R.id.txtNama);
        shimmerLayout = view.findViewById(R.id.shimmerLayout);
        sc1 = view.findViewById(R.id.sc1);
        sc1.setVisibility(View.GONE);
        btPengajuan = view.findViewById(R.id.btPengajuan);

        // Load data
        dashboard();

        btPengajuan.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), LoginActivity.class));
        });

        return view;
    }

    /**
     * Shows the shimmer and hides the content, then posts to dashboard.php. Only the success path
     * swaps them back; a parse failure or network error leaves the placeholder on with no retry
     * until the view is recreated.
     */
    private void dashboard() {
        shimmerLayout.setVisibility(View.VISIBLE);
        sc1.setVisibility(View.GONE);

        StringRequest request = new StringRequest(Request.Method.POST, koneksi.kon + "dashboard.php",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Checked before any other key: this reply needs only versi_terbaru, and
                        // the content is never revealed, so the non-cancelable dialog is the only
                        // way on.
                        if (jsonObject.has("status") && jsonObject.getString("status").equals("update_required")) {
                            showUpdateDialog(jsonObject.getString("versi_terbaru"));
                        } else {
                            // Every value is read before any view is set, so a missing key throws
                            // into the catch with no text changed; notif and notif1 are already
                            // updated if status_warga is the missing key.
                            String visi = jsonObject.getString("visi");
                            String misi = jsonObject.getString("misi");
                            String totalPenduduk = jsonObject.getString("total_penduduk");
                            String totalLaki = jsonObject.getString("total_laki");
                            String totalPerempuan = jsonObject.getString("total_perempuan");
                            String totalKk = jsonObject.getString("total_kk");
                            notif = jsonObject.getString("notifw");
                            notif1 = jsonObject.getString("notifa");

                            txtJumlahPenduduk.setText(totalPenduduk);
                            txtJumL.setText(totalLaki);
                            txtJumP.setText(totalPerempuan);
                            txtJumKK.setText(totalKk);
                            txtmisi.setText(misi);
                            txtvisi.setText(visi);

                            // Simpan status warga & idwarga ke SharedPreferences
                            SharedPreferences prefs = requireContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();

                            // A status_warga of "-" stores "0" for both status_warga and idwarga;
                            // any other value is stored as given and leaves the saved idwarga
                            // untouched.
                            if(jsonObject.getString("status_warga").equalsIgnoreCase("-")){
                                editor.putString("status_warga", "0");
                                editor.putString("idwarga", "0");
                            } else {
                                editor.putString("status_warga", jsonObject.getString("status_warga"));
                                // Cek nomor HP dari SharedPreferences, bukan jsonObject
                                if (nohp.equalsIgnoreCase("0") || nohp.equalsIgnoreCase("") || nohp.equalsIgnoreCase("-")) {
                                    // Uses nohp as loaded by preferensi(), where "0" also means
                                    // absent, so a missing, empty or "-" phone prompts on every
                                    // load until UserPrefs holds another value and the view is
                                    // recreated.
                                    new AlertDialog.Builder(requireContext())
                                            .setTitle("Perbaharui profile")
                                            .setMessage("Harap perbaharui profil anda.\nTerutama No Whatsapp dan password anda")
                                            .setPositiveButton("Ya", (dialog, which) -> {
                                                startActivity(new Intent(requireContext(), ProfilActivity.class));
                                            })
                                            .setNegativeButton("nanti", (dialog, which) -> dialog.dismiss())
                                            .show();
                                }
                            }
                            // apply() writes in the background; preferensi() sees the new values
                            // on the next onCreateView.
                            editor.apply();

                            shimmerLayout.setVisibility(View.GONE);
                            sc1.setVisibility(View.VISIBLE);

                            if (mListener != null) {
                                // The third argument is "1" here, the only call of onDataSent in
                                // this fragment.
                                mListener.onDataSent(notif, notif1, "1");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        shimmerLayout.setVisibility(View.VISIBLE);
                        sc1.setVisibility(View.GONE);
                    }
                },
                error -> {
                    Log.e("Volley", "Error: " + error.toString());
                    shimmerLayout.setVisibility(View.VISIBLE);
                    sc1.setVisibility(View.GONE);
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as POST form fields; id is "0" when UserPrefs has no idwarga, and versi is
                // a fixed string sent with each call.
                Map<String, String> params = new HashMap<>();
                // Gunakan variabel idwarga yang sudah diambil di onCreateView
                params.put("id", idwarga);
                params.put("deviceid", androidId);
                params.put("versi", "1.0.2");
                return params;
            }
        };

        queue.add(request);
    }


    /**
     * Implemented by the host activity; receives the notifw count, the notifa count and a status
     * string.
     */
    public interface OnFragmentInteractionListener {
        void onDataSent(String notif, String notifAdmin, String status);
    }

    /**
     * On API 26 and up it prompts only when NotificationManager reports notifications off; below
     * 26 it shows a toast on every call without checking.
     */
    public void checkNotificationPermission(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8+ (Oreo dan seterusnya)
            if (!notificationManager.areNotificationsEnabled()) {
                new AlertDialog.Builder(context)
                        .setTitle("Izin Notifikasi")
                        .setMessage("Notifikasi tidak diizinkan. Apakah Anda ingin membuka pengaturan untuk mengaktifkannya?")
                        .setPositiveButton("Ya", (dialog, which) -> {
                            Intent intent = new Intent();
                            // Opens this app's own notification settings page, picked by its
                            // package name.
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                            context.startActivity(intent);
                        })
                        .setNegativeButton("Tidak", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        } else {
            // Android 7.1 ke bawah - hanya bisa beri info (tidak bisa paksa izin)
            Toast.makeText(context, "Periksa pengaturan notifikasi secara manual.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Not cancelable, so back presses and outside taps cannot dismiss it; both buttons finish the
     * host activity, and Update first opens a web page through ACTION_VIEW.
     */
    private void showUpdateDialog(String versiTerbaru) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Pembaruan Diperlukan");
        builder.setMessage("Versi terbaru " + versiTerbaru + " tersedia. Harap perbarui aplikasi.");

        builder.setPositiveButton("Update", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://village.example/"));
            startActivity(intent);
            requireActivity().finish();
        });

        builder.setNegativeButton("Keluar", (dialog, which) -> {
            requireActivity().finish();
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Both keys default to "0", so a first run sends id "0" and, when status_warga is not "-",
     * triggers the profile prompt.
     */
    private void preferensi() {
        SharedPreferences prefs = requireContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        idwarga = prefs.getString("idwarga", "0"); // "0" adalah default value jika "idwarga" tidak ditemukan
        nohp = prefs.getString("nohp", "0");
    }
}
