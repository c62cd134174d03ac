/*
 * Holds a weapon's dice count, damage per die and missile flag. Its parent part carries only an
 * energy value, so a weapon affects a ship only through that energy and its dice. rollDice turns
 * one use of the weapon into Attack objects, one per die, and Parcelable support writes the
 * parent's data before the weapon's own fields.
 */
package evrito.mosch.com.eclipsecalculator.ship;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Random;

public final class Weapon extends ShipComponent implements Parcelable {
    public static final Parcelable.Creator<Weapon> CREATOR = new Parcelable.Creator() {
        @Override public final Object createFromParcel(final Parcel p1) {
            return new Weapon(p1, (byte)0);
        }
        @Override public final Object[] newArray(final int p1) {
            return new Weapon[p1];
        }
    };
    int diceCount;
    int damage;
    public boolean isMissile;
    public Weapon(final int diceCount, final int damage, final int energy) {
        this(diceCount, damage, energy, false);
    }
    /**
     * The public constructor above always passes false, so only code in this package can create a
     * missile through this overload.
     */
    Weapon(final int diceCount2, final int damage2, final int energy, final boolean isMissile2) {
        super(0, 0, 0, 0, energy);
        this.diceCount = diceCount2;
        this.damage = damage2;
        this.isMissile = isMissile2;
    }
    /**
     * Parent fields are read first, matching writeToParcel, which writes the parent's data before
     * these three fields.
     */
    private Weapon(final Parcel parcel) {
        super(parcel);
        this.diceCount = parcel.readInt();
        this.damage = parcel.readInt();
        this.isMissile = parcel.readByte() != 0;
    }
    Weapon(final Parcel p, final byte b) {
        this(p);
    }
    /**
     * n is the targeting bonus added to each face, while the natural-6 and natural-1 flags come
     * from the raw face. For example, with n of 2 a face of 4 gives value 6 and neither flag, and
     * a face of 6 gives 8 with the first flag set. A diceCount of 0 gives an empty array.
     */
    public final Attack[] rollDice(final int n) {
        final Attack[] array = new Attack[this.diceCount];
        for (int i = 0; i < this.diceCount; ++i) {
            final int n2 = new Random().nextInt(6) + 1;
            array[i] = new Attack(this.damage, n2 + n, n2 == 6, n2 == 1);
        }
        return array;
    }
    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.diceCount);
        parcel.writeInt(this.damage);
        parcel.writeByte((byte)(this.isMissile ? 1 : 0));
    }
}
