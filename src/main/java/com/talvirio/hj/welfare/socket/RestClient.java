/*
 * Lazily builds one shared Retrofit client for ExampleRepository, using Gson for bodies and RxJava
 * 2 adapters so endpoints can return Completable. It also formats the current time as text.
 */
package com.talvirio.hj.welfare.socket;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    private static RestClient instance;
    private static final Object lock = new Object();
    public static final String SERVER_PORT = "9009";
    public static final String ANDROID_EMULATOR_LOCALHOST = "server.example";
    private final ExampleRepository mExampleRepository;
    public static final int REPEAT_TIME = 100;

    /**
     * The field is read once into a local, then checked again under the lock, so when threads race
     * for the first instance only one RestClient is built.
     */
    public static RestClient getInstance() {
        RestClient r = instance;
        if(r == null) {
            synchronized(lock) {    // While we were waiting for the lock, another
                r = instance;        // thread may have instantiated the object.
                if(r == null) {
                    r = new RestClient();
                    instance = r;
                }
            }
        }
        return r;
    }

    private RestClient() {
        mExampleRepository = new Retrofit.Builder()
                .baseUrl("http://" + ANDROID_EMULATOR_LOCALHOST + ":" + SERVER_PORT + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ExampleRepository.class);
    }

    public ExampleRepository getExampleRepository() {
        return mExampleRepository;
    }

    public static String stringNowTime() {
        // A new formatter is created on each call, in the default time zone and locale, giving
        // text such as year-month-day followed by 24-hour time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
