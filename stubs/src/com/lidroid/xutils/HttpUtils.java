// Stand-in for xUtils 2's HttpUtils (not served on Maven Central): real HTTP over HttpURLConnection, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final int DEFAULT_TIMEOUT_MS = 15 * 1000;
    private static final long PROGRESS_INTERVAL_MS = 200;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpUtils");
        thread.setDaemon(true);
        return thread;
    });

    private final int timeoutMs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
        this(DEFAULT_TIMEOUT_MS);
    }

    /** timeoutMs is used as both the connect and the read timeout. */
    public HttpUtils(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Sends the request on a background thread. Query-string parameters go on the URL; for POST,
     * file parameters go as multipart/form-data, and with none the body is empty.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callBack) {
        mainHandler.post(callBack::onStart);
        // A failed request is reported once, with no retry, whereas xUtils 2 retries failed
        // requests through its retry handler before calling onFailure.
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = open(withQuery(url, params));
                conn.setRequestMethod(method.name());
                if (method == HttpRequest.HttpMethod.POST) {
                    writeBody(conn, params);
                }
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    failHttp(conn, code, callBack);
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    copy(in, body, conn.getContentLengthLong(), 0, callBack);
                }
                String result = new String(body.toByteArray(), StandardCharsets.UTF_8);
                mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
            } catch (Exception e) {
                failIo(e, callBack);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Downloads url into the file target on a background thread. With autoResume, an existing file
     * is continued when the server answers a Range request with 206. autoRename is accepted but
     * the file always keeps the name target gives.
     */
    public void download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callBack) {
        mainHandler.post(callBack::onStart);
        EXECUTOR.execute(() -> {
            HttpURLConnection conn = null;
            try {
                File file = new File(target);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long existing = autoResume && file.isFile() ? file.length() : 0;
                conn = open(url);
                if (existing > 0) {
                    conn.setRequestProperty("Range", "bytes=" + existing + "-");
                }
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    failHttp(conn, code, callBack);
                    return;
                }
                boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                long start = append ? existing : 0;
                long length = conn.getContentLengthLong();
                long total = length < 0 ? -1 : start + length;
                try (InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(file, append)) {
                    copy(in, out, total, start, callBack);
                }
                mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<>(file)));
            } catch (Exception e) {
                failIo(e, callBack);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        // Responses are never cached here, whereas xUtils 2 by default keeps GET responses in a
        // short-lived memory cache and can answer a repeated GET from it.
        conn.setUseCaches(false);
        return conn;
    }

    private static String withQuery(String url, RequestParams params) throws IOException {
        if (params == null || params.getQueryStringParams().isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        int q = url.indexOf('?');
        if (q < 0) {
            sb.append('?');
        } else if (q != url.length() - 1 && !url.endsWith("&")) {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, String> p : params.getQueryStringParams()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            String value = p.getValue() == null ? "" : p.getValue();
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        return sb.toString();
    }

    private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        conn.setDoOutput(true);
        List<Map.Entry<String, File>> files =
                params == null ? new ArrayList<>() : params.getFileParams();
        if (files.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(0);
            conn.getOutputStream().close();
            return;
        }
        String boundary = "----HttpUtilsBoundary" + System.nanoTime();
        List<byte[]> heads = new ArrayList<>();
        long length = 0;
        for (Map.Entry<String, File> p : files) {
            File file = p.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            String head = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + p.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n"
                    + "\r\n";
            byte[] headBytes = head.getBytes(StandardCharsets.UTF_8);
            heads.add(headBytes);
            length += headBytes.length + file.length() + 2;
        }
        byte[] tail = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        length += tail.length;

        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(length);
        try (OutputStream out = conn.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int i = 0; i < files.size(); i++) {
                out.write(heads.get(i));
                try (InputStream in = new FileInputStream(files.get(i).getValue())) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                out.write('\r');
                out.write('\n');
            }
            out.write(tail);
        }
    }

    /** Copies in to out, posting onLoading now and then and once at the end. */
    private void copy(InputStream in, OutputStream out, long total, long start,
            RequestCallBack<?> callBack) throws IOException {
        byte[] buffer = new byte[8192];
        long current = start;
        long posted = -1;
        long lastPost = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            current += n;
            long now = System.currentTimeMillis();
            if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                lastPost = now;
                posted = current;
                postLoading(callBack, total, current);
            }
        }
        if (posted != current) {
            postLoading(callBack, total, current);
        }
    }

    private void postLoading(RequestCallBack<?> callBack, long total, long current) {
        long shownTotal = total < 0 ? current : total;
        // onLoading only ever reports the response being read, with isUploading false, whereas
        // xUtils 2 also reports the progress of an uploaded body with isUploading true.
        mainHandler.post(() -> callBack.onLoading(shownTotal, current, false));
    }

    private void failHttp(HttpURLConnection conn, int code, RequestCallBack<?> callBack) {
        String msg = null;
        try {
            msg = conn.getResponseMessage();
        } catch (IOException ignored) {
            // keep the fallback message
        }
        if (msg == null || msg.isEmpty()) {
            msg = "HTTP " + code;
        }
        HttpException error = new HttpException(code, msg, null);
        String finalMsg = msg;
        mainHandler.post(() -> callBack.onFailure(error, finalMsg));
    }

    private void failIo(Exception e, RequestCallBack<?> callBack) {
        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        HttpException error = new HttpException(0, msg, e);
        mainHandler.post(() -> callBack.onFailure(error, msg));
    }
}
