/*
 * Stand-in for mic.addressselector, a local address selector module of the app (not served by
 * any registry): told each item the user picks.
 */
package mic.addressselector;

public interface OnItemClickListener {
    /** address is the picked text, depth the tab it was picked on (0 = first), position its row. */
    void itemClick(AddressSelector addressSelector, String address, int depth, int position);
}
