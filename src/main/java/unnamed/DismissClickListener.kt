/*
 * Shared dialog button listener that dismisses its dialog, whichever button fired.
 */
package unnamed

import android.content.DialogInterface

internal object DismissClickListener :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = di.dismiss()
}
