package unnamed

import android.os.CountDownTimer
import android.widget.TextView

/** Counts the send-code button down ("59s" ...) and keeps it disabled until the time is up. */
class SmsCountDownTimer(private val view: TextView, seconds: Int) :
    CountDownTimer(seconds * 1000L, 1000L) {
    /**
     * Captured at construction and restored by onFinish.
     */
    private val label = view.text

    override fun onTick(millisUntilFinished: Long) {
        view.isEnabled = false
        // Rounds up, e.g. 59,400 ms left shows 60s and 400 ms shows 1s.
        view.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        view.isEnabled = true
        view.text = label
    }
}
