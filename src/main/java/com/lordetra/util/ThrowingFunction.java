package com.lordetra.util;

/**
 * A function whose apply may throw a checked exception of type E.
 */
public interface ThrowingFunction< F, T, E extends Exception > {

    /**
     * Apply the function to the input.
     */
    public T apply( F input ) throws E;

}
