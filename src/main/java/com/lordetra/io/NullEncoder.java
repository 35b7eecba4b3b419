/*
 * Encoder that discards every value; each method is empty, so nothing is ever written, flushed or
 * ended.
 */
package com.lordetra.io;

import java.util.Collection;

public class NullEncoder<E> implements Encoder<E> {

    public static <E> NullEncoder< E > newEncoder() {
        return new NullEncoder<E>();
    }

    @Override
    public void end() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void write( final E value ) {
    }

    @Override
    public void writeAll( final Collection< ? extends E > entries ) {
    }
}
