package com.lordetra.io;

import java.io.IOException;
import java.util.Collection;

/**
 * A stream decoder.
 *
 */
public interface Decoder< E > {

    /**
     * How many objects we have remaining in this decoder.
     */
    public int available() throws IOException;

    /**
     * Close the decoder.
     */
    public void close() throws IOException;

    /**
     * Implementations may throw UnsupportedOperationException when markSupported returns false.
     */
    public void mark( int readlimit ) throws IOException;

    /**
     * Callers should check this before calling mark or reset.
     */
    public boolean markSupported();

    /**
     * Read the next value returning null if we have no more input.
     */
    public E read() throws IOException;

    /**
     * Read up to N values.
     *
     * @param max The max number of values to read.
     * @return A collection of up to |max| elements.  In the case that the
     * collection is less than max then it we have eaten all the remaining data
     * and no more is available.
     */
    public Collection< ? extends E > read( int max ) throws IOException;

    /**
     * Reset the input stream.
     */
    public void reset() throws IOException;

    /**
     * Skip count elements.
     */
    public long skip( long count ) throws IOException;

}
