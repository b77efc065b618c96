/*
 * Holds a room's exits in insertion order and looks them up by destination room name, by collision
 * number, or by both. Every lookup is a linear scan that returns the first match or null.
 * getExitListWithNb gives a new list of exits filtered by number.
 */
package game.util;

import java.util.ArrayList;

public class ExitList {
    private ArrayList<Exit> exits;

    public ExitList() {
        exits = new ArrayList<>();
    }

    public void add(Exit exit) {
        exits.add(exit);
    }

    /**
     * Removes every exit that matches both the number and the room name. Decrementing j re-checks
     * the slot that the removal just shifted into.
     */
    public void remove(String s, int i) {
        for (int j = 0; j < size(); j++) {
            Exit e = exits.get(j);
            if ((e.getCollisionNb() == i) && (e.getNextRoom().getName().equals(s))) {
                exits.remove(j);
                j--;
            }
        }
    }

    /**
     * Returns the first exit with this collision number and destination name, or null if none
     * matches.
     */
    public Exit find(String s, int i) {
        for (int j = 0; j < size(); j++) {
            Exit e = exits.get(j);
            if ((e.getCollisionNb() == i) && (e.getNextRoom().getName().equals(s))) {
                return e;
            }
        }
        return null;
    }
    public Exit find(String s) {
        for (int j = 0; j < size(); j++) {
            Exit e = exits.get(j);
            if (e.getNextRoom().getName().equals(s)) {
                return e;
            }
        }
        return null;
    }

    public Exit find(int i) {
        for (int j = 0; j < size(); j++) {
            Exit e = exits.get(j);
            if (e.getCollisionNb() == i) {
                return e;
            }
        }
        return null;
    }

    public Exit get(int i) {
        return exits.get(i);
    }

    /**
     * Keeps exits whose number is at most i. With exits numbered 1, 3 and 5 and i = 3, the result
     * holds the exits numbered 1 and 3.
     */
    public ArrayList<Exit> getExitListWithNb(int i) {
        ArrayList<Exit> ex = new ArrayList<>();
        for (int j = 0; j < size(); j++) {
            Exit e = exits.get(j);
            if (e.getCollisionNb() <= i) {
                ex.add(e);
            }
        }
        return ex;
    }

    public boolean isEmpty() {
        return exits.isEmpty();
    }

    public int size() {
        return exits.size();
    }

    public void clear() {
        exits.clear();
    }

    /**
     * Lists the destination room names, separated by commas and ending with a period. An empty
     * list gives "".
     */
    public String toString() {
        String s = "";
        int inc = 1;
        for (int i = 0; i < size(); i++) {
            s += get(i).getNextRoom().getName();
            if (inc < size()) {
                s += ", ";
            }
            if (inc == size()) {
                s += ".";
            }
            inc++;
        }
        return s;
    }
}
