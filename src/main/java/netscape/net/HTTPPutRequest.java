package netscape.net;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;

/** 
 * The HTTPPutRequest class is used to put the contents of a local
 * file or of a buffer on the server. It sends as HTTPSaveRequest
 * does, without the version info.
 *
 *  @see HTTPSaveRequest
 */

public class HTTPPutRequest extends HTTPSaveRequest {

	public HTTPPutRequest(URL _url, WPAuthentication _auth, File _file) {
		super(_url, _auth, null, _file);
		method = "PUT";
	}

	public HTTPPutRequest(URL _url, WPAuthentication _auth, ByteArrayInputStream _buffer, int _length) {
		super(_url, _auth, null, _buffer, _length);
		method = "PUT";
	}

}
