/*
 * Tests Fleet's target order, hit rules, reinforcements, cost and parcelling on three ships built
 * by ShipTest helpers; JUnit builds a new instance for each test, so every test starts from
 * undamaged ships. fire passes a list of Attack to simulateBattle and returns the UpgradeBonus
 * tallies. As these tests use Attack, its first number is the damage, its second the roll, the
 * first flag marks a six and the second a natural one.
 */
package evrito.mosch.com.eclipsecalculator.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FleetTest {
    private final Ship interceptor, dreadnought, cruiser;
    private final Fleet fleet = new Fleet("F");

    public FleetTest() throws Exception {
        // hit points 1, initiative 3, one die of 1
        interceptor = ShipTest.ship(Ship.ShipType.INTERCEPTOR, "Ion cannon", "Nuclear drive", "Nuclear source");
        // hit points 3, initiative 1, two dice of 1, shield 1
        dreadnought = ShipTest.ship(Ship.ShipType.DREADNOUGHT, "Ion cannon", "Ion cannon", "Basic hull",
                "Basic hull", "Nuclear drive", "Fusion source", "Gauss shield");
        // hit points 2, initiative 2, one die of 4
        cruiser = ShipTest.ship(Ship.ShipType.CRUISER, "Antimatter cannon", "Nuclear drive", "Fusion source",
                "Basic hull");
        fleet.addShips(new ArrayList<>(Arrays.asList(interceptor, dreadnought, cruiser)));
    }

    private UpgradeBonus fire(final int sortKey, final boolean killPriority, final Attack... attacks) {
        return fleet.simulateBattle(new ArrayList<>(Arrays.asList(attacks)), sortKey, killPriority);
    }

    @Test
    public void hitsMustBeatTheShieldsSixesAlwaysHitOnesNeverDamage() {
        // the dreadnought comes first by hit points and has shield 1: a roll must exceed 6
        UpgradeBonus counts = fire(Fleet.SortKey.BY_SORT_ORDER, false, new Attack(1, 6, false, false));
        assertEquals(3, dreadnought.power);
        assertEquals(0, counts.hitCount);
        // A 7 beats shield 1, a 6 flagged as a six hits anyway, and a 9 flagged as a natural one
        // does nothing: two hits of 1 take the dreadnought from 3 to 1, with one critical, and all
        // three rolls count, 7 + 6 + 9 = 22.
        counts = fire(Fleet.SortKey.BY_SORT_ORDER, false, new Attack(1, 7, false, false),
                new Attack(1, 6, true, false), new Attack(1, 9, false, true));
        assertEquals(1, dreadnought.power);
        assertEquals(2, counts.hitCount);
        assertEquals(2, counts.damage);
        assertEquals(1, counts.criticalHits);
        assertEquals(3, counts.trials);
        assertEquals(7 + 6 + 9, counts.rollTotal);
    }

    @Test
    public void killPriorityShootsTheFirstShipTheShotDestroys() {
        // Without kill priority the six hits the first target, the dreadnought, which drops from 3
        // to 2.
        fire(Fleet.SortKey.BY_SORT_ORDER, false, new Attack(1, 6, true, false));
        assertEquals(2, dreadnought.power);
        // With kill priority the same shot goes to the interceptor, the first ship one damage
        // destroys; it goes to the reinforcements and counts a loss, while the dreadnought stays
        // at 2.
        fire(Fleet.SortKey.BY_SORT_ORDER, true, new Attack(1, 6, true, false));
        assertEquals(2, dreadnought.power);
        assertEquals(0, interceptor.power);
        assertEquals(Arrays.asList(interceptor), fleet.reinforcements);
        assertEquals(1, interceptor.losses);
    }

    @Test
    public void eachTargetMethodOrdersTheTargetsAsItsComparatorSays() {
        // first[i] is the ship expected at the front after firing with keys[i], in the order
        // copyKeys returns the keys.
        final Ship[] first = {dreadnought, interceptor, dreadnought, cruiser, dreadnought, interceptor};
        final int[] keys = Fleet.SortKey.copyKeys();
        for (int i = 0; i < keys.length; i++) {
            // a natural 1 hits nothing, so only the order is left
            fire(keys[i], false, new Attack(4, 1, false, true));
            assertSame("key " + keys[i], first[i], fleet.ships.get(0));
        }
        try {
            // An unknown sort key, here 99, must throw IllegalArgumentException.
            fire(99, false, new Attack(4, 1, false, true));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void knockedOutShipsComeBackAtFullPower() {
        // Two four-damage sixes knock out the dreadnought and then the cruiser, the next ship in
        // sort order, leaving only the interceptor.
        fire(Fleet.SortKey.BY_SORT_ORDER, false, new Attack(4, 6, true, false), new Attack(4, 6, true, false));
        assertEquals(Arrays.asList(dreadnought, cruiser), fleet.reinforcements);
        assertEquals(Arrays.asList(interceptor), fleet.ships);
        // Reviving moves both ships back into the fleet with power reset to their full values, 3
        // and 2.
        fleet.reviveReinforcements();
        assertEquals(3, fleet.ships.size());
        assertTrue(fleet.reinforcements.isEmpty());
        assertEquals(3, dreadnought.power);
        assertEquals(2, cruiser.power);
    }

    @Test
    public void costCountsEachClassAndMechanemaPayLess() {
        fleet.race = Fleet.Race.TERRAN;
        // Terran prices are interceptor 3, dreadnought 8 and cruiser 5, 16 in all; a Mechanema
        // fleet pays one less for each, 13.
        assertEquals(3 + 8 + 5, fleet.totalCost());
        fleet.race = Fleet.Race.MECHANEMA;
        assertEquals(2 + 7 + 4, fleet.totalCost());
        // Ancients add nothing to the cost.
        assertEquals(0, fleet.costOf(new ArrayList<>(Ship.createAncients(2))));
        // With no wins recorded the average cost of victory is NaN, not a number.
        assertTrue(Double.isNaN(fleet.averageCostOfVictory()));
    }

    @Test
    public void fleetAndShipsSurviveAParcel() throws Exception {
        fleet.race = Fleet.Race.PLANTA;
        fleet.wins = 4;
        fleet.costOfVictory = 12;
        fleet.addShips(Ship.createFleet(ShipTest.design(Ship.ShipType.STARBASE, Fleet.Race.PLANTA, "Plasma missile",
                "Basic hull"), "M", 1, Ship.ShipType.STARBASE));
        // This starbase goes straight into ships without addShips and has no parts.
        fleet.ships.add(ShipTest.ship(Ship.ShipType.STARBASE));
        // The damage is set before writing so that the round trip must carry damage too.
        dreadnought.damage = 5;
        final Parcel parcel = Parcel.obtain();
        fleet.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // reading.
        parcel.setDataPosition(0);
        final Fleet copy = Fleet.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Fleet.Race.PLANTA, copy.race);
        assertEquals("F", copy.name);
        assertEquals(12, copy.costOfVictory);
        assertEquals(4, copy.wins);
        assertEquals(Arrays.asList(Ship.ShipType.INTERCEPTOR, Ship.ShipType.STARBASE), copy.shipTypes);
        // Five ships: the three original ones, the missile starbase from createFleet and the
        // starbase added directly.
        assertEquals(5, copy.ships.size());
        final Ship big = copy.ships.get(1);
        assertEquals(Ship.ShipType.DREADNOUGHT, big.type);
        assertEquals(3, big.maxPower);
        assertEquals(1, big.shields);
        assertEquals(1, big.initiative);
        assertEquals(5, big.damage);
        assertEquals(2, big.countDice());
        // Index 3 is the Planta starbase, whose missile keeps its flag, 2 dice and 2 damage.
        final Weapon missile = copy.ships.get(3).weapons.get(0);
        assertTrue(missile.isMissile);
        assertEquals(2, missile.diceCount);
        assertEquals(2, missile.damage);
        // The starbase with no parts still has a null weapons list after the round trip.
        assertNull(copy.ships.get(4).weapons);
    }
}
