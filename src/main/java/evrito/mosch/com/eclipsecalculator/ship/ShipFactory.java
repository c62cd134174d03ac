/*
 * Routes a ship type to its factory to get the base component for a race: interceptors, cruisers
 * and dreadnoughts go to their own factories, starbases to RaceDefaults, and any other type gets
 * null. A null type throws NullPointerException at the switch.
 */
package evrito.mosch.com.eclipsecalculator.ship;

public final class ShipFactory {
    public static ShipComponent createShip(Ship.ShipType type, Fleet.Race race) {
        switch (type) {
            case INTERCEPTOR:
                return InterceptorFactory.forRace(race);
            case CRUISER:
                return CruiserFactory.forRace(race);
            case DREADNOUGHT:
                return DreadnoughtFactory.forRace(race);
            case STARBASE:
                return RaceDefaults.forRace(race);
            default:
                return null;
        }
    }
}
