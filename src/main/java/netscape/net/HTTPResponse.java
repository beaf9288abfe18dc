package netscape.net;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * The HTTPResponse class processes the response to an HTTPRequest.
 *
 * HTTPResponse also implements the WPStatus interface, meaning that all
 * subclasses of HTTPResponse will have the following methods in addition 
 * to their own unique methods:
 *
 *    int getStatusCode();
 *    String getStatusString();
 *    URL getNewURL();
 *    Properties getHeaders();
 *
 *  @see HTTPRequest
 *  @see WPStatus
 */

public class HTTPResponse implements WPStatus {
	/**
	 * Return code and message associated with request
	 */
	protected int returncode;
	protected String returnMessage;
	protected ByteArrayOutputStream body;
	
	/* Additional Headers returned by server */
	protected Properties headers;

	/** Protocol returned by the server */
	protected String protocol;

	/** HeaderString contains all headers in a string */
	protected String headerString;

	/**
	 * saveBodyInFile, will be set to true if the user has opted for 
	 * the body to be saved to a local file.
	 */
	protected boolean saveBodyInFile;
	protected File saveFile;
	protected OutputStream outstream;
	protected boolean saveBodyInBuffer;
	protected ByteArrayOutputStream saveBuffer;
	protected boolean valid;

	/** New URL for redirect with 3XX return code */
	protected URL newURL;

	/** Abstraction for HTTP Index response */
	protected WPIndexResource indexResource;

	/**
	 * The InputStream and BufferedReader are used to read info from the
	 * server.
	 */
	protected InputStream is;
	protected BufferedReader br;

	/**
	 * Maximum number of characters kept in the internal body buffer.
	 */
	private final int MAX_INTERNALBUFFERSIZE = 1024 * 8;

	/**
	 * Default contstructor, sets valid flag to false since response will not
	 * be processed.
	 */
	public HTTPResponse() {
		returnMessage = "";
		body = new ByteArrayOutputStream();
		headers = new Properties();
		saveBodyInFile = false;
		saveBodyInBuffer = false;
		protocol = "";
		headerString = "";
		valid = false;
		// 600 is outside the range of real HTTP codes, so callers can tell that no status line was
		// read.
		returncode = 600;
		
	}


	/**
	 * Constructor creates a HTTPResponse and save the response to a 
	 * local file.
	 */
	public HTTPResponse(InputStream _is, OutputStream _os, boolean returnBodyInOutput) {
		returnMessage = "";
		body = new ByteArrayOutputStream();
		headers = new Properties();
		if (_os != null) {
			saveBodyInFile = true;
		}
		else {
			saveBodyInFile = false;
		}

		saveBodyInBuffer = false;

		// The body is written to this stream only when it is non-null. When it is null the body
		// falls back to the internal buffer, which is capped in size.
		outstream = _os;
		is = _is;
		protocol = "";
		headerString = "";
	}

	/**
	 * Constructor that creates a HTTPResponse save the response to a 
	 * ByteArrayOuputStream buffer.
	 */
	public HTTPResponse(InputStream _is, ByteArrayOutputStream _os, boolean returnBodyInOutput) {
		returnMessage = "";
		body = new ByteArrayOutputStream();
		headers = new Properties();
		saveBodyInFile = false;
		if (_os != null) {
			saveBodyInBuffer = true;
		}
		else {
			saveBodyInBuffer = false;
		}

		// A null buffer makes the body go to the internal, size-limited buffer instead.
		saveBuffer = _os;
		is = _is;
		protocol = "";
		headerString = "";
	}


	/**
	 * Processes entire response from server.
	 * First it reads the response code, headers, and if the 
	 * request requires a body, then that is read from
	 * the server.  
	 *
	 * Assumptions about the Response:
	 *
	 * The message response line is of the form:
	 * <HTTP-version> SP <Status-Code> SP <Reason String>
	 * eg 
	 * HTTP/1.1 200 OK
	 *
	 * Each header is a single line for the form
	 * <header-field>: <header-value>
	 *
	 */

	public HTTPResponse processResponse() {
		try {
			// A fresh reader is wrapped around the stream for each call, so processResponse is
			// meant to run once per response. ISO-8859-1 maps each byte to one char, so the body
			// reaches the file or buffer unchanged.
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));


			/* get return code definitely */
			readResponseCode(br);

			// Only 1xx and 2xx responses have a body read. A 3xx response is read only for
			// headers, to get Location, and 4xx and above stop after the status line.
			if (returncode < 300) {
				readHeaders(br);
				readBody(br);
				parseBody();
			}


