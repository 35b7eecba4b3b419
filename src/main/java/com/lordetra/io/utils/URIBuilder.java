package com.lordetra.io.utils;

import com.google.common.base.Joiner;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Mutable builder for a URI; parameters keep insertion order and allow repeated names, each
 * written as its own pair.
 */
public class URIBuilder {

	private String protocol;

	private String host;

	/**
	 * Minus one means no port, which the URI constructor leaves out.
	 */
	private int port = -1;

	private String path;

	private String fragment;

	private Multimap<String, String> parameters = LinkedListMultimap.create();


    public static URIBuilder newURIBuilder() {
        return new URIBuilder();
    }

    public static URIBuilder newURIBuilder( final String uri ) throws URISyntaxException {
        return newURIBuilder( new URI( uri ) );
    }

    public static URIBuilder newURIBuilder( final URI uri ) {
        return new URIBuilder( uri );
    }

    private URIBuilder() {
    }

    private URIBuilder( URI uri ) {
        setProtocol( uri.getScheme() );
        setHost( uri.getHost() );

        int port = uri.getPort();
        // Keeps the default of minus one when the source URI has no explicit port.
        if ( port != -1 ) {
            setPort( port );
        }

        setPath( uri.getPath() );

        // The raw query is split before its names and values are decoded, so an encoded '&' or '='
        // stays inside its value; the values are encoded again when the URI is rebuilt.
        String query = uri.getRawQuery();
        if ( query != null ) {
            setParameters( query );
        }

        setFragment( uri.getFragment() );
    }

    public void setProtocol( String protocol ) {
        this.protocol = protocol;
    }

    public void setHost( String host ) {
        this.host = host;
    }

    public void setPort( String port ) {
        setPort( Integer.parseInt( port ) );
    }

    public void setPort( int port ) {
        this.port = port;
    }

    public void setPath( String path ) {

        // A relative path gets a leading slash, because the URI constructor rejects a relative
        // path alongside a host.
        if ( path.startsWith( "/" ) ) {
            this.path = path;
        } else {
            this.path = "/" + path;
        }

    }

    /**
     * This can be a raw string.
     * @param parameters
     */
    void setParameters( String parameters ) {

        String[] pairs = parameters.split("&");

        for ( String pair : pairs ) {

            // Split on the first '=' only, so "a=b=c" keeps "b=c" and "a=" keeps an empty value;
            // "a" alone is added with a null value.
            String[] parts = pair.split("=", 2);
            String name = URLDecoder.decode( parts[0], UTF_8 );
            if ( parts.length > 1 ) {
                addParameter( name, URLDecoder.decode( parts[1], UTF_8 ) );
            } else {
                addParameter( name, null );
            }
        }

    }

    public void setParameters( Multimap<String, String> parameters) {

        // Replaces rather than merges; use addAllParameters to keep existing entries.
        clearParameters();
        addAllParameters( parameters );

    }

	public void setParameters( Map<String, String[]> parameters) {

		clearParameters();
		addAllParameters( parameters );

	}

    public void addParameter( String name, String value ) {

        parameters.put( name, value );

    }

    public void addAllParameters( Multimap<String, String> parameters ) {

        for ( Map.Entry<String, String> entry : parameters.entries() ) {
            addParameter( entry.getKey(), entry.getValue() );
        }

    }
    public void addAllParameters( Map<String, String[]> parameters ) {

        for ( Map.Entry<String, String[]> entry : parameters.entrySet() ) {
        	String key = entry.getKey();

            // Each array element becomes a separate pair under the same name.
            for (String value : entry.getValue()) {
            	addParameter( key, value );
			}
        }

    }

    public void removeParameter( String key ) {
        // Drops every value under the key, unlike the two-argument form, which drops one pair.
        parameters.removeAll( key );
    }

    public void removeParameter( String key, String value ) {
        parameters.remove( key, value );
    }

    public void clearParameters() {
        parameters.clear();
    }

    public void setFragment( String fragment ) {
        this.fragment = fragment;
    }

    private String getQueryString() {

    	String queryString = null;
        // No parameters yields null, so the URI gets no '?' at all.
        if ( ! parameters.isEmpty() ) {

            Collection<String> qStringElements = new ArrayList<String>( parameters.size() );
            for ( Map.Entry<String, String> entry : parameters.entries() ) {

                try {

                    // parameters without a value are written as a bare name
                    if ( entry.getValue() == null ) {
                        // URLEncoder writes form encoding, so a space becomes '+', not "%20".
                        qStringElements.add( URLEncoder.encode( entry.getKey(), "UTF-8" ) );
                        continue;
                    }

                    String qStringElement = String.format(
                            "%s=%s",
                            URLEncoder.encode( entry.getKey(), "UTF-8" ),
                            URLEncoder.encode( entry.getValue(), "UTF-8" ) );

                    qStringElements.add( qStringElement );

                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported by the JVM, so this never happens in practice.
                    throw new RuntimeException( e );
                }

            }

            queryString = Joiner.on( "&" ).join( qStringElements );
        }

        return queryString;
    }

    @Override
    public String toString() {
        try {
            return toURI().toString();
        } catch (URISyntaxException e) {
            // Unchecked so toString can be used without a throws clause.
            throw new IllegalStateException( e );
        }
    }

    /**
     * Return a URI object from this builder.
     */
    public URI toURI() throws URISyntaxException {
        // The multi-argument constructors quote characters that are not legal in each component,
        // '%' included: they quote the parts before the query and the fragment, and the already
        // encoded query goes in between as it is.
        String query = getQueryString();
        return new URI( new URI( protocol, null, host, port, path, null, null )
                + ( query == null ? "" : "?" + query )
                + new URI( null, null, fragment ) );
    }

}
