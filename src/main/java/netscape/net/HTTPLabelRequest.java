/*
 * Builds a LABEL request; of the version info, only version and label become headers, each when
 * non-null.
 */
package netscape.net;

import java.net.URL;

public class HTTPLabelRequest extends HTTPRequest
{

  public HTTPLabelRequest(URL theURL, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo)
  {
    super("LABEL", theURL, theAuthentication);

    if ( theVersionInfo != null )
    {
      addVersionInfo(theVersionInfo);
    }
  }

  /**
   * The lock field is ignored here, unlike in the edit and attribute requests; version goes before
   * label.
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
