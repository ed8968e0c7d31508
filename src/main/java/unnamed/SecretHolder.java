/*
 * Extends State with start, stop, reset and a publish call taking a PublishedSecretInfo.
 */
package unnamed;

public interface SecretHolder extends State {
	void start();
	void stop();
	void publish(PublishedSecretInfo publishedSecretInfo);
	void reset();
}
