/*
 * Plays the device's default alarm sound on a loop together with a repeating vibration, and stops
 * both on request. A Mutex guards the shared player and vibrator fields so that play and stop
 * calls don't interleave. play first calls stop, then under the lock prepares and starts a new
 * player and begins vibrating.
 */
package app.alarm

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AlarmPlayer(private val context: Context) {
    private val mutex = Mutex()
    private var player: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    private fun resetPlayer(player: MediaPlayer?) {
        player?.reset()
    }

    /**
     * Returns null when any setup step throws; the exception is printed rather than rethrown.
     */
    suspend fun play(): Unit? {
        stop()
        // default alarm sound:
        val alert: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Settings.System.DEFAULT_ALARM_ALERT_URI
        else
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

        return mutex.withLock {
            // Repeats stop's cleanup inside the lock, because another call may have set a player
            // between stop returning and this lock being taken.
            player?.let { if (it.isPlaying) it.stop(); it.release() }
            vibrator?.cancel()
            val p = MediaPlayer()
            player = p
            try {
                p.reset()
                p.setDataSource(context, alert)
                p.prepare()

                // play at max volume
                p.setVolume(100.0f, 100.0f)

                p.isLooping = true

                p.start()
                // triggered when the file is over:
                p.setOnCompletionListener { resetPlayer(it) }

                //vibrate
                vibrator = (context.getSystemService(Context.VIBRATOR_SERVICE)) as Vibrator
                val pause: Long = 0
                val vibrate: Long = 100
                val loops: Long = 1000
                // Waits 0 ms, vibrates 100 ms, then stays off 1000 ms; the repeat index 0 restarts
                // the pattern until cancel is called.
                val pattern = longArrayOf(pause, vibrate, loops)
                vibrator?.vibrate(pattern, 0)
            } catch (e: Exception) { e.printStackTrace(); null }
        }
    }

    /**
     * Clears the player field so the next play builds a fresh one; returns null when no vibrator
     * has been set.
     */
    suspend fun stop(): Unit? {
        return mutex.withLock {
            player?.let { pl ->
                if (pl.isPlaying) pl.stop()
                pl.release()
                player = null
            }
            vibrator?.cancel()
        }
    }
}
