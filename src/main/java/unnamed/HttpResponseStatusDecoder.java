/*
 * Builds an HttpResponse from a split status line. Element 0 gives the HTTP version, element 1 the
 * numeric code and element 2 the reason phrase, and these are combined with the headers field
 * inherited from HttpHeadDecoder.
 */
package unnamed;

import io.netty.handler.codec.http.HttpDecoderConfig;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.util.internal.ObjectUtil;

public abstract class HttpResponseStatusDecoder extends HttpHeadDecoder
{
     public static final HttpResponseStatus UNKNOWN_STATUS;

     public HttpResponseStatusDecoder(HttpDecoderConfig settings)
     {
          super(settings);
     }

     public final HttpResponse createMessage(String[] initialLine)
     {
          String text = initialLine[0];
          HttpVersion defaultVersion = HttpVersion.HTTP_1_0;
          ObjectUtil.checkNotNull(text, "text");
          HttpVersion version;
          // Identity checks are a fast path for interned literals; equals() covers the rest
          if (text == "HTTP/1.1")
          {
               version = HttpVersion.HTTP_1_1;
          }
          else if (text == "HTTP/1.0")
          {
               version = HttpVersion.HTTP_1_0;
          }
          else
          {
               // An empty version token logs an error and yields null instead of a response, so a
               // null result means no version was given.
               if (text.isEmpty())
               {
                    Logger3.error("text is empty (possibly HTTP/0.9)");
                    return null;
               }

               HttpVersion known;
               if ("HTTP/1.1".equals(text))
                    known = HttpVersion.HTTP_1_1;
               else if ("HTTP/1.0".equals(text))
                    known = HttpVersion.HTTP_1_0;
               else
                    known = null;

               // Any other token goes to the HttpVersion constructor, with keep-alive defaulting
               // to true.
               version = known == null ? new HttpVersion(text, true) : known;
          }

          // A non-numeric code makes Integer.parseInt throw NumberFormatException, and an array
          // with fewer than three elements throws ArrayIndexOutOfBoundsException.
          HttpResponseStatus status = HttpResponseStatus.valueOf(Integer.parseInt(initialLine[1]), initialLine[2]);
          return new HttpResponse(version, status, this.headers);
     }

     static
     {
          UNKNOWN_STATUS = new HttpResponseStatus(999, "Unknown");
     }
}
