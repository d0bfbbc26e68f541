/*
 * Forwards a finished media scan to the optional CompleteCallback, ignoring the scanned path and
 * URI.
 */
package unnamed

import android.media.MediaScannerConnection
import android.net.Uri

internal class ScanListener(private val callback : MediaUtils.Companion.CompleteCallback?) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        callback?.complete()
    }

}
