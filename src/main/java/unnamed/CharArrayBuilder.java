/*
 * Collects appended characters in the public buffer, where length counts the chars in use. Each
 * append method first calls ensureCapacity to reserve room and then writes at length and advances
 * it. Callers read the result straight from buffer[0..length).
 */
package unnamed;

/**
 * Appendable backed by a char array that grows in steps of 512 chars.
 */
public final class CharArrayBuilder implements Appendable
{
    public char[] buffer;
    public int length;

    public CharArrayBuilder()
    {
        buffer = new char[512];
    }

    public final void ensureCapacity(int freeSpaceSize)
    {
        // The lock covers only the free-space check and the copy into a larger array.
        synchronized (this) {
            int leftSize = buffer.length - length;
            if (leftSize < freeSpaceSize) {
                // Grows by at least 512 chars, or by exactly the shortfall when that is larger.
                // For example, with 512 slots and length 500, room for 20 grows the buffer to
                // 1024. Room for 600 grows it to 1100.
                int newSize = buffer.length + Math.max(512, freeSpaceSize - leftSize);
                char[] newArray = new char[newSize];
                System.arraycopy(buffer, 0, newArray, 0, buffer.length);
                buffer = newArray;
            }
        }
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end)
    {
        // A null sequence is treated as the four chars "null", so start and end must fall within
        // 0..4.
        if (csq == null) csq = "null";
        return append(csq.subSequence(start, end));
    }

    @Override
    public final Appendable append(char c)
    {
        ensureCapacity(1);
        buffer[length++] = c;
        return this;
    }

    @Override
    public final Appendable append(CharSequence chars)
    {
        if (chars == null) chars = "null";
        ensureCapacity(chars.length());
        for (int i = 0; i < chars.length(); i++) {
            char c = chars.charAt(i);
            buffer[length++] = c;
        }
        return this;
    }
}
