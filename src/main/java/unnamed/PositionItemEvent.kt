package unnamed

/**
 * Event carrying an image id with its orientation value, printed in data-class format.
 */
data class PositionItemEvent(val idImage: Long,
                             val orientation: Int) {

    override fun toString() = "PositionItemEvent(idImage=$idImage, orientation=$orientation)"
}
