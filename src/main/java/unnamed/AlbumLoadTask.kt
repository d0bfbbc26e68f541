/*
 * Loads albums off the main thread via MediaUtils.getAlbums. The callback is told when loading
 * starts, then gets the list on the main thread.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask

class AlbumLoadTask(
    private val context: Context,
    private val callDataAlbum: AlbumLoadCallback
) : AsyncTask<Void, Void, ArrayList<Album>>() {

    interface AlbumLoadCallback {
        fun onAlbumLoadStart()
        fun onAlbumsLoaded(albums: ArrayList<Album>)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        callDataAlbum.onAlbumLoadStart()
    }

    override fun doInBackground(vararg params: Void): ArrayList<Album> {
        try {
            return MediaUtils.getAlbums(context)
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    override fun onPostExecute(result: ArrayList<Album>?) {
        callDataAlbum.onAlbumsLoaded(result!!)
    }
}
