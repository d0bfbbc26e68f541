package unnamed

/**
 * Event carrying the selected position.
 */
data class ItemAddViewSelected (
    val position: Int
)
