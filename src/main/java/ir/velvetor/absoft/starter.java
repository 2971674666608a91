/*
 * Declares an empty class with no fields or methods.
 */
package ir.velvetor.absoft;

public class starter {
}
