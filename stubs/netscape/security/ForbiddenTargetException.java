package netscape.security;

/**
 * Stand-in for the browser's exception for a privilege target that is forbidden.
 */
public class ForbiddenTargetException extends RuntimeException {
}
