/*
 * Holds one letter row parsed by MainActivity as twelve strings, set once in the constructor and
 * afterwards only read through getters.
 */
package com.pelderio.desasmart;

public class MsuratKetUsaha {
    private String id, tgl, status_surat, jenis,acc_kades,acc_petugas,acc_link,alasan_ditolak_petugas,ktp,nama_kades,nama_petugas,nohp_petugas;

    /**
     * acc_petugas is the fifth parameter and acc_kades the sixth; MainActivity passes
     * "acc_petugas" then "acc_kades" to match this order.
     */
    public MsuratKetUsaha(String id, String tgl, String status_surat, String jenis, String acc_petugas, String acc_kades, String acc_link,String alasan_ditolak_petugas,String ktp, String nama_kades, String nama_petugas, String nohp_petugas) {
        this.id = id;
        this.tgl = tgl;
        this.status_surat = status_surat;
        this.jenis = jenis;
        this.acc_kades = acc_kades;
        this.acc_petugas = acc_petugas;
        this.acc_link = acc_link;
        this.alasan_ditolak_petugas = alasan_ditolak_petugas;
        this.ktp = ktp;
        this.nama_kades = nama_kades;
        this.nama_petugas = nama_petugas;
        this.nohp_petugas = nohp_petugas;
    }

    public String getNama_kades() {
        return nama_kades;
    }

    public String getNohp_petugas() {
        return nohp_petugas;
    }

    public String getNama_petugas() {
        return nama_petugas;
    }

    public String getAlasan_ditolak_petugas() {
        return alasan_ditolak_petugas;
    }

    public String getKtp() {
        return ktp;
    }

    /**
     * Returns the same field as getStatusSurat below.
     */
    public String getStatus_surat() {
        return status_surat;
    }

    public String getAcc_kades() {
        return acc_kades;
    }

    public String getAcc_petugas() {
        return acc_petugas;
    }

    public String getAcc_link() {
        return acc_link;
    }

    public String getId() { return id; }
    public String getTgl() { return tgl; }
    public String getStatusSurat() { return status_surat; }
    public String getJenis() { return jenis; }
}
