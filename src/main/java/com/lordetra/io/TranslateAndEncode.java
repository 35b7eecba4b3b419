/*
 * Maps each value through a translator before passing it to a wrapped encoder, so an encoder for
 * one type can accept another. A plain Guava Function is first wrapped as a ThrowingFunction,
 * letting both factories share one constructor. end and flush are forwarded unchanged. writeAll
 * calls write per entry, so entries already written stay written if one fails.
 */
package com.lordetra.io;

import com.google.common.base.Function;
import com.lordetra.util.ThrowingFunction;
import com.lordetra.util.ThrowingFunctionWrapper;

import java.io.IOException;
import java.util.Collection;

public class TranslateAndEncode< K, V > implements Encoder< K > {

    private final ThrowingFunction<? super K, ? extends V, ? extends Exception> translator;
    private final Encoder<? super V> encoder;

    public static <T, E> TranslateAndEncode< T, E > newEncoder(
            final Function<? super T, ? extends E> translator,
            final Encoder<? super E> encoder ) {
        return newEncoder( ThrowingFunctionWrapper.wrap(translator), encoder );
    }

    public static <T, E> TranslateAndEncode< T, E > newEncoder(
            final ThrowingFunction<? super T, ? extends E, ? extends Exception> translator,
            final Encoder<? super E> encoder ) {
        return new TranslateAndEncode<T, E>( translator, encoder );
    }

    private TranslateAndEncode( final ThrowingFunction<? super K, ? extends V, ? extends Exception> translator,
            final Encoder< ? super V > encoder) {
        this.translator = translator;
        this.encoder = encoder;
    }

    @Override
    public void end() throws IOException {
        encoder.end();
    }

    @Override
    public void flush() throws IOException {
        encoder.flush();
    }

    @Override
    public void write( K entry) throws IOException {

        try {
            encoder.write( translator.apply( entry ) );
        } catch ( RuntimeException e ) {
            // Unchecked exceptions from the translator or encoder pass through as they are; only
            // checked ones, including an IOException from the wrapped encoder, are wrapped in a
            // new IOException below.
            throw e;
        } catch ( Exception e ) {
            throw new IOException( e );
        }

    }

    @Override
    public void writeAll( final Collection< ? extends K > entries ) throws IOException {

        for ( K entry : entries ) {
            write( entry );
        }

    }
}
