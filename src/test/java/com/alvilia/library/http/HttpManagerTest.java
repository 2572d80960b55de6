/*
 * Checks that the base Retrofit's url follows a system property when it is set and falls back to
 * the manifest setting when it is cleared.
 */
package com.alvilia.library.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {

    /**
     * Read when the test instance is built, before the test changes it, so restore can put it
     * back.
     */
    private final String saved = System.getProperty(HttpManager.BASE_URL_PROPERTY);

    @After
    public void restore() {
        if (saved == null) {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        } else {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, saved);
        }
    }

    @Test
    public void baseUrlIsThePropertyElseTheManifestSetting() {
        HttpManagerInitor.init(RuntimeEnvironment.getApplication(), true);
        // Both lookups run after the same init, so getRetrofit must read the property again on
        // each call.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, "http://127.0.0.1:4321");
        // Retrofit keeps a root url with a trailing slash, so the expected value ends in /.
        assertEquals("http://127.0.0.1:4321/", HttpManager.getRetrofit(HttpManager.Retrofits.base).baseUrl().toString());
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        assertEquals("http://127.0.0.1:8089/", HttpManager.getRetrofit(HttpManager.Retrofits.base).baseUrl().toString());
    }
}
