/*
 * Turns LAN discovery callbacks into state changes on the owner's lanDiscoveryFsm. Each found peer
 * is fed into the owner's LAN connection rules before the owner is asked to retry the LAN link.
 */
package unnamed;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;

public final class DiscoveryListener implements DiscoveryCallback {

  public final ParentSession owner;

  public DiscoveryListener(ParentSession owner) {
    this.owner = owner;
  }

  @Override
  public void onError(Exception e) {
    owner.lanDiscoveryFsm.setState(RunState.FAILED, new Object[0]);
  }

  @Override
  public void onStopped(boolean error, Exception e) {
    if (e != null) {
      // A SocketException is logged at info with only its message; any other exception is logged
      // at warn with its stack trace. e may be null, in which case nothing is logged.
      if (e instanceof SocketException) {
        owner.log.info("LAN/child discovery stopped: " + e.getMessage());
      } else {
        owner.log.warn("LAN/child discovery stopped", e);
      }
    }
    if (error) {
      owner.lanDiscoveryFsm.setState(RunState.FAILED);
    } else {
      owner.lanDiscoveryFsm.setState(RunState.STOPPED);
    }
  }

  @Override
  public void onStarted() {
    owner.lanDiscoveryFsm.setState(RunState.RUNNING, new Object[0]);
  }

  @Override
  public void onPeerFound(AddressHolder addr) {
    PeerAnnouncement pa = (PeerAnnouncement) addr;
    InetAddress iadd = pa.address;
    int port = pa.port;
    ParentSession parentSession = owner;
    LanConnectionFsm lanConnection = parentSession.lanConnection;

    CriteriaRule newRule = new CriteriaRule(iadd, port);
    ArrayList rules = lanConnection.rules;
    boolean merged = false;
    // The first existing rule that accepts the merge ends the search. Only an unmerged peer is
    // appended and triggers applyRules, while retryLanIfNeeded runs in both cases.
    for (Object aRule : rules) {
      merged = ((CriteriaRule) aRule).merge(newRule);
      if (merged) {
        break;
      }
    }
    if (!merged) {
      rules.add(newRule);
      parentSession.lanConnection.applyRules();
    }
    parentSession.retryLanIfNeeded();
  }
}
