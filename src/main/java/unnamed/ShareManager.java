/*
 * One shared instance that sends a link as plain text through the system chooser, listing the apps
 * that accept ACTION_SEND text.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Shares a link through the system share sheet. */
public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void shareLink(String link, Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        // A null chooser title leaves the system's default heading.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
