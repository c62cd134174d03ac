/*
 * Checks that a ship built from component names gets its stats from those parts, and that bad
 * designs are refused with a given message. The design helper turns each name into a component and
 * adds the class and race default at the end. The ship helper passes that list to Ship.createFleet
 * and takes the first ship it returns. A refusal is expected as a ComponentNotFoundException whose
 * message matches the rule's text exactly.
 */
package evrito.mosch.com.eclipsecalculator.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;

public class ShipTest {

    /** A design from component names plus the class and race default, as the designer builds it. */
    static ArrayList<ShipComponent> design(final Ship.ShipType type, final Fleet.Race race, final String... names) {
        final ArrayList<ShipComponent> components = new ArrayList<>();
        for (final String name : names) {
            components.add(ComponentFactory.createByName(name));
        }
        // The class default goes last, after every named part, so tests see the same list order
        // the designer builds.
        components.add(ShipFactory.createShip(type, race));
        return components;
    }

    static Ship ship(final Ship.ShipType type, final String... names) throws ComponentNotFoundException {
        // The race is always TERRAN, and any design-rule refusal reaches the caller as
        // ComponentNotFoundException.
        return Ship.createFleet(design(type, Fleet.Race.TERRAN, names), "S", 1, type).get(0);
    }

    @Test
    public void statsAreSummedFromTheComponents() throws Exception {
        final Ship ship = ship(Ship.ShipType.CRUISER, "Plasma cannon", "Fusion drive", "Tachyon source",
                "Improved hull", "Positron computer", "Phase shield");
        assertEquals(3, ship.power);
        assertEquals(3, ship.maxPower);
        assertEquals(2, ship.targeting);
        // initiative: the class's base 1, the drive's 2 and the computer's 1
        assertEquals(4, ship.initiative);
        assertEquals(2, ship.shields);
        assertEquals(1, ship.countDice());
        assertEquals(2, ship.sumDamage());
    }

    @Test
    public void designRulesRefuseWithTheirMessages() throws Exception {
        assertRefused("Ships need a drive.", Ship.ShipType.INTERCEPTOR, "Ion cannon", "Nuclear source");
        assertRefused("Star bases cannot have a drive.", Ship.ShipType.STARBASE, "Ion cannon", "Nuclear drive");
        // The message says the nuclear source cannot supply enough power for this cannon and drive
        // on a dreadnought.
        assertRefused("Not enough power.", Ship.ShipType.DREADNOUGHT, "Antimatter cannon", "Tachyon drive",
                "Nuclear source");
        // energy exactly zero is enough, and a starbase needs no drive
        assertEquals(Ship.ShipType.DREADNOUGHT, ship(Ship.ShipType.DREADNOUGHT, "Ion cannon", "Ion cannon",
                "Nuclear drive", "Nuclear source").type);
        assertEquals(Ship.ShipType.STARBASE, ship(Ship.ShipType.STARBASE, "Ion cannon").type);
    }

    private static void assertRefused(final String message, final Ship.ShipType type, final String... names) {
        try {
            ship(type, names);
            // fail throws an AssertionError, which the catch below does not take, so a design that
            // builds fails the test.
            fail(message);
        } catch (ComponentNotFoundException e) {
            // The message must match word for word, so changing a rule's wording in Ship breaks
            // this test.
            assertEquals(message, e.getMessage());
        }
    }
}
