/*
 * Starts the app under Robolectric so one screen can be looked at by hand. The class-level setup
 * brings up StubServer; start then grants permissions, optionally signs in the user named by
 * -Duser, and builds and sets up the activity from launchIntent. After waiting, it prints the
 * decor view tree and every dialog still showing through the recursive print. In native graphics
 * mode it also draws the root into target/start.png.
 */
package com.talvirio.hj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import io.paperdb.Paper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test; surefire runs it only when named): the backend stand-in on loopback, the
 * app created from its manifest, the launcher activity (or -Dactivity=class with -Dextras=k=v,...)
 * set up and resumed; prints each visible view's id and text and, where native graphics load,
 * writes target/start.png. Run it with src/build/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void backend() {
        // Called once by @BeforeClass, ahead of start, so the server exists before any activity is
        // created.
        StubServer.shared();
    }

    @Test
    public void start() throws Exception {
        Sync.rx();
        // As a user answers the app's permission request: location, storage and camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // -Duser=<id>: start as that user, signed in before, as AuthLogin leaves the app.
        if (!System.getProperty("user", "").isEmpty()) {
            User user = new User();
            // Integer.parseInt throws NumberFormatException for a non-numeric -Duser, which ends
            // the run before any activity starts; -Duser=7 gives a User with id 7.
            user.setId(Integer.parseInt(System.getProperty("user")));
            ((LifePlusApplication) RuntimeEnvironment.getApplication()).user = user;
            // Written both to the application field and under "user_info" in the default Paper
            // book, so code reading either place finds the same user.
            Paper.book().write("user_info", user);
        }
        Intent intent = launchIntent();
        // asSubclass throws ClassCastException when the named class is not an Activity, for
        // example a mistyped -Dactivity that names some other class.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric's setup() takes the activity through create, start, postCreate, resume and
        // visible, so the printed tree is that of a resumed, shown screen.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The condition never holds, so Sync.until runs to its own end, which gives pending work
        // the most time to settle before the views are read.
        Sync.until(() -> false);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName());
        print(root, 0);
        // Dialogs dismissed since they were shown are still listed, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), 0);
            }
        }
        // Only the exact value "NATIVE" takes this branch; with any other graphics mode no PNG is
        // written.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // Bitmap.createBitmap rejects a zero width or height, so an unmeasured 0×0 root still
            // gets a 1×1 bitmap instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * With -Dactivity empty it uses the package's launch intent, or failing that the activity
     * resolved for MAIN/LAUNCHER. A non-empty name containing any dot is taken as fully qualified,
     * and one without a dot is prefixed with the package, so "Foo" becomes "<package>.Foo". Extras
     * are then added from -Dextras.
     */
    private static Intent launchIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
                // If no launcher activity resolves either, info is null and the next line throws a
                // NullPointerException.
                ResolveInfo info = context.getPackageManager().resolveActivity(main, PackageManager.MATCH_ALL);
                ActivityInfo a = info.activityInfo;
                intent = main.setClassName(a.packageName, a.name);
            }
        } else {
            intent = new Intent().setClassName(context, name.contains(".") ? name : context.getPackageName() + "." + name);
        }
        // An unset property splits to one empty string, whose indexOf('=') is -1, so no extras are
        // added. "id:int=5,name=Tom" puts int 5 under "id" and the string "Tom" under "name".
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // Skips pairs without '=' and pairs starting with '=' (an empty key).
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Only the first '=' splits, so "q=a=b" gives key "q" and value "a=b".
            String value = pair.substring(eq + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (type) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "double": intent.putExtra(key, Double.parseDouble(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                // Any type other than the four named ones, or none at all, stores the raw string:
                // "k:float=1" puts the string "1" under "k".
                default: intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /**
     * Depth-first walk that returns at the first non-visible view, so a hidden group's whole
     * subtree is skipped. A visible view is printed only if it has an id or text, but its children
     * are still visited one level deeper, so indentation follows tree depth even under unprinted
     * parents.
     */
    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // getResourceEntryName throws a RuntimeException for ids not found in the
                // resources, such as generated view ids; those print in hex, so id 255 prints as
                // "0xff".
                id = "0x" + Integer.toHexString(view.getId());
            }
        }
        // Newlines become spaces so each view stays on one output line.
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
