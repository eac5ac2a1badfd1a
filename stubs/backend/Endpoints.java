/*
 * One area's part of the back-end stand-in. A class in package backend whose name ends in
 * "Endpoints" and implements this (with a no-argument constructor) is registered by
 * BackendStub.start() without any list to edit.
 */
package backend;

public interface Endpoints {
    void register(Router router, State state);
}
