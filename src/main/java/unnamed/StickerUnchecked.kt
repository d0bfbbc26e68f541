/*
 * Event wrapping a sticker model that has been unchecked.
 */
package unnamed

import com.solrodor.collage.photo.stickerview.StickerItemModel

data class StickerUnchecked(
    val stickerItemModel: StickerItemModel
)
