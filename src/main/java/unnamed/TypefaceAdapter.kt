/*
 * Lists font files as rows that draw sample text in each font and highlight the selected row.
 * Typefaces are loaded once in init, one per path, with the default face for a font that loads as
 * null. A tap stores the position, calls the listener and posts ItemAddViewSelected; every holder
 * subscribes to that event and recolors itself by comparing it with its own bound position, so
 * highlights change without rebinding. Holders register on the event bus when created and are kept
 * in a list so release can unregister them all.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrodor.collage.photo.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.bf.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TypefaceAdapter(context: Context, private val listPath: ArrayList<String>, private val callBack: ItemSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var typefaces: ArrayList<Typeface> = arrayListOf()
    /**
     * -1 matches no row, so nothing is highlighted until a tap.
     */
    private var selectedPosition = -1
    private val holders = arrayListOf<TypefaceViewHolder>()

    init {
        for (i in listPath.indices) {
            try {
                // A font that fails to load shows in the default typeface, so each row keeps its
                // own font's position.
                val typeface = FontLoader.load(context, listPath[i]) ?: Typeface.DEFAULT
                typefaces.add(typeface)
            }
            catch (e: Exception) {}
        }
    }

    class TypefaceViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        companion object {
            fun create(parent: ViewGroup): TypefaceViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.bf, parent, false)
                return TypefaceViewHolder(v)
            }
        }

        /**
         * The last index bound to this row, compared with each event's position.
         */
        private var position = 0

        init {
            EventBusHolder.instance.register(this)
        }

        /**
         * index is this row's adapter position, and selectedPosition is the adapter's, which is -1
         * until a row is tapped.
         */
        fun bind(typeface: Typeface, index: Int, selectedPosition: Int) {
            position = index
            setSelectedBackground(selectedPosition == position)
            txtItemAddText.typeface = typeface
        }

        private fun setSelectedBackground(selected: Boolean) {
            if (selected) {
                itemView.setBackgroundResource(R.drawable.aq)
            }
            else {
                itemView.setBackgroundResource(R.drawable.ar)
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onReceiverEventBus(event: ItemAddViewSelected) {
            // After a tap on row 2, the row bound to 2 gets aq and all others get ar.
            setSelectedBackground(position == event.position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TypefaceViewHolder.create(parent).also { holders.add(it) }
    }

    /**
     * Takes the rows off the event bus once their screen is gone.
     */
    fun release() {
        holders.forEach { EventBusHolder.instance.unregister(it) }
    }

    override fun getItemCount(): Int {
        return listPath.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TypefaceViewHolder
        // Passing selectedPosition restores the highlight when a row scrolls back and rebinds.
        holder.bind(typefaces[position], position, selectedPosition)

        holder.itemView.setOnClickListener {
            // position is the one captured at bind time.
            selectedPosition = position
            callBack.selectItem(position)
            EventBusHolder.instance.post(ItemAddViewSelected(position))
        }
    }

    interface ItemSelectListener {
        fun selectItem(position: Int)
    }
}
