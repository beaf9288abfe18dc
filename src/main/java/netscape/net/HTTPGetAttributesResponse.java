package netscape.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

/**
 * Response to a GETATTRIBUTE request: each "name: value" line of the body is set on the given
 * WPAttributeValue.
 */
public class HTTPGetAttributesResponse extends HTTPResponse
{

  protected WPAttributeValue attrs;

  public HTTPGetAttributesResponse(InputStream instream, WPAttributeValue theAttributeValue)
  {
    super(instream, (OutputStream)null, false);
    attrs = theAttributeValue;
  }

  // Name and value are trimmed; a line with no ':' is skipped
  protected void parseBody()
  {
    StringTokenizer lines = new StringTokenizer(getBody(), "\n");

    while ( lines.hasMoreTokens() )
    {
      String line = lines.nextToken();
      int colon = line.indexOf(':');

      if ( colon != -1 )
        attrs.setAttributeValue(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
    }
  }
}
