// Stand-in for the Amir Retrofit library's Amir_ResponseBody (aghajari.retrofit): a reply's body, already read.
package aghajari.retrofit;

public class Amir_ResponseBody {
	private final String text;
	private final int code;

	public Amir_ResponseBody(int code, String text) {
		this.code = code;
		this.text = text;
	}

	/** The body text. */
	public String getString() {
		return text;
	}

	public int getCode() {
		return code;
	}
}
