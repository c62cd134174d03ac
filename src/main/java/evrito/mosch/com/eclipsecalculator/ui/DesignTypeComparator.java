/*
 * Orders ship groups by the declaration order of their ship's type, with the earliest-declared
 * type first.
 */
package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.ShipGroup;

import java.util.Comparator;

public final class DesignTypeComparator implements Comparator<ShipGroup> {
    @Override
    public final int compare(ShipGroup first, ShipGroup second) {
        return first.ship.type.ordinal() - second.ship.type.ordinal();
    }
}
