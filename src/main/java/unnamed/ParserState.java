/*
 * A mutable holder of a parser's input data and header, reused between parses.
 */
package unnamed;

/**
 * Parser input and result, cleared by RequestPool before the state is reused.
 */
public final class ParserState {
    public Object data;
    public Object header;
}
