// Stand-in of the game (README).
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer bytes;

    public FriendlyByteBuf(ByteBuffer bytes) {
        this.bytes = bytes;
    }

    public FriendlyByteBuf written() {
        return new FriendlyByteBuf(bytes.duplicate().flip());
    }

    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) bytes.put((byte) (value & 0x7F | 0x80));
        bytes.put((byte) value);
        return this;
    }

    /**
     * No five-byte limit here, unlike the game, which throws on a longer value.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.get();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf writeFloat(float f) {
        bytes.putFloat(f);
        return this;
    }

    public float readFloat() { return bytes.getFloat(); }
}
