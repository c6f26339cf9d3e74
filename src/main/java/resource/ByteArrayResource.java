/*
 * Wraps a byte array as a Glide Resource, reporting byte[] as its class and the array length as
 * its size. The constructor rejects null through Preconditions.checkNotNull, and recycle frees
 * nothing.
 */
package resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public void recycle() {

    }
}
