/*
 * Builds a GET request that sends only its header and writes the reply body to a local file or
 * byte buffer given at construction. For a file, sendRequestString opens it into fstream, so it
 * must run before receiveResponse. receiveResponse passes fstream, the buffer, or nothing to
 * HTTPResponse.
 */
package netscape.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HTTPGetRequest extends HTTPRequest
{

  protected File file;
  protected ByteArrayOutputStream buffer;
  /**
   * Null until sendRequestString opens the file; then left open for receiveResponse.
   */
  protected OutputStream fstream;

  public HTTPGetRequest(URL theURL, WPAuthentication theAuthentication, File reqFile)
  {
    super("GET", theURL, theAuthentication);
    file = reqFile;
  }

  public HTTPGetRequest(URL theURL, WPAuthentication theAuthentication, ByteArrayOutputStream reqBuffer)
  {
    super("GET", theURL, theAuthentication);
    buffer = reqBuffer;
  }

  protected WPStatus receiveResponse(InputStream instream)
  {
    HTTPResponse tempResponse;

    // The boolean passed is true exactly when a destination stream is passed.
    if (fstream != null)
      tempResponse = new HTTPResponse(instream, fstream, true);
    else if (buffer != null)
      tempResponse = new HTTPResponse(instream, buffer, true);
    else
      tempResponse = new HTTPResponse(instream, (OutputStream)null, false);

    return tempResponse.processResponse();
  }

  /**
   * Returns false if the header could not be sent. It also returns false when neither file nor
   * buffer was given, in which case nothing is written.
   */
  protected boolean sendRequestString(String header, OutputStream outstream)
  {
    if ( file != null )
    {
       try
       {
          // canWrite is false for a missing file, so the file must exist beforehand.
          if ( !file.canWrite() )
          {
             System.out.println("HTTPGetRequest: file.canWrite() failed");
             return false;
          }

          try
          {
             // Opening empties the file even if the send then fails.
             fstream = new FileOutputStream(file);
          }
          catch(SecurityException e)
          {
             System.err.println("HTTPGetRequest: SecurityException - Cannot write" + " to local file.");
             return false;
          }
          catch(FileNotFoundException e)
          {
             System.err.println("HTTPGetRequest: FileNotFoundException - Local File Not Found");
             return false;
          }
          catch(IOException e)
          {
             System.out.println("HTTPGetRequest: IOException - while creating output stream");
             return false;
          }

          try
          {
             writeBytes(outstream, header);
          }
          catch(IOException e)
          {
             System.err.println("HTTPGetRequest: IOException - Could not send request");
             // Hands the stream opened above to closeQuietly, since the caller gets false.
             closeQuietly(fstream);
             return false;
          }

          return true;
       }
       catch(SecurityException e)
       {
          System.err.println("HTTPGetRequest: SecurityException - " + " Cannot read from local file.");
          return false;
       }
    }
    else if ( buffer != null )
    {
       try
       {
          writeBytes(outstream, header);
       }
       catch(IOException e)
       {
          System.err.println("HTTPGetRequest: IOException - Could not send request");
          return false;
       }
    }
    else
    {
       System.out.println("HTTPGetRequest: nothing to write to");
       return false;
    }

    return true;
  }
}
