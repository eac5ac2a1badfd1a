/*
 * Carries one boxed Integer read through getNumber; unlike the boolean holders, the value may be
 * null.
 */
package app.state.holder;

public final class NumberHolder {
    public Integer number;

    public NumberHolder(Integer number) {
        this.number = number;
    }

    public final Integer getNumber() {
        return number;
    }
}
