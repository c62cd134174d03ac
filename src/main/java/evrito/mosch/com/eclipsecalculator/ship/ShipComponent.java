package evrito.mosch.com.eclipsecalculator.ship;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One part fitted to a ship slot. Its values add to the ship's: power to the hit points, targeting
 * to the dice rolls, shields to what an attack must beat, and energy to the energy total.
 */
public class ShipComponent implements Parcelable {
    public int power, targeting, initiative, shields, energy;
    public boolean drive;

    public ShipComponent(final int power, final int targeting, final int initiative, final int shields, final int energy) {
        this(power, targeting, initiative, shields, energy, false);
    }

    public ShipComponent(final int power, final int targeting, final int initiative, final int shields, final int energy,
                         final boolean drive) {
        this.power = power;
        this.targeting = targeting;
        this.initiative = initiative;
        this.shields = shields;
        this.energy = energy;
        this.drive = drive;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    ShipComponent(final Parcel parcel) {
        this.power = parcel.readInt();
        this.targeting = parcel.readInt();
        this.initiative = parcel.readInt();
        this.shields = parcel.readInt();
        this.energy = parcel.readInt();
        this.drive = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(this.power);
        parcel.writeInt(this.targeting);
        parcel.writeInt(this.initiative);
        parcel.writeInt(this.shields);
        parcel.writeInt(this.energy);
        parcel.writeByte((byte) (this.drive ? 1 : 0));
    }
}
