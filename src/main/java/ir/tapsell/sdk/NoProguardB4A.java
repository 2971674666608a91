package ir.tapsell.sdk;

/** Marks the classes that a Basic4Android app calls, so that they keep their names. */
public interface NoProguardB4A {
}
