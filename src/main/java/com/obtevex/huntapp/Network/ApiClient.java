/*
 * Builds the Retrofit instance lazily on the first call and returns that same instance afterwards;
 * the method is synchronized, so two threads cannot both build it.
 */
package com.obtevex.huntapp.Network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit of the app. The base URL comes from the system property "huntapp.base_url".
 * Callbacks are delivered on the main looper.
 */
public class ApiClient {
    /**
     * Null until the first getClient call and never reset, so once it is built, later changes to
     * the base-URL property have no effect.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            Handler main = new Handler(Looper.getMainLooper());
            // Read and write timeouts are raised to 60 seconds each; the connect timeout keeps
            // OkHttp's default.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            // Retrofit tries converters in the order added, so String and primitive bodies go
            // through the scalars converter as plain text and every other type falls through to
            // the lenient Gson, which also accepts slightly malformed JSON.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("huntapp.base_url", "http://localhost:8080/"))
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
