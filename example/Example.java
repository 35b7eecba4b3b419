/*
 * Runs each encoder and decoder once on small inputs, then builds two URIs, one parsed from a
 * string and one set part by part, printing each result. Only the queue section uses two threads:
 * a consumer takes values while the main thread writes, and join makes the main thread wait for
 * it.
 */
import com.google.common.base.Function;
import com.lordetra.io.BlockingQueueEncoder;
import com.lordetra.io.CollectionDecoder;
import com.lordetra.io.CollectionEncoder;
import com.lordetra.io.Decoder;
import com.lordetra.io.Encoder;
import com.lordetra.io.NullEncoder;
import com.lordetra.io.TranslateAndEncode;
import com.lordetra.io.utils.URIBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Uses each encoder and decoder, and URIBuilder, once on a few values and prints what came out.
 */
public class Example {

    public static void main( String[] args ) throws Exception {

        // Going by CollectionDecoderTest, these six items give "a" from read, [b, c] from read(2),
        // 2 from skip(2) after passing d and e, and 1 from available for the remaining f.
        Decoder< String > decoder = CollectionDecoder.newDecoder( Arrays.asList( "a", "b", "c", "d", "e", "f" ) );
        System.out.println( "read: " + decoder.read() );
        System.out.println( "read(2): " + decoder.read( 2 ) );
        System.out.println( "skip(2): " + decoder.skip( 2 ) );
        System.out.println( "available: " + decoder.available() );
        decoder.close();

        List< String > squares = new ArrayList<>();
        Function< Integer, String > square = i -> i + "^2=" + i * i;
        // Each integer is turned into a string before the collection encoder appends it, so 3
        // arrives in squares as "3^2=9".
        Encoder< Integer > translator = TranslateAndEncode.newEncoder( square, CollectionEncoder.newEncoder( squares ) );
        translator.writeAll( Arrays.asList( 1, 2, 3 ) );
        translator.end();
        System.out.println( "translated: " + squares );

        // With room for one value, each later write waits until the consumer takes, so the
        // consumer is started first; otherwise writeAll would wait forever on "y".
        BlockingQueue< String > queue = new ArrayBlockingQueue<>( 1 );
        Thread consumer = new Thread( () -> {
            try {
                for ( int i = 0; i < 3; ++i ) {
                    System.out.println( "drained: " + queue.take() );
                }
            } catch ( InterruptedException e ) {
                // Restores the interrupt flag, which is cleared when take throws
                // InterruptedException.
                Thread.currentThread().interrupt();
            }
        } );
        consumer.start();
        BlockingQueueEncoder.newEncoder( queue ).writeAll( Arrays.asList( "x", "y", "z" ) );
        consumer.join();

        Encoder< String > discard = NullEncoder.newEncoder();
        discard.writeAll( Arrays.asList( "gone", "too" ) );
        discard.end();
        System.out.println( "null encoder: wrote 2 values, kept none" );

        // The query holds a raw URI with ':' '/' '?' as one value, a bare flag and an empty e=;
        // going by URIBuilderTest, these print back encoded, bare and with '=' kept.
        URIBuilder parsed = URIBuilder.newURIBuilder( "http://example.com:8080/search?q=a%2Fb&redirect=http://x/y?z=1&flag&e=#top" );
        parsed.addParameter( "email", "me@x.com" );
        System.out.println( "from a string: " + parsed );

        URIBuilder built = URIBuilder.newURIBuilder();
        built.setProtocol( "https" );
        built.setHost( "files.example.org" );
        built.setPort( "8443" );
        built.setPath( "docs/read me" );
        built.addParameter( "page", "2" );
        built.addParameter( "tag", "a&b" );
        built.addParameter( "tag", "c d" );
        built.setFragment( "sec 2" );
        System.out.println( "from parts: " + built );

    }

}
