/*
 * Empty type that declares no fields, constructors or methods of its own.
 */
package app.telemetry.model;

public class Marker {}
