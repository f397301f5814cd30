/*
 * Writes serializable objects through a byte-counting stream into an in-memory buffer, so the size
 * of their serialized form can be read, and can reopen the buffered bytes as an object input
 * stream. The counting stream wraps the byte buffer, so each byte written through getOutput or
 * writeObjects is both counted and kept. getInput copies the buffer as it stands when called, so
 * it sees only writes made before it.
 */
package leigh.mecha.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.commons.io.output.CountingOutputStream;

/**
 * Simple stream read/write/measure class. Useful for measuring serialized objects.
 */
public final class StreamSimulator {
	/** underlying byte array stream */
	final ByteArrayOutputStream byteStream;
	/** counting output stream for measuring the bytes written */
	final CountingOutputStream stream;

	public StreamSimulator() {
		super();
		this.byteStream = new ByteArrayOutputStream();
		this.stream = new CountingOutputStream(byteStream);
	}

	@Override
	public String toString() {
		return "StreamSimulator" +
				"{byteStream=" + byteStream +
				", stream=" + stream +
				'}';
	}

	/**
	 * Returns the written bytes.
	 *
	 * @return number bytes
	 */
	public long getByteCount() {
		// Counts bytes from every serialization stream opened so far, stream headers included.
		return stream.getByteCount();
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		StreamSimulator that = (StreamSimulator) o;

		if (byteStream != null ? !byteStream.equals(that.byteStream) : that.byteStream != null)
			return false;
		return stream != null ? stream.equals(that.stream) : that.stream == null;
	}

	@Override
	public int hashCode() {
		int result = byteStream != null ? byteStream.hashCode() : 0;
		result = 31 * result + (stream != null ? stream.hashCode() : 0);
		return result;
	}
	
	// *********************** Convenience Methods **********************************
	
	public ObjectOutputStream getOutput() throws IOException {
		// Each call writes a new serialization header, so two writeObjects calls give two
		// concatenated streams and a larger count than one call with both objects.
		return new ObjectOutputStream(stream);
	}

	public void writeObjects(Serializable... objects) throws IOException {
		ObjectOutputStream oos = getOutput();
        for (Serializable obj : objects) {
            oos.writeObject(obj);
        }
		// Closing flushes the object stream's buffered data into the counter; closing the
		// underlying byte array stream has no effect, so later writes still work.
		oos.close();
	}

	public void writeSingleObject(Serializable object) throws IOException {
		writeObjects(object);
	}
	
	public ObjectInputStream getInput() throws IOException {
		return new ObjectInputStream(new ByteArrayInputStream(byteStream.toByteArray()));
	}
}
