/*
 * Controls port mappings on a UPnP Internet Gateway Device, writing HTTP by hand over raw sockets.
 * httpGet fetches a document, and findControlUrl pulls out the control URL of the service block
 * that matches a given service type. addPortMapping and deletePortMapping take the pair's first
 * value as the control URL and its second as the service type URN. They build a SOAP envelope and
 * send it through postSoap, which, like httpGet, goes through sendRequest. While a request runs,
 * its socket is held in activeSocket and is cleared afterwards.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Minimal UPnP IGD client for adding and deleting port mappings.
 */
public final class UpnpClient {
  /**
   * Candidate WAN connection service URNs. A URN serves both as the SOAP body namespace and as the
   * first part of the SOAPAction header.
   */
  public static final String[] SERVICE_TYPES = new String[]{
      "urn:schemas-upnp-org:service:WANIPConnection:1",
      "urn:schemas-upnp-org:service:WANIPConnection:2",
      "urn:schemas-upnp-org:service:WANPPPConnection:1"
  };
  public volatile boolean stopped;
  /**
   * Socket of the request in progress, or null between requests; volatile so that other threads
   * read the current value.
   */
  public volatile Closeable activeSocket;

  public static String getHeaderValue(String headers, String name) {
    String lower = headers.toLowerCase(Locale.ROOT);
    String key = name.toLowerCase(Locale.ROOT) + ":";
    int pos = lower.indexOf(key);
    if (pos < 0) {
      return null;
    }
    int start = pos + key.length();
    // The position found in the lowercased copy is used to search the original string, so the
    // value keeps its case.
    int end = headers.indexOf('\r', start);
    if (end < 0) {
      end = headers.length();
    }
    return headers.substring(start, end).trim();
  }

