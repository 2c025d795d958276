// Stand-in for xUtils 2's BitmapUtils (not served on Maven Central): loads an image in the background with BitmapFactory and sets it on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final int TIMEOUT_MS = 15 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "BitmapUtils");
        thread.setDaemon(true);
        return thread;
    });

    /** Decoded bitmaps by uri, up to about 8 MB. */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The last uri asked for each view, so a late load never replaces a newer one. */
    private static final Map<View, String> LATEST = Collections.synchronizedMap(new WeakHashMap<>());

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Shows the image at uri (http(s), content:// or file:// URI, or a file path) in container.
     * A null or empty uri, or a failed load, leaves the view as it is.
     */
    public <T extends View> void display(T container, String uri) {
        if (container == null) {
            return;
        }
        LATEST.put(container, uri);
        if (uri == null || uri.isEmpty()) {
            return;
        }
        // Only this in-memory cache is checked. xUtils 2 also keeps loaded images in a disk cache,
        // so here an image that has left memory is fetched or read again from its source.
        Bitmap cached = CACHE.get(uri);
        if (cached != null) {
            show(container, cached);
            return;
        }
        DisplayMetrics metrics = container.getResources().getDisplayMetrics();
        int maxWidth = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        int maxHeight = container.getHeight() > 0 ? container.getHeight() : metrics.heightPixels;
        // No loading or failure image is shown while this runs, and none can be set here, unlike
        // xUtils 2, whose display config sets both.
        EXECUTOR.execute(() -> {
            Bitmap bitmap = load(uri, maxWidth, maxHeight);
            if (bitmap == null) {
                return;
            }
            mainHandler.post(() -> {
                CACHE.put(uri, bitmap);
                if (uri.equals(LATEST.get(container))) {
                    show(container, bitmap);
                }
            });
        });
    }

    private void show(View container, Bitmap bitmap) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
        }
    }

    private Bitmap load(String uri, int maxWidth, int maxHeight) {
        try {
            byte[] data = readAll(uri);
            if (data == null || data.length == 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth
                    && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    private byte[] readAll(String uri) throws IOException {
        String lower = uri.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            try {
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    return null;
                }
                try (InputStream in = conn.getInputStream()) {
                    return readStream(in);
                }
            } finally {
                conn.disconnect();
            }
        }
        InputStream in;
        if (lower.startsWith("content://") || lower.startsWith("android.resource://")) {
            in = context.getContentResolver().openInputStream(Uri.parse(uri));
        } else if (lower.startsWith("file://")) {
            in = new FileInputStream(Uri.parse(uri).getPath());
        } else {
            in = new FileInputStream(uri);
        }
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            return readStream(stream);
        }
    }

    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
