// Stand-in for the Giphy SDK's Giphy entry point: configure does nothing; no Giphy service is reached.
package com.giphy.sdk.ui;

import android.content.Context;

public final class Giphy {
    public static final Giphy INSTANCE = new Giphy();

    private Giphy() {
    }

    public void configure(Context context, String apiKey, boolean verificationMode) {
    }
}
