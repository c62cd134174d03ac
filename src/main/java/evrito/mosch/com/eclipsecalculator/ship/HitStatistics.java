package evrito.mosch.com.eclipsecalculator.ship;

/** Battle statistics for an individual ship over the instance's trials. */
public final class HitStatistics {
    int trials, hitCount, rollTotal, rollSum;
    public Ship.ShipType shipType;
    public int criticalHits, damage;

    /**
     * The parameter order differs from the field order, so check the positions at each call.
     */
    HitStatistics(final int hitCount, final int rollTotal, final int trials, final int criticalHits, final int damage,
                  final int rollSum, final Ship.ShipType shipType) {
        this.damage = damage;
        this.rollSum = rollSum;
        this.criticalHits = criticalHits;
        this.trials = trials;
        this.hitCount = hitCount;
        this.rollTotal = rollTotal;
        this.shipType = shipType;
    }
    /** Get the accuracy of these statistics, in decimal between 0 and 1. */
    public final double getAccuracy() {
        // With zero trials this returns NaN or Infinity.
        return (double)this.hitCount  * 1.0d / (double)this.trials;
    }
    /** Average damage per shot. */
    public final double getAverageDamage(final int shots) {
        // Divides by the shots the caller passes, not by trials.
        return (double)this.rollSum  * 1.0d / (double)shots;
    }
    /** Get the average roll value, sums of rolls / trials. */
    public final double getAverageRoll() {
        return (double)this.rollTotal  * 1.0d / (double)this.trials;
    }
    @Override
    public final String toString() {
        // Accuracy is shown as a percentage, e.g. 0.4567 shows as 45.67%. String.format uses the
        // default locale's decimal separator.
        return "Accuracy: " + String.format("%.2f", this.getAccuracy() * 100.0d) + "%, "
                + "Average roll value: " + String.format("%.2f", this.getAverageRoll()) + ", "
                + "Critical hits: " + this.criticalHits;

    }
}
