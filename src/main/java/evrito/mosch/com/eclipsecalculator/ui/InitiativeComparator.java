package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

public final class InitiativeComparator implements Comparator<Ship> {
    @Override
    public final int compare(Ship first, Ship second) {
        int i = first.initiative - second.initiative;
        if (i == 0)
            i = first.defender - second.defender;
        // Negated so the higher initiative, then the defender, comes first.
        return i * -1;
    }
}
