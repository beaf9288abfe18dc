/*
 * Builds a GETATTRIBUTE request with optional version headers and an Attribute header naming the
 * attribute to fetch. It then hands the reply and the caller's WPAttributeValue to
 * HTTPGetAttributesResponse.
 */
package netscape.net;

import java.io.InputStream;
import java.net.URL;

public class HTTPGetAttributesRequest extends HTTPRequest
{

  /**
   * Caller's object, handed to the response along with the reply stream.
   */
  protected WPAttributeValue attrs ;

  public HTTPGetAttributesRequest(URL theURL, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo, String attrName, WPAttributeValue theAttributeValue)
  {
    super("GETATTRIBUTE", theURL, theAuthentication);
    attrs = theAttributeValue;

    if ( theVersionInfo != null )
    {
      addVersionInfo(theVersionInfo);
    }

    addAttribute(attrName);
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

  /**
   * A null name adds no Attribute header, so the request then names no attribute.
   */
  protected void addAttribute(String attrName)
  {
    if ( attrName != null )
    {
      addRequestHeaderValue("Attribute", attrName);
    }
  }

  protected WPStatus receiveResponse(InputStream instream)
  {
    return new HTTPGetAttributesResponse(instream, attrs).processResponse();
  }
}
