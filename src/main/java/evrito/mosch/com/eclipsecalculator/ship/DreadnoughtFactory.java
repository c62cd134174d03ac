/*
 * Returns the race's base dreadnought component: Eridani Empire, Orion Hegemony and Planta get
 * their own numbers, and every other race gets an all-zero component.
 */
package evrito.mosch.com.eclipsecalculator.ship;

public final class DreadnoughtFactory {
    static ShipComponent forRace(Fleet.Race race) {
        switch (race) {
            case ERIDANI_EMPIRE:
                return new ShipComponent(0, 0, 1, 0, 0);
            case ORION_HEGEMONY:
                return new ShipComponent(0, 0, 1, 0, 3);
            case PLANTA:
                return new ShipComponent(0, 1, 0, 0, 2);
            default:
                return new ShipComponent(0, 0, 0, 0, 0);
        }
    }
}
