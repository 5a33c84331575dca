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
		// Encoding keeps the name a single path segment, which pdfprovider requires; a slash in
		// the name would otherwise split it.
		_i.setDataAndType(android.net.Uri.parse("content://" + pdfprovider.AUTHORITY + "/" + android.net.Uri.encode(_filename)), "application/pdf");
		// The viewer app needs this grant to read the content URI.
		_i.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
		ba.context.startActivity(_i);
		return "";
	}
}
