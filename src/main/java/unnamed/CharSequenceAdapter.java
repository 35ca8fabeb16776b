/*
 * A Gson TypeAdapter. A null value becomes JSON null in both directions, and any other value
 * round-trips through toString, so a read always gives a String and never the original type.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes any CharSequence (an Editable, for instance) as a JSON string, and reads it back as a String.
 */
public final class CharSequenceAdapter extends TypeAdapter<CharSequence> {
    @Override
    public void write(JsonWriter out, CharSequence value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public CharSequence read(JsonReader in) throws IOException {
        // The JSON null has to be consumed with nextNull; otherwise the reader stays on that
        // token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return in.nextString();
    }
}
