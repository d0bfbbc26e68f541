package unnamed

/**
 * Event carrying the selected position. toString gives the same text as the data-class default.
 */
data class ItemAddViewSelected (
    val position: Int
) {
    override fun toString(): String {
        return "ItemAddViewSelected(position=$position)"
    }


}
