package netscape.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;

/**
 * What HTTPRequest and its subclasses write on the wire, and what they do with no server.
 */
public class HTTPRequestTest {

	@Test(timeout = 10000)
	public void requestIsFramedAsWritten() throws Exception {
		final ServerSocket listener = new ServerSocket(0);
		final ByteArrayOutputStream received = new ByteArrayOutputStream();
		Thread peer = new Thread() {
			public void run() {
				try (Socket s = listener.accept()) {
					InputStream in = s.getInputStream();
					int c;
					// the request ends with its 3-byte body
					while (!received.toString("ISO-8859-1").matches("(?s).*\r\n\r\n...")
							&& (c = in.read()) != -1)
						received.write(c);
					s.getOutputStream().write("HTTP/1.0 201 Created\r\n\r\n".getBytes("ISO-8859-1"));
				} catch (Exception e) {
				}
			}
		};
		peer.start();

		URL url = new URL("http://localhost:" + listener.getLocalPort() + "/dir/f.txt");
		HTTPRequest put = new HTTPPutRequest(url, new WPAuthentication("Aladdin", "open sesame"),
				new ByteArrayInputStream("abc".getBytes()), 3);
		put.addRequestHeaderValue("X-Test", "a");
		put.addRequestHeaderValue("X-Test", "b");
		WPStatus status = put.makeRequest();
		peer.join();
		listener.close();

		assertEquals(201, status.getStatusCode());
		assertEquals("PUT /dir/f.txt HTTP/1.0\r\n"
				+ "Authorization: Basic QWxhZGRpbjpvcGVuIHNlc2FtZQ==\r\n"
				+ "Pragma: no-cache\r\nContent-length: 3\r\nX-Test: a, b\r\n\r\nabc",
				received.toString("ISO-8859-1"));
	}

	@Test
	public void basicValueIsPadded() {
		assertEquals("Basic YWI6Y2Q=", new WPAuthentication("ab", "cd").getAuthentication());
		assertEquals("Basic YWI6Yw==", new WPAuthentication("ab", "c").getAuthentication());
		assertEquals("Basic YWI6Y2Rl", new WPAuthentication("ab", "cde").getAuthentication());
	}

	@Test
	public void queryIsEncodedInOrderSet() throws Exception {
		WPAttributeValue form = new WPAttributeValue();
		form.setAttributeValue("b", "1 2");
		form.setAttributeValue("a", "x&y=z");
		form.setAttributeValue("b", "3");
		HTTPPostRequest post = new HTTPPostRequest(new URL("http://localhost/"), null);
		ByteArrayInputStream query = post.makeQuery(form);
		assertEquals("b=3&a=x%26y%3Dz", new String(query.readAllBytes(), "ISO-8859-1"));
		assertEquals(15, post.reqBufferLength);
		assertEquals(0, post.makeQuery(new WPAttributeValue()).available());
	}

	@Test
	public void noServerThrowsAndComponentReports600() throws Exception {
		ServerSocket free = new ServerSocket(0);
		URL url = new URL("http://localhost:" + free.getLocalPort() + "/f.txt");
		free.close();
		WPAuthentication auth = new WPAuthentication("demouser", "pw");
		try {
			new HTTPLockRequest(url, auth, null).makeRequest();
			fail("no HTTPCouldNotConnectException");
		} catch (HTTPCouldNotConnectException expected) {
		}
		WPStatus status = new WebPubComponent(url, auth).lock();
		assertEquals(600, status.getStatusCode());
		assertEquals("", status.getStatusString());
	}
}
