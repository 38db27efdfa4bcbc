package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrilix.show.R

/** Puts the loading view in a container until the page removes it; a tap on it runs the load again. */
object LoadRetryHelper {
    @JvmStatic
    fun attach(activity: Activity?, container: ViewGroup, retry: () -> Unit) {
        // A null activity adds nothing. The view is inflated against container for its layout
        // params but is added only by the last line.
        val view = LayoutInflater.from(activity ?: return).inflate(R.layout.view_load_retry, container, false)
        view.setOnClickListener { retry() }
        container.addView(view)
    }
}
