/*
 * Shows an array of drawable resource IDs as a row of tappable icons in a RecyclerView and reports
 * taps to an OnIndexChangedListener. The constructor fixes the layout and the selection style.
 * compactLayout and mapToValues use an item layout whose border view is shown or hidden, while the
 * plain layout swaps the icon's background between two drawables. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createItemView and bindItem. Taps go
 * to onClick, which uses the RecyclerView stored by onAttachedToRecyclerView, and selectedPosition
 * is the state that binding and clicks share.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.collage.photo.R;

public class IconSelectorAdapter extends SelectableAdapter implements View.OnClickListener {
    private OnIndexChangedListener listener;

    /**
     * Drawable resource IDs indexed by adapter position; with mapToValues, a tap reports the
     * stored value itself instead of the position.
     */
    public int[] items;
    /**
     * Position drawn as selected, or -1 after clearSelection; it starts at the constructor's
     * initialIndex.
     */
    public int selectedPosition;
    private Drawable selectedBackground;
    private Drawable normalBackground;
    private RecyclerView recyclerView;
    private boolean mapToValues = false;
    private boolean selectable = true;
    private boolean compactLayout;

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public void setIconResource(int resId) {
            icon.setImageResource(resId);
        }

        IconViewHolder(View view, boolean isCollageTemplate) {
            super(view);

            icon = view.findViewById(R.id.image_view_collage_icon);

            if (isCollageTemplate) {
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public IconSelectorAdapter(Context context, int[] items, IconSelectorAdapter.OnIndexChangedListener listener, int initialIndex, boolean mapToValues, boolean selectable, boolean compactLayout) {
        this.items = items;
        this.listener = listener;
        this.mapToValues = mapToValues;
        this.selectable = selectable;
        this.compactLayout = compactLayout;
        this.selectedPosition = initialIndex;

        // API 21 added the theme-aware getDrawable overload, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            selectedBackground = context.getResources().getDrawable(R.drawable.at, context.getTheme());
            normalBackground = context.getResources().getDrawable(R.drawable.as, context.getTheme());
        } else {
            selectedBackground = context.getResources().getDrawable(R.drawable.at);
            normalBackground = context.getResources().getDrawable(R.drawable.as);
        }
    }

    /**
     * Replaces the array reference only and does not notify RecyclerView, so refreshing the list
     * is up to the caller.
     */
    public void setItems(int[] items) {
        this.items = items;
    }

    /**
     * The second argument receives the viewType from onCreateViewHolder, not a position, and is
     * not read; compactLayout takes priority over mapToValues when both are set.
     */
    public IconViewHolder createItemView(ViewGroup parent, int position) {

        View v = null;

        if (compactLayout) {

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cc, null);

        } else if (mapToValues) {

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cb, null);

        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ca, null);
        }

        // mapToValues also serves as the flag that switches the holder's icon to CENTER_CROP
        // scaling.
        IconViewHolder viewHolder = new IconViewHolder(v, mapToValues);

        // The adapter itself is the click listener for every item, and onClick finds the item's
        // position from the clicked view.
        v.setOnClickListener(this);

        return viewHolder;
    }

    /**
     * Sets either the selected or the unselected look on every bind, so a recycled view never
     * keeps the highlight of the item it showed before.
     */
    public void bindItem(IconViewHolder holder, int position) {
        holder.setIconResource(items[position]);

        if (selectedPosition == position) {
            if (compactLayout || mapToValues) {
                View border = holder.itemView.findViewById(R.id.p5);
                border.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setBackground(selectedBackground);
            }

        } else {
            if (compactLayout || mapToValues) {
                View border = holder.itemView.findViewById(R.id.p5);
                border.setVisibility(View.INVISIBLE);
            } else {
                holder.icon.setBackground(normalBackground);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder viewHolder = (IconViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public void clearSelection() {
        selectedPosition = -1;
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped view back to its adapter position through the RecyclerView saved in
        // onAttachedToRecyclerView.
        int position = recyclerView.getChildPosition(view);

        // The old highlight is undone directly on its view if that item is currently laid out; an
        // off-screen old item gets the normal look from bindItem when it is bound again.
        RecyclerView.ViewHolder oldHolder = recyclerView.findViewHolderForPosition(selectedPosition);

        if (oldHolder != null) {

            View itemView = oldHolder.itemView;

            if (compactLayout || mapToValues) {
                View border = itemView.findViewById(R.id.p5);
                border.setVisibility(View.INVISIBLE);
            } else {
                ImageView oldImageView = itemView.findViewById(R.id.image_view_collage_icon);
                oldImageView.setBackground(normalBackground);
            }
        }

        // The listener hears the tap before selectedPosition changes, so if it reads the adapter
        // it still sees the previous selection.
        if (mapToValues) {
            listener.onIndexChanged(items[position]);
        } else {
            listener.onIndexChanged(position);
        }

        // When selectable is false, the old highlight is still removed, but no new one is drawn
        // and selectedPosition keeps its value.
        if (selectable) {
            selectedPosition = position;

            if (compactLayout || mapToValues) {
                View border = view.findViewById(R.id.p5);
                border.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView = view.findViewById(R.id.image_view_collage_icon);
                imageView.setBackground(selectedBackground);
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.length;
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(int index);
    }
}
