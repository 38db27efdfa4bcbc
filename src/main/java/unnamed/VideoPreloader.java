/*
 * Downloads the feed's videos with one shared OkHttp client into a video-cache folder under the
 * app's cache dir, one file per URL named by the URL's hash in hex. preload starts at most one
 * call per URL and keeps it in calls until it ends. The body goes to a .part file and is renamed
 * only after the whole stream is read, so getProxyUrl never finds a half-written file under the
 * final name. cancel and release stop the calls still in flight.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the feed's videos ahead into the app's cache; getProxyUrl plays the cached file once it is complete, else
 * the URL itself.
 */
public class VideoPreloader {
    private static VideoPreloader instance;
    private static final OkHttpClient client = new OkHttpClient();
    private final File dir;
    /**
     * Maps each URL to its call in flight; a concurrent map, because OkHttp runs the callbacks
     * that remove entries on its own threads while callers add and cancel.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    private VideoPreloader(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized VideoPreloader getInstance(Context context) {
        // Only the cache dir comes from the context, and the first caller fixes it for every later
        // one.
        if (instance == null) instance = new VideoPreloader(context.getApplicationContext());
        return instance;
    }

    public static VideoPreloader create(Context context) {
        return getInstance(context);
    }

    public String getProxyUrl(String url) {
        File file = file(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    public void preload(String url, int position) {
        // A URL already cached or already loading is skipped, so repeated preloads of the same
        // page start no second download.
        if (file(url).exists() || calls.containsKey(url)) return;
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                calls.remove(url);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The finally below deletes this file: after a failure that removes the partial
                // download, and after the rename it finds nothing left to delete.
                File part = new File(dir, file(url).getName() + ".part");
                try (Response r = response) {
                    if (!r.isSuccessful()) return;
                    dir.mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                    part.renameTo(file(url));
                } finally {
                    calls.remove(url);
                    part.delete();
                }
            }
        });
    }

    public void cancel(String url) {
        Call call = calls.remove(url);
        if (call != null) call.cancel();
    }

    public void release() {
        for (Call call : calls.values()) call.cancel();
        calls.clear();
    }

    private File file(String url) {
        // Example: a URL whose hashCode is -1 is cached as ffffffff, since toHexString reads the
        // int as unsigned.
        return new File(dir, Integer.toHexString(url.hashCode()));
    }
}
