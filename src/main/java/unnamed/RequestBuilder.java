package unnamed;

public final class RequestBuilder extends GeneratedMessageBuilder {
    public RequestBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }

    public final void setItem(IntFieldBuilder builder) {
        this.ensureMutable();
        MediaItem.setItemValue((MediaItem)super.instance, (MediaConfig)builder.build());
    }

    public final void setDetails(SettingsWrapper builder) {
        this.ensureMutable();
        MediaItem.setDetailsValue((MediaItem)super.instance, (MediaDetails)builder.build());
    }

    public final void setSeverity(int severity) {
        this.ensureMutable();
        MediaItem.setSeverityValue((MediaItem)super.instance, severity);
    }
}
