/*
 * Builds and caches one Retrofit client per Retrofits key against a base URL that is resolved on
 * every call. init stores the application context and empties the cache, and it must run before
 * baseUrl falls back to the manifest. getRetrofit rebuilds a cached client whenever the resolved
 * URL no longer matches, so changing the system property takes effect on the next call.
 */
package com.alvilia.library.http;

import android.content.Context;

import com.alvilia.library.utils.MetaDataUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per backend. The base URL is the system property hj.baseUrl when set, else the
 * manifest meta-data BASE_URL.
 */
public class HttpManager {

    public enum Retrofits {
        base
    }

    public static final String BASE_URL_PROPERTY = "hj.baseUrl";
    private static final String BASE_URL_META = "BASE_URL";

    /**
     * Application context, so holding it statically does not keep an activity alive.
     */
    private static Context sContext;
    private static final Map<Retrofits, Retrofit> sRetrofits = new EnumMap<>(Retrofits.class);

    static synchronized void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
        // Dropping cached clients forces the next getRetrofit to rebuild with the new context's
        // settings.
        sRetrofits.clear();
    }

    public static synchronized Retrofit getRetrofit(Retrofits which) {
        String baseUrl = baseUrl();
        Retrofit retrofit = sRetrofits.get(which);
        // Rebuilds both on first use and when the base URL has changed since the client was
        // cached.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // serializeNulls makes null fields appear in request JSON instead of being left out.
            Gson gson = new GsonBuilder().serializeNulls().create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sRetrofits.put(which, retrofit);
        }
        return retrofit;
    }

    static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            if (sContext == null) {
                // Only reached when the system property is unset or empty, since the manifest
                // lookup needs the stored context.
                throw new IllegalStateException("HttpManagerInitor.init was not called");
            }
            try {
                url = MetaDataUtils.getString(sContext, BASE_URL_META);
            } catch (Exception e) {
                url = null;
            }
            if (url == null) {
                throw new IllegalStateException("no " + BASE_URL_META + " meta-data");
            }
        }
        // Retrofit requires a base URL ending in a slash, so one is appended when missing. A value
        // ending in "api" becomes "api/".
        return url.endsWith("/") ? url : url + "/";
    }
}
