package netscape.net;

import java.net.URL;

/** 
 * The HTTPStopRevRequest class is used to make a stop revision request
 * on a file.  
 *
 *  @see HTTPResponse
 *  @see HTTPRequest
 */

public class HTTPStopRevRequest extends HTTPRequest {

	public HTTPStopRevRequest(URL _url, WPAuthentication _auth, WPVersionInfo _info) {
		// Version info is optional; when null, only the method, URL and authentication are sent.
		super("STOPREV", _url, _auth);

		if (_info != null) {
			addVersionInfo(_info);
		}
	}

	/**
	 * Each non-null field becomes its own Content- header.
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
