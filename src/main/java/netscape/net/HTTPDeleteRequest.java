/*
 * Builds a DELETE request for a URL, adding no headers of its own.
 */
package netscape.net;

import java.net.URL;

public class HTTPDeleteRequest extends HTTPRequest
{

  public HTTPDeleteRequest(URL theURL, WPAuthentication theAuthentication)
  {
    super("DELETE", theURL, theAuthentication);
  }
}