			else if (returncode < 400) {
				/* redirect so don't parse body, except to get new URL */
				readHeaders(br);
				// Location must be an absolute URL; a relative one throws MalformedURLException
				// and leaves newURL null.
				if (getHeaderValue("Location") != null) {
					try {
						newURL = new URL(getHeaderValue("Location"));
					}
					catch (MalformedURLException _e) {
						System.out.println("HTTPResponse: MalformedURLException while creating URL "+_e.toString());
					}
				}
				
			}
		}
		catch(IOException e) {
			// A missing status line or a failed body read ends up here: the partly filled
			// response is returned marked invalid, with status 600.
			System.err.println("HTTPResponse: Error receiving response from server");
			returncode = 600;
			returnMessage = "Internal Error";
			valid = false;
		}


		return this;
	}

	/**
	 * Method stub, intended to parse the body of response
	 * Associated with HTTPresponse class
	 */
	protected void parseBody() {
		return;
	}
	

	/** 
	 * Reads Response code from buffer as well
	 * as return code message.
	 */
	protected void readResponseCode(BufferedReader br) throws IOException {
		/* read the response code */
		String line;
		String responsecode;
		int firstpos, lastpos;

		line = br.readLine();
		responsecode = "";
		if (line != null && line.length() != 0) {
				try {
				/* 
				 * response should be of the form 
				 * <protocol> 1234 <string>
				 *
				 * so need to break into separate chunks
				 */

				firstpos = line.indexOf(" ");
				// This splits on single spaces, so "HTTP/1.1 200 OK" gives protocol "HTTP/1.1",
				// code "200" and message "OK". A line with no space throws before the protocol is
				// set.
				protocol = line.substring(0, firstpos);
				line = line.substring(firstpos+1);

				firstpos = line.indexOf(" ");
				responsecode = line.substring(0, firstpos);

				returnMessage = line.substring(firstpos+1);

			}
			catch (StringIndexOutOfBoundsException e) {
				/*
				 * Server sent the response back without a return
				 * message, so the rest of the line is the code
				 */
				if (responsecode.length() == 0 && line.indexOf(" ") == -1) {
					// What is left of the line holds no space, so it is the bare code: "200"
					// alone, or the code of "HTTP/1.0 200" with no message.
					responsecode = line;
				}
			}
			
			try {
				// Only a code that parses as a number marks the response valid. The code itself is
				// not range-checked.
				returncode = Integer.valueOf(responsecode).intValue();
				valid = true;
			}
			catch (NumberFormatException nfe) {
				/* not valid so set to 600 */
				returncode = 600;
				returnMessage = "Internal Error";
				valid = false;
			}
		}
		else {
			// An empty or missing status line is treated as a failed read.
			throw new IOException();
		}

	}

	/** 
	 * Reads headers returned by server with response
	 * these headers need to be saved depending on
	 * the Command used. 
	 * This routine does not handle
	 * multiline header fields.
	 */
	protected void readHeaders(BufferedReader br) throws IOException {
		/* String buffer for containing headers */
		/* Each line is considered a separate header */
		String line;
		int c;
		do {
			line = br.readLine();

			if(line != null && line.length() != 0) {
				c = line.indexOf(":");
				if (c != -1) {
					// Header names are stored in lower case so that getHeaderValue can match any
					// case; a repeated header keeps only its last value.
					String headerfield = line.substring(0, c).toLowerCase();
					// The value is what follows the colon, without the spaces around it, so
					// "Name: value" and "Name:value" give "value", and "Name:" gives "".
					String headervalue = line.substring(c+1, line.length()).trim();
					headers.put(headerfield, headervalue);
				}
			}
		} while(line != null && line.length() != 0);
	}

	/**
	 * Reads body of response, this is any thing contain in the
	 * body that is needed to be processed, based on the request.
	 */
	protected void readBody(BufferedReader br) throws IOException {
		if (saveBodyInFile) {
			// The caller's stream decides where the body goes; a file stream wins over a caller's
			// buffer.
			saveBodyToFile(br);
		}
		else {
			if (saveBodyInBuffer) {
				saveBodyToBuffer(br);
			}

			else {
				saveBodyToInternalBuffer(br);
			}
		}
	}

	private void saveBodyToFile(BufferedReader br) throws IOException{
		char[] tempBuffer = new char[1024];
		int len = 1024;
		int bytesread = 0;

		// Each char is written back as the byte it was read from.
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outstream, "ISO-8859-1"));

		while((bytesread = br.read(tempBuffer,0, len)) != -1) {
			try {
				bw.write(tempBuffer, 0, bytesread);
			}
			catch (IOException _e) {

				System.err.println("HTTPResponse: IOException -  While writing to local file.");
				System.err.println("###Exception is:"+_e.getMessage());
				try {
					bw.close();
				}
				catch (IOException _f) {
				}
				throw _e;

			}
		}
		
		try {
					
			// Closing the writer also closes the caller's output stream.
			bw.close();
		}
		catch (IOException _e) {
			System.err.println("HTTPResponse: IOException -  can't close local file outstream.");
		}

	}


	private void saveBodyToBuffer(BufferedReader br) throws IOException{
		char[] tempBuffer = new char[1024];
		int len = 1024;
		int bytesread = 0;
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(saveBuffer, "ISO-8859-1"));


		while((bytesread = br.read(tempBuffer,0, len)) != -1) {
			try {
				bw.write(tempBuffer, 0, bytesread);
			}
			catch (Exception _e) {

				System.err.println("HTTPResponse: Exception -  While writing to buffer.");
				System.err.println("###Exception is:"+_e.getMessage());
				try {
					bw.close();
				}
				catch (IOException _f) {
				}
				throw new IOException(_e.getMessage());
			}
		}

		try {
			bw.close();
		}
		catch (IOException _e) {
			System.err.println("HTTPResponse: IOException when closing buffer stream.");
		}
	}

	private void saveBodyToInternalBuffer(BufferedReader br) throws IOException{
		char[] tempBuffer = new char[1024];
		int len = 1024;
		int bytesread = 0, totalread = 0;
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(body, "ISO-8859-1"));


		while((bytesread = br.read(tempBuffer,0, len)) != -1) {

			/* check to see if exceeded size for internal buffer */
			totalread += bytesread;
			// The limit counts characters, not bytes. More than 8192 (1024 * 8) characters aborts
			// the whole read with an IOException.
			if (totalread > MAX_INTERNALBUFFERSIZE) {
				System.err.println("HTTPResponse: Data from server exceeded limit "+MAX_INTERNALBUFFERSIZE+" bytes for internal buffer.");
				try {
					bw.close();
				}
				catch (IOException _g) {
				}
				throw new IOException("Internal buffer size limit "+MAX_INTERNALBUFFERSIZE+" bytes exceeded.");
			}

			try {
				bw.write(tempBuffer, 0, bytesread);
			}
			catch (Exception _e) {

				System.err.println("HTTPResponse: Exception -  While writing to buffer.");
				System.err.println("###Exception is:"+_e.getMessage());
				try {
					bw.close();
				}
				catch (IOException _f) {
				}
				throw new IOException(_e.getMessage());
			}


		}
		
		try {
			bw.close();
		}
		catch (IOException _e) {
			System.err.println("HTTPResponse: IOException when closing internal buffer stream.");
		}

	}

	/**
	 * returns value of header
	 */
	public String getHeaderValue(String headerName) {
		// A lower-case lookup matches the lower-case keys stored by readHeaders.
		return headers.getProperty(headerName.toLowerCase());
	}


	/**
	 * Returns the body of the response as a string
	 */
	public String getBody() {
		// Uses the default charset. The body is empty unless the internal buffer was the target.
		return body.toString();
	}

	/**
	 * returns headers response as one string
	 */
	public String getHeaderString() {
		return headerString;
	}

	/**
	 * return protocol used by server
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * returns content length from header fields
	 */
	public int getContentLength() {
		String tempstring = getHeaderValue("Content-length");
		if (tempstring != null) {
			try {
				// A missing or non-numeric Content-length gives -1.
				return Integer.valueOf(tempstring).intValue();
			}
			catch (NumberFormatException nf) {
				/* do nothing */
			}
		}

		return -1;
	}



	/**
	 * Public method to check to see if response was correctly formatted
	 */

	public boolean isValidHTTPResponse() {
		return valid;
	}
	
	/** 
	 * WPStatus Methods 
	 */

	/**
	 * returns return code from the response message
	 */
	public int getStatusCode() {
		return returncode;
	}
	
	/**
	 * returns Return message from response message
	 */
	public String getStatusString() {
		return returnMessage;
	}
	
	/**
	 * Returns URL.  This method should be used with a 3XX response
	 * i.e., moved redirect.
	 */
	public URL getNewURL() {
		return newURL;
	}


	/**
	 * getHeaders returns a Properties object containing all the headers
	 * you can effectively use this method to get all headers
	 */

	public Properties getHeaders() {
		return headers;
	}
}
