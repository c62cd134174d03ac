package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

public final class InitiativeComparator implements Comparator {
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        Ship localShip1 = (Ship) paramObject1;
        Ship localShip2 = (Ship) paramObject2;
        int i = localShip1.shield - localShip2.shield;
        if (i == 0)
            i = localShip1.damage - localShip2.damage;
        // Negated so the higher initiative, then the higher damage, comes first.
        return i * -1;
    }
}
