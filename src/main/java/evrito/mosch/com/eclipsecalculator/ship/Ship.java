/*
 * Models one ship: its power, targeting, shields, initiative and weapons, plus running battle
 * tallies to which Fleet.simulateBattle results are added through applyBonus. Ships built from
 * components go through a constructor that checks the energy total and the drive rules before it
 * sums the component stats. The GCDS and ancient presets set their stats directly and skip those
 * checks. rollWeapons supplies the non-missile dice for each combat round, and Parcelable support
 * lets ships be passed between activities.
 */
package evrito.mosch.com.eclipsecalculator.ship;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class Ship implements Parcelable, Cloneable {
    /**
     * Both creator methods delegate to the package-private (Parcel, byte) constructor, which only
     * forwards to the private Parcel constructor.
     */
    public static final Parcelable.Creator<Ship> CREATOR = new Parcelable.Creator() {
        @Override public final Object createFromParcel(final Parcel p1) {
            return new Ship(p1, (byte)0);
        }
        @Override public final Object[] newArray(final int p1) {
            return new Ship[p1];
        }
    };
    /**
     * Running battle tallies: applyBonus adds to them, MainActivity.onResume zeroes them, and they
     * are kept when the ship is parcelled.
     */
    public int trials, damage, hitCount, rollTotal, criticalHits;
    /**
     * hasPower tests the current power, and maxPower starts equal to it. Component power,
     * targeting, shields and initiative are summed into these fields.
     */
    public int power, maxPower, targeting, shields, initiative;
    private String name;
    public ShipType type;
    /**
     * Passed with killPriority into Fleet.simulateBattle for each attack; not parcelled.
     */
    public int sortKey;
    public int defender = 0;
    public boolean killPriority = false;
    /**
     * Stays null when no weapon component is given. Every method here checks for null before
     * iterating.
     */
    public ArrayList<Weapon> weapons;
    /**
     * The Fleet whose simulateBattle handles this ship's attacks in MainActivity.
     */
    public Fleet owner;
    /**
     * Zeroed by MainActivity.onResume and parcelled, but applyBonus does not add to it.
     */
    public int losses;
    public enum ShipType { INTERCEPTOR, STARBASE, CRUISER, DREADNOUGHT, ANCIENT, GCDS }
    /**
     * Base constructor with no checks. maxPower starts equal to power and shields start at 0.
     */
    private Ship(final String name2, final ShipType type2, final int power2, final int targeting2, final int initiative2, final ArrayList<Weapon> weapons2)
    {
        this.name = name2;
        this.type = type2;
        this.power = power2;
        this.maxPower = power2;
        this.targeting = targeting2;
        this.shields = 0;
        this.initiative = initiative2;
        this.weapons = weapons2;
    }
    /**
     * Builds a ship from base values of power 1, targeting 0 and initiative 0 plus the components. It
     * throws if the components break the power or drive rules.
     */
    private Ship(final ArrayList<ShipComponent> components, final String shipName, final ShipType shipType) throws ComponentNotFoundException
    {
        // Starts from power 1, targeting 0 and initiative 0 with no weapons. Components are added
        // on top only after every check passes.
        this(shipName, shipType, 1, 0, 0, null);
        int n;
        Label_0061: {
            // Ancients and GCDS skip the energy check. For other types, component energy must sum
            // to at least zero. For example, energies 3 and -2 give 1 and pass, while 2 and -3
            // give -1 and jump to the "Not enough power." throw.
            if (shipType != ShipType.ANCIENT && shipType != ShipType.GCDS) {
                n = 0;
                final Iterator<ShipComponent> iterator = components.iterator();
                while (iterator.hasNext()) {
                    n += iterator.next().energy;
                }
                if (n < 0) {
                    break Label_0061;
                }
            }
            n = 0;
            // Ordinary ship types need at least one drive component; starbases, ancients and GCDS
            // skip this test.
            if (shipType != ShipType.STARBASE && shipType != ShipType.ANCIENT && shipType != ShipType.GCDS) {
                n = 0;
                final Iterator<ShipComponent> iterator2 = components.iterator();
                while (iterator2.hasNext()) {
                    if (iterator2.next().drive) {
                        n = 1;
                    }
                }
                if (n == 0) {
                    throw new ComponentNotFoundException("Ships need a drive.");
                }
            }
            // n is still 0 here for a starbase, because the test above was skipped. It becomes 1
            // only if one of the starbase's components has a drive.
            if (shipType == ShipType.STARBASE) {
                final Iterator<ShipComponent> iterator3 = components.iterator();
                while (iterator3.hasNext()) {
                    if (iterator3.next().drive) {
                        n = 1;
                    }
                }
                if (n != 0) {
                    throw new ComponentNotFoundException("Star bases cannot have a drive.");
                }
            }
            // Runs only once every check has passed. Non-weapon components add their stats, while
            // weapons are only added to the list. A Weapon is built with zero stats apart from
            // energy, so weapons affect the ship's stats only through the energy check.
            final Iterator<ShipComponent> iterator4 = components.iterator();
            while (iterator4.hasNext()) {
                final ShipComponent next = iterator4.next();
                if (!(next instanceof Weapon)) {
                    // Component power raises both power and maxPower, so the two stay equal at
                    // build time.
                    this.power += next.power;
                    this.maxPower += next.power;
                    this.targeting += next.targeting;
                    this.shields += next.shields;
                    this.initiative += next.initiative;
                }
                else {
                    final Weapon item = (Weapon)next;
                    if (this.weapons == null) {
                        this.weapons = new ArrayList<Weapon>();
                    }
                    this.weapons.add(item);
                }
            }
            // Returns here on success. Only the energy check breaks out of the labelled block to
            // the throw below.
            return;
        }
        throw new ComponentNotFoundException("Not enough power.");
    }
    /**
     * Fields are read in exactly the order writeToParcel writes them. sortKey, defender, killPriority
     * and owner are not read here and come back at their field defaults.
     */
    private Ship(final Parcel parcel) {
        this.name = parcel.readString();
        this.type = ShipType.valueOf(parcel.readString());
        this.power = parcel.readInt();
        this.maxPower = parcel.readInt();
        this.targeting = parcel.readInt();
        this.shields = parcel.readInt();
        this.initiative = parcel.readInt();
        this.weapons = parcel.createTypedArrayList(Weapon.CREATOR);
        this.hitCount = parcel.readInt();
        this.rollTotal = parcel.readInt();
        this.trials = parcel.readInt();
        this.criticalHits = parcel.readInt();
        this.damage = parcel.readInt();
        this.losses = parcel.readInt();
    }
    /**
     * The byte argument is not read; CREATOR calls this overload.
     */
    Ship(final Parcel parcel, final byte b) {
        this(parcel);
    }
    /**
     * Fixed preset with four ion cannons, power 7, targeting 1 and initiative 0. It skips the
     * component rules.
     */
    public static Ship createGcds() {
        final ArrayList<Weapon> weapons2 = new ArrayList<Weapon>();
        weapons2.add((Weapon)ComponentFactory.createByName("Ion cannon"));
        weapons2.add((Weapon)ComponentFactory.createByName("Ion cannon"));
        weapons2.add((Weapon)ComponentFactory.createByName("Ion cannon"));
        weapons2.add((Weapon)ComponentFactory.createByName("Ion cannon"));
        return new Ship("GCDS", ShipType.GCDS, 7, 1, 0, weapons2);
    }
    /**
     * Every ancient in the list shares one weapons list object holding two ion cannons, and each
     * has power 1, targeting 1 and initiative 2. A number of 0 or less gives an empty list.
     */
    public static ArrayList<Ship> createAncients(final int number) {
        final ArrayList<Ship> list = new ArrayList();
        final ArrayList<Weapon> weapons2 = new ArrayList<Weapon>();
        weapons2.add((Weapon) ComponentFactory.createByName("Ion cannon"));
        weapons2.add((Weapon)ComponentFactory.createByName("Ion cannon"));
        for (int i = 0; i < number; ++i) {
            list.add(new Ship("ANCIENT", ShipType.ANCIENT, 1, 1, 2, weapons2));
        }
        return list;
    }
    /**
     * Returns n results of clone() on the given ship; n of 0 or less gives an empty list.
     */
    public static ArrayList<Ship> cloneShips(final Ship ship, final int n) throws CloneNotSupportedException {
        final ArrayList<Ship> list = new ArrayList<Ship>();
        for (int i = 0; i < n; ++i) {
            list.add((Ship)ship.clone());
        }
        return list;
    }
    /**
     * Each ship is named s plus its index. For example, s "Cruiser" and n 3 give Cruiser0,
     * Cruiser1 and Cruiser2. Every ship goes through the checking constructor, so one bad
     * component list throws before any list is returned.
     */
    public static ArrayList<Ship> createFleet(final ArrayList<ShipComponent> arrayList, final String s, final int n, final ShipType shipType) throws ComponentNotFoundException {
        final ArrayList<Ship> list = new ArrayList<Ship>();
        for (int i = 0; i < n; ++i) {
            list.add(new Ship(arrayList, s + i, shipType));
        }
        return list;
    }
    /**
     * Adds each tally to the running totals. losses is left unchanged.
     */
    public final void applyBonus(final UpgradeBonus upgradeBonus) {
        this.hitCount += upgradeBonus.hitCount;
        this.rollTotal += upgradeBonus.rollTotal;
        this.trials += upgradeBonus.trials;
        this.criticalHits += upgradeBonus.criticalHits;
        this.damage += upgradeBonus.damage;
    }
    /**
     * Rolls only the non-missile weapons, adding targeting to each die. Returns null when the ship
     * is unpowered or unarmed, and an empty list for a ship that has only missiles.
     */
    public final ArrayList<Attack> rollWeapons() {
        if (this.hasPower() && this.weapons != null) {
            final ArrayList<Attack> list = new ArrayList<Attack>();
            for (final Weapon weapon : this.weapons) {
                if (!weapon.isMissile) {
                    list.addAll(Arrays.asList(weapon.rollDice(this.targeting)));
                }
            }
            return list;
        }
        return null;
    }
    /**
     * Totals the dice over all weapons, missiles included; returns 0 when weapons is null.
     */
    public final int countDice() {
        if (this.weapons == null) {
            return 0;
        }
        int n = 0;
        final Iterator<Weapon> iterator = this.weapons.iterator();
        while (iterator.hasNext()) {
            n += iterator.next().diceCount;
        }
        return n;
    }
    public final int describeContents() {
        return 0;
    }
    public final boolean hasPower() {
        return this.power > 0;
    }
    /**
     * Damage if every die hits: for each weapon, dice count times damage per die, missiles
     * included. For example, a 1-die weapon of damage 1 and a 2-die weapon of damage 2 give 1 + 4
     * = 5.
     */
    public final int sumDamage() {
        if (this.weapons == null) {
            return 0;
        }
        int n = 0;
        for (final Weapon weapon : this.weapons) {
            n += weapon.diceCount * weapon.damage;
        }
        return n;
    }
    /**
     * Must write in the same order the Parcel constructor reads. The type is written as its enum
     * name and read back through valueOf, so it must match a ShipType constant.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.name);
        parcel.writeString(this.type.name());
        parcel.writeInt(this.power);
        parcel.writeInt(this.maxPower);
        parcel.writeInt(this.targeting);
        parcel.writeInt(this.shields);
        parcel.writeInt(this.initiative);
        parcel.writeTypedList(this.weapons);
        parcel.writeInt(this.hitCount);
        parcel.writeInt(this.rollTotal);
        parcel.writeInt(this.trials);
        parcel.writeInt(this.criticalHits);
        parcel.writeInt(this.damage);
        parcel.writeInt(this.losses);
    }
}
