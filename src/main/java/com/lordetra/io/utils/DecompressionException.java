/*
 * Unchecked exception that carries another exception as its cause.
 */
package com.lordetra.io.utils;

public class DecompressionException extends RuntimeException {

    private static final long serialVersionUID = 1;

    public DecompressionException( final Exception t ) {
        super( t );
    }
}
