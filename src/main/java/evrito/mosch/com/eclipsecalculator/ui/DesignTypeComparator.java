package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.ShipGroup;

import java.util.Comparator;

public final class DesignTypeComparator implements Comparator {
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        ShipGroup localShipGroup1 = (ShipGroup) paramObject1;
        ShipGroup localShipGroup2 = (ShipGroup) paramObject2;
        // Sorts groups by the declaration order of the ship type constants.
        return localShipGroup1.ship.type.ordinal() - localShipGroup2.ship.type.ordinal();
    }
}
