/*
 * A message type that can hand out its own MessageParser.
 */
package unnamed;

public interface ParserProvider extends MessageOrBuilder {
    MessageParser getParserForType();
}
