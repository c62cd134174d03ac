/*
 * Holds one side of a simulated battle: active ships, knocked-out ships kept as reinforcements,
 * the list of ship types added, and win and cost tallies. simulateBattle applies a batch of
 * attacks to the active ships and moves each ship that loses its power into reinforcements.
 * reviveReinforcements restores those ships and returns them to the active list, which resets the
 * fleet between simulations. totalsByType and totalCost read only the active list. The class is
 * Parcelable, so writeToParcel and the parcel constructor must keep the same field order.
 */
package evrito.mosch.com.eclipsecalculator.ship;

import android.os.Parcel;
import android.os.Parcelable;

import evrito.mosch.com.eclipsecalculator.ui.InitiativeComparator;
import evrito.mosch.com.eclipsecalculator.ui.MaxDamageComparator;
import evrito.mosch.com.eclipsecalculator.ui.ShipClassComparator;
import evrito.mosch.com.eclipsecalculator.ui.SortOrderComparator;
import evrito.mosch.com.eclipsecalculator.ui.WeaponDiceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class Fleet implements Parcelable {
    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild a Fleet from a Parcel;
     * it delegates to the private parcel constructor.
     */
    public static final Creator<Fleet> CREATOR = new Creator<Fleet>() {
        @Override
        public Fleet createFromParcel(final Parcel source) {
            return new Fleet(source);
        }

        @Override
        public Fleet[] newArray(final int size) {
            return new Fleet[size];
        }
    };

    public Race race;
    public int costOfVictory;
    public int wins;
    public String name;
    public ArrayList<Ship> ships;
    public ArrayList<Ship> reinforcements;
    public ArrayList<Ship.ShipType> shipTypes;
    public int phase;

    private Fleet(final Parcel in) {
        // Fields are read in the order writeToParcel writes them: race name, costOfVictory, wins,
        // name, ships, reinforcements, then type ordinals. phase is not parceled, so it comes back
        // as 0. An unknown race name makes valueOf throw IllegalArgumentException.
        this.race = Fleet.Race.valueOf(in.readString());
        this.costOfVictory = in.readInt();
        this.wins = in.readInt();
        this.name = in.readString();
        this.ships = in.createTypedArrayList(Ship.CREATOR);
        this.reinforcements = in.createTypedArrayList(Ship.CREATOR);

        final List<Integer> whichTypes = new ArrayList<>();
        this.shipTypes = new ArrayList<>();
        in.readList(whichTypes, null);
        for (final int i : whichTypes) {
            // Ordinals map back through values(), so reordering or removing ShipType constants
            // changes the meaning of data already parceled, and an ordinal past the end throws
            // ArrayIndexOutOfBoundsException.
            this.shipTypes.add(Ship.ShipType.values()[i]);
        }
    }

    /**
     * race stays null here and must be set before writeToParcel, which calls race.name().
     */
    public Fleet(final String name) {
        this.name = name;
        this.ships = new ArrayList<>();
        this.reinforcements = new ArrayList<>();
        this.shipTypes = new ArrayList<>();
    }

    /**
     * Sums the statistics of active ships of one type into a fresh total; ships currently in
     * reinforcements are not included.
     */
    private HitStatistics totalsFor(final Ship.ShipType type) {
        HitStatistics total = new HitStatistics(0, 0, 0, 0, 0, 0, type);
        final ArrayList<Ship> eligibleShips = new ArrayList<>();

        for (final Ship ship : this.ships) {
            if (ship.type == type) {
                eligibleShips.add(ship);
            }
        }

        for (final Ship ship : eligibleShips) {
            HitStatistics current = new HitStatistics(ship.hitCount, ship.rollTotal, ship.trials, ship.criticalHits, ship.damage, ship.losses, ship.type);
            total.hitCount += current.hitCount;
            total.rollTotal += current.rollTotal;
            total.trials += current.trials;
            total.criticalHits += current.criticalHits;
            total.damage += current.damage;
            total.rollSum += current.rollSum;
        }

        return total;
    }

    /**
     * Resolves each attack against this fleet and returns tallies: criticalHits counts auto-hit
     * attacks, hitCount hull hits, damage the damage dealt, trials every attack resolved, rollTotal
     * the sum of rolls. A null list gives all zeros.
     */
    public UpgradeBonus simulateBattle(final ArrayList<Attack> attacks, final int sortKey, final boolean damageWholeShips) {
        final UpgradeBonus counts = new UpgradeBonus();

        if (attacks == null) {
            return counts;
        }

        for (final Attack currentAttack : attacks) {
            // Once every ship is knocked out, the remaining attacks are skipped and not counted in
            // trials.
            if (!hasShips()) {
                continue;
            }

            final Comparator<Ship> targetComparator;

            // The comparator is built per attack. An unknown sortKey throws
            // IllegalArgumentException, but only once an attack meets a non-empty fleet, so a null
            // list or an empty fleet returns normally.
            switch (sortKey) {
                case SortKey.BY_SORT_ORDER:
                    targetComparator = new SortOrderComparator();
                    break;
                case SortKey.BY_INITIATIVE:
                    targetComparator = new InitiativeComparator();
                    break;
                case SortKey.BY_WEAPON_DICE:
                    targetComparator = new WeaponDiceComparator();
                    break;
                case SortKey.BY_MAX_DAMAGE:
                    targetComparator = new MaxDamageComparator();
                    break;
                case SortKey.BY_SHIP_CLASS:
                    targetComparator = new ShipClassComparator();
                    break;
                case SortKey.BY_SORT_ORDER_ASCENDING:
                    targetComparator = new SortOrderComparator(SortOrderComparator.SortOrder.ASCENDING);
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected");
            }

            // targets is the fleet's own list, not a copy, so sorting reorders this.ships in
            // place.
            final ArrayList<Ship> targets = this.ships;

            Collections.sort(targets, targetComparator);

            boolean hitHull = false;
            Ship target;

            // Prefer the first ship this attack would destroy, otherwise the first ship in order.
            find_kill:
            {
                if (damageWholeShips) {
                    for (final Ship currentTarget : targets) {
                        // Mirrors the hit test below: a roll must exceed the target's shields plus
                        // 5, so shields 1 needs a roll above 6.
                        final boolean missSmall = !currentAttack.autoHit && currentAttack.roll <= currentTarget.shields + 5;
                        final boolean noys = currentAttack.ignoresShields;
                        // A kill means damage at least equal to the remaining power: 2 damage
                        // against a ship with 2 power qualifies, and 1 damage does not.
                        final boolean killsShip = currentAttack.damage >= currentTarget.power;
                        // An ignoresShields attack never qualifies here, since the hit branch
                        // below removes no power for it.
                        final boolean tragicHit = !missSmall && !noys && killsShip;
                        if (tragicHit) {
                            target = currentTarget;
                            break find_kill;
                        }
                    }
                }

                // Reached only when no kill was found or damageWholeShips is false, because
                // breaking out of find_kill skips it. hasShips above guarantees index 0 exists.
                target = targets.get(0);
            }

            // Against shields 0 a roll of 6 hits; against shields 2 only rolls of 8 or more hit.
            // An autoHit attack always passes.
            if (currentAttack.autoHit || currentAttack.roll > target.shields + 5 || currentAttack.ignoresShields) {
                if (!currentAttack.ignoresShields) {
                    target.power -= currentAttack.damage;
                    hitHull = true;
                }
            }

            if (currentAttack.autoHit) {
                counts.criticalHits += 1;
            }
            if (hitHull) {
                counts.hitCount += 1;
                counts.damage += currentAttack.damage;
            }
            counts.trials += 1;
            counts.rollTotal += currentAttack.roll;

            // A ship with no power leaves the active list for reinforcements, and losses
            // counts its knockouts. The loop walks attacks, so removing from ships here does not
            // disturb it.
            if (!target.hasPower()) {
                target.losses += 1;
                this.ships.remove(target);
                this.reinforcements.add(target);
            }
        }

        return counts;
    }

    /**
     * Each knocked-out ship gets its power reset to maxPower and is appended after the active
     * ships, leaving reinforcements empty; the order does not matter because simulateBattle sorts
     * again.
     */
    public void reviveReinforcements() {
        for (final Ship ship : reinforcements) {
            ship.power = ship.maxPower;
        }
        ships.addAll(reinforcements);
        reinforcements.clear();
    }

    /**
     * Covers only active ships; ships sitting in reinforcements keep their old value until they
     * are revived and this is called again.
     */
    public void setDefender(int defender) {
        for (Ship ship : ships) {
            ship.defender = defender;
        }
    }

    /**
     * Like setDefender, this covers only the active list.
     */
    public void assignFleet(Fleet f) {
        for (Ship ship : ships) {
            ship.owner = f;
        }
    }

    /**
     * shipTypes.remove removes one matching entry, so a type added twice stays listed once. Ships
     * are removed through the iterator to avoid ConcurrentModificationException, and
     * reinforcements of that type are left alone.
     */
    public void removeType(Ship.ShipType type) {
        shipTypes.remove(type);
        for (Iterator<Ship> iterator = ships.iterator(); iterator.hasNext(); ) {
            Ship ship = iterator.next();
            if (ship.type == type) {
                iterator.remove();
            }
        }
    }

    /**
     * The batch is recorded under the type of its first ship, so it should hold one type. An empty
     * list throws IndexOutOfBoundsException, and adding the same type twice lists it twice in
     * shipTypes.
     */
    public void addShips(ArrayList<Ship> ships) {
        if (this.ships == null) {
            this.ships = new ArrayList<>();
        }

        shipTypes.add(ships.get(0).type);
        this.ships.addAll(ships);
    }

    /**
     * Counts ships per class and prices them: 2 interceptors and 1 dreadnought cost 3*2 + 8 = 14
     * normally, or 2*2 + 7 = 11 for MECHANEMA. Other types add nothing.
     */
    public int costOf(final ArrayList<Ship> ships) {
        int interceptors = 0;
        int cruisers = 0;
        int dreadnoughts = 0;
        int starbases = 0;

        for (final Ship ship : ships) {
            switch (ship.type) {
                case INTERCEPTOR:
                    interceptors += 1;
                    break;
                case CRUISER:
                    cruisers += 1;
                    break;
                case DREADNOUGHT:
                    dreadnoughts += 1;
                    break;
                case STARBASE:
                    starbases += 1;
                    break;
                default:
                    break;
            }
        }

        final int shipCost;
        final int starbaseCost;
        if (this.race == Race.MECHANEMA) {
            shipCost = 2 * interceptors + 4 * cruisers + 7 * dreadnoughts;
            starbaseCost = 2 * starbases;
        } else {
            shipCost = 3 * interceptors + 5 * cruisers + 8 * dreadnoughts;
            starbaseCost = 3 * starbases;
        }

        return shipCost + starbaseCost;
    }

    public boolean hasShips() {
        return !this.ships.isEmpty();
    }

    /**
     * Produces one total per entry in shipTypes, sorted by ShipType ordinal, so a type listed
     * twice yields two identical totals.
     */
    public ArrayList<HitStatistics> totalsByType() {
        ArrayList<HitStatistics> ret = new ArrayList<>();
        for (Ship.ShipType type : shipTypes) {
            ret.add(totalsFor(type));
        }
        Comparator<HitStatistics> comp = new Comparator<HitStatistics>() {
            public int compare(HitStatistics a, HitStatistics b) {
                return a.shipType.ordinal() - b.shipType.ordinal();
            }
        };

        Collections.sort(ret, comp);

        return ret;
    }

    /**
     * True when any active ship has at least one weapon whose isMissile is false; ships with null
     * weapons or only missiles do not count.
     */
    public boolean hasUnfinishedShips() {
        boolean ret = false;

        for (Ship ship : ships) {
            boolean hasNonPlasma = false;
            if (ship.weapons != null) {
                for (Weapon weapon : ship.weapons) {
                    if (!weapon.isMissile) {
                        hasNonPlasma = true;
                    }
                }
            }
            if (hasNonPlasma) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Prices only the active ships, so the result drops while a battle moves ships into
     * reinforcements.
     */
    public int totalCost() {
        return costOf(ships);
    }

    public double averageCostOfVictory() {
        // With no wins this is NaN, or Infinity when costOfVictory is positive.
        return costOfVictory * 1.0 / wins;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.race.name());
        dest.writeInt(this.costOfVictory);
        dest.writeInt(this.wins);
        dest.writeString(this.name);
        dest.writeTypedList(this.ships);
        dest.writeTypedList(this.reinforcements);

        final List<Integer> whichTypes = new ArrayList<>();
        for (final Ship.ShipType type : shipTypes) {
            whichTypes.add(type.ordinal());
        }

        // Types go out as a List of ordinals via writeList and are read back by readList in the
        // parcel constructor.
        dest.writeList(whichTypes);
    }

    public enum Race { TERRAN, ORION_HEGEMONY, PLANTA, ERIDANI_EMPIRE, HYDRAN_PROGRESS, DRACO, MECHANEMA, NPC }

    /**
     * Integer keys accepted as simulateBattle's sortKey; any other value, including 0, throws
     * there.
     */
    public static final class SortKey {
        public static final int BY_SORT_ORDER = 1;
        public static final int BY_INITIATIVE = 2;
        public static final int BY_WEAPON_DICE = 3;
        public static final int BY_MAX_DAMAGE = 4;
        public static final int BY_SHIP_CLASS = 5;
        public static final int BY_SORT_ORDER_ASCENDING = 6;
        private static final int[] SORT_KEYS = new int[]{BY_SORT_ORDER, BY_INITIATIVE, BY_WEAPON_DICE, BY_MAX_DAMAGE, BY_SHIP_CLASS, BY_SORT_ORDER_ASCENDING};

        protected SortKey() {
        }

        /**
         * Returns a copy so callers cannot alter the shared key array.
         */
        public static int[] copyKeys() {
            return SORT_KEYS.clone();
        }
    }
}
