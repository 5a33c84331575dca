// pdfprovider: serves the downloaded files in DirDefaultExternal/.sfm read-only as content://ir.calmedor.app.pdf/<fileName>,
// so another app (the PDF viewer) can open them from API 24 on, where file URIs are refused.
package ir.calmedor.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

public class pdfprovider extends android.content.ContentProvider {
	public static final String AUTHORITY = "ir.calmedor.app.pdf";

	/** The file the URI names, only when it lies directly in the .sfm folder. */
	private File fileOf(Uri uri) throws FileNotFoundException {
		// This must be the same .sfm folder that srdownload writes to and clspdfreader names.
		File dir = new File(getContext().getExternalFilesDir(null), ".sfm");
		File f = new File(dir, String.valueOf(uri.getLastPathSegment()));
		// A name holding a separator gets a different parent and is refused. isFile refuses
		// folders, ".." included, and missing files.
		if (!dir.equals(f.getParentFile()) || !f.isFile())
			throw new FileNotFoundException(uri.toString());
		return f;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The file is opened read-only whatever mode the caller asks for.
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		try {
			File f = fileOf(uri);
			// These are the two columns viewers ask for to show a name and size. The projection is
			// ignored.
			MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
			c.addRow(new Object[] {f.getName(), f.length()});
			return c;
		} catch (FileNotFoundException e) {
			// A missing or refused file gives no cursor instead of an exception.
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		// Every URI is reported as PDF, whether or not its file exists.
		return "application/pdf";
	}

	@Override
	public boolean onCreate() {
		// There is nothing to set up, because the folder is resolved on each request.
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}
}
