/*
 * Serializable so CollageActivity can read the picked list from an Intent extra; fileName changes
 * only through setPath.
 */
package com.solrodor.collage.photo.stickerview

import java.io.Serializable

/**
 * One sticker: its path under assets/sticker, e.g. "animals/cat.png", and whether it is picked.
 */
class StickerItemModel : Serializable {
    var fileName = ""
        private set
    var isChecked = false

    fun setPath(path: String) {
        fileName = path
    }
}
