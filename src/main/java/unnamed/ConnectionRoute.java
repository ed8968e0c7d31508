/*
 * Immutable record of one port route: protocol code, source and destination ports, and lifetime.
 */
package unnamed;

public final class ConnectionRoute {
   public final byte protocol;
   public final int srcPort;
   public final int dstPort;
   public final int lifetime;

   public ConnectionRoute(byte protocol, int srcPort, int dstPort, int lifetime) {
      this.protocol = protocol;
      this.srcPort = srcPort;
      this.dstPort = dstPort;
      this.lifetime = lifetime;
   }

   @Override
   public String toString() {
      // Protocol code 2 prints as TCP; every other code prints as UDP.
      return "" + (this.protocol == 2 ? "TCP" : "UDP") + " " + this.srcPort + " -> " + this.dstPort + " lifetime=" + this.lifetime + "";
   }
}
