package netscape.net;

import java.net.URL;

/** 
 * The HTTPUnlockRequest class is used to make an unlock request on a resource
 * on the server.
 *
 *  @see HTTPRequest
 */

public class HTTPUnlockRequest extends HTTPRequest {


	public HTTPUnlockRequest(URL _url, WPAuthentication _auth, WPVersionInfo _info) {
		// Unlock sends only the version and label; any lock or comments in the info are ignored.
		super("UNLOCK", _url, _auth);

		if (_info != null) {
			addVersionInfo(_info);
		}
	}

	protected void addVersionInfo(WPVersionInfo _info) {

		if (_info != null) {
			if (_info.getVersion() != null) {
				addRequestHeaderValue("Content-version", _info.getVersion());
			}
			if (_info.getLabel() != null) {
				addRequestHeaderValue("Content-label", _info.getLabel());
			}
		}
	}

}
