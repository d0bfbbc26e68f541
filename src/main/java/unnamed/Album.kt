/*
 * Holds one album: an id, grid items, a thumbnail image id, image ids, path strings, a name and
 * orientation values. The init block replaces a null image-id or orientation list with an empty
 * one, so after construction neither list is null. Equality, hashing and toString all use the same
 * seven fields, so two albums match only when every field matches.
 */
package unnamed

class Album(
    ID: Int,
    gridItems: ArrayList<GridViewItem>,
    imageIdForThumb: Long,
    imageIdList: ArrayList<Long>?,
    pathIdList: ArrayList<String>,
    name: String,
    orientationList: ArrayList<Int>?
) {
    var id: Int = ID

    var gridItems: ArrayList<GridViewItem> = gridItems
        private set

    var imageIdForThumb: Long = imageIdForThumb

    var imageIdList: ArrayList<Long>? = imageIdList
        private set

    var pathIdList: ArrayList<String> = pathIdList
        private set

    var name: String = name

    var orientationList: ArrayList<Int>? = orientationList
        private set

    /**
     * Runs after the property initializers. An album built with null lists therefore equals one
     * built with empty lists.
     */
    init {
        this.imageIdList = imageIdList ?: ArrayList()
        this.orientationList = orientationList ?: ArrayList()
    }

    /**
     * Builds an empty album: id 0, thumbnail id 0, empty name, and empty lists, because the nulls
     * become empty lists in init.
     */
    constructor() : this(
        0,
        ArrayList<GridViewItem>(),
        0,
        null,
        ArrayList<String>(),
        "",
        null
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is Album) {
            // Lists are compared by element order through their own equals. The same items in a
            // different order make the albums unequal.
            return this.id == other.id && (gridItems == other.gridItems) && (imageIdForThumb == other.imageIdForThumb)
                    && (imageIdList == other.imageIdList) && (pathIdList == other.pathIdList) && (name == other.name)
                    && (orientationList == other.orientationList)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + gridItems.hashCode()
        // Folds the 64-bit id into 32 bits by xoring its high half into its low half. For example,
        // 5 gives 5 xor 0 = 5.
        result = 31 * result + (imageIdForThumb xor (imageIdForThumb ushr 32)).toInt()
        result = 31 * result + (imageIdList?.hashCode() ?: 0)
        result = 31 * result + pathIdList.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (orientationList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        ("Album(ID=$id, "
                + "gridItems=$gridItems, "
                + "imageIdForThumb=$imageIdForThumb, "
                + "imageIdList=$imageIdList, "
                + "pathIdList=$pathIdList, "
                + "name=$name, "
                + "orientationList=$orientationList)")
}
