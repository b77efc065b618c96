/*
 * Stores powers in a map keyed by name, where a later add under the same key replaces the earlier
 * power. Lookups and removal go by that key.
 */
package game.util;

import game.object.pouvoir.Pouvoir;

import java.util.HashMap;
import java.util.Set;

public class PouvoirList {
    private HashMap<String, Pouvoir> pouvoirList;

    public PouvoirList() {
        pouvoirList = new HashMap<>();
    }

    public HashMap<String, Pouvoir> getList() {
        return pouvoirList;
    }

    public Set<String> getKeySet() {
        return pouvoirList.keySet();
    }

    public void add(String s, Pouvoir p) {
        pouvoirList.put(s,p);
    }

    /**
     * Uses the power's own name as the key. With add(String, Pouvoir) the caller chooses the key.
     */
    public void add(Pouvoir p) {
        pouvoirList.put(p.getName(),p);
    }

    public void remove(String item) {
        pouvoirList.remove(item);
    }

    /**
     * Puts a newline before every name, so a non-empty result starts with a newline and an empty
     * list gives "".
     */
    public String toString() {
        String s = "";
        for (String element : pouvoirList.keySet()) {
            s+= "\n"+element;
        }
        return s;
    }

    public Pouvoir find(String p) {
        return pouvoirList.get(p);
    }

    public boolean isEmpty() {
        return pouvoirList.isEmpty();
    }

    public int size() {
        return pouvoirList.size();
    }

    public void clear() {
        pouvoirList.clear();
    }
}
