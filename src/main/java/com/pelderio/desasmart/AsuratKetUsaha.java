/*
 * Binds a list of MsuratKetUsaha records to rows of the item_ket_usaha layout, showing date,
 * jenis, a status icon and two colored status lines for acc_kades and acc_petugas. Tapping
 * btPindah opens webhtml with the record's link, status, ids, jenis and the petugas contact,
 * leaving this list open underneath.
 */
package com.pelderio.desasmart;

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

public class AsuratKetUsaha extends RecyclerView.Adapter<AsuratKetUsaha.ViewHolder> {

    /**
     * Held by reference; getItemCount reads its size on each layout pass.
     */
    private List<MsuratKetUsaha> suratList;

    public AsuratKetUsaha(List<MsuratKetUsaha> suratList) {
        this.suratList = suratList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ket_usaha, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MsuratKetUsaha surat = suratList.get(position);
        holder.tvTgl.setText(surat.getTgl());

        // Case-insensitive match; any statusSurat other than baru or selesai falls to
        // ic_list_tolak.
        if (surat.getStatusSurat().equalsIgnoreCase("baru")) {
            holder.img_produk.setImageResource(R.drawable.ic_list_proses);
        } else if (surat.getStatusSurat().equalsIgnoreCase("selesai")) {
            holder.img_produk.setImageResource(R.drawable.ic_list_selesai);
        } else {
            holder.img_produk.setImageResource(R.drawable.ic_list_tolak);
        }

        // Values other than baru, terima or tolak set nothing, so the line keeps the holder's
        // previous text and color.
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

        // Runs after the acc_kades block so that a tolak here replaces tvStatusSurat1 with "-"
        // instead of being overwritten by it.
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

        // Set on every bind so the click uses the final local surat of this position.
        holder.btPindah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), webhtml.class);
                intent.putExtra("link", surat.getAcc_link());
                intent.putExtra("status", surat.getStatusSurat());
                intent.putExtra("ktp", surat.getKtp());
                intent.putExtra("id", surat.getId());
                intent.putExtra("surat", surat.getJenis());
                // Here nama and nohp carry the petugas name and phone, not the applicant's as the
                // same keys do in AsuratKetKades.
                intent.putExtra("nama", surat.getNama_petugas());
                intent.putExtra("nohp", surat.getNohp_petugas());
                intent.putExtra("alasan", surat.getAlasan_ditolak_petugas());
                // Unlike AsuratKetKades, nothing is finished, so back returns to this list.
                v.getContext().startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return suratList.size();
    }

    /**
     * Finds each row view once at inflation so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvJenis, tvStatusSurat, tvStatusSurat1, tvTgl;
        LinearLayout btPindah;
        ImageView img_produk;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTgl = itemView.findViewById(R.id.tvTgl);
            tvStatusSurat = itemView.findViewById(R.id.tvStatusSurat);
            tvStatusSurat1  = itemView.findViewById(R.id.tvStatusSurat1);
            tvJenis = itemView.findViewById(R.id.tvJenis);
            btPindah = itemView.findViewById(R.id.btPindah);
            img_produk = itemView.findViewById(R.id.img_produk);
        }

    }
}
