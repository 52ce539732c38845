// Stand-in for Firebase Realtime Database's DatabaseReference: GET <huntapp.base_url>rtdb/<path>, polled while listened to.
package com.google.firebase.database;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DatabaseReference {
    private static final long POLL_SECONDS = 10;
    private static final int MAX_LISTENERS = 32;
    private static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtdb-poll");
        t.setDaemon(true);
        return t;
    });
    private static final ArrayDeque<ScheduledFuture<?>> LIVE = new ArrayDeque<>();
    private static final Map<ValueEventListener, List<ScheduledFuture<?>>> BY_LISTENER = new IdentityHashMap<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Any name is accepted here, while Firebase throws DatabaseException for names containing
        // '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path + "/" + name);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        String[] last = {null};
        ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        Runnable poll = () -> {
            try {
                String json = fetch();
                if (json.equals(last[0])) return;
                last[0] = json;
                DataSnapshot snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1),
                        convert(new JSONTokener(json).nextValue()));
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!self[0].isCancelled()) listener.onDataChange(snapshot);
                });
            } catch (Exception e) {
                synchronized (LIVE) {
                    if (self[0] != null) self[0].cancel(false);
                }
                DatabaseError error = new DatabaseError(String.valueOf(e));
                new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(error));
            }
        };
        synchronized (LIVE) {
            // This stub fetches over HTTP at once and then every POLL_SECONDS, and reports only
            // when the fetched text changes, unlike Firebase, which pushes each change as it
            // happens.
            self[0] = POLLER.scheduleWithFixedDelay(poll, 0, POLL_SECONDS, TimeUnit.SECONDS);
            LIVE.add(self[0]);
            BY_LISTENER.computeIfAbsent(listener, k -> new ArrayList<>()).add(self[0]);
            for (Iterator<ScheduledFuture<?>> it = LIVE.iterator(); it.hasNext(); ) {
                if (it.next().isDone()) it.remove();
            }
            while (LIVE.size() > MAX_LISTENERS) LIVE.poll().cancel(false);
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (LIVE) {
            List<ScheduledFuture<?>> polls = BY_LISTENER.remove(listener);
            if (polls != null) for (ScheduledFuture<?> poll : polls) poll.cancel(false);
        }
    }

    private String fetch() throws Exception {
        String base = System.getProperty("huntapp.base_url", "http://localhost:8080/");
        if (!base.endsWith("/")) base += "/";
        StringBuilder url = new StringBuilder(base).append("rtdb");
        for (String part : path.split("/")) url.append('/').append(Uri.encode(part));
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            String body = out.toString("UTF-8").trim();
            return body.isEmpty() ? "null" : body;
        } finally {
            c.disconnect();
        }
    }

    private static Object convert(Object v) throws Exception {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                Object c = convert(o.get(k));
                if (c != null) map.put(k, c);
            }
            return map.isEmpty() ? null : map;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(convert(a.get(i)));
            return list;
        }
        if (v instanceof Integer) return ((Integer) v).longValue();
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) return ((Double) v).longValue();
        return v == JSONObject.NULL ? null : v;
    }
}
