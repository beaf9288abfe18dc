/*
 * Builds a MKDIR request for a URL with the given authentication.
 */
package netscape.net;

import java.net.URL;

public class HTTPMkdirRequest extends HTTPRequest
{

  public HTTPMkdirRequest(URL theURL, WPAuthentication theAuthentication)
  {
    super("MKDIR", theURL, theAuthentication);
  }
}
