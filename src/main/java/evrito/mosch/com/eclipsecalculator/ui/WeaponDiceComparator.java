package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.Comparator;

public final class WeaponDiceComparator implements Comparator<Ship> {
    @Override
    public final int compare(Ship first, Ship second) {
        // Ships with more weapon dice come first. Ties go to the weaker shields.
        int i = (first.countDice() - second.countDice()) * -1;
        if (i == 0)
            i = first.shields - second.shields;
        return i;
    }
}
