/*
 * A final class with no members and only the default constructor.
 */
package app.login.auth;

public final class SpConstants
{
}
