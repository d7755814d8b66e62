/*
 * Stand-in for the village server that Desa Smart talks to (its PHP endpoints), for the tests and
 * the start only. Every answer is computed from the residents and requests of a JSON data file
 * (stubs/data.json), read into memory at start; form posts are read as
 * application/x-www-form-urlencoded.
 */
package village;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VillageServer {
    /** The village's data: versi, visi, misi, penduduk (residents) and surat (requests). */
    public final JSONObject data;
    private final Path uploads;
    private final HttpServer server;

    /** Serves dataFile's data and the files in the uploads folder beside it; port 0 takes a free one. */
    public VillageServer(Path dataFile, int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        uploads = dataFile.resolveSibling("uploads");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address that the app's Koneksi takes, ending in "/". */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/uploads/")) {
                Path file = uploads.resolve(path.substring("/uploads/".length()));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> q = form(exchange.getRequestURI().getRawQuery());
            q.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Object answer;
            switch (path) {
                case "/dashboard.php": answer = dashboard(q); break;
                case "/login.php": answer = login(q); break;
                case "/view_ket_usaha.php": answer = viewKetUsaha(q, base); break;
                case "/view_ket_kades.php": answer = viewKetKades(q, base); break;
                case "/acc_kades.php": answer = accKades(q); break;
                case "/pengajuan.php": answer = pengajuan(q); break;
                case "/update_profil.php": answer = updateProfil(q); break;
                case "/surat.php": answer = surat(q); break;
                default: answer = null;
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject dashboard(Map<String, String> q) throws JSONException {
        if (!data.getString("versi").equals(q.get("versi"))) {
            return new JSONObject().put("status", "update_required").put("versi_terbaru", data.getString("versi"));
        }
        JSONArray penduduk = data.getJSONArray("penduduk");
        int laki = 0, perempuan = 0;
        Set<String> kk = new HashSet<>();
        for (int i = 0; i < penduduk.length(); i++) {
            JSONObject p = penduduk.getJSONObject(i);
            if (p.getString("jenis_kelamin").equals("L")) laki++; else perempuan++;
            kk.add(p.getString("no_kk"));
        }
        JSONObject warga = find("penduduk", "id", q.get("id"));
        String status = warga == null ? "-" : warga.getString("status_warga");
        int notifw = 0, notifa = 0;
        JSONArray surat = data.getJSONArray("surat");
        for (int i = 0; i < surat.length(); i++) {
            JSONObject s = surat.getJSONObject(i);
            if (s.getString("keterangan").trim().equalsIgnoreCase("baru")) {
                notifa++;
                if (warga != null && s.getString("idpenduduk").equals(warga.getString("id"))) notifw++;
            }
        }
        boolean admin = status.equals("petugas") || status.equals("kades");
        return new JSONObject().put("visi", data.getString("visi")).put("misi", data.getString("misi"))
                .put("total_penduduk", penduduk.length()).put("total_laki", laki)
                .put("total_perempuan", perempuan).put("total_kk", kk.size())
                .put("notifw", notifw).put("notifa", admin ? notifa : 0).put("status_warga", status);
    }

    private JSONObject login(Map<String, String> q) throws JSONException {
        JSONObject p = find("penduduk", "nik", q.get("nik"));
        if (p == null || !p.getString("password").equals(q.get("password"))) {
            return new JSONObject().put("success", false).put("message", "NIK atau password salah");
        }
        return new JSONObject().put("success", true).put("idwarga", p.getString("id"))
                .put("nama", p.getString("nama")).put("nik", p.getString("nik"))
                .put("nohp", p.getString("nohp")).put("status_warga", p.getString("status_warga"));
    }

    private JSONObject viewKetUsaha(Map<String, String> q, String base) throws JSONException {
        JSONObject p = find("penduduk", "nik", q.get("nik"));
        JSONArray rows = new JSONArray();
        if (p != null) {
            JSONArray surat = data.getJSONArray("surat");
            for (int i = 0; i < surat.length(); i++) {
                JSONObject s = surat.getJSONObject(i);
                if (s.getString("idpenduduk").equals(p.getString("id"))) {
                    JSONObject petugas = find("penduduk", "id", s.getString("petugas"));
                    rows.put(row(s, base).put("nohp_petugas", petugas == null ? "" : petugas.getString("nohp")));
                }
            }
        }
        return new JSONObject().put("success", p != null)
                .put("status_warga", p == null ? "-" : p.getString("status_warga")).put("data", rows);
    }

    private JSONObject viewKetKades(Map<String, String> q, String base) throws JSONException {
        if (!isKades(q.get("idpenduduk"))) {
            return new JSONObject().put("success", false).put("message", "Hanya untuk kades");
        }
        JSONArray rows = new JSONArray();
        JSONArray surat = data.getJSONArray("surat");
        for (int i = 0; i < surat.length(); i++) {
            JSONObject s = surat.getJSONObject(i);
            JSONObject warga = find("penduduk", "id", s.getString("idpenduduk"));
            rows.put(row(s, base).put("table_name", s.getString("table_name")).put("nosurat", s.getString("nosurat"))
                    .put("nohp", warga.getString("nohp")).put("nama", warga.getString("nama")));
        }
        return new JSONObject().put("success", true).put("data", rows);
    }

    private JSONObject accKades(Map<String, String> q) throws JSONException {
        JSONObject s = find("surat", "id", q.get("id"));
        if (!isKades(q.get("idpenduduk")) || s == null || !s.getString("table_name").equals(q.get("tabel"))
                || !s.getString("nosurat").equals(q.get("nosurat"))) {
            return new JSONObject().put("success", false).put("message", "Keputusan ditolak");
        }
        boolean terima = "terima".equals(q.get("acc_kades"));
        s.put("acc_kades", terima ? "terima" : "tolak").put("kades", q.get("idpenduduk"))
                .put("keterangan", terima ? "selesai" : "tolak").put("alasan", terima ? "" : q.get("alasan"));
        return new JSONObject().put("success", true);
    }

    private JSONObject pengajuan(Map<String, String> q) throws JSONException {
        JSONObject p = find("penduduk", "nik", q.get("nik"));
        if (p == null) {
            return new JSONObject().put("success", false).put("message", "NIK tidak terdaftar");
        }
        JSONArray surat = data.getJSONArray("surat");
        int id = 0;
        for (int i = 0; i < surat.length(); i++) {
            id = Math.max(id, surat.getJSONObject(i).getInt("id"));
        }
        id++;
        LocalDate today = LocalDate.now();
        surat.put(new JSONObject().put("id", String.valueOf(id)).put("idpenduduk", p.getString("id"))
                .put("table_name", "surat_ket_usaha").put("nosurat", String.format("470/%03d/%d", id, today.getYear()))
                .put("jenis_surat", q.get("jenis_surat")).put("usaha", q.get("keterangan"))
                .put("tanggal_pengajuan", today.toString()).put("keterangan", "baru")
                .put("acc_petugas", "baru").put("petugas", "").put("acc_kades", "baru").put("kades", "")
                .put("alasan", "").put("ktp", p.getString("ktp")));
        return new JSONObject().put("success", true);
    }

    private JSONObject updateProfil(Map<String, String> q) throws JSONException {
        JSONObject p = find("penduduk", "id", q.get("idwarga"));
        if (p == null) {
            return new JSONObject().put("success", false).put("message", "Warga tidak ditemukan");
        }
        p.put("nohp", q.get("nohp"));
        if (q.get("password") != null && !q.get("password").isEmpty()) {
            p.put("password", q.get("password"));
        }
        return new JSONObject().put("success", true);
    }

    /** The letter of one request as a small page; this is each request's link. */
    private String surat(Map<String, String> q) throws JSONException {
        JSONObject s = find("surat", "id", q.get("id"));
        if (s == null) {
            return null;
        }
        JSONObject p = find("penduduk", "id", s.getString("idpenduduk"));
        return "<html><body><h2>" + s.getString("jenis_surat") + "</h2><p>Nomor: " + s.getString("nosurat")
                + "</p><p>Nama: " + p.getString("nama") + "<br>NIK: " + p.getString("nik")
                + "<br>Usaha: " + s.getString("usaha") + "</p><p>Status: " + s.getString("keterangan").trim()
                + "</p></body></html>";
    }

    /** The fields that both request lists share. */
    private JSONObject row(JSONObject s, String base) throws JSONException {
        JSONObject petugas = find("penduduk", "id", s.getString("petugas"));
        JSONObject kades = find("penduduk", "id", s.getString("kades"));
        return new JSONObject().put("id", s.getString("id")).put("tanggal_pengajuan", s.getString("tanggal_pengajuan"))
                .put("keterangan", s.getString("keterangan")).put("jenis_surat", s.getString("jenis_surat"))
                .put("acc_petugas", s.getString("acc_petugas")).put("acc_kades", s.getString("acc_kades"))
                .put("link", base + "surat.php?id=" + s.getString("id"))
                .put("alasan_ditolak_petugas", s.getString("alasan")).put("ktp", s.getString("ktp"))
                .put("nama_kades", kades == null ? "" : kades.getString("nama"))
                .put("nama_petugas", petugas == null ? "" : petugas.getString("nama"));
    }

    private boolean isKades(String id) throws JSONException {
        JSONObject p = find("penduduk", "id", id);
        return p != null && p.getString("status_warga").equals("kades");
    }

    private JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
