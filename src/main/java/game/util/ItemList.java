/*
 * Stores items by name in a map and also pushes each one onto a stack, so the most recently added
 * item can be returned. Every method locks on the list itself. remove and clear keep the map and
 * the stack in step. Changes made through the map returned by getList or getKeySet do not touch
 * the stack.
 */
package game.util;

import game.object.character.Characters;
import game.object.item.Gun;
import game.object.item.Item;

import java.util.HashMap;
import java.util.Set;
import java.util.Stack;

public class ItemList {
    private HashMap<String, Item> itemList;
    private Stack<Item> stack;

    public ItemList() {
        itemList = new HashMap<>();
        stack = new Stack<>();
    }

    public synchronized HashMap<String, Item> getList() {
        return itemList;
    }

    public synchronized Set<String> getKeySet() {
        return itemList.keySet();
    }

    /**
     * The key can differ from the item's own name. Adding under an existing key replaces the map
     * entry, but the stack keeps both pushes.
     */
    public synchronized void add(String objet, Item item) {
        itemList.put(objet, item);
        stack.push(item);
    }

    public synchronized void add(Item item) {
        itemList.put(item.getName(), item);
        stack.push(item);
    }

    /**
     * Takes the removed item out of the stack too, wherever it stands, so getLastItem gives the
     * last item added that is still in the list.
     */
    public synchronized void remove(String item) {
        Item removed = itemList.remove(item);
        // Matches by identity, so it removes every stack entry for that exact item object.
        stack.removeIf(it -> it == removed);
    }

    /**
     * Lists keys in hash-map order. A Gun is followed by its bullet count, for example
     * "pistol(ammo:3), key.".
     */
    public synchronized String toString() {
        String s = "";
        int inc = 1;
        for (String element : itemList.keySet()) {
            s += element;
            Item it = itemList.get(element);
            if (it instanceof Gun) {
                s += "(ammo:" + ((Gun) it).getBulletList().size() + ")";
            }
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

    /**
     * Returns null when the stack is empty.
     */
    public synchronized Item getLastItem() {
        if (!stack.empty()) {
            return stack.peek();
        }
        return null;
    }

    public synchronized Item find(String item) {
        return itemList.get(item);
    }

    public synchronized boolean isEmpty() {
        return itemList.isEmpty();
    }

    public synchronized int size() {
        return itemList.size();
    }

    /**
     * Empties the map and the stack, so getLastItem returns null afterwards.
     */
    public synchronized void clear() {
        itemList.clear();
        stack.clear();
    }

    /**
     * Returns the first item, in hash-map order, whose centre lies inside the character's box,
     * edges included. For an item at x=10 with width 4, the centre is x=12, which a character at
     * x=8 with width 10 covers. No distances are compared.
     */
    public synchronized Item findClosestItem(Characters ch) {
        for (String element : itemList.keySet()) {
            Item item = itemList.get(element);
            int xCenterItem = item.getX() + item.getWidth() / 2;
            int yCenterItem = item.getY() + item.getHeight() / 2;
            if ((ch.getX() <= xCenterItem) && (ch.getX() + ch.getWidth() >= xCenterItem) && (ch.getY() <= yCenterItem) && (ch.getY() + ch.getHeight() >= yCenterItem)) {
                return item;
            }
        }
        return null;
    }
}
