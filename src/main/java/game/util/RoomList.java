/*
 * Stores rooms in a map keyed by name, where a later add under the same key replaces the earlier
 * room. The string form lists the keys in hash order, separated by commas and ending with a
 * period.
 */
package game.util;

import game.object.Room;

import java.util.HashMap;
import java.util.Set;

public class RoomList {
    private HashMap<String,Room> roomList;

    public RoomList() {
        roomList = new HashMap<>();
    }

    public HashMap<String,Room> getList() {
        return roomList;
    }

    public Set<String> getKeySet() {
        return roomList.keySet();
    }

    /**
     * The key can differ from r.getName(). ExitList matches exits by getName, so a room stored
     * under a different key will not line up with its exits by name.
     */
    public void add(String s, Room r) {
        roomList.put(s,r);
    }

    public void add(Room r) {
        roomList.put(r.getName(),r);
    }

    public void remove(String r) {
        roomList.remove(r);
    }

    public String toString() {
        String s = "";
        int inc = 1;
        for (String element : roomList.keySet()) {
            s+= element;
            if (inc < size()) { s += ", "; }
            if (inc == size()) { s += "."; }
            inc++;
        }
        return s;
    }

    /**
     * Returns null when no room is stored under that key.
     */
    public Room find(String s) {
        return roomList.get(s);
    }

    public void clear() {
        roomList.clear();
    }

    public boolean isEmpty() {
        return roomList.isEmpty();
    }

    public int size() {
        return roomList.size();
    }
}
