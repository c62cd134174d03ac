/*
 * Checked exception whose message is the component description it was created with.
 */
package evrito.mosch.com.eclipsecalculator.ship;

public final class ComponentNotFoundException extends Exception {
    ComponentNotFoundException(String description) {
        super(description);
    }
}
