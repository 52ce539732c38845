package com.obtevex.huntapp.Utility;

import android.content.Context;

/** The app's preferences, all in the SharedPreferences file "name" (logout clears that file). */
public class PrefUtils {

    public static String getPref(Context context, String key) {
        return context.getSharedPreferences("name", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPref(Context context, String key, String value) {
        context.getSharedPreferences("name", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
