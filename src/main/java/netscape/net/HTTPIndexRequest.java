/*
 * Builds an INDEX request, adding no headers of its own. It passes the reply, with the caller's
 * WPIndexResource, to HTTPIndexResponse for processing.
 */
package netscape.net;

import java.io.InputStream;
import java.net.URL;

public class HTTPIndexRequest extends HTTPRequest
{

  WPIndexResource indexResource;

  public HTTPIndexRequest(URL theURL, WPAuthentication theAuthentication, WPIndexResource theIndexResource)
  {
    super("INDEX", theURL, theAuthentication);
    indexResource = theIndexResource;
  }

  protected WPStatus receiveResponse(InputStream instream)
  {
    return new HTTPIndexResponse(instream, indexResource).processResponse();
  }
}
