package unnamed

import android.view.View

/**
 * A holder that hands back its row's root view.
 */
interface ake {
    fun a(): View?
}
