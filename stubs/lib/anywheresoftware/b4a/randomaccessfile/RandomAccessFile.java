// Stand-in for the B4A RandomAccessFile library: a file holding lists, maps and plain values (Java serialization).
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
	}

	/** Copies lists and maps into serializable ones. */
	private static Object plain(Object o) {
		if (o instanceof java.util.List) {
			ArrayList<Object> l = new ArrayList<>();
			for (Object i : (java.util.List<?>) o)
				l.add(plain(i));
			return l;
		}
		if (o instanceof java.util.Map) {
			LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
			for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
				m.put(plain(e.getKey()), plain(e.getValue()));
			return m;
		}
		return o;
	}

	/** Writes the object at position as its length and its bytes; the file ends after it. */
	public void WriteB4XObject(Object o, long position) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// This uses Java serialization, not B4A's B4X format, so files can't be shared with
			// the real library.
			out.writeObject(plain(o));
		}
		file.seek(position);
		file.writeInt(bytes.size());
		file.write(bytes.toByteArray());
		file.setLength(file.getFilePointer());
	}

	public Object ReadB4XObject(long position) throws IOException {
		file.seek(position);
		byte[] data = new byte[file.readInt()];
		file.readFully(data);
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
			return in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	public void Close() throws IOException {
		file.close();
	}
}
