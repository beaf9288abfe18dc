package netscape.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;

public class HTTPPostRequest extends HTTPRequest
{

  protected File reqFile, respFile;
  protected ByteArrayOutputStream respBuffer;
  /**
   * Body bytes from the caller or from makeQuery; read to its end by sendRequestString.
   */
  protected ByteArrayInputStream reqBuffer;
  /**
   * Sent as Content-length; given by the caller or set by makeQuery.
   */
  protected int reqBufferLength;
  /**
   * Opened on respFile by sendRequestString and left open for receiveResponse.
   */
  protected OutputStream respStream;
  protected InputStream reqStream;
  protected WPAttributeValue attributeValue;

  public HTTPPostRequest(URL theURL, WPAuthentication theAuthentication)
  {
    super("POST", theURL, theAuthentication);
  }

  public HTTPPostRequest(URL theURL, WPAuthentication theAuthentication, File reqFile, File respFile)
  {
    super("POST", theURL, theAuthentication);
    this.reqFile = reqFile;
    this.respFile = respFile;
    commonPost();
  }

  public HTTPPostRequest(URL theURL, WPAuthentication theAuthentication, ByteArrayInputStream reqBuffer, int reqBufferLength, ByteArrayOutputStream respBuffer)
  {
    super("POST", theURL, theAuthentication);
    this.reqBuffer = reqBuffer;
    this.respBuffer = respBuffer;
    this.reqBufferLength = reqBufferLength;
    commonPost();
  }

  public HTTPPostRequest(URL theURL, WPAuthentication theAuthentication, WPAttributeValue attr, File respFile)
  {
    super("POST", theURL, theAuthentication);

    this.attributeValue = attr;
    this.respFile = respFile;

    addRequestHeaderValue("Content-type", "application/x-www-form-urlencoded");
    // Must precede commonPost, because makeQuery sets reqBufferLength, which commonPost sends as
    // Content-length. A null attr yields a null reqBuffer and no Content-length.
    reqBuffer = makeQuery(attributeValue);
    commonPost();
  }

  public HTTPPostRequest(URL theURL, WPAuthentication theAuthentication, WPAttributeValue attr, ByteArrayOutputStream respBuffer)
  {
    super("POST", theURL, theAuthentication);

    this.attributeValue = attr;
    this.respBuffer = respBuffer;

    addRequestHeaderValue("Content-type", "application/x-www-form-urlencoded");
    reqBuffer = makeQuery(attributeValue);
    commonPost();
  }

  protected void commonPost()
  {
    addRequestHeaderValue("Pragma", "no-cache");
    if (reqFile != null)
    {
       try
       {
          if ( !reqFile.canRead() )
             return;

          addRequestHeaderValue("Content-length", String.valueOf(reqFile.length()));
       }
       catch(SecurityException e)
       {
          System.err.println("Security restriction:  Cannot read from local file.");
          return;
       }
    }
    else if (reqBuffer != null)
    {
       addRequestHeaderValue("Content-length", String.valueOf(reqBufferLength));
    }
    return;
  }

  /**
   * The boolean passed is true whenever respFile or respBuffer is set.
   */
  protected WPStatus receiveResponse(InputStream instream)
  {
    HTTPResponse tempResponse;

    // With a response file, respStream is that file, opened by sendRequestString.
    if (respFile != null)
       tempResponse = new HTTPResponse(instream, respStream, true);
    else if (respBuffer != null)
       tempResponse = new HTTPResponse(instream, respBuffer, true);
    else
       tempResponse = new HTTPResponse(instream, (OutputStream)null, false);

    return tempResponse.processResponse();
  }

