/*
 * Contract for an ad view that can be shown, hidden, given a title and given a result callback.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface AdViewWrapper {

    @NonNull
    View getView();

    void show();

    void setTitle(@NonNull String title);

    void hide();

    void setCallback(ResultCallback<Void> callback);
}
