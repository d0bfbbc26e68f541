/*
 * Callback that is handed the SelectionItem that was picked.
 */
package unnamed;

public interface ItemSelectionListener {
    void onSelected(SelectionItem item);
}
