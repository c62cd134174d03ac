/*
 * Returns the race's base cruiser component: Orion Hegemony and Planta get their own numbers, and
 * every other race gets one shared default.
 */
package evrito.mosch.com.eclipsecalculator.ship;

public final class CruiserFactory {
    static ShipComponent forRace(Fleet.Race race) {
        switch (race) {
            case ORION_HEGEMONY:
                return new ShipComponent(0, 0, 2, 0, 2);
            case PLANTA:
                return new ShipComponent(0, 1, 0, 0, 2);
            default:
                return new ShipComponent(0, 0, 1, 0, 0);
        }
    }
}
