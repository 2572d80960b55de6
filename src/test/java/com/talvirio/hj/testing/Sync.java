package com.talvirio.hj.testing;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test support: runs RxJava's io work and main-thread delivery in the calling thread, waits for the
 * main looper, shows a fragment as a tab, lays a list out to reach its rows, and installs an app.
 */
public final class Sync {
    private Sync() {
    }

    /** Call before the screen starts: requests to the stand-in then finish before setup() returns. */
    public static void rx() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Runs the main looper until the condition holds, 15 s at most. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** A list's row at position, after laying the list out 1080 px wide and 4000 px high. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Locates the user at the start's point, the location stand-in's (30.27, 120.15), where Lakeside Noodles lies. */
    public static void locateAtTheStart() {
        LifePlusApplication.getInstance().lat = 30.27;
        LifePlusApplication.getInstance().log = 120.15;
    }

    /** The tab of a tab bar whose title view this is, the view a tap on the tab reaches. */
    public static View tab(TextView title) {
        return (View) title.getParent().getParent();
    }

    /** The text of that view in each of a list's rows, space-separated. */
    public static String texts(RecyclerView list, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.append(i > 0 ? " " : "").append(((TextView) row(list, i).findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Shows the fragment as a visible tab in a new activity laid out 1080 x 1920 px; returns the activity. */
    public static AppCompatActivity show(Fragment tab) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        View window = host.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        return host;
    }

    /** Installs an app of that package name, as the pay screens look for WeChat's or Alipay's. */
    public static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }
}
