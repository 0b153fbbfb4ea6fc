// Stand-in for xUtils 2 (com.lidroid.xutils): HTTP over HttpURLConnection on a background thread, callbacks on
// the main thread; successful GET replies are kept in a process-wide cache for the configured expiry.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final Map<String, Object[]> cache = new HashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });
    private long cacheExpiry = 60 * 1000;

    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        cacheExpiry = expiry;
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    @SuppressWarnings("unchecked")
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        final long expiry = cacheExpiry;
        executor.execute(() -> {
            String body;
            int status;
            try {
                String cached = method == HttpRequest.HttpMethod.GET ? cached(url) : null;
                if (cached != null) {
                    body = cached;
                    status = 200;
                } else {
                    HttpURLConnection conn = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod(method.name());
                    if (params != null && method == HttpRequest.HttpMethod.POST) {
                        String boundary = "----xutils" + System.nanoTime();
                        byte[] data = params.toBody(boundary);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", params.getContentType(boundary));
                        OutputStream out = conn.getOutputStream();
                        out.write(data);
                        out.close();
                    }
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] b = new byte[4096];
                        for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
                        in.close();
                    }
                    body = buf.toString("UTF-8");
                    conn.disconnect();
                    if (status >= 300) throw new HttpException(status, body, null);
                    if (method == HttpRequest.HttpMethod.GET) {
                        synchronized (cache) {
                            cache.put(url, new Object[]{System.currentTimeMillis() + expiry, body});
                        }
                    }
                }
                final ResponseInfo<T> info = new ResponseInfo<>((T) body, status);
                main.post(() -> callBack.onSuccess(info));
            } catch (final Exception e) {
                final HttpException he = e instanceof HttpException ? (HttpException) e : new HttpException(0, e.toString(), e);
                main.post(() -> callBack.onFailure(he, he.getMessage()));
            }
        });
    }

    private static String cached(String url) {
        synchronized (cache) {
            Object[] entry = cache.get(url);
            if (entry != null && (Long) entry[0] > System.currentTimeMillis()) return (String) entry[1];
            cache.remove(url);
            return null;
        }
    }
}
