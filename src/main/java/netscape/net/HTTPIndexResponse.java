package netscape.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

/**
 * Response to an INDEX request: the first line of the body names the fields, and each line after
 * it becomes one HTTPResource, added to the WPIndexResource under its filename.
 */
public class HTTPIndexResponse extends HTTPResponse
{

  public HTTPIndexResponse(InputStream instream, WPIndexResource theIndexResource)
  {
    super(instream, (OutputStream)null, false);
    indexResource = theIndexResource;
  }

  protected void parseBody()
  {
    StringTokenizer lines = new StringTokenizer(getBody(), "\n");

    if ( !lines.hasMoreTokens() )
      return;

    String fields = lines.nextToken();

    while ( lines.hasMoreTokens() )
    {
      HTTPResource resource = new HTTPResource(fields, lines.nextToken());
      indexResource.add(resource.getPropertyValue("filename"), resource);
    }
  }
}
