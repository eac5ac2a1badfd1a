/*
 * A final class whose only constructor takes an int and stores nothing.
 */
package app.login.auth;

public final class ColorHolder {
   public ColorHolder(int applySelection) {
   }
}
