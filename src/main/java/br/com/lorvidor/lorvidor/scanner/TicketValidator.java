/*
 * Pulls a ticket number out of scanned text and is used through the shared INSTANCE. Text starting
 * with "http" is parsed as a URI, and the first non-empty "tkt" query value is returned. Text made
 * of exactly twelve digits is returned as it is, and anything else yields null. validate is true
 * exactly when parse would return a value.
 */
package br.com.lorvidor.lorvidor.scanner;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ScanParser;
import unnamed.ScanValidator;

public class TicketValidator implements ScanParser, ScanValidator {

    public static final TicketValidator INSTANCE = new TicketValidator();

    private String findTicket(String code) {
        // The prefix also matches "https". A malformed URI or a bad escape sequence throws, which
        // is caught here and turns the result into null.
        if (code.startsWith("http")) {
            try {
                List<String> tickets = getQueryMap(URI.create(code)).get("tkt");
                return (tickets == null || tickets.isEmpty()) ? null : tickets.get(0);
            } catch (Exception e) {
                return null;
            }
        } else if (code.matches("[0-9]{12}")) {
            return code;
        } else {
            return null;
        }

    }

    /**
     * Splits the query on "&" and "=", then skips pairs with no value or an empty value. Repeated
     * names collect their values in order, so "?tkt=1&tkt=2" gives ["1", "2"], and with "a=b=c"
     * only "b" is kept.
     */
    private Map<String, List<String>> getQueryMap(final URI uri) {
        if (uri.getQuery() == null) return Collections.emptyMap();

        String[] params = uri.getQuery().split("&");

        final Map<String, List<String>> map = new HashMap<>();
        for (String param : params) {
            final String[] nameval = param.split("=");
            if (nameval.length <= 1 || nameval[1].isEmpty()) continue;

            final String name = urlDecode(nameval[0]);
            List<String> values = map.get(name);
            if (values == null) {
                values = new ArrayList<>();
                map.put(name, values);
            }
            values.add(urlDecode(nameval[1]));
        }

        return map;
    }

    /**
     * Decodes percent escapes and turns "+" into a space. If the encoding is reported as
     * unsupported, the text is returned undecoded.
     */
    private String urlDecode(String text) {
        try {
            text = URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) { }
        return text;
    }


    @Override
    public String parse(final String code) {
        return findTicket(code);
    }

    @Override
    public boolean validate(String code) {
        return findTicket(code) != null;
    }
}
