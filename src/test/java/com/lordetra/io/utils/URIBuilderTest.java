/*
 * Tests that URIBuilder reproduces a parsed URI with query order, empty values and fragment intact
 * through edits, and that a URI built from parts encodes each part once.
 */
package com.lordetra.io.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.net.URISyntaxException;

import org.junit.jupiter.api.Test;

class URIBuilderTest {

    @Test
    void parsedURIKeepsQueryOrderValuesAndFragmentThroughEdits() throws URISyntaxException {
        URIBuilder builder = URIBuilder.newURIBuilder(
                "http://example.com:8080/search?q=a%2Fb%26c%3Dd&redirect=http://x/y?z=1&flag&e=#top" );
        // Characters that were raw in the redirect value come back percent-encoded, q keeps its
        // encoding, flag stays without '=' and e keeps its '='.
        assertEquals( "http://example.com:8080/search?q=a%2Fb%26c%3Dd&redirect=http%3A%2F%2Fx%2Fy%3Fz%3D1&flag&e=#top",
                builder.toString() );

        builder.addParameter( "email", "me@x.com" );
        assertEquals( "http://example.com:8080/search?q=a%2Fb%26c%3Dd&redirect=http%3A%2F%2Fx%2Fy%3Fz%3D1&flag&e=&email=me%40x.com#top",
                builder.toString() );

        builder.removeParameter( "redirect" );
        // Matching is on the decoded value: "a/b&c=d" removes the q stored as a%2Fb%26c%3Dd.
        builder.removeParameter( "q", "a/b&c=d" );
        assertEquals( "http://example.com:8080/search?flag&e=&email=me%40x.com#top", builder.toString() );

        // Replaces every earlier parameter, flag and email included, and prints them in the map's
        // insertion order.
        builder.setParameters( ImmutableMap.of( "tag", new String[] { "x", "y" }, "page", new String[] { "3" } ) );
        assertEquals( "http://example.com:8080/search?tag=x&tag=y&page=3#top", builder.toString() );
    }

    @Test
    void builtFromPartsQuotesEachPartOnce() {
        URIBuilder builder = URIBuilder.newURIBuilder();
        builder.setProtocol( "https" );
        builder.setHost( "files.example.org" );
        builder.setPort( "8443" );
        builder.setPath( "docs/read me" );
        builder.setFragment( "sec 2" );
        assertEquals( "https://files.example.org:8443/docs/read%20me#sec%202", builder.toString() );

        builder.addParameter( "page", "2" );
        builder.addParameter( "tag", "a&b" );
        builder.addParameter( "tag", "c d" );
        // A space is '+' in the query but %20 in path and fragment, and '&' inside a value becomes
        // %26.
        assertEquals( "https://files.example.org:8443/docs/read%20me?page=2&tag=a%26b&tag=c+d#sec%202",
                builder.toString() );
    }

}
