/*
 * Concatenates two ship lists into a new list, with the first list's ships before the second's,
 * leaving both inputs unchanged.
 */
package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.ArrayList;

public final class ShipLists {
    public static ArrayList<Ship> join(ArrayList<Ship> first, ArrayList<Ship> second) {
        ArrayList<Ship> joined = new ArrayList<>();
        joined.addAll(first);
        joined.addAll(second);
        return joined;
    }
}