  /**
   * Parse controlUrl param from device description XML.
   * We look for a service block containing the given service type.
   * Simple approach: parse XML events and track the current <service>,
   * capturing <serviceType> and <controlURL>.
   */
  @SuppressWarnings({"SameParameterValue", "ConstantConditions"})
  public static String findControlUrl(String xml, String wanServiceType) {
    // Any parser or I/O exception falls through to the null return.
    try {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(false);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(xml));
      int eventType = parser.getEventType();

      boolean inService = false;
      String currentServiceType = null;
      String currentControlUrl = null;
      while (eventType != XmlPullParser.END_DOCUMENT) {
        if (eventType == XmlPullParser.START_TAG) {
          String tagName = parser.getName();
          // Each service start resets the captured values, so a controlURL from an earlier block
          // cannot pair with a later type.
          if ("service".equalsIgnoreCase(tagName)) {
            inService = true;
            currentServiceType = null;
            currentControlUrl = null;
          } else if (inService) {
            if ("serviceType".equalsIgnoreCase(tagName)) {
              String val = parser.nextText();
              // Only an exact, case-sensitive match is kept; any other type leaves
              // currentServiceType null, so the block is skipped.
              if (wanServiceType.equals(val)) {
                currentServiceType = val;
              }
            } else if ("controlURL".equalsIgnoreCase(tagName)) {
              currentControlUrl = parser.nextText();
            }
          }
        } else if (eventType == XmlPullParser.END_TAG) {
          String tagName = parser.getName();
          if ("service".equalsIgnoreCase(tagName)) {
            // Returns the first matching service in document order, whichever order its
            // serviceType and controlURL children appear in. The URL is returned as written, which
            // may be relative.
            if (inService && currentServiceType != null && currentControlUrl != null) {
              // Found our service
              return currentControlUrl;
            }
            inService = false;
          }
        }
        eventType = parser.next();
      }
    } catch (Exception ignored) {
      // Fall through: return null
    }
    // Null when no service matched or parsing failed.
    return null;
  }

  /**
   * Read bytes from stream until '\n' is encountered (or EOF).
   * Returns the line as a String (without trailing '\n').
   */
  public static String readLine(InputStream in) throws IOException {
    // Each byte becomes one char, which suits ASCII header lines; bytes above 0x7F become Latin-1
    // characters.
    StringBuilder sb = new StringBuilder();
    int b;
    while ((b = in.read()) != -1) {
      if (b == '\n') {
        break;
      }
      sb.append((char) b);
    }
    // Null only when EOF arrives before any byte. A blank line returns the empty string, which
    // sendRequest treats as the end of the headers.
    if (b == -1 && sb.length() == 0) {
      return null;
    }
    // Remove potential trailing '\r'
    if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\r') {
      sb.setLength(sb.length() - 1);
    }
    return sb.toString();
  }

  /**
   * Arguments are inserted without escaping, so they must already be well-formed XML text.
   */
  public static String buildSoapEnvelope(String urn, String action, String bodyArgs) {
    return "<?xml version=\"1.0\"?>"
        + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
        + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
        + "<s:Body>"
        + "<u:" + action + " xmlns:u=\"" + urn + "\">"
        + bodyArgs
        + "</u:" + action + ">"
        + "</s:Body>"
        + "</s:Envelope>";
  }

  /**
   * True if either attempt got an HTTP 200 reply.
   */
  public final boolean addPortMapping(StringPair igd,
      String protocol,
      int externalPort,
      int internalPort,
      String internalAddr) {
    // Try with a lease first
    boolean ok = addPortMappingWithLease(igd, protocol, externalPort, internalPort, internalAddr, 7200);
    if (!ok) {
      // fallback to permanent
      ok = addPortMappingWithLease(igd, protocol, externalPort, internalPort, internalAddr, 0);
    }
    return ok;
  }

  public final boolean addPortMappingWithLease(StringPair igd,
      String protocol, int externalPort,
      int internalPort, String internalAddr,
      int lease) {
    String bodyArgs = "<NewRemoteHost></NewRemoteHost>"
        + "<NewExternalPort>" + externalPort + "</NewExternalPort>"
        + "<NewProtocol>" + protocol + "</NewProtocol>"
        + "<NewInternalPort>" + internalPort + "</NewInternalPort>"
        + "<NewInternalClient>" + internalAddr + "</NewInternalClient>"
        + "<NewEnabled>1</NewEnabled>"
        + "<NewPortMappingDescription>Dormi Baby Monitor</NewPortMappingDescription>"
        + "<NewLeaseDuration>" + lease + "</NewLeaseDuration>";
    String soapBody = buildSoapEnvelope(
        igd.second, "AddPortMapping", bodyArgs);
    // The first value is the control URL; the second goes into the SOAPAction header.
    String resp = postSoap(igd.first, igd.second, "AddPortMapping", soapBody);
    // Success means HTTP 200 only; the response body is not inspected.
    return resp != null;
  }

  public final void deletePortMapping(StringPair igd,
      String protocol,
      int externalPort) {
    String bodyArgs = "<NewRemoteHost></NewRemoteHost>"
        + "<NewExternalPort>" + externalPort + "</NewExternalPort>"
        + "<NewProtocol>" + protocol + "</NewProtocol>";
    String soapBody = buildSoapEnvelope(
        igd.second, "DeletePortMapping", bodyArgs);
    // The result is ignored, so a failed delete gives no signal to the caller.
    postSoap(igd.first, igd.second, "DeletePortMapping", soapBody);
  }

  // --- HTTP helpers -------------------------------------------------------
  /**
   * Simple HTTP GET using a raw Socket. Returns the response body if 200 OK.
   */
  public final String httpGet(String urlStr) {
    try {
      URL url = new URL(urlStr);
      String path = url.getPath();
      // Connection: close makes the server end the stream, so sendRequest can read the body to EOF
      // when no Content-Length is sent.
      String request = "GET " + path + " HTTP/1.1\r\n"
          + "Host: " + url.getAuthority() + "\r\n"
          + "Connection: close\r\n"
          + "\r\n";
      // Falls back to port 80 when the URL names no port.
      int port = (url.getPort() != -1) ? url.getPort() : 80;
      String host = url.getHost();

      String[] resp = sendRequest(host, port, request, null);
      // A non-200 status, a failed request and any exception all yield null.
      if (resp != null && "200".equals(resp[0])) {
        return resp[1];
      }
    } catch (Exception ignored) {
      // Ignore
    }
    return null;
  }

  /**
   * Sends a SOAP POST with the minimal headers required. Returns the response body if 200 OK.
   * Content-Length is set from the byte length of the UTF-8 SOAP envelope.
   */
  public final String postSoap(String urlStr, String type, String action, String soapBody) {
    try {
      URL url = new URL(urlStr);
      // Content-Length counts UTF-8 bytes, not chars: "é" adds 2.
      byte[] bodyBytes = soapBody.getBytes(StandardCharsets.UTF_8);
      String request = "POST " + url.getPath() + " HTTP/1.1\r\n"
          + "Host: " + url.getAuthority() + "\r\n"
          + "Content-Type: text/xml; charset=\"utf-8\"\r\n"
          + "SOAPAction: \"" + type + "#" + action + "\"\r\n"
          + "Content-Length: " + bodyBytes.length + "\r\n"
          + "Connection: close\r\n"
          + "\r\n";
      int port = (url.getPort() != -1) ? url.getPort() : 80;
      String host = url.getHost();

      String[] resp = sendRequest(host, port, request, bodyBytes);
      if (resp == null) {
        return null;
      }
      // A non-numeric status throws NumberFormatException, which the catch turns into null.
      int code = Integer.parseInt(resp[0]);
      return (code == 200) ? resp[1] : null;
    } catch (Exception ignored) {
      return null;
    }
  }

  /**
   * Core HTTP client: writes the request line+headers and optional body, then reads
   * the status line, headers and body (using Content-Length if provided, else reading until EOF).
   * Returns {statusCode, bodyString} or null on failure.
   */
  public final String[] sendRequest(String host, int port, String requestHeaders, byte[] body) {
    // Try-with-resources closes the socket on every path, before the finally block runs.
    try (Socket socket = new Socket()) {
      // Set before connect, so the field covers the blocking connect as well.
      activeSocket = socket;
      // Connect and each read wait at most 5000 ms; a timeout throws and the method returns null.
      socket.connect(new InetSocketAddress(host, port), 5000);
      socket.setSoTimeout(5000);

      OutputStream out = socket.getOutputStream();
      out.write(requestHeaders.getBytes(StandardCharsets.US_ASCII));
      if (body != null) {
        out.write(body);
      }
      out.flush();

      InputStream in = socket.getInputStream();
      String statusLine = readLine(in);
      if (statusLine == null) {
        return null;
      }
      // For "HTTP/1.1 200 OK", sp is 8 and sp2 is 12, giving "200". For "HTTP/1.1 200", sp2 is -1
      // and the code runs to the end.
      int sp = statusLine.indexOf(' ');
      if (sp < 0) {
        return null;
      }
      int sp2 = statusLine.indexOf(' ', sp + 1);
      String statusCodeStr = statusLine.substring(sp + 1, (sp2 > 0) ? sp2 : statusLine.length()).trim();

      int contentLength = -1;
      while (true) {
        String hdr = readLine(in);
        // A blank line or EOF ends the headers.
        if (hdr == null || hdr.isEmpty()) {
          break;
        }
        String low = hdr.toLowerCase();
        if (low.startsWith("content-length:")) {
          // 15 is the length of "content-length:". If the header repeats, the last one wins.
          contentLength = Integer.parseInt(hdr.substring(15).trim());
        }
      }

      final String respBody;
      // Reads at most contentLength bytes in chunks of up to 8192, stopping early if the stream
      // ends.
      if (contentLength >= 0) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int remaining = contentLength;
        while (remaining > 0) {
          int r = in.read(chunk, 0, Math.min(chunk.length, remaining));
          if (r < 0) {
            break;
          }
          buf.write(chunk, 0, r);
          remaining -= r;
        }
        respBody = new String(buf.toByteArray(), StandardCharsets.UTF_8);
      } else {
        // Read until EOF
        byte[] all = new byte[8192];
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int r;
        while ((r = in.read(all)) != -1) {
          buf.write(all, 0, r);
        }
        respBody = new String(buf.toByteArray(), StandardCharsets.UTF_8);
      }

      // The status code is returned as a string; callers parse or compare it.
      return new String[]{statusCodeStr, respBody};
    } catch (Exception e) {
      // Any connect, I/O or number-format failure returns null.
      return null;
    } finally {
      // Cleared after the socket has been closed, on success and on failure alike.
      activeSocket = null;
    }
  }

}
