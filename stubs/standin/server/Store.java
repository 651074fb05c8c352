// Stand-in for the app's back-end: its stored data, loaded from the seed file beside it (seed.json).
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of rows, each row a map of string fields (lists where the app reads arrays). The seed
 * gives users, universities, batches, admission scores, plans, posts and messages; everything a
 * user adds (grades, ranks, collections, forms, likes, follows, chat messages) is stored here too.
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables;
    private int nextId = 5000;

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    static Store load() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> tables = StandInServer.GSON.fromJson(reader,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            return new Store(tables);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** Rows whose fields equal the given pairs (field, value, field, value, ...). */
    public synchronized List<Map<String, Object>> where(String table, String... pairs) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            boolean match = true;
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (!pairs[i + 1].equals(str(row.get(pairs[i])))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized Map<String, Object> first(String table, String... pairs) {
        List<Map<String, Object>> found = where(table, pairs);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            row.put("id", String.valueOf(nextId++));
        }
        rows(table).add(row);
        return row;
    }

    public synchronized int delete(String table, String... pairs) {
        List<Map<String, Object>> found = where(table, pairs);
        rows(table).removeAll(found);
        return found.size();
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Object o) {
        try {
            return Integer.parseInt(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
