package evrito.mosch.com.eclipsecalculator.ship;

import evrito.mosch.com.eclipsecalculator.ui.InitiativeComparator;
import evrito.mosch.com.eclipsecalculator.ui.ShipLists;

import java.util.ArrayList;
import java.util.Collections;

/** Static class to handle a battle's order of events. */
public final class BattleOrder {
    /** Returns the given fleets' ships ordered for battle. */
    public static ArrayList<Ship> orderedShips(final Fleet f1, final Fleet f2) {
        // The list is re-sorted on every call, so the order always reflects the fleets as they are
        // now.
        final ArrayList<Ship> orderedShips = ShipLists.join(f1.ships, f2.ships);
        Collections.sort(orderedShips, new InitiativeComparator());
        return orderedShips;
    }
}
