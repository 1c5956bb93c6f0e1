/*
 * Declares items that have an ItemId and take a selected flag through select, which also returns
 * an ItemId.
 */
package selection;

import item.ItemId;

public interface SelectableItem {
    ItemId select(boolean selected);

    ItemId getId();
}
