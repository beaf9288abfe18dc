/*
 * Builds a MOVE request; its New-URI value is the target URL's path and query, host dropped.
 */
package netscape.net;

import java.net.URL;

public class HTTPMoveRequest extends HTTPRequest
{

  public HTTPMoveRequest(URL theURL, WPAuthentication theAuthentication, URL targetURL)
  {
    super("MOVE", theURL, theAuthentication);
    addRequestHeaderValue("New-URI", targetURL.getFile());
  }
}
