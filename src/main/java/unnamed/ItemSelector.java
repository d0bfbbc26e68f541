/*
 * Holds an array of CollageItems and a selected index that starts at -1 and only accepts values
 * inside the array's bounds.
 */
package unnamed;

public class ItemSelector {
    public CollageItem[] items;

    private int selectedIndex = -1;
    private boolean enabled = false;

    public ItemSelector() {

    }

    public ItemSelector(CollageItem[] items) {
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        if (index < 0 || index >= items.length) {
            return;
        }

        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
