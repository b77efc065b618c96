/*
 * Keeps game actions in insertion order, so the first action added is the first one read or
 * polled. Callers can treat it as a queue (add, poll, getFirst) or read by index (find, remove),
 * and findDialogue scans it for a dialogue at a given position. The two string forms print one
 * entry per action, as its index or as its finished flag.
 */
package game.util;

import game.ui.Action;
import game.ui.Dialogue;

import java.util.LinkedList;

public class ActionList {
    private LinkedList<Action> actions;

    public ActionList() {
        actions = new LinkedList<>();
    }

    public LinkedList<Action> getList() {
        return actions;
    }

    public void add(Action m) {
        actions.addLast(m);
    }

    public Action find(int i) {
        return actions.get(i);
    }

    /**
     * Throws NoSuchElementException when the list is empty, unlike poll, which returns null.
     */
    public Action getFirst() {
        return actions.getFirst();
    }

    public Action poll() {
        return actions.poll();
    }

    public Action getLast() {
        return actions.getLast();
    }

    /**
     * Scans from the front and returns the first action that is a Dialogue at exactly (x, y), or
     * null if none matches.
     */
    public Dialogue findDialogue(int x, int y) {
        for (int i = 0; i < size(); i++) {
            Action a = find(i);
            if ((a instanceof Dialogue) && (a.getX() == x) && (a.getY() == y)) {
                return (Dialogue) a;
            }
        }
        return null;
    }

    public void clear() {
        actions.clear();
    }

    public void remove(int i) {
        actions.remove(i);
    }

    public boolean isEmpty() {
        return actions.isEmpty();
    }

    public int size() {
        return actions.size();
    }

    /**
     * Appends each non-null action's index, so three actions give "0, 1, 2." and an empty list
     * gives "".
     */
    public String toString() {
        String s = "";
        for (int i = 0; i < size(); i++) {
            if (find(i) != null) {
                s += i;
            }
            if (i + 1 < size()) {
                s += ", ";
            }
            if (i + 1 == size()) {
                s += ".";
            }
        }
        return s;
    }
    /**
     * Appends each action's isFinished value in list order, for example "true, false.".
     */
    public String toStringF() {
        String s = "";
        for (int i = 0; i < size(); i++) {
            Action a = find(i);
            if (find(i) != null) {
                s += a.isFinished();
            }
            if (i + 1 < size()) {
                s += ", ";
            }
            if (i + 1 == size()) {
                s += ".";
            }
        }
        return s;
    }

}
