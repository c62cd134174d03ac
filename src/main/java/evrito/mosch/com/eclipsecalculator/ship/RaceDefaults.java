package evrito.mosch.com.eclipsecalculator.ship;

/**
 * Static utility class for race default values.
 */
public final class RaceDefaults {
    /**
     * Return the default component for the given race.
     */
    public static ShipComponent forRace(final Fleet.Race race) {
        final ShipComponent component;
        // Only two races get their own values. Every other race gets the default, and a null race
        // throws.
        switch (race) {
            case ORION_HEGEMONY:
                component = new ShipComponent(0, 0, 5, 0, 3);
                break;
            case PLANTA:
                component = new ShipComponent(0, 1, 2, 0, 5);
                break;
            default:
                component = new ShipComponent(0, 0, 4, 0, 3);
                break;
        }
        return component;
    }
}
