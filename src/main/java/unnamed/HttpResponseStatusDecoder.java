package unnamed;

import io.netty.util.internal.ObjectUtil;

public abstract class HttpResponseStatusDecoder extends HttpHeadDecoder
{
     public static final ResponseStatusCode UNKNOWN_STATUS;

     public HttpResponseStatusDecoder(DecoderSettings settings)
     {
          super(settings);
     }

     /**
      * Expects initialLine to hold the version, status code and reason phrase. Fewer than three
      * entries throws, and a non-numeric code throws NumberFormatException.
      */
     public final ParsedResponse createMessage(String[] initialLine)
     {
          String text = initialLine[0];
          HttpProtocolVersion defaultVersion = HttpProtocolVersion.HTTP_1_0;
          ObjectUtil.checkNotNull(text, "text");
          HttpProtocolVersion version;
          // Identity checks are a fast path for interned literals; equals() covers the rest
          if (text == "HTTP/1.1")
          {
               version = HttpProtocolVersion.HTTP_1_1;
          }
          else if (text == "HTTP/1.0")
          {
               version = HttpProtocolVersion.HTTP_1_0;
          }
          else
          {
               // An empty version yields null instead of a message.
               if (text.isEmpty())
               {
                    Logger3.error("text is empty (possibly HTTP/0.9)");
                    return null;
               }

               HttpProtocolVersion known;
               if ("HTTP/1.1".equals(text))
                    known = HttpProtocolVersion.HTTP_1_1;
               else if ("HTTP/1.0".equals(text))
                    known = HttpProtocolVersion.HTTP_1_0;
               else
                    known = null;

               // An unrecognised version gets a new instance rather than failing.
               version = known == null ? new HttpProtocolVersion(text) : known;
          }

          ResponseStatusCode status = ResponseStatusCode.valueOf(Integer.parseInt(initialLine[1]), initialLine[2]);
          return new ParsedResponse(version, status, this.headers);
     }

     static
     {
          UNKNOWN_STATUS = new ResponseStatusCode(999, "Unknown");
     }
}
