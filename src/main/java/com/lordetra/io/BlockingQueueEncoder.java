/*
 * Adapts a BlockingQueue to the Encoder interface: each value written is put on the queue, waiting
 * while it is full, and end and flush do nothing.
 */
package com.lordetra.io;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;

public class BlockingQueueEncoder<E> implements Encoder< E > {

	private final BlockingQueue< E > queue;
	
	public static <E> BlockingQueueEncoder<E> newEncoder( BlockingQueue<E> _queue ) {
        return new BlockingQueueEncoder<E>( _queue );
    }

	private BlockingQueueEncoder( BlockingQueue< E > _queue ) {
		this.queue = _queue;
	}
	
	@Override
	public void end() throws IOException {
		
	}

	@Override
	public void flush() throws IOException {
		
	}

	@Override
	public void write(E value) throws IOException {
	    
	    try {
		    queue.put( value );
		} catch ( InterruptedException e ) {
		    // An interrupt while waiting for space becomes an IOException, the only checked
		    // exception write declares.
		    throw new IOException( e );
		}
	}

	@Override
	public void writeAll( Collection< ? extends  E > entries) throws IOException {

		for( E obj : entries ) {
			write( obj );
		}
	}

}
