// clspdfreader: class module that opens a downloaded PDF (DirDefaultExternal/.sfm/<fileName>) in the device's PDF
// viewer, through a read-only content URI served by pdfprovider.
package ir.calmedor.app;

import anywheresoftware.b4a.BA;

public class clspdfreader {
	private BA ba;
	public String _filename = "";

	public String _initialize(BA _ba, String _name) throws Exception {
		ba = _ba;
		_filename = _name;
		return "";
	}

	public String _start() throws Exception {
		android.content.Intent _i = new android.content.Intent(android.content.Intent.ACTION_VIEW);
		_i.setDataAndType(android.net.Uri.parse("content://" + pdfprovider.AUTHORITY + "/" + android.net.Uri.encode(_filename)), "application/pdf");
		_i.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			ba.context.startActivity(_i);
		} catch (android.content.ActivityNotFoundException e) {
			android.widget.Toast.makeText(ba.context, "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0627\u06cc \u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 PDF \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f.", android.widget.Toast.LENGTH_SHORT).show();
		}
		return "";
	}
}
