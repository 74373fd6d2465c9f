package util.callback;

/**
 * Called when a tab's item count changed, with the tab's position and its new count.
 */
public interface ItemMoveListener {
    void onItemCountChanged(int tabPosition, int itemCount);
}
