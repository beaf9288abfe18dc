import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.Enumeration;

import netscape.net.WPAttributeValue;
import netscape.net.WPAuthentication;
import netscape.net.WPIndexResource;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;
import netscape.net.WebPubContainer;
import netscape.net.WebPubResource;

/**
 * Does the browser page's part for WPAccessApplet: the browser calls init(), then the page's
 * script calls the create* factories and uses what they return. Run it, under a display, against
 * the started server stand-in:
 *
 *   xvfb-run -a java -cp target/classes example/AppletHost.java localhost:PORT
 */
public class AppletHost
{
  public static void main(String args[]) throws Exception
  {
    String server = "http://" + args[0];
    WPAccessApplet applet = new WPAccessApplet();
    applet.init();

    WPAuthentication auth = applet.createWPAuthentication("demouser", "secret");
    WPVersionInfo info = applet.createWPVersionInfo("head", null, "Off", null);

    WebPubContainer folder = applet.createWebPubContainer(new URL(server + "/applet"), auth);
    System.out.println("mkdir: " + folder.mkdir().getStatusCode());

    WebPubComponent page = applet.createWebPubComponent(new URL(server + "/applet/page.html"), auth, info);
    byte content[] = "<html>Hello from the page</html>\n".getBytes("ISO-8859-1");
    System.out.println("upload: " + page.upload(new ByteArrayInputStream(content), content.length).getStatusCode());

    WPIndexResource index = applet.createWPIndexResource();
    System.out.println("index: " + folder.index(index).getStatusCode());
    for (Enumeration e = index.getAllFileNames(); e.hasMoreElements();)
    {
      String name = (String)e.nextElement();
      System.out.println("  " + name + " " + index.getFieldValueForFile(name, "content-type")
          + " " + index.getFieldValueForFile(name, "content-length"));
    }

    WebPubResource resource = applet.createWebPubResource(new URL(server + "/applet/page.html"), auth, info);
    System.out.println("setAttributes: " + resource.setAttributes("author", "demouser").getStatusCode());
    WPAttributeValue attrs = applet.createWPAttributeValue();
    System.out.println("getAttributes: " + resource.getAttributes(attrs, "author").getStatusCode()
        + ", author is " + attrs.getAttributeValue("author"));

    WPAttributeValue form = applet.createWPAttributeValue();
    form.setAttributeValue("name", "demo user");
    form.setAttributeValue("topic", "pages & files");
    ByteArrayOutputStream reply = new ByteArrayOutputStream();
    WebPubComponent handler = applet.createWebPubComponent(new URL(server + "/form"), auth, info);
    System.out.println("formPost: " + handler.formPost(form, reply).getStatusCode());
    System.out.print(reply.toString("UTF-8"));
  }
}
