/*
 * Lists the font files under assets/fonts on a background thread and hands their asset paths to
 * the callback, after first signalling the start on the main thread.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask

class FontLoadTask(
    private val context: Context,
    private val callBackFont: FontLoadCallback
) : AsyncTask<Void, Void, ArrayList<String>>() {

    interface FontLoadCallback {
        fun onFontLoadStart()
        fun onFontsLoaded(fonts: ArrayList<String>)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        callBackFont.onFontLoadStart()
    }

    override fun doInBackground(vararg params: Void): ArrayList<String> {
        val fonts = ArrayList<String>()
        val fontsFileName = context.assets.list("fonts")!!
        // The prefix keeps paths relative to the asset root, so a.ttf becomes fonts/a.ttf.
        for (i in fontsFileName.indices) {
            fonts.add("fonts/" + fontsFileName[i])
        }
        return fonts
    }

    override fun onPostExecute(result: ArrayList<String>?) {
        callBackFont.onFontsLoaded(result!!)
    }
}