  /**
   * Takes one of three paths: file body, buffer body, or header alone. Returns true once
   * everything is written and false on a caught failure.
   */
  protected boolean sendRequestString(String header, OutputStream outstream)
  {
    // The body is copied at most 100 bytes per write; a 250-byte buffer goes as 100, 100 and 50.
    int bufLength = 100;
    byte buf[] = new byte[bufLength];

    if (reqFile != null)
    {
       try
       {
          // Both files are required in this path; a null respFile throws NullPointerException
          // here. A response file that does not exist yet is created when it is opened.
          if ( (reqFile.canRead() && (!respFile.exists() || respFile.canWrite())) == false )
          {
             System.out.println("HTTPPostRequest: reqFile.canRead() or respFile.canWrite() failed");
             return false;
          }

          try
          {
             // The request file is opened before the reply file, so a later failure can close both
             // through closeFiles.
             reqStream = new FileInputStream(reqFile);
          }
          catch(SecurityException e)
          {
             System.err.println("HTTPostRequest: SecurityException - Cannot read" + " from local file.");
             return false;
          }
          catch(FileNotFoundException e)
          {
             System.err.println("HTTPPostRequest: FileNotFoundException - Local File Not Found");
             return false;
          }

          try
          {
             respStream = new FileOutputStream(respFile);
          }
          catch(SecurityException e)
          {
             System.err.println("HTTPostRequest: SecurityException - Cannot write" + " to local file.");
             closeFiles();
             return false;
          }
          catch(FileNotFoundException e)
          {
             System.err.println("HTTPPostRequest: FileNotFoundException - Local File Not Found");
             closeFiles();
             return false;
          }
          catch(IOException e)
          {
             System.out.println("HTTPPostRequest: IOException - while creating output stream");
             closeFiles();
             return false;
          }

          try
          {
             writeBytes(outstream, header);
          }
          catch(IOException e)
          {
             System.err.println("HTTPPostRequest: IOException - Could not send request");
             closeFiles();
             return false;
          }

          try
          {
             int numRead = -1;
             while ( (numRead = reqStream.read(buf, 0, bufLength)) != -1 )
             {
                outstream.write(buf, 0, numRead);
             }

             reqStream.close();
          }
          catch(IOException e)
          {
             System.err.println("HTTPPostRequest: IOException - writing file to socket");
             System.err.print("HTTPPostRequest: ");
             e.printStackTrace();
             closeFiles();
             return false;
          }

          // respStream stays open; receiveResponse writes the reply into it.
          return true;
       }
       catch(SecurityException e)
       {
          System.err.println("HTTPPostRequest: SecurityException - " + " Cannot read from local file.");
          return false;
       }
    }
    else if (reqBuffer != null)
    {
       try
       {
          // Only the attribute-and-file constructor sets both reqBuffer and respFile, so only it
          // opens a reply file here.
          if (respFile != null)
             respStream = new FileOutputStream(respFile);

          writeBytes(outstream, header);
       }
       catch(IOException e)
       {
          System.err.println("HTTPPostRequest: IOException - Could not send request");
          closeFiles();
          return false;
       }

       try
       {
          int numRead = -1;
          while ( (numRead = reqBuffer.read(buf, 0, bufLength)) != -1 )
          {
             outstream.write(buf, 0, numRead);
          }
       }
       catch(IOException e)
       {
          System.err.println("HTTPPostRequest: Error writing reqBuffer to socket");
          closeFiles();
          return false;
       }

       return true;
    }
    else
    {
       // Reached with no body source, e.g. from the URL-and-authentication constructor or a null
       // attribute value.
       try
       {
          writeBytes(outstream, header);
       }
       catch(IOException e)
       {
          System.err.println("HTTPPostRequest: IOException - Could not send request");
          return false;
       }

       return true;
    }
  }

  /**
   * Closes the request and response files that sendRequestString opened, when it gives up.
   */
  protected void closeFiles()
  {
    closeQuietly(reqStream);
    closeQuietly(respStream);
  }

  /**
   * Joins each attribute, in the order getAttributeNames gives, as URL-encoded name=value pairs
   * separated by '&'. Names "a b" and "c" with values "1" and "x&y" give "a+b=1&c=x%26y", 13
   * bytes. It also sets reqBufferLength; null input returns null with the length unchanged.
   */
  public ByteArrayInputStream makeQuery(WPAttributeValue attributeValue)
  {
    if (attributeValue == null)
       return null;

    StringBuffer query = new StringBuffer();

    for (Enumeration e = attributeValue.getAttributeNames();
                                        e.hasMoreElements();)
    {
        String currName = e.nextElement().toString();
        String currValue = attributeValue.getAttributeValue(currName);
        query.append(
          URLEncoder.encode(currName)
          + "="
          + URLEncoder.encode(currValue)
          + "&"
        );
    }

    // Drops the '&' left after the last pair, so "a=1&" becomes "a=1".
    if ( attributeValue.numberOfAttributes() > 0 )
       query.setLength(query.length()-1);

    String queryString = query.toString();
    // URL-encoded text is ASCII, so this char count equals the byte count sent as Content-length.
    reqBufferLength = queryString.length();

    byte byteArray[] = new byte[queryString.length()];
    // This deprecated getBytes keeps each char's low eight bits, one byte per char.
    queryString.getBytes(0, queryString.length(), byteArray, 0);
    return new ByteArrayInputStream(byteArray);
  }
}
