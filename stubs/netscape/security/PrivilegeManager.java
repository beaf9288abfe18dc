package netscape.security;

/**
 * Stand-in for the browser's privilege manager, which the browser hands to the applet and which
 * can't be had outside it. It grants every privilege asked for.
 */
public class PrivilegeManager {

	public static void enablePrivilege(String target) {
	}

}
