/*
 * Packet callback: accepts tests a FragmentResult header, and onPacket receives it.
 */
package unnamed;

public interface PacketListener {
      boolean accepts( FragmentResult hdr);
      
      void onPacket( final FragmentResult hdr, boolean main);
  }
