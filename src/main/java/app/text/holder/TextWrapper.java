/*
 * Holds a single mutable string that is set in the constructor and read through getText.
 */
package app.text.holder;

public final class TextWrapper {
  public String text;

  public TextWrapper(String str) {
    this.text = str;
  }

  public final String getText() {
    return this.text;
  }
}
