/*
 * Contract that maps two strings to a string; ValueSupplier implements it and returns null.
 */
package app.measure;

public interface StringLookup {
    String lookupString(String str, String str2);
}
