package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

public final class ShipClassComparator implements Comparator<Ship> {
    @Override
    public final int compare(Ship first, Ship second) {
        // The type order is reversed, so later-declared types come first. Ties go to the weaker
        // shields.
        int i = (first.type.ordinal() - second.type.ordinal()) * -1;
        if (i == 0)
            i = first.shields - second.shields;
        return i;
    }
}
