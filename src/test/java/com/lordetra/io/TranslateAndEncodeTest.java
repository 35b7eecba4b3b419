/*
 * Tests TranslateAndEncode with a Guava Function and with a ThrowingFunction, and how it treats
 * each kind of failure: checked exceptions are wrapped, runtime ones are not.
 */
package com.lordetra.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.base.Function;
import com.lordetra.util.ThrowingFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TranslateAndEncodeTest {

    @Test
    void translatesInOrderWithEitherKindOfFunction() throws IOException {
        List< String > out = new ArrayList<>();
        Function< Integer, String > plain = i -> "#" + i;
        ThrowingFunction< Integer, String, Exception > throwing = i -> "!" + i;

        TranslateAndEncode.newEncoder( plain, CollectionEncoder.newEncoder( out ) ).writeAll( Arrays.asList( 1, 2 ) );
        // Both encoders append to the same list, so "!3" lands after "#1" and "#2".
        TranslateAndEncode.newEncoder( throwing, CollectionEncoder.newEncoder( out ) ).write( 3 );

        assertEquals( Arrays.asList( "#1", "#2", "!3" ), out );
    }

    @Test
    void checkedFailureBecomesIOExceptionAndRuntimeFailurePassesUnchanged() {
        Exception checked = new Exception( "three" );
        IllegalStateException unchecked = new IllegalStateException( "four" );
        // Maps i to i * 10, except that 3 throws the checked exception and 4 the unchecked one.
        ThrowingFunction< Integer, Integer, Exception > translator = i -> {
            if ( i == 3 ) {
                throw checked;
            }
            if ( i == 4 ) {
                throw unchecked;
            }
            return i * 10;
        };
        List< Integer > out = new ArrayList<>();
        Encoder< Integer > encoder = TranslateAndEncode.newEncoder( translator, CollectionEncoder.newEncoder( out ) );

        // writeAll stops at 3: 10 and 20 are already written, 5 is never translated, and the
        // checked exception reaches the caller as the cause of an IOException.
        IOException wrapped = assertThrows( IOException.class, () -> encoder.writeAll( Arrays.asList( 1, 2, 3, 5 ) ) );
        assertSame( checked, wrapped.getCause() );
        assertEquals( Arrays.asList( 10, 20 ), out );

        // The same encoder, reused after that failure, lets the IllegalStateException out
        // unwrapped, as the very same instance.
        assertSame( unchecked, assertThrows( IllegalStateException.class, () -> encoder.write( 4 ) ) );
    }

}
