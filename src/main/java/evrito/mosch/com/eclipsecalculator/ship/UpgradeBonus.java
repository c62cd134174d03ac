package evrito.mosch.com.eclipsecalculator.ship;

/**
 * Simple DTO class with default access to hold ship attribute bonuses outside the class.
 */
public final class UpgradeBonus {
    /**
     * Package access lets only this package fill the bonus fields, and they start at zero.
     */
    int hitCount, trials, rollTotal, criticalHits, damage;
    UpgradeBonus() { }
}
