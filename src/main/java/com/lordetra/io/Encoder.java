package com.lordetra.io;

import java.io.IOException;
import java.util.Collection;

/**
 * Sink for a stream of values; callers call end once after the last write.
 */
public interface Encoder< E > {

    /**
     * Write a single value.
     */
	public void write( E value ) throws IOException;

    /**
     * Write all values.
     */
	public void writeAll( Collection< ? extends E > entries ) throws IOException;

    /**
     * Inform the Encoder that we're done writing.  For encoders that support a
     * trailer, this will be where we write the trailer.
     */
	public void end() throws IOException;

    /**
     * Force an underlying flush of the buffer.
     */
	public void flush() throws IOException;

}
