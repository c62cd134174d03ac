package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

/**
 * Orders ships by maximum power in the chosen direction. Ties go to the smaller hull first.
 */
public final class SortOrderComparator implements Comparator {
    private int direction;

    /**
     * Defaults to highest maximum power first.
     */
    public SortOrderComparator() {
        this(SortOrder.DESCENDING);
    }

    public SortOrderComparator(int paramInt) {
        direction = paramInt;
    }

    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        Ship localShip1 = (Ship) paramObject1;
        Ship localShip2 = (Ship) paramObject2;
        int i = localShip1.maxPower - localShip2.maxPower;
        // Any direction other than DESCENDING, including ASCENDING, keeps power ascending.
        if (direction == SortOrder.DESCENDING) {
            i *= -1;
        }
        // The hull tiebreak runs after the flip, so it stays ascending in both directions.
        if (i == 0) {
            i = localShip1.hull - localShip2.hull;
        }
        return i;
    }

    public static final class SortOrder {

        public static final int ASCENDING = 1;
        public static final int DESCENDING = 2;
        private static final int[] VALUES = {ASCENDING, DESCENDING};
    }
}
