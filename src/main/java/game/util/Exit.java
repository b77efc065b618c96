/*
 * Describes a one-way passage to another room: whether it is open, and the collision number used
 * to look it up. Its x and y start at 0 and are set separately after construction.
 */
package game.util;

import game.object.Room;

public class Exit {
    private Room nextRoom;
    private boolean isOpen;
    private int collisionNb;
    private int x = 0;
    private int y = 0;

    public Exit(Room nextRoom, boolean isOpen, int collisionNb) {
        this.nextRoom = nextRoom;
        this.isOpen = isOpen;
        this.collisionNb = collisionNb;
    }

    public Room getNextRoom() {
        return nextRoom;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Changes only this side of the passage; the exit leading back is a separate object.
     */
    public void setOpen(boolean b) {
        isOpen = b;
    }

    public int getCollisionNb() {
        return collisionNb;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
