package netscape.net;

import java.net.URL;

/**
 * A folder on the server: lists, creates and removes it, besides the operations of every
 * resource.
 */
public class WebPubContainer extends WebPubResource {

	public WebPubContainer(URL url, WPAuthentication auth) {
		super(url, auth);
	}

	/**
	 * indexResource is filled with one entry for each file and folder listed.
	 */
	public WPStatus index(WPIndexResource indexResource) {
		HTTPRequest request;

		try {
			request = new HTTPIndexRequest(url, authentication, indexResource);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus mkdir() {
		HTTPRequest request;

		try {
			request = new HTTPMkdirRequest(url, authentication);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

	public WPStatus rmdir() {
		HTTPRequest request;

		try {
			request = new HTTPRmdirRequest(url, authentication);
			return request.makeRequest();

		} catch (HTTPCouldNotConnectException e) {
			return new HTTPResponse();
		}
	}

}
