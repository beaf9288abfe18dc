package netscape.net;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** 
 * The HTTPSaveRequest class is used to make a request to save the
 * contents of a local file to the server or to save the contents of
 * a buffer to a server.
 *
 *  @see HTTPRequest
 *  @see HTTPResponse
 */

public class HTTPSaveRequest extends HTTPRequest {

/**
 * Each constructor sets only one of file and buffer, and which one is non-null chooses the path in
 * commonSave and sendRequestString.
 */
protected File file;
protected ByteArrayInputStream buffer;
/**
 * Sent as Content-length exactly as given, without comparing it to the bytes the buffer holds.
 */
protected int buffLength;

protected InputStream fstream;

	public HTTPSaveRequest(URL _url, WPAuthentication _auth, WPVersionInfo _info, File _file) {
		super("SAVE", _url, _auth);

		file =  _file;

		if (_info != null) {
			addVersionInfo(_info);
		}
		// Must follow the assignment of file, because commonSave reads it to size the body.
		commonSave();

	}


	public HTTPSaveRequest(URL _url, WPAuthentication _auth, WPVersionInfo _info, ByteArrayInputStream _buffer, int _length) {
		super("SAVE", _url, _auth);

		buffer = _buffer;
		buffLength = _length;

		if (_info != null) {
			addVersionInfo(_info);
		}
		
		commonSave();

	}

	protected void commonSave() {

		addRequestHeaderValue("Pragma", "no-cache");
		// An unreadable file, or a SecurityException, leaves the request with no Content-length
		// header.
		if (file != null) {
			try {
				if (file.canRead()) {
					addRequestHeaderValue("Content-length", String.valueOf(file.length()));
				}
			}
			catch (SecurityException _e) {
				System.err.println("Security restriction:  Cannot read from local file.");
				return;
			}
		}
		else {
			if (buffer != null) {
				addRequestHeaderValue("Content-length", String.valueOf(buffLength));
			}
		}

	}
	
	protected void addVersionInfo(WPVersionInfo _info) {

		// Only non-null fields become headers, so a version with no label sends Content-version
		// alone.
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

	protected boolean sendRequestString(String requeststring, OutputStream os) {

		// The body is copied in 100-byte chunks, so a 250-byte file goes out as 100, 100 and 50
		// bytes.
		int len = 100, bytesread = 0;
		byte tempBuffer[] = new byte[len];

		if (file != null) {
			try {
				if (file.canRead()) {
					try {
						fstream = new FileInputStream(file);
					}
					catch (SecurityException f) {
						System.err.println("HTTPSaveRequest: SecurityException - Cannot read from local file.");
						return false;
					}
					catch (FileNotFoundException e) {
						System.err.println("HTTPSaveRequest: FileNotFoundException - Local File Not Found");
						return false;
					}
					/*
					 * use file read/write
					 */
					try {
						// The request string must go out before the body bytes that follow it on
						// the same stream.
						writeBytes(os, requeststring);
					}
					catch(IOException _g) {
						System.err.println("HTTPSaveRequest: IOException - Could not send request");
						closeQuietly(fstream);
						return false;
				
					}

					try {
						while((bytesread = fstream.read(tempBuffer, 0, len)) != -1) {
							os.write(tempBuffer, 0, bytesread);
						}
						fstream.close();
					}
					catch (IOException e) {
						System.err.println("HTTPSaveRequest:  Error writing file to socket");
						System.err.print("HTTPSaveRequest: ");e.printStackTrace();
						closeQuietly(fstream);

						return false; 
					}
				}
				else {
					// An unreadable file fails before anything is written to the stream.
					return false;
				}
			}
			catch (SecurityException _e) {
				System.err.println("HTTPSaveRequest: SecurityException - Cannot read from local file.");
				return false;
			}

		}
		else {
			if (buffer != null) {
				/*
				 * use buffer read/write
				 */
System.out.println("HTTPSaveRequest: using Buffer");



				try { 
					writeBytes(os, requeststring);
System.out.println("HTTPSaveRequest: Wrote request to server");
				}
				catch(IOException _g) {
					System.err.println("HTTPSaveRequest: IOException - Could not send request");
					return false;
				}


				try {
					while ((bytesread = buffer.read(tempBuffer, 0, len)) != -1) {
						os.write(tempBuffer, 0, bytesread);
					}
				}
				catch (IOException _c) {
					System.err.println("HTTPSaveRequest:Error:  Writing buffer to socket");
					return false;
				}

				// Returns the ByteArrayInputStream to its mark, the start unless marked, so the
				// same buffer can be sent again.
				buffer.reset();
			}
			else {
System.out.println("HTTPSaveRequest: neither file nor buffer");
			}
		}

		// Also reached when neither file nor buffer is set, in which case no request string or
		// body is written.
		return true;
	}




}
