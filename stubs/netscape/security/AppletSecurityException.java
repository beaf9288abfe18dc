package netscape.security;

/**
 * Stand-in for the browser's exception for an applet refused a privilege.
 */
public class AppletSecurityException extends RuntimeException {
}
