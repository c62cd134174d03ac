package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

/**
 * Orders ships by maximum power in the chosen direction. Ties go to the weaker shields first.
 */
public final class SortOrderComparator implements Comparator<Ship> {
    private int direction;

    /**
     * Defaults to highest maximum power first.
     */
    public SortOrderComparator() {
        this(SortOrder.DESCENDING);
    }

    public SortOrderComparator(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(Ship first, Ship second) {
        int i = first.maxPower - second.maxPower;
        // Any direction other than DESCENDING, including ASCENDING, keeps power ascending.
        if (direction == SortOrder.DESCENDING) {
            i *= -1;
        }
        // The shields tiebreak runs after the flip, so it stays ascending in both directions.
        if (i == 0) {
            i = first.shields - second.shields;
        }
        return i;
    }

    public static final class SortOrder {

        public static final int ASCENDING = 1;
        public static final int DESCENDING = 2;
        private static final int[] VALUES = {ASCENDING, DESCENDING};
    }
}
