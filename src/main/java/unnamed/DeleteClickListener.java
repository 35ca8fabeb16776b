/*
 * Each row gets its own listener holding that row's item and position, both fixed when the
 * listener is made.
 */
package unnamed;

import android.view.View;

/**
 * The delete button of a row: removes the row and its card, and saves the list at once, so the
 * card stays deleted when the screen reloads it. Kind 0 is a saved credit card ("CARTOES"), kind 1
 * a prepaid card ("CARTOESPREPAGO").
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final Object item;
    public final int position;
    public final int kind;

    public DeleteClickListener(CardListAdapter adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // extras loses the entry at position and the adapter loses item; extras, not the adapter's
        // list, is what gets saved under the key chosen by kind.
        adapter.extras.remove(position);
        adapter.remove(item);
        adapter.notifyDataSetChanged();
        AppUtils.saveObject(adapter.activity, adapter.extras, kind == 0 ? "CARTOES" : "CARTOESPREPAGO");
    }
}
