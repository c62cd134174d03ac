/*
 * Turns a component's display name into a new ShipComponent, or a Weapon for the cannon, turret
 * and missile names, with fixed numbers per name. Each call builds a fresh object, so a caller can
 * change it without affecting other ships. An unknown name returns null rather than throwing.
 */
package evrito.mosch.com.eclipsecalculator.ship;

public final class ComponentFactory {
    public static ShipComponent createByName(String description) {
        // Matching is exact and case-sensitive; a null description throws NullPointerException
        // because a string switch calls hashCode on it.
        switch (description) {
            case "Basic hull":
                // Across the cases, hulls set only the first argument and sources only a positive
                // fifth. Drives set the third with an equal negative fifth plus the extra true
                // flag, while some computers and shields also carry a negative fifth.
                return new ShipComponent(1, 0, 0, 0, 0);
            case "Improved hull":
                return new ShipComponent(2, 0, 0, 0, 0);
            case "Shard hull":
                return new ShipComponent(3, 0, 0, 0, 0);
            case "Electron computer":
                return new ShipComponent(0, 1, 0, 0, 0);
            case "Positron computer":
                return new ShipComponent(0, 2, 1, 0, -1);
            case "Gluon computer":
                return new ShipComponent(0, 3, 2, 0, -2);
            case "Axion computer":
                return new ShipComponent(0, 3, 0, 0, 0);
            case "Gauss shield":
                return new ShipComponent(0, 0, 0, 1, 0);
            case "Phase shield":
                return new ShipComponent(0, 0, 0, 2, -1);
            case "Flux shield":
                return new ShipComponent(0, 0, 0, 3, -2);
            case "Nuclear drive":
                return new ShipComponent(0, 0, 1, 0, -1, true);
            case "Fusion drive":
                return new ShipComponent(0, 0, 2, 0, -2, true);
            case "Tachyon drive":
                return new ShipComponent(0, 0, 3, 0, -3, true);
            case "Conformal drive":
                return new ShipComponent(0, 0, 2, 0, -2, true);
            case "Nuclear source":
                return new ShipComponent(0, 0, 0, 0, 3);
            case "Fusion source":
                return new ShipComponent(0, 0, 0, 0, 6);
            case "Tachyon source":
                return new ShipComponent(0, 0, 0, 0, 9);
            case "Ion cannon":
                return new Weapon(1, 1, -1);
            case "Plasma cannon":
                return new Weapon(1, 2, -2);
            case "Antimatter cannon":
                return new Weapon(1, 4, -4);
            case "Ion turret":
                return new Weapon(2, 1, -1);
            case "Plasma missile":
                // Plasma missile is the one weapon built with the four-argument form and a true
                // flag, and its third argument is 0 where the others have a negative value.
                return new Weapon(2, 2, 0, true);
            case "Empty":
                // Empty is an all-zero component, distinct from the null returned for unknown
                // names.
                return new ShipComponent(0, 0, 0, 0, 0);
            default:
                return null;
        }
    }
}
