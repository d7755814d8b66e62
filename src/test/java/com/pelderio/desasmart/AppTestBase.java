package com.pelderio.desasmart;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import village.VillageServer;

/** Starts the village server stand-in from stubs/ for each test and points Koneksi at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected VillageServer server;
    private HttpServer other;
    private final AtomicInteger answered = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = new VillageServer(Paths.get("stubs/data.json"), 0);
        System.setProperty("desasmart.server", server.url());
        // A device has an ANDROID_ID, which the dashboard sends; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelderio.desasmart.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        server.stop();
        if (other != null) other.stop(0);
    }

    /** Points Koneksi at a server that gives every request this status and body. */
    protected void answerEverythingWith(int code, String body) throws Exception {
        other = HttpServer.create(new InetSocketAddress(0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            answered.incrementAndGet();
        });
        other.start();
        System.setProperty("desasmart.server", "http://localhost:" + other.getAddress().getPort() + "/");
    }

    /** The stand-in's answer to this request, to be altered and served by answerEverythingWith. */
    protected JSONObject answerOf(String request) throws Exception {
        return new JSONObject(new Scanner(new URL(server.url() + request).openStream()).useDelimiter("\\A").next());
    }

    /** Waits until that server has answered and the answer has had time to reach the screen. */
    protected void settle() throws InterruptedException {
        waitFor(() -> answered.get() > 0);
        idleAWhile();
    }

    /** Runs the main looper for a while, so that an answer on its way reaches the screen. */
    protected static void idleAWhile() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Stores the login data of the resident with this id, as LoginActivity does. */
    protected JSONObject signIn(String id) throws Exception {
        JSONObject p = row("penduduk", id);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).edit()
                .putString("idwarga", id).putString("nama", p.getString("nama"))
                .putString("nik", p.getString("nik")).putString("nohp", p.getString("nohp"))
                .putString("status_warga", p.getString("status_warga")).apply();
        return p;
    }

    protected JSONObject row(String table, String id) throws Exception {
        JSONArray rows = server.data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(id)) return rows.getJSONObject(i);
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and runs what the click posted (a dialog's buttons post their listener). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for a request list (MainActivity, MainActivityKades) to stop refreshing. */
    protected static <T extends Activity> T loaded(T activity) throws InterruptedException {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        waitFor(() -> !swipe.isRefreshing());
        return activity;
    }

    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    protected static View listRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until done holds: Volley and Picasso answer there. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
