/*
 * Immutable holder of one string, fixed at construction.
 */
package unnamed;

/**
 * One text entry of an ItemList.
 */
public final class ListEntry {
    public final String text;

    public ListEntry(String text) {
        this.text = text;
    }
}
