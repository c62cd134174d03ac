package evrito.mosch.com.eclipsecalculator.ui;

import evrito.mosch.com.eclipsecalculator.ship.Ship;

import java.util.ArrayList;

public final class ShipLists {
    /**
     * Returns a new list with every ship of the first list, then every ship of the second.
     */
    public static ArrayList<Ship> join(ArrayList<Ship> paramArrayList1, ArrayList<Ship> paramArrayList2) {
        ArrayList<Ship> localArrayList = new ArrayList();
        localArrayList.addAll(paramArrayList1);
        localArrayList.addAll(paramArrayList2);
        return localArrayList;
    }
}
