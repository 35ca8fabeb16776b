/*
 * Collects ListEntry objects, one per string passed to addItems, in argument order.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList();

    public final void addItems(String... strings) {
        for (String text : strings) {
            this.items.add(new ListEntry(text));
        }
    }
}
