package evrito.mosch.com.eclipsecalculator.ship;

import java.util.ArrayList;

/** Simple container class to group ships together. */
public final class ShipGroup {
    /** Names grouped with this ship. */
    public ArrayList<String> names;
    /** Representative Ship per group. */
    public Ship ship;
    /** Amount of ships in this group. */
    public int count;
    /** Create a new instance with the given names, ship and count. */
    public ShipGroup(final ArrayList<String> names2, final Ship ship2, final int count2) {
        // The names list is stored by reference, so later changes made by the caller show through
        // here.
        this.names = names2;
        this.ship = ship2;
        this.count = count2;
    }
}
