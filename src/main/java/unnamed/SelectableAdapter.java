/*
 * Base RecyclerView adapter with empty defaults: no items, no holders and nothing bound, plus a
 * clearSelection hook that subclasses such as IconSelectorAdapter override.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public void clearSelection() {

    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
