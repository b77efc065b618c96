/*
 * Queues game messages in insertion order for reading by index or for polling from the front.
 */
package game.util;

import game.ui.Message;

import java.util.LinkedList;

public class MessageList {
    private LinkedList<Message> messages;

    public MessageList() {
        messages = new LinkedList<>();
    }

    public LinkedList<Message> getList() {
        return messages;
    }

    public void add(Message m) {
        messages.addLast(m);
    }

    public Message find(int i) {
        return messages.get(i);
    }

    /**
     * getFirst and getLast throw NoSuchElementException when the list is empty. poll returns null
     * instead.
     */
    public Message getFirst() {
        return messages.getFirst();
    }

    public Message poll() {
        return messages.poll();
    }

    public Message getLast() {
        return messages.getLast();
    }

    public void clear() {
        messages.clear();
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    public int size() {
        return messages.size();
    }

}
