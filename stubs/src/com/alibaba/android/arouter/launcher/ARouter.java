// Stand-in for ARouter (com.alibaba.android.arouter): the served one finds its routes by scanning
// the APK's dex files for classes its annotation processor generates, and Robolectric has neither.
// This one finds the @Route paths in the class files of the activities the manifest declares, and
// starts the activity of a path with the postcard's flags and extras.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter instance = new ARouter();
    private static Application application;
    private Map<String, String> routes;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Always returns the router, unlike ARouter, which throws an InitException here before init;
     * in this stub the init check comes only in navigation, and only when no context is passed.
     */
    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the activity routed at the postcard's path; null when no route matches. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Context from = context != null ? context : application;
        if (from == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        String target = routes(from).get(postcard.getPath());
        // ARouter would also call the callback's onLost or the degrade service here; this stub
        // only logs and returns null.
        if (target == null) {
            Log.w(TAG, "There's no route matched! Path = [" + postcard.getPath() + "]");
            return null;
        }
        Intent intent = new Intent().setClassName(from, target).putExtras(postcard.getExtras());
        int flags = postcard.getFlags();
        if (!(from instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.setFlags(flags);
        if (requestCode >= 0 && from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            // The activity starts on the calling thread, whereas ARouter posts the start to the
            // main thread when navigation is called from another thread.
            from.startActivity(intent);
        }
        return null;
    }

    /**
     * The route table is built once, on the first navigation, from the manifest's activities only,
     * so a fragment or provider path, which ARouter would resolve, gets the no-route warning and
     * null.
     */
    private synchronized Map<String, String> routes(Context context) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    String path = routePath(context.getClassLoader(), info.name);
                    if (path != null) {
                        routes.put(path, info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "no package info", e);
            }
        }
        return routes;
    }

    /** The path of the class's @Route annotation (kept in its class file), or null. */
    static String routePath(ClassLoader loader, String className) {
        InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class");
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new ClassFile(bytes.toByteArray()).routePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Just enough of the class file format to read the class's annotations. */
    private static final class ClassFile {
        private final DataInputStream in;
        private Object[] pool;

        ClassFile(byte[] data) {
            in = new DataInputStream(new java.io.ByteArrayInputStream(data));
        }

        String routePath() throws IOException {
            in.skipBytes(8);
            int count = in.readUnsignedShort();
            pool = new Object[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1:
                        pool[i] = in.readUTF();
                        break;
                    case 5:
                    case 6:
                        in.skipBytes(8);
                        i++;
                        break;
                    case 7:
                    case 8:
                    case 16:
                    case 19:
                    case 20:
                        in.skipBytes(2);
                        break;
                    case 15:
                        in.skipBytes(3);
                        break;
                    default:
                        in.skipBytes(4);
                        break;
                }
            }
            in.skipBytes(6);
            in.skipBytes(2 * in.readUnsignedShort());
            for (int members = 0; members < 2; members++) {
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    in.skipBytes(6);
                    skipAttributes();
                }
            }
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                String name = (String) pool[in.readUnsignedShort()];
                int length = in.readInt();
                if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                    for (int a = in.readUnsignedShort(); a > 0; a--) {
                        String path = annotation();
                        if (path != null) {
                            return path;
                        }
                    }
                } else {
                    in.skipBytes(length);
                }
            }
            return null;
        }

        private void skipAttributes() throws IOException {
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                in.skipBytes(2);
                in.skipBytes(in.readInt());
            }
        }

        /** Reads one annotation; its path when it is @Route. */
        private String annotation() throws IOException {
            boolean route = ROUTE.equals(pool[in.readUnsignedShort()]);
            String path = null;
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                String element = (String) pool[in.readUnsignedShort()];
                Object value = elementValue();
                if (route && "path".equals(element)) {
                    path = (String) value;
                }
            }
            return path;
        }

        private Object elementValue() throws IOException {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 'e':
                    in.skipBytes(4);
                    return null;
                case '@':
                    annotation();
                    return null;
                case '[':
                    for (int n = in.readUnsignedShort(); n > 0; n--) {
                        elementValue();
                    }
                    return null;
                case 's':
                    return pool[in.readUnsignedShort()];
                default:
                    in.skipBytes(2);
                    return null;
            }
        }
    }
}
