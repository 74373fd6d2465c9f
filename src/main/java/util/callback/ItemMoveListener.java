package util.callback;

/**
 * Called with the moved item's adapter position and its view type.
 */
public interface ItemMoveListener {
    void onItemMoved(int adapterPosition, int itemViewType);
}
