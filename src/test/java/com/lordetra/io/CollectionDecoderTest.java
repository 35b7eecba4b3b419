/*
 * Walks one decoder over five items through read, read(n), skip and available, then checks that a
 * closed decoder refuses reads.
 */
package com.lordetra.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CollectionDecoderTest {

    @Test
    void readsSkipsAndCountsDownThenRefusesOnceClosed() throws IOException {
        Decoder< String > decoder = CollectionDecoder.newDecoder( Arrays.asList( "a", "b", "c", "d", "e" ) );

        assertEquals( 5, decoder.available() );
        assertEquals( "a", decoder.read() );
        assertEquals( Arrays.asList( "b", "c" ), decoder.read( 2 ) );
        assertEquals( 2, decoder.available() );
        // Only d and e remain, so skip(5) passes those two and returns the count actually skipped,
        // not the count asked.
        assertEquals( 2, decoder.skip( 5 ) );
        assertEquals( 0, decoder.available() );
        // An exhausted decoder answers null, while a closed one throws.
        assertNull( decoder.read() );

        decoder.close();
        assertThrows( ClosedChannelException.class, decoder::read );
    }

}
