package netscape.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
 * HTTPRevNumResponse class is used to encapsulate the response
 * to a revision number request on a file.  
 *
 *  @see HTTPResponse
 *  @see HTTPRequest
 */

public class HTTPRevNumResponse extends HTTPResponse {
	
	/**
	 * vector that holds all the revision numbers sent by the server
	 * one for each resource requested
	 */
	protected Vector revnums;

	/** Template used for this response */
	protected String template;

	/** 
	 * Default constructor for HTTPRevNumResponse, probably
	 * should not be used
	 */
	public HTTPRevNumResponse() {
		super();
	}

	/** 
	 * Constructor used to create an HTTPRevNumResponse
	 * Takes an InputStream [to read from the server], and a
	 * Vector [revision numbers are added to this] as arguments.
	 */

	public HTTPRevNumResponse(InputStream is, Vector result) {
		// The null output stream makes the body land in the internal buffer, which getBody reads;
		// parseBody depends on this. Bodies longer than 8192 characters fail.
		super(is, (OutputStream) null, false);
		revnums = result;
	}

	/** 
	 * parseBody(): parses the body and populates the vector result
	 * with the revision numbers returned
	 */
	protected void parseBody() {
		String revnumAsTokens = getBody();
		// Spaces, commas and line ends separate tokens and empty tokens are skipped, so
		// "1.1, 1.2\n" yields "1.1" and "1.2". The results are appended to any entries already in
		// the vector.
		StringTokenizer st = new StringTokenizer(revnumAsTokens, " ,\r\n");
		while (st.hasMoreTokens()) {
			revnums.addElement(st.nextToken());
		}
	}

}
