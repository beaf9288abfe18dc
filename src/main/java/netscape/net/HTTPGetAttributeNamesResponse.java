/*
 * Turns a reply body into attribute names by scanning it for "Attribute:" and appending each
 * trimmed, non-empty rest of line to the caller's Vector. main runs that scan on a body read from
 * a file.
 */
package netscape.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class HTTPGetAttributeNamesResponse extends HTTPResponse
{

  /**
   * Must be non-null before parseBody finds a name, since names go straight into it; the
   * no-argument constructor leaves it null.
   */
  protected Vector attrs;

  public HTTPGetAttributeNamesResponse()
  {
  }

  public HTTPGetAttributeNamesResponse(InputStream instream, Vector theAttributeNames)
  {
    super(instream, (OutputStream)null, false);
    attrs = theAttributeNames;
  }

  // Collects the non-empty value of every "Attribute:" line in the body
  protected void parseBody()
  {
    String theBody = getBody();

    int attrToken;
    int lineEndLoc;
    int attrLoc = 0;
    int beginIndex = 0;

    // Matches the token anywhere, not only at line starts. For "Attribute: title\n" it is found at
    // 0, the name starts at 10, the line ends at 16, and " title" trims to "title".
    while ( (attrToken = theBody.indexOf("Attribute:", attrLoc)) != -1 )
    {
      lineEndLoc = theBody.indexOf('\n', attrToken);
      if ( lineEndLoc == -1 )
        lineEndLoc = theBody.length();
      beginIndex = attrToken + "Attribute:".length();
      // The search resumes right after the token, so "Attribute: a Attribute: b" yields "a
      // Attribute: b" and then "b".
      attrLoc = beginIndex;

      String ret = theBody.substring(beginIndex, lineEndLoc);
      String name = ret.trim();

      if ( !name.equals("") )
        attrs.addElement(name);
    }
  }

  /**
   * Test entry point: parses the reply body saved in the file named by args[0] and prints each
   * attribute name found.
   */
  public static void main(String args[])
  {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    Vector names = new Vector();
    HTTPGetAttributeNamesResponse resp = new HTTPGetAttributeNamesResponse(null, names);
    int ret = -1;

    File f = new File(args[0]);
    FileInputStream instream;

    try
    {
      if ( (f != null) && f.canRead() )
      {
        instream = new FileInputStream(f);

        while ( (ret = instream.read()) != -1 )
        {
           body.write(ret);
        }
      }
    }
    catch(FileNotFoundException e)
    {
       System.out.println("File not found Exception: "+e.toString());
    }
    catch(IOException e)
    {
       System.out.println("IO Exception: "+e.toString());
    }

    resp.body = body;
    resp.parseBody();

    for (int i = 0; i < names.size(); i++)
      System.out.println(names.elementAt(i));
  }
}
