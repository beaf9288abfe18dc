/*
 * Builds an EDIT request that sends only its header and stores the reply body in a local file or
 * byte buffer picked by the constructor. For a file, sendRequestString opens it into fstream, so
 * it must run before receiveResponse. receiveResponse hands fstream, else the buffer, else nothing
 * to HTTPResponse. Optional version info adds version, label and lock headers.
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

public class HTTPEditRequest extends HTTPRequest
{

  protected File file;
  protected ByteArrayOutputStream buffer;
  /**
   * Null until sendRequestString opens the file; then left open for the reply.
   */
  protected OutputStream fstream;

  public HTTPEditRequest(URL theURL, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo, File reqFile)
  {
    super("EDIT", theURL, theAuthentication);

    file = reqFile;

    if ( theVersionInfo != null )
    {
      addVersionInfo(theVersionInfo);
    }
  }

  public HTTPEditRequest(URL theURL, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo, ByteArrayOutputStream reqBuffer)
  {
    super("EDIT", theURL, theAuthentication);

    buffer = reqBuffer;

    if ( theVersionInfo != null )
    {
      addVersionInfo(theVersionInfo);
    }
  }

  /**
   * Each non-null field becomes its own header, in the order version, label, lock; null fields add
   * nothing.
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
   * The boolean passed is true exactly when a destination stream is passed.
   */
  protected WPStatus receiveResponse(InputStream instream)
  {
    HTTPResponse tempResponse;

    if (fstream != null)
      tempResponse = new HTTPResponse(instream, fstream, true);
    else if (buffer != null)
      tempResponse = new HTTPResponse(instream, buffer, true);
    else
      tempResponse = new HTTPResponse(instream, (OutputStream)null, false);

    return tempResponse.processResponse();
  }

  /**
   * Writes only the header and returns false when it was not sent. With neither file nor buffer it
   * prints a note and still returns true.
   */
  protected boolean sendRequestString(String header, OutputStream outstream)
  {
    if ( file != null )
    {
       try
       {
          // canWrite is false for a file that does not exist yet, so the reply file must already
          // exist.
          if ( !file.canWrite() )
          {
             System.out.println("HTTPEditRequest: file.canWrite() failed");
             return false;
          }

          try
          {
             // Opening empties the file, so its old content is lost even if sending the header
             // fails.
             fstream = new FileOutputStream(file);
          }
          catch(SecurityException e)
          {
             System.err.println("HTTPEditRequest: SecurityException - Cannot read" + " from local file.");
             return false;
          }
          catch(FileNotFoundException e)
          {
             System.err.println("HTTPEditRequest: FileNotFoundException - Local File Not Found");
             return false;
          }
          catch(IOException e)
          {
             System.out.println("HTTPEditRequest: IOException - while creating output stream");
             return false;
          }

          try
          {
             writeBytes(outstream, header);
          }
          catch(IOException e)
          {
             System.err.println("HTTPEditRequest: IOException - Could not send request");
             // fstream was opened above, so it goes to closeQuietly before false is returned.
             closeQuietly(fstream);
             return false;
          }
       }
       catch(SecurityException e)
       {
          System.err.println("HTTPEditRequest: SecurityException - " + " Cannot read from local file.");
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
          System.err.println("HTTPEditRequest: IOException - Could not send request");
          return false;
       }
    }
    else
    {
       System.out.println("HTTPEditRequest: nothing to write to");
    }

    return true;
  }
}
