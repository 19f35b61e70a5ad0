/*
 * Compresses one picture file off the main thread. The builder methods only store settings in
 * fields, and launch() has a worker thread run compress() with them, so every setter must be
 * called before launch. The new file or the failure is posted through a Handler bound to the main
 * looper, whichever thread built the object.
 */
package com.elbenex.chargingtrolley.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片压缩: Luban.with(context).load(path).ignoreBy(kb).setTargetDir(dir).setCompressListener(l).launch().
 * onStart runs at once on the caller's thread; the image is decoded with a sample size that brings
 * its longer side to at most MAX_SIDE and written as a JPEG into the target directory on a worker
 * thread; onSuccess(file) or onError(e) then run on the main thread. A file of at most ignoreBy KB
 * is handed back as it is.
 */
public class Luban {

    /**
     * The sample size only doubles, so the decoded long side lands at or under this value: a 4000
     * px side tries 4000 and 2000, then stops at sample 4, giving 1000 px.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
     */
    private static final int QUALITY = 60;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    /**
     * The default threshold is 100 KB when ignoreBy is never called.
     */
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        // Catching Throwable rather than Exception lets an OutOfMemoryError from decoding a large
        // picture also reach onError instead of ending the thread silently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(out);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        if (path == null) {
            throw new FileNotFoundException("no image");
        }
        File src = new File(path);
        if (!src.isFile()) {
            throw new FileNotFoundException(path);
        }
        // The 1024L makes the product a long, so a large kb value cannot overflow int. The file
        // returned here is the source itself, not a copy in the target directory.
        if (src.length() <= ignoreBy * 1024L) {
            return src;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the sample size is chosen before any pixel
        // memory is allocated. A file the decoder cannot read leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        decode(src, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        // New Options so that inJustDecodeBounds is false and this second decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(src, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The random part is added to the milliseconds as a number, not appended as text: t and 42
        // give the name (t+42).jpg.
        File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
