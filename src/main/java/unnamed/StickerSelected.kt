/*
 * Event wrapping a sticker model that has been selected.
 */
package unnamed

import com.solrodor.collage.photo.stickerview.StickerItemModel

data class StickerSelected(
    val stickerItemModel: StickerItemModel
)
