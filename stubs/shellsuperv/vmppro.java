// Stand-in for the protection runtime's loader class (shellsuperv.vmppro). The real runtime registers
// native method bodies for a class on init(N); here it registers nothing, since every method that was
// declared native has a Java body in its own class.
package shellsuperv;

public final class vmppro {
    public static void init(int i) {}
}
