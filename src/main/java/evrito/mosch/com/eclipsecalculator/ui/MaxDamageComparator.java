package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

public final class MaxDamageComparator implements Comparator<Ship> {
    @Override
    public final int compare(Ship first, Ship second) {
        // Ships with the highest summed damage come first. Ties go to the weaker shields.
        int i = (first.sumDamage() - second.sumDamage()) * -1;
        if (i == 0)
            i = first.shields - second.shields;
        return i;
    }
}
