package netscape.net;

import java.net.URL;

/** 
 * The HTTPRmdirRequest class is used to make a request to remove a
 * directory on the server.
 */

public class HTTPRmdirRequest extends HTTPRequest {

	public HTTPRmdirRequest(URL _url, WPAuthentication _auth) {
		// This request carries no version headers, only the method, URL and authentication.
		super("RMDIR", _url, _auth);
	}

}
