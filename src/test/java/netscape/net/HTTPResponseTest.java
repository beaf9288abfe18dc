package netscape.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import org.junit.Test;

/**
 * The reply rules of HTTPResponse and the body parsers of its subclasses, fed from memory.
 */
public class HTTPResponseTest {

	static InputStream reply(String text) throws Exception {
		return new ByteArrayInputStream(text.getBytes("ISO-8859-1"));
	}

	static HTTPResponse read(String text) throws Exception {
		return new HTTPResponse(reply(text), (OutputStream) null, false).processResponse();
	}

	@Test
	public void statusLineWithAndWithoutReason() throws Exception {
		HTTPResponse r = read("HTTP/1.0 404 Not Found\r\n\r\n");
		assertEquals(404, r.getStatusCode());
		assertEquals("Not Found", r.getStatusString());
		assertEquals("HTTP/1.0", r.getProtocol());
		assertTrue(r.isValidHTTPResponse());

		assertEquals(200, read("HTTP/1.0 200\r\n\r\n").getStatusCode());

		r = read("HTTP/1.0 OK fine\r\n\r\n");
		assertEquals(600, r.getStatusCode());
		assertEquals("Internal Error", r.getStatusString());
		assertFalse(r.isValidHTTPResponse());

	}

	@Test
	public void redirectGivesNewURLAndHeadersMatchAnyCase() throws Exception {
		HTTPResponse r = read("HTTP/1.0 302 Found\r\nLocation: http://example.test/new\r\n\r\nignored");
		assertEquals("http://example.test/new", r.getNewURL().toString());
		assertEquals("", r.getBody());
		assertNull(read("HTTP/1.0 302 Found\r\nLocation: /relative\r\n\r\n").getNewURL());

		r = read("HTTP/1.0 200 OK\r\nCONTENT-LENGTH: 12\r\n\r\n");
		assertEquals(12, r.getContentLength());
		assertEquals("12", r.getHeaderValue("Content-Length"));

		r = read("HTTP/1.0 200 OK\r\nContent-length:34\r\nX-Empty:\r\n\r\n");
		assertEquals(34, r.getContentLength());
		assertEquals("", r.getHeaderValue("X-Empty"));
	}

	@Test
	public void internalBufferKeepsAtMost8192Characters() throws Exception {
		String full = new String(new char[8192]).replace('\0', 'a');
		assertEquals(8192, read("HTTP/1.0 200 OK\r\n\r\n" + full).getBody().length());
		HTTPResponse r = read("HTTP/1.0 200 OK\r\n\r\n" + full + "bbbb");
		assertEquals(600, r.getStatusCode());
		assertFalse(r.isValidHTTPResponse());
		assertFalse(r.getBody().contains("b"));
	}

	@Test
	public void binaryBodyReachesStreamAndBufferUnchanged() throws Exception {
		byte body[] = new byte[512];
		for (int i = 0; i < body.length; i++)
			body[i] = (byte) i;
		byte head[] = "HTTP/1.0 200 OK\r\n\r\n".getBytes("ISO-8859-1");
		byte all[] = new byte[head.length + body.length];
		System.arraycopy(head, 0, all, 0, head.length);
		System.arraycopy(body, 0, all, head.length, body.length);

		ByteArrayOutputStream file = new ByteArrayOutputStream();
		new HTTPResponse(new ByteArrayInputStream(all), (OutputStream) file, true).processResponse();
		assertArrayEquals(body, file.toByteArray());

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		new HTTPResponse(new ByteArrayInputStream(all), buffer, true).processResponse();
		assertArrayEquals(body, buffer.toByteArray());
	}

	@Test
	public void bodiesParsed() throws Exception {
		String ok = "HTTP/1.0 200 OK\r\n\r\n";

		Vector revs = new Vector();
		new HTTPRevNumResponse(reply(ok + "1.1, 1.2, 1.3\n"), revs).processResponse();
		assertEquals("[1.1, 1.2, 1.3]", revs.toString());

		WPAttributeValue attrs = new WPAttributeValue();
		new HTTPGetAttributesResponse(reply(ok + "color: blue\nno colon here\n size : 3 \n"), attrs).processResponse();
		assertEquals(2, attrs.numberOfAttributes());
		assertEquals("blue", attrs.getAttributeValue("color"));
		assertEquals("3", attrs.getAttributeValue("size"));

		Vector names = new Vector();
		new HTTPGetAttributeNamesResponse(reply(ok + "Attribute: color\nAttribute:\nAttribute: size\n"), names).processResponse();
		assertEquals("[color, size]", names.toString());

		WPIndexResource index = new WPIndexResource();
		new HTTPIndexResponse(reply(ok + "filename content-type content-length last-modified\n"
				+ "\"notes.txt\" text/plain 12 1765520000\n\"pics\" directory 4096 1765520001\n"), index).processResponse();
		assertEquals("text/plain", index.getFieldValueForFile("notes.txt", "content-type"));
		assertEquals("12", index.getFieldValueForFile("notes.txt", "content-length"));
		assertEquals("1765520001", index.getFieldValueForFile("pics", "last-modified"));
		assertEquals("pics", index.getFieldValueForFile("pics", "filename"));
	}
}
