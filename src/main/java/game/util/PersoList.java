/*
 * Stores characters in a map keyed by name, and can build a collision Zone for each one. Adding
 * under an existing name replaces the earlier character. Both the string form and the zone list
 * follow the map's hash order.
 */
package game.util;

import game.object.character.Characters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PersoList {
    private HashMap<String,Characters> persoList;

    public PersoList() {
        persoList = new HashMap<>();
    }

    public HashMap<String,Characters> getList() {
        return persoList;
    }

    public Set<String> getKeySet() {
        return persoList.keySet();
    }

    /**
     * The key can differ from the character's own name. add(Characters) always uses getName.
     */
    public void add(String name, Characters personnage) {
        persoList.put(name,personnage);
    }

    public void add(Characters personnage) {
        persoList.put(personnage.getName(),personnage);
    }

    public void remove(String name) {
        persoList.remove(name);
    }

    /**
     * Joins the names with commas and ends with a period. An empty list gives "".
     */
    public String toString() {
        String s = "";
        int inc = 1;
        for (String element : persoList.keySet()) {
            s+= element;
            if (inc < size()) { s += ", "; }
            if (inc == size()) { s += "."; }
            inc++;
        }
        return s;
    }

    public Characters find(String name) {
        return persoList.get(name);
    }

    public boolean isEmpty() {
        return persoList.isEmpty();
    }

    public int size() {
        return persoList.size();
    }

    public void clear() {
        persoList.clear();
    }

    /**
     * Builds a new list with one new Zone per character on each call.
     */
    public ArrayList<Zone> getZoneList() {
        ArrayList<Zone> zoneList = new ArrayList<>();
        for (String element : persoList.keySet()) {
            Characters c = persoList.get(element);
            zoneList.add(new Zone(c));
        }
        return zoneList;
    }
}
