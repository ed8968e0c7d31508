/*
 * Immutable link description whose equals and hashCode use all four fields, so two instances match
 * only when each field matches.
 */
package unnamed;

/**
 * Holds a link's endpoint, its linkId, its type and the current local interface type.
 */
public final class LinkInfo {

    public final PeerInfo5 endpoint;

    public final short linkId;
    public final int linkType ;
    public final ConnectivityType ifaceType;

    public LinkInfo(PeerInfo5 endpoint, short linkId, int linkType, ConnectivityType ifaceType) {
        this.endpoint = endpoint;
        this.linkId = linkId;
        this.linkType = linkType;
        this.ifaceType = ifaceType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinkInfo linkInfo = (LinkInfo) o;

        // The endpoint is compared by identity: two distinct endpoint objects make the links
        // unequal even if they hold the same data.
        if (endpoint != linkInfo.endpoint) return false;
        if (ifaceType != linkInfo.ifaceType) return false;
        if (linkType != linkInfo.linkType) return false;
        return linkId == linkInfo.linkId;

    }

    @Override public final int hashCode() {
        // A null endpoint throws NullPointerException here, while a null ifaceType simply hashes
        // as 0.
        int result = 31 + endpoint.hashCode();
        result = 31 * result + (ifaceType != null ? ifaceType.hashCode() : 0);
        // A linkType of 0 adds 0 without calling ProtoUtil.hash.
        result = 31 * result + (linkType != 0 ? ProtoUtil.hash(linkType) : 0);
        result = 31 * result + (int) linkId;
        return result;
    }

    @Override public final String toString() {
        return "LinkInfo [" +
                "linkId=" +  linkId +
                ", linkType=" +  (linkType ==1?"LOCAL":(linkType ==2?"GLOBAL":"null")) +
                ", ifaceType=" + ifaceType +
                ']';
    }
}
