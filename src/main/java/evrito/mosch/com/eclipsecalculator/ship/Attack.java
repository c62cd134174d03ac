/*
 * Plain holder for one attack: its damage, its die roll, and two flags that Fleet.simulateBattle
 * reads when resolving hits.
 */
package evrito.mosch.com.eclipsecalculator.ship;

public final class Attack {
    int damage;
    boolean autoHit;
    boolean ignoresShields;
    int roll;

    Attack(int damage, int roll, boolean autoHit, boolean ignoresShields) {
        this.damage = damage;
        this.roll = roll;
        this.autoHit = autoHit;
        this.ignoresShields = ignoresShields;
    }
}
