package com.obtevex.huntapp.Utility;

import android.content.Context;
import android.os.AsyncTask;

/** Started once by MainActivity; nothing in the app needs work done here yet. */
public class BackgroundInitializer extends AsyncTask<Void, Void, Void> {

    public BackgroundInitializer(Context context) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
