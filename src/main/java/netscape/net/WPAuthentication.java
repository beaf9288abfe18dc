package netscape.net;

/**
 * class WPAuthentication
 */

public class WPAuthentication {

	protected String userID, passWord, authenticationTag;
	protected char base64Table[];


	/**
	 * public constructor WPAuthentication
	 */
	public WPAuthentication(String _userID, String _pw) {
		userID = _userID;
		passWord = _pw;

		// The header value is built once here, so it always reflects the credentials given at
		// construction.
		authenticationTag = basicAuthString();

	}


	/**
	 * public method getAuthentication returns String
	 */
	public String getAuthentication() {
		return authenticationTag;
	}

	/**
	 * public method getUserID returns String
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * public method getPassword returns String
	 */
	public String getPassword() {
		return passWord;
	}



	/*
	 * Creates an authentication header by encoding the user id and password using
	 * base 64 encoding.  Basic authentication
	 */

	private String basicAuthString() {
		String authenticationString;

		// A null user ID or password is joined as the text "null", because string concatenation
		// turns null into "null".
		authenticationString = base64Encode(getUserID()+":"+getPassword());
		authenticationString = "Basic "+authenticationString;

		return authenticationString;
	}

	/*
	 * turns plain text returns a string of base64 encoded text
	 */
	private String base64Encode(String plaintext) {

		String final_string = "";
		int fullGroups, remainder;
		long value;

		// The table is built lazily on first use. It has 65 slots, but only 0 to 63 are filled and
		// used.
		if (base64Table == null) {
			base64Table = new char[65];
			fillBase64Table();
		}
		/*
		 * encode by taking 3 8 bit characters and translating them into 4 6 bit characters
		 * The 6 bit characters are then replaced using the base64Table.
		 */

		fullGroups = plaintext.length() / 3;
		// The remainder, 0 to 2, chooses the padding: 1 leftover character gives two "=" and 2
		// give one.
		remainder = plaintext.length() % 3;

		for (int i = 0; i < fullGroups; i++) {

			value = 0;

			// Each character is taken as one 8-bit value. Characters above 255 spill into the
			// higher bits, and the masks below drop those bits.
			value += (plaintext.charAt((i*3)) * 256* 256);
			value += (plaintext.charAt((i*3)+1) * 256);
			value += plaintext.charAt((i*3)+2);

			/*
			 * the following uses bitmasks to extract out the six bits to be used.
			 * p1 = 111111 000000 000000 000000
			 * p2 = 000000 111111 000000 000000
			 * p3 = 000000 000000 111111 000000
			 * p4 = 000000 000000 000000 111111
			 */

			final_string += base64Table[(int) ((value & 0xFC0000) / 262144)];

			final_string += base64Table[(int) ((value & 0x03F000) / 4096)];

			final_string += base64Table[(int) ((value & 0x000FC0) / 64)];

			final_string += base64Table[(int) (value & 0x00003F)];

		}


		/*
		 * if there is one or two characters remaining, pad with =..
		 * as necessary;
		 */

		if (remainder == 1) {
			value = 0;
			value += plaintext.charAt(plaintext.length()-1) * 256 * 256;

			// For "A" (65), value is 65 * 65536 = 4259840, which gives indices 16 and 16, so the
			// output is "QQ==".
			final_string += base64Table[(int) ((value & 0xFC0000) / 262144)];

			final_string += base64Table[(int) ((value & 0x03F000) / 4096)];

			final_string += '=';
			final_string += '=';

		}
		if (remainder == 2) {
			value = 0;
			value += (plaintext.charAt(plaintext.length()-2) * 256 *256);
			value += (plaintext.charAt(plaintext.length()-1) * 256);

			final_string += base64Table[(int) ((value & 0xFC0000) / 262144)];

			final_string += base64Table[(int) ((value & 0x03F000) / 4096)];

			final_string += base64Table[(int) ((value & 0x000FC0) / 64)];

			final_string += '=';

		}

		return final_string;

	}

	/*
	 *  fills up the base64Table for base 64 conversion
	 */
	private void fillBase64Table() {

		int i = 0;
		for (i = 0; i <26; i++) {
			base64Table[i] = (char) ('A' + i);
		} 

		for (i = 26; i < 52; i++) {
			base64Table[i] = (char) ('a' + (i-26));
		}

		for (i = 52; i < 62; i++) {
			base64Table[i] = (char) ('0' + (i-52));
		}

		// Indices 62 and 63 follow straight on from the digits loop, which leaves i at 62.
		base64Table[i++] = '+';
		base64Table[i++] = '/';

	}



} // end of class WPAuthentication
