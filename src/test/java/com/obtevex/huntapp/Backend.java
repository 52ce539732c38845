package com.obtevex.huntapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Utility.PrefUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/** The stand-in backend for the tests: one per test JVM, on loopback, the app pointed at it. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(Paths.get("stubs/server/seed.json")).start(0).startSocket(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("huntapp.base_url", server.baseUrl());
            System.setProperty("huntapp.socket_url", server.socketUrl());
        }
        // the host's part: Robolectric runs no content provider, so FirebaseInitProvider's work is done here
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        return server;
    }

    public static Store store() {
        return server().store;
    }

    /** A new user in the backend, signed in on the device (token and userid stored as the app stores them). */
    public static JsonObject signIn(String name, int runs) {
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("firstName", name.split(" ")[0]);
        u.addProperty("lastName", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
        u.addProperty("email", name.toLowerCase().replace(' ', '.') + "@example.com");
        u.addProperty("totalRun", runs);
        store().insert("users", u);
        Context c = RuntimeEnvironment.getApplication();
        PrefUtils.setPref(c, "token", store().issueToken(Store.str(u, "_id")));
        PrefUtils.setPref(c, "userid", Store.str(u, "_id"));
        PrefUtils.setPref(c, "email", Store.str(u, "email"));
        return u;
    }

    /** A request to the backend as the given user makes it from another device (GET when json is null); its reply body. */
    public static String call(JsonObject user, String path, String json) {
        Request.Builder b = new Request.Builder().url(server().baseUrl() + path)
                .header("Authorization", "Bearer " + store().issueToken(Store.str(user, "_id")));
        if (json != null) {
            b.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            String body = r.body().string();
            if (!r.isSuccessful()) {
                throw new AssertionError(path + " -> " + r.code() + " " + body);
            }
            return body;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: HTTP runs on OkHttp's threads, callbacks on the main looper. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets pending network calls finish: idles for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the steps with no connection: the app's client points at a closed loopback port, and both are put back after. */
    public static void offline(Runnable steps) throws Exception {
        Field client = com.obtevex.huntapp.Network.ApiClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        Object online = client.get(null);
        String url = System.getProperty("huntapp.base_url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("huntapp.base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        client.set(null, null);
        try {
            steps.run();
        } finally {
            client.set(null, online);
            System.setProperty("huntapp.base_url", url);
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** All visible text of a view tree, one line per view. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
