/*
 * Mutable holder filled field by field; packName starts empty and the sticker list starts as a new
 * empty list, never null.
 */
package unnamed

import com.solrodor.collage.photo.stickerview.StickerItemModel

/**
 * One folder of assets/sticker: its name, its icon path (null without icon.png) and its stickers.
 */
class StickerPackModel {
    var packName = ""
    var iconName: String? = null
    var stickerItemModelArrayList = ArrayList<StickerItemModel>()
}
