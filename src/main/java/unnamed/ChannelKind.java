package unnamed;

/**
 * Kind of a server channel, the first part of its name: management (M), session server (S) and
 * control (CONTROL) channels.
 */
public enum ChannelKind {
    M,
    S,
    CONTROL
}
