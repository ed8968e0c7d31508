/*
 * Events about a peer and the server link, each carrying a byte code from 0 to 7 that matches its
 * declaration order.
 */
package unnamed;

public enum PeerEvent implements CodedEnum {
   PEER_CONNECTED(0),
   PEER_DISCONNECTED(1),
   SERVER_LINK_CONNECTED(2),
   SERVER_LINK_DISCONNECTED(3),
   PEER_IS_SILENT(4),
   PEER_IS_BACK(5),
   SERVER_LINK_IS_SILENT(6),
   SERVER_LINK_IS_BACK(7);

   public final byte code;

   PeerEvent(int code) {
      this.code = (byte)code;
   }

   /**
    * Any value outside 0 to 7 returns null, so fromCode(8) gives null and callers must handle it.
    */
   public static PeerEvent fromCode(int value) {
      switch (value) {
         case 0:
            return PEER_CONNECTED;
         case 1:
            return PEER_DISCONNECTED;
         case 2:
            return SERVER_LINK_CONNECTED;
         case 3:
            return SERVER_LINK_DISCONNECTED;
         case 4:
            return PEER_IS_SILENT;
         case 5:
            return PEER_IS_BACK;
         case 6:
            return SERVER_LINK_IS_SILENT;
         case 7:
            return SERVER_LINK_IS_BACK;
         default:
            return null;
      }
   }
}
