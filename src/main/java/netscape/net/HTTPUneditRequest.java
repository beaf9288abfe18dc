package netscape.net;

import java.net.URL;

/** 
 * The HTTPUneditRequest class is used to make a unedit request on a 
 * resource on the server.
 *
 *  @see HTTPRequest
 */

public class HTTPUneditRequest extends HTTPRequest {


	public HTTPUneditRequest(URL _url, WPAuthentication _auth, WPVersionInfo _info) {
		// An unedit can carry all four version fields as headers.
		super("UNEDIT", _url, _auth);

		if (_info != null) {
			addVersionInfo(_info);
		}
	}

	/**
	 * Null fields are left out rather than sent empty.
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
