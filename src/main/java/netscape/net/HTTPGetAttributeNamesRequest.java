/*
 * Builds a GETATTRIBUTENAMES request with optional version headers, and hands its reply and the
 * caller's Vector to HTTPGetAttributeNamesResponse, whose parseBody appends names to that Vector.
 */
package netscape.net;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

public class HTTPGetAttributeNamesRequest extends HTTPRequest
{

  /**
   * Caller's Vector; names are appended to it, not replaced, so earlier contents stay.
   */
  protected Vector attrs;

  public HTTPGetAttributeNamesRequest(URL theURL, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo, Vector theAttributeNames)
  {
    super("GETATTRIBUTENAMES", theURL, theAuthentication);
    attrs = theAttributeNames;

    if ( theVersionInfo != null )
    {
      addVersionInfo(theVersionInfo);
    }
  }

  /**
   * Each non-null version, label and lock value becomes its own header, in that order.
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

      if ( theVersionInfo.getLock() != null )
      {
        addRequestHeaderValue("Content-lock", theVersionInfo.getLock());
      }
    }
  }

  protected WPStatus receiveResponse(InputStream instream)
  {
    return new HTTPGetAttributeNamesResponse(instream, attrs).processResponse();
  }
}
