/*
 * Tells DiffUtil how two lists differ, taking the new list first and comparing contents with
 * equals.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ImageDiffCallback(private val newList: ArrayList<Any>, private val oldList: ArrayList<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Every pair counts as the same item, so any mismatch shows up as a change.
        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition] == oldList[oldItemPosition]
    }
}
