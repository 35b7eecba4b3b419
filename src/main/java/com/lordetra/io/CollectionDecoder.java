/*
 * Serves a collection's elements, in iterator order, through the Decoder interface. A counter set
 * from the size and decremented on each read backs available. The bulk read and skip loop over the
 * single read and stop at its null end marker. Mark and reset are not supported.
 */
package com.lordetra.io;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionDecoder< E > implements Decoder< E > {

	private int remaining;

	private final Iterator<? extends E> iterator;

	private boolean isOpen = true;

	// TODO: I could take a generator instead of a collection and then make this
	// a lazy read operation with read-ahead buffering support.
    
	public static <E> CollectionDecoder< E > newDecoder( Collection< ? extends E > list ) {
        return new CollectionDecoder< E >( list );
    }

	private CollectionDecoder( Collection< ? extends E > list ) {
		// Taken once here, so later changes to the collection are not reflected in available.
		remaining = list.size();
		iterator = list.iterator();
	}

	@Override
	public int available() throws IOException {
		return remaining;
	}

	@Override
	public void close() throws IOException {
		isOpen = false;
	}

	@Override
	public void mark(int readlimit) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public E read() throws IOException {

		if ( ! isOpen ) {
			throw new ClosedChannelException();
		}

		if ( iterator.hasNext() ) {
			--remaining;
			return iterator.next();
		}

		return null;

	}

	@Override
	public Collection< ? extends E > read(int max) throws IOException {

		List<E> retval = new ArrayList<E>(max);

		int ctr = 0;
		E value;
		// The count is checked first, so no element is consumed past max; with max 3 and two
		// elements left, the loop adds both and stops at null.
		while( ctr++ < max && ( value = read() ) != null ) {
			retval.add( value );
		}

		return retval;

	}

	@Override
	public void reset() throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public long skip( long count ) throws IOException {

		long ctr = 0;

		while( ctr < count && read() != null ) {
			++ctr;
		}

		return ctr;

	}

}
