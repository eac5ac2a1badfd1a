/*
 * Immutable holder for a single int value set at construction.
 */
package app.download;

public final class IntWrapper {
   public final int value;

   public final int getValue() {
      return this.value;
   }

   public IntWrapper(int value) {
      this.value = value;
   }
}
