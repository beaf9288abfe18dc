/*
 * Builds a COPY request; New-URI carries the target URL's path and query, without host.
 */
package netscape.net;

import java.net.URL;

public class HTTPCopyRequest extends HTTPRequest
{

  public HTTPCopyRequest(URL theURL, WPAuthentication theAuthentication, URL targetURL)
  {
    super("COPY", theURL, theAuthentication);
    addRequestHeaderValue("New-URI", targetURL.getFile());
  }
}
