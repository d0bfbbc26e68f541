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
    /**
     * The no-arg constructor gives id 0, empty lists, thumb id 0 and an empty name.
     */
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

    init {
        this.imageIdList = imageIdList ?: ArrayList()
        this.orientationList = orientationList ?: ArrayList()
    }

    constructor() : this(
        0,
        java.util.ArrayList<GridViewItem>(),
        0,
        null,
        java.util.ArrayList<String>(),
        "",
        null
    )

    /**
     * Compares all seven fields by value. hashCode must use the same fields.
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true

        if (`object` is Album) {
            return this.id == `object`.id && (gridItems == `object`.gridItems) && (imageIdForThumb == `object`.imageIdForThumb)
                    && (imageIdList == `object`.imageIdList) && (pathIdList == `object`.pathIdList) && (name == `object`.name)
                    && (orientationList == `object`.orientationList)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + gridItems.hashCode()
        // Folds the 64-bit id into 32 bits the way Long.hashCode does. For example, 0x1_0000_0002
        // gives 3.
        result = 31 * result + (imageIdForThumb xor (imageIdForThumb ushr 32)).toInt()
        // Null lists contribute 0, the same as in Objects.hashCode.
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
