package com.obtevex.huntapp.pitch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.Store;

/** Seeds content through the stand-in backend's own routes, as another user of the app would. */
final class Api {
    private Api() {
    }

    /** The backend (and Firebase, which Backend.server sets up). */
    static void start() {
        Backend.server();
    }

    /** Signs the device in as an existing user, as the login screen stores it. */
    static void as(JsonObject user) {
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", token(user));
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "userid", Store.str(user, "_id"));
    }

    /** The home feed's row at the given position, once the feed has shown it. */
    static View feedRow(MainActivity main, int position) {
        Backend.idleUntil(() -> main.findViewById(R.id.rec_post) != null
                && ((RecyclerView) main.findViewById(R.id.rec_post)).getChildCount() > position);
        Backend.settle();
        return ((RecyclerView) main.findViewById(R.id.rec_post)).getChildAt(position);
    }

    /** Like Backend.idleUntil, but waits long enough for the realtime-database stand-in's next poll. */
    static void idleLong(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Backend.settle();
        }
        Backend.idleUntil(done);
    }

    static String token(JsonObject user) {
        return Backend.store().issueToken(Store.str(user, "_id"));
    }

    static JsonElement post(JsonObject user, String path, String json) {
        String body = Backend.call(user, path, json);
        return body.startsWith("{") || body.startsWith("[") ? JsonParser.parseString(body) : new JsonPrimitive(body);
    }

    /** The "data" of a {"success":..,"data":..} reply. */
    static JsonObject data(JsonElement reply) {
        return reply.getAsJsonObject().getAsJsonObject("data");
    }
}
