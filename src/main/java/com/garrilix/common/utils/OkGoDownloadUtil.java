/*
 * Streams one HTTP download to a file and reports through the update library's FileCallback.
 * onBefore runs at once on the calling thread; progress, the finished file or an error are then
 * posted to the main looper. The OkHttpClient is static and shared by all instances, while each
 * instance has its own main-thread Handler.
 */
package com.garrilix.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/fileName with OkHttp; the callback runs on the main thread.
 */
public class OkGoDownloadUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(String url, String dir, String fileName, HttpManager.FileCallback callback) {
        callback.onBefore();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // A status outside 2xx becomes an IOException, so it reaches onError through
                    // the same catch as a failed read.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // contentLength is -1 when the server sends no length, and progress
                            // then stays 0. For example, 4096 of 8192 bytes gives 0.5.
                            float progress = total > 0 ? done / (float) total : 0f;
                            main.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    // This is posted only after try-with-resources has closed both streams, so the
                    // file is complete when onResponse receives it.
                    main.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    main.post(() -> callback.onError(String.valueOf(e)));
                }
            }
        });
    }
}
