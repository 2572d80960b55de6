// Replacement for Tiny (com.zxy.tiny): compresses image files to JPEG with android.graphics.Bitmap
// on a worker thread (longest side scaled down to baseline, then quality lowered until the file is
// under size KB) and answers on the main thread with the new files (in the app's cache dir).
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Tiny {
    private static final Tiny instance = new Tiny();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "tiny");
            thread.setDaemon(true);
            return thread;
        }
    });
    private Application application;

    public static Tiny getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public FileSource source(String path) {
        return new FileSource(new String[]{path});
    }

    public FileSource source(String[] paths) {
        return new FileSource(paths);
    }

    public static class FileCompressOptions {
        /** wanted size of the output in KB; 0: no limit */
        public float size;
        /** JPEG quality to start from */
        public int quality = 76;
        /** longest side of the output in pixels */
        public int baseline = 1280;
        /**
         * This is never read in this stub, whereas Tiny acts on it when compressing.
         */
        public boolean isKeepSampling;
    }

    public class FileSource {
        private final String[] paths;

        FileSource(String[] paths) {
            this.paths = paths;
        }

        public FileCompressor asFile() {
            return new FileCompressor(paths);
        }

        public FileCompressor batchAsFile() {
            return new FileCompressor(paths);
        }
    }

    public class FileCompressor {
        private final String[] paths;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(String[] paths) {
            this.paths = paths;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final FileCallback callback) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    String out = null;
                    Throwable error = null;
                    try {
                        out = compressFile(paths[0], options);
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String outfile = out;
                    final Throwable t = error;
                    answer(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(t == null, outfile, t);
                        }
                    });
                }
            });
        }

        public void batchCompress(final FileBatchCallback callback) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    String[] out = new String[paths.length];
                    Throwable error = null;
                    try {
                        for (int i = 0; i < paths.length; i++) {
                            out[i] = compressFile(paths[i], options);
                        }
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String[] outfiles = error == null ? out : null;
                    final Throwable t = error;
                    answer(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(t == null, outfiles, t);
                        }
                    });
                }
            });
        }
    }

    private static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private String compressFile(String path, FileCompressOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        int baseline = options.baseline > 0 ? options.baseline : 1280;
        while (longest / (decode.inSampleSize * 2) >= baseline) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int quality = options.quality > 0 && options.quality <= 100 ? options.quality : 76;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // This encodes with Bitmap.compress, whereas Tiny uses its own libjpeg-turbo encoder, so
        // the file size for a given quality can differ.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File dir = new File(application != null ? application.getCacheDir() : new File(path).getParentFile(), "tiny");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        File out = File.createTempFile("tiny-", ".jpg", dir);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        return out.getAbsolutePath();
    }
}
