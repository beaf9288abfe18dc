package netscape.net;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/** 
 * The HTTPRequest class is the base of every request to the server.
 * It opens one connection per request, sends the request line, the
 * Authorization header and the headers added by the subclass, and
 * hands the server's reply to receiveResponse.
 *
 * Subclasses that send a body or keep the reply somewhere other than
 * the internal buffer override sendRequestString and receiveResponse.
 *
 *  @see HTTPResponse
 *  @see WPStatus
 */

public class HTTPRequest {

	protected String method;
	protected URL url;
	protected WPAuthentication authentication;

	/** Headers added by the subclass, kept in the order added */
	protected Vector headers;

	public HTTPRequest(String _method, URL _url, WPAuthentication _auth) {
		method = _method;
		url = _url;
		authentication = _auth;
		headers = new Vector();
	}

	/**
	 * Adds a header; a field added again has its value joined to the
	 * first one's.
	 */
	public void addRequestHeaderValue(String field, String value) {
		HTTPHeader header;

		for (Enumeration e = headers.elements(); e.hasMoreElements();) {
			header = (HTTPHeader)e.nextElement();
			if (header.getField().equalsIgnoreCase(field)) {
				header.addValue(value);
				return;
			}
		}
		headers.addElement(new HTTPHeader(field, value));
	}

	/**
	 * Opens a connection to the server, sends the request and returns
	 * the status of the reply. Only a failed connection throws; any
	 * other failure returns an empty HTTPResponse (status 600).
	 */
	public WPStatus makeRequest() throws HTTPCouldNotConnectException {
		Socket socket;
		int port = url.getPort();

		if (port == -1) {
			port = 80;
		}

		try {
			socket = new Socket(url.getHost(), port);
		}
		catch (IOException _e) {
			throw new HTTPCouldNotConnectException();
		}

		try {
			OutputStream os = new BufferedOutputStream(socket.getOutputStream());

			if (!sendRequestString(makeHeader(), os)) {
				return new HTTPResponse();
			}
			os.flush();

			return receiveResponse(socket.getInputStream());
		}
		catch (IOException _e) {
			System.err.println("HTTPRequest: IOException - "+_e.getMessage());
			return new HTTPResponse();
		}
		finally {
			try {
				socket.close();
			}
			catch (IOException _e) {
			}
		}
	}

	/**
	 * Builds the request line and headers, up to and including the
	 * blank line.
	 */
	protected String makeHeader() {
		String file = url.getFile();
		StringBuffer header = new StringBuffer();
		HTTPHeader h;

		if (file.length() == 0) {
			file = "/";
		}
		header.append(method+" "+file+" HTTP/1.0\r\n");
		if (authentication != null) {
			header.append("Authorization: "+authentication.getAuthentication()+"\r\n");
		}
		for (Enumeration e = headers.elements(); e.hasMoreElements();) {
			h = (HTTPHeader)e.nextElement();
			header.append(h.getField()+": "+h.getValue()+"\r\n");
		}
		header.append("\r\n");

		return header.toString();
	}

	/**
	 * Sends the header; requests with a body override this.
	 */
	protected boolean sendRequestString(String header, OutputStream os) {
		try {
			writeBytes(os, header);
		}
		catch (IOException _e) {
			System.err.println("HTTPRequest: IOException - Could not send request");
			return false;
		}
		return true;
	}

	/**
	 * Reads the reply, keeping its body in the response's internal buffer.
	 */
	protected WPStatus receiveResponse(InputStream is) {
		return new HTTPResponse(is, (OutputStream)null, false).processResponse();
	}

	/**
	 * Closes a local file that a request opened, when sending gives up.
	 */
	protected void closeQuietly(Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		}
		catch (IOException _e) {
		}
	}

	/**
	 * Writes each character of s as one byte.
	 */
	protected void writeBytes(OutputStream os, String s) throws IOException {
		os.write(s.getBytes("ISO-8859-1"));
	}

}
