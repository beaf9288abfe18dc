/*
 * Holds the version tag, label, lock state and comments that WebPubComponent passes to its
 * versioned requests. The lock state is kept as one of the two constants below, or null.
 */
package netscape.net;

public class WPVersionInfo {
	protected String versionTag;
	protected String lockTag;
	protected String labelTag;
	protected String comments;

	public static final String unlocked = "Off";
	public static final String locked = "On";

	public WPVersionInfo(String version, String label, String lock,
			String comments) {
		versionTag = version;
		labelTag = label;
		// A null lock leaves lockTag null. Any other value except "On", such as "on" or "Off", is
		// stored as "Off".
		if (lock != null)
			if (lock.equals(locked))
				lockTag = locked;
			else
				lockTag = unlocked;
		this.comments = comments;
	}

	public String getVersion() {
		return versionTag;
	}

	public String getComments() {
		return comments;
	}

	public String getLabel() {
		return labelTag;
	}

	public String getLock() {
		return lockTag;
	}

	/**
	 * Maps values the same way as the constructor, except that null here explicitly clears a lock
	 * state set earlier.
	 */
	public void setLock(String lock) {
		if (lock != null)
			if (lock.equals(locked))
				lockTag = locked;
			else
				lockTag = unlocked;
		else
			lockTag = null;

	}

}
