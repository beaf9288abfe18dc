package netscape.net;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/** 
 * The HTTPRevNumRequest class is used to make revision number requests
 * for resources on the server.
 *
 *  @see HTTPRequest
 *  @see HTTPResponse
 *  @see HTTPRevNumResponse
 */

public class HTTPRevNumRequest extends HTTPRequest {

	/** Vector filled with the revision numbers from the response */
	Vector revnums;

	public HTTPRevNumRequest(URL _url, WPAuthentication _auth, Vector _revnums) {
		super("REVNUM", _url, _auth);
		revnums = _revnums;
		// Each request adds a Content-log header naming RevNum, which sets it apart from other
		// requests.
		addRevNumDirective();

	}

	protected WPStatus receiveResponse(InputStream is) {
		// The caller's vector is handed to the response, which appends the parsed revision numbers
		// to it.
		return new HTTPRevNumResponse(is, revnums).processResponse();
	}

	protected void addRevNumDirective() {
		addRequestHeaderValue("Content-log", "RevNum");
	}

}
