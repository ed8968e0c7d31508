/*
 * Builder that adds DeviceInfo2 items to the BillingRecord message it is building.
 */
package unnamed;

public final class MessageBuilder extends GeneratedMessageBuilder {

    public final void addItem(final DeviceInfo2 value) {
        // Runs before the add so the change goes to a mutable instance.
        this.ensureMutable();
        BillingRecord.add((BillingRecord) this.instance, value);
    }

    public MessageBuilder(final GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
