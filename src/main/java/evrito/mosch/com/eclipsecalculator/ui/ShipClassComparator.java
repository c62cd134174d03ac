package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

public final class ShipClassComparator implements Comparator {
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        Ship localShip1 = (Ship) paramObject1;
        Ship localShip2 = (Ship) paramObject2;
        // The type order is reversed, so later-declared types come first. Ties go to the smaller
        // hull.
        int i = (localShip1.type.ordinal() - localShip2.type.ordinal()) * -1;
        if (i == 0)
            i = localShip1.hull - localShip2.hull;
        return i;
    }
}
