/*
 * Builds a LOCK request carrying the version info's version and label as headers, each only when
 * non-null.
 */
package netscape.net;

import java.net.URL;

public class HTTPLockRequest extends HTTPRequest
{

  public HTTPLockRequest(URL theURL, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo)
  {
    super("LOCK", theURL, theAuthentication);

    if ( theVersionInfo != null )
    {
      addVersionInfo(theVersionInfo);
    }
  }

  /**
   * The version info's lock field adds no header here; version comes before label.
   */
  protected void addVersionInfo(WPVersionInfo theVersionInfo)
  {
    if ( theVersionInfo != null )
    {
      if ( theVersionInfo.getVersion() != null )
      {
         addRequestHeaderValue("Content-version", theVersionInfo.getVersion());
      }

      if ( theVersionInfo.getLabel() != null )
      {
         addRequestHeaderValue("Content-label", theVersionInfo.getLabel());
      }
    }
  }
}
