package netscape.net;

import java.net.URL;

/** 
 * The HTTPStartRevRequest class is used to make a start revision request
 * on a file.  
 *
 *  @see HTTPResponse
 *  @see HTTPRequest
 */

public class HTTPStartRevRequest extends HTTPRequest {

	public HTTPStartRevRequest(URL _url, WPAuthentication _auth, WPVersionInfo _info) {
		// Version info is optional; each field becomes a header only when it is non-null.
		super("STARTREV", _url, _auth);

		if (_info != null) {
			addVersionInfo(_info);
		}
	}

	/**
	 * Sends version, label, lock and comments, each only if present.
	 */
	protected void addVersionInfo(WPVersionInfo _info) {

		if (_info != null) {
			if (_info.getVersion() != null) {
				addRequestHeaderValue("Content-version", _info.getVersion());
			}
			if (_info.getLabel() != null) {
				addRequestHeaderValue("Content-label", _info.getLabel());
			}
			if (_info.getLock() != null) {
				addRequestHeaderValue("Content-lock", _info.getLock());
			}
			if (_info.getComments() != null) {
				addRequestHeaderValue("Content-comments", _info.getComments());
			}
		}
	}

}
