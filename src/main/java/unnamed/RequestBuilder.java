/*
 * Builder for BillingEvent: each setter calls ensureMutable before changing the wrapped instance,
 * and the item and details setters build their nested builders first and then store the built
 * messages.
 */
package unnamed;

public final class RequestBuilder extends GeneratedMessageBuilder {
    public RequestBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }

    public final void setItem(IntFieldBuilder builder) {
        this.ensureMutable();
        BillingEvent.setItemValue((BillingEvent)super.instance, (MediaConfig)builder.build());
    }

    public final void setDetails(SettingsWrapper builder) {
        this.ensureMutable();
        BillingEvent.setDetailsValue((BillingEvent)super.instance, (ServerSettings)builder.build());
    }

    public final void setSeverity(int severity) {
        this.ensureMutable();
        BillingEvent.setSeverityValue((BillingEvent)super.instance, severity);
    }
}
