package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

public final class MaxDamageComparator implements Comparator {
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        Ship localShip1 = (Ship) paramObject1;
        Ship localShip2 = (Ship) paramObject2;
        // Ships with the highest summed damage come first. Ties go to the smaller hull.
        int i = (localShip1.sumDamage() - localShip2.sumDamage()) * -1;
        if (i == 0)
            i = localShip1.hull - localShip2.hull;
        return i;
    }
}
