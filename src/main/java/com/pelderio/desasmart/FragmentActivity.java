package com.pelderio.desasmart;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. It hosts DashboardActivity and shows the two notification counts that the
 * dashboard hands over.
 */
public class FragmentActivity extends AppCompatActivity implements DashboardActivity.OnFragmentInteractionListener {
    TextView txtNotif, txtNotifadmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentactivity);
        txtNotif = findViewById(R.id.txtNotif);
        txtNotifadmin = findViewById(R.id.txtNotifadmin);
        // A recreated activity gets its dashboard back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new DashboardActivity())
                    .commit();
        }
    }

    @Override
    public void onDataSent(String notif, String notifAdmin, String status) {
        txtNotif.setText(notif);
        txtNotifadmin.setText(notifAdmin);
    }
}
