// Stand-in for the hlibs helper library, which no registry serves: only the members this app calls.
package huynguyen.hlibs.java;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class S {
    private S() {
    }

    public static JSONArray setToJSONArray(Set<String> set) {
        return new JSONArray(set);
    }

    public static Set<String> JSONArraytoSet(JSONArray array) throws JSONException {
        Set<String> set = new LinkedHashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }
}
