package com.lordetra.util;

import com.google.common.base.Function;

/**
 * Adapts a Guava Function to a ThrowingFunction that throws nothing checked.
 */
public class ThrowingFunctionWrapper {

    /**
     * Guava's Function throws nothing checked, so E is RuntimeException and callers need no catch.
     */
    public static < F, T > ThrowingFunction< F, T, RuntimeException > wrap(
            final Function< ? super F, ? extends T > function ) {
        return function::apply;
    }

}
