/*
 * Builder type whose constructor hands the wrapped message to GeneratedMessageBuilder2.
 */
package unnamed;

public final class ClimateSettingsBuilder extends GeneratedMessageBuilder2 implements MessageOrBuilder {
    public ClimateSettingsBuilder(GeneratedMessage2 message) {
        super(message);
    }
}
