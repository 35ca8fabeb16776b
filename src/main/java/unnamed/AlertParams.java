/*
 * checkedItems holds one flag per list item, in item order.
 */
package unnamed;

/**
 * Settings of a multi-choice dialog list: which items start checked.
 */
public final class AlertParams {
    public boolean[] checkedItems;
}
