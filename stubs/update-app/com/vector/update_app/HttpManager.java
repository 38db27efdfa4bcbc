// Stand-in for update-app's com.vector.update_app.HttpManager (not served): only the download callback the code uses.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {
    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
