/*
 * A SQLiteOpenHelper that builds municipios.db in onCreate, which the framework calls the first
 * time the database is opened. It reads the raw file line by line. A line with no tab inserts a
 * state, which becomes the current state. Each line with a tab inserts a municipality under the
 * current state, along with an accent-free copy of its name. The version stays 1 and onUpgrade is
 * empty, so a database that already exists is kept as it is.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

/**
 * The states and municipalities the CNPJ form offers, built on first use from res/raw/municipios
 * (a state's sigla alone on a line, then "IBGE code TAB name" for each of its municipalities).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "municipios.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE UnidadeFederativa (id INTEGER PRIMARY KEY, sigla TEXT NOT NULL)");
        db.execSQL("CREATE TABLE Municipio (nome TEXT NOT NULL, codigo_ibge TEXT NOT NULL, uf_id INTEGER NOT NULL, nome_ascii TEXT NOT NULL)");
        // Both insert statements are compiled once and rebound for every line, instead of building
        // SQL text per row.
        SQLiteStatement uf = db.compileStatement("INSERT INTO UnidadeFederativa (sigla) VALUES (?)");
        SQLiteStatement municipio = db.compileStatement("INSERT INTO Municipio (nome, codigo_ibge, uf_id, nome_ascii) VALUES (?, ?, ?, ?)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.municipios), StandardCharsets.UTF_8))) {
            // Stays 0 until the first state line, so a municipality line before any state would be
            // stored with uf_id 0.
            long ufId = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                // Blank lines and lines starting with # are skipped, so the file may hold comments
                // and gaps between states.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                } else if (tab < 0) {
                    uf.bindString(1, line);
                    // executeInsert returns the new row id. For example, a line "SP" becomes the
                    // current state, and each later "1234567\tÁgua Boa" line is stored with that
                    // id until the next state line.
                    ufId = uf.executeInsert();
                } else {
                    String nome = line.substring(tab + 1);
                    municipio.bindString(1, nome);
                    municipio.bindString(2, line.substring(0, tab));
                    municipio.bindLong(3, ufId);
                    // NFD splits an accented letter into its base letter plus a combining mark,
                    // and removing \p{M} drops the marks: "São Paulo" becomes "Sao Paulo".
                    municipio.bindString(4, Normalizer.normalize(nome, Normalizer.Form.NFD).replaceAll("\\p{M}", ""));
                    municipio.executeInsert();
                }
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, because onCreate cannot declare IOException.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
