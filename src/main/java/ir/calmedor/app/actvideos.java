// actvideos: a module of the rest of the app, named here only as a field type.
package ir.calmedor.app;

/**
 * Declares no members, so instances hold no data of their own.
 */
public class actvideos {}
