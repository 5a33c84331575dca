// Stand-in for the Amir Retrofit library's Amir_ResponseBody (aghajari.retrofit): a reply's body, already read.
package aghajari.retrofit;

public class Amir_ResponseBody {
	private final String text;
	public Amir_ResponseBody(String text) {
		this.text = text;
	}

	/** The body text. */
	public String getString() {
		return text;
	}
}
