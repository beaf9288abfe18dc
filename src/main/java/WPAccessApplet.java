/*
 * A browser applet that, on init, asks the Netscape PrivilegeManager for the UniversalConnect,
 * UniversalFileAccess and UniversalExecAccess privileges, then serves as a factory for the
 * netscape.net objects. The create methods keep no state, and each builds one new object from its
 * arguments, so they can be called in any order. The authentication and version objects they make
 * are the inputs that the resource, component and container creators take.
 */
import java.applet.Applet;
import java.net.URL;

import netscape.net.WPAttributeValue;
import netscape.net.WPAuthentication;
import netscape.net.WPIndexResource;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;
import netscape.net.WebPubContainer;
import netscape.net.WebPubResource;
import netscape.security.AppletSecurityException;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

public class WPAccessApplet extends Applet
{
  public WPAccessApplet()
  {
    super();
  }


  /**
   * Privileges are asked for one at a time, and an exception on any one skips those after it, so a
   * refused UniversalConnect leaves the other two unrequested. Exceptions are only printed, not
   * rethrown, so init returns normally.
   */
  public void init()
  {
    System.out.println("Initializing the accessor applet");
    try {
      PrivilegeManager.enablePrivilege("UniversalConnect");
      System.out.println("Successfully enabled \"UniversalConnect\" privilege for applet");
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      System.out.println("Successfully enabled \"UniversalFileAccess\" privilege for applet");
      PrivilegeManager.enablePrivilege("UniversalExecAccess");
      System.out.println("Successfully enabled \"UniversalExecAccess\" privilege for applet");
    } catch (AppletSecurityException ase) {
        System.out.println("Caught AppletSecurityException!");
        System.out.println("Unable to enablePrivilege() -- applet won't be able to contact server");
    } catch (ForbiddenTargetException fte) {
        System.out.println("Caught ForbiddenTargetException!");
        System.out.println("Unable to enablePrivilege() -- applet won't be able to contact server");
    } catch (Exception e) {
        System.out.println("Unknown exception "+e);
    }
    System.out.println("Done initializing the applet");
  }

  public WPAuthentication createWPAuthentication(String userName, String password)
  {
    return new WPAuthentication(userName, password);
  }

  public WPVersionInfo createWPVersionInfo(String version, String label, String lock, String locktoken)
  {
    return new WPVersionInfo(version, label, lock, locktoken);
  }

  public WPAttributeValue createWPAttributeValue()
  {
    return new WPAttributeValue();
  }

  public WebPubResource createWebPubResource(URL url, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo)
  {
    return new WebPubResource(url, theAuthentication, theVersionInfo);
  }

  public WPIndexResource createWPIndexResource()
  {
    return new WPIndexResource();
  }

  public WebPubComponent createWebPubComponent(URL url, WPAuthentication theAuthentication, WPVersionInfo theVersionInfo)
  {
    return new WebPubComponent(url, theAuthentication, theVersionInfo);
  }

  public WebPubContainer createWebPubContainer(URL url, WPAuthentication theAuthentication)
  {
    return new WebPubContainer(url, theAuthentication);
  }
}
