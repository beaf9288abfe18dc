/*
 * A checked IOException subtype carrying no message or cause.
 */
package netscape.net;

import java.io.IOException;

public class HTTPCouldNotConnectException extends IOException
{

  public HTTPCouldNotConnectException()
  {
    super();
  }
}
