package unnamed

/**
 * Event carrying an image id with its orientation value.
 */
data class PositionItemEvent(val idImage: Long,
                             val orientation: Int)
