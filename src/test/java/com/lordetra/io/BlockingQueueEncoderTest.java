/*
 * Checks BlockingQueueEncoder against a one-slot queue: values reach a consumer thread in write
 * order, and an interrupt while a write waits for space comes out as an IOException caused by
 * InterruptedException.
 */
package com.lordetra.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.junit.jupiter.api.Test;

class BlockingQueueEncoderTest {

    @Test
    void consumerThreadReceivesValuesInOrder() throws Exception {
        BlockingQueue< Integer > queue = new ArrayBlockingQueue<>( 1 );
        List< Integer > received = new ArrayList<>();
        Thread consumer = new Thread( () -> {
            try {
                for ( int i = 0; i < 3; ++i ) {
                    received.add( queue.take() );
                }
            } catch ( InterruptedException e ) {
                Thread.currentThread().interrupt();
            }
        } );
        consumer.start();

        BlockingQueueEncoder.newEncoder( queue ).writeAll( Arrays.asList( 1, 2, 3 ) );
        // The five-second bound keeps a stuck consumer from hanging the run, and join also makes
        // the consumer's additions to received visible here.
        consumer.join( 5000 );

        assertEquals( Arrays.asList( 1, 2, 3 ), received );
    }

    @Test
    void interruptedWriteToFullQueueThrowsIOException() throws IOException {
        Encoder< Integer > encoder = BlockingQueueEncoder.newEncoder( new ArrayBlockingQueue< Integer >( 1 ) );
        // This fills the only slot, so the next write has to wait, and the interrupt flag set
        // below makes that wait end at once.
        encoder.write( 1 );

        Thread.currentThread().interrupt();
        IOException e = assertThrows( IOException.class, () -> encoder.write( 2 ) );
        assertEquals( InterruptedException.class, e.getCause().getClass() );
    }

}
