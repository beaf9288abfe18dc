package netscape.net;

import java.net.URL;
import java.util.Properties;

/**
 * interface WPStatus
 * Used to handle the responses to HTTPRequests
 *
 * @see HTTPRequest
 * @see HTTPResponse
 */

public interface WPStatus {

	/**
	 * Returns code number from response message
	 */
	public int getStatusCode();
	

	/**
	 * Returns return message from response message
	 */
	public String getStatusString();

	/**
	 * Returns newURL resource was moved to
	 */
	public URL getNewURL();


	/**
	 * Return headers as Properties object
	 */
	 public Properties getHeaders();
}
