/*
 * Binds a list of MsuratKetKades records to RecyclerView rows. Each bind fills the date and jenis,
 * picks a status icon from statusSurat, and writes two colored status lines from acc_kades and
 * acc_petugas. Tapping a row's btPindah packs the record's fields into an Intent, starts
 * webhtmlkades and finishes the current activity.
 */
package com.pelderio.desasmart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AsuratKetKades extends RecyclerView.Adapter<AsuratKetKades.ViewHolder> {

    /**
     * Stored by reference, so getItemCount follows its size and changes show only after the
     * adapter is notified.
     */
    private List<MsuratKetKades> suratList;

    public AsuratKetKades(List<MsuratKetKades> suratList) {
        this.suratList = suratList;
    }

    @NonNull
    @Override
    public AsuratKetKades.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ket_usaha, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AsuratKetKades.ViewHolder holder, int position) {
        final MsuratKetKades surat = suratList.get(position);
        holder.tvTgl.setText(surat.getTgl());

        // Case-insensitive, so "Selesai" also matches; any value other than baru or selesai,
        // including an empty one, gets ic_list_tolak.
        if (surat.getStatusSurat().equalsIgnoreCase("baru")) {
            holder.img_produk.setImageResource(R.drawable.ic_list_proses);
        } else if (surat.getStatusSurat().equalsIgnoreCase("selesai")) {
            holder.img_produk.setImageResource(R.drawable.ic_list_selesai);
        } else {
            holder.img_produk.setImageResource(R.drawable.ic_list_tolak);
        }

        // Only baru, terima and tolak are handled; any other acc_kades value sets nothing, so
        // tvStatusSurat1 keeps what the holder last showed.
        if (surat.getAcc_kades().equalsIgnoreCase("baru")) {
            holder.tvStatusSurat1.setText("Menunggu verifikasi kades");
            holder.tvStatusSurat1.setTextColor(Color.parseColor("#FF9800")); // Orange
        } else if (surat.getAcc_kades().equalsIgnoreCase("terima")) {
            holder.tvStatusSurat1.setText("Di acc kades " + surat.getNama_kades());
            holder.tvStatusSurat1.setTextColor(Color.parseColor("#2196F3")); // Blue
        } else if (surat.getAcc_kades().equalsIgnoreCase("tolak")) {
            holder.tvStatusSurat1.setText("Ditolak kades " + surat.getNama_kades());
            holder.tvStatusSurat1.setTextColor(Color.parseColor("#ED053E")); // Red
        }

        // Order matters: on tolak this block overwrites tvStatusSurat1 with "-", which an earlier
        // position would lose to the acc_kades block; the "-" keeps the color chosen there.
        if (surat.getAcc_petugas().equalsIgnoreCase("baru")) {
            holder.tvStatusSurat.setText("Menunggu verifikasi petugas");
            holder.tvStatusSurat.setTextColor(Color.parseColor("#FF9800")); // Orange
        } else if (surat.getAcc_petugas().equalsIgnoreCase("terima")) {
            holder.tvStatusSurat.setText("Di acc petugas " + surat.getNama_petugas());
            holder.tvStatusSurat.setTextColor(Color.parseColor("#2196F3")); // Blue
        } else if (surat.getAcc_petugas().equalsIgnoreCase("tolak")) {
            holder.tvStatusSurat.setText("Ditolak petugas " + surat.getNama_petugas());
            holder.tvStatusSurat.setTextColor(Color.parseColor("#ED053E")); // Red
            holder.tvStatusSurat1.setText("-");
        }


        holder.tvJenis.setText(surat.getJenis());

        // A fresh listener on each bind captures this position's record through the final local,
        // so a recycled holder never opens a previous row.
        holder.btPindah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are looked up by key, so these key strings are what webhtmlkades must
                // read.
                Intent intent = new Intent(v.getContext(), webhtmlkades.class);
                intent.putExtra("link", surat.getAcc_link());
                intent.putExtra("status", surat.getStatusSurat());
                intent.putExtra("tabel", surat.getTable_name());
                intent.putExtra("acc_petugas", surat.getAcc_petugas());
                intent.putExtra("nosurat", surat.getNosurat());
                intent.putExtra("id", surat.getId());
                intent.putExtra("ktp", surat.getKtp());
                intent.putExtra("nohp", surat.getNohp());
                intent.putExtra("nama", surat.getNama());
                intent.putExtra("alasan", surat.getAlasan_ditolak_petugas());
                // The following cast needs the row's context to be an Activity; finishing it right
                // after starting webhtmlkades drops this list from the back stack.
                v.getContext().startActivity(intent);
                ((Activity) v.getContext()).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        return suratList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvJenis, tvStatusSurat, tvStatusSurat1, tvTgl;
        LinearLayout btPindah;
        ImageView img_produk;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTgl = itemView.findViewById(R.id.tvTgl);
            tvStatusSurat = itemView.findViewById(R.id.tvStatusSurat);
            tvStatusSurat1 = itemView.findViewById(R.id.tvStatusSurat1);
            tvJenis = itemView.findViewById(R.id.tvJenis);
            btPindah = itemView.findViewById(R.id.btPindah);
            img_produk = itemView.findViewById(R.id.img_produk);
        }

    }
}
