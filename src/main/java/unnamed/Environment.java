/*
 * Two environments, each with a channel code made of its letter followed by '5', such as "D5".
 */
package unnamed;

public enum Environment {
    DEVELOP('D'), 
    LIVE('L');

    public final String channelCode;

    private Environment(final char c) {
        this.channelCode = String.valueOf(c) + '5';
    }
}
