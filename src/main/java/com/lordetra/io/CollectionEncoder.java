/*
 * Adapts any collection to the Encoder interface by adding each written value to it; end and flush
 * have nothing to do, as values land in the collection at once.
 */
package com.lordetra.io;

import java.io.IOException;
import java.util.Collection;

public class CollectionEncoder< E > implements Encoder< E > {

	private final Collection<? super E> collection;
	
	public static <E> CollectionEncoder< E > newEncoder( Collection<? super E> _collection ) {
        return new CollectionEncoder< E >( _collection );
    }

	private CollectionEncoder( Collection< ? super  E> _collection ) {
		this.collection = _collection;
	}
	
	@Override
	public void end() throws IOException {

	}

	@Override
	public void flush() throws IOException {

	}

	@Override
	public void write(E value) throws IOException {
		// A set drops duplicates here, since the result of add is ignored.
		collection.add( value );
	}

	@Override
	public void writeAll(Collection< ? extends E > entries) throws IOException {

		for( E obj : entries ) {
			write( obj );
		}

	}

}
