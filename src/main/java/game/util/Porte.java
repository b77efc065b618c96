/*
 * Connects two rooms both ways, with a separately opened exit on each side.
 */
package game.util;

import game.object.Room;

public class Porte {
    public Porte(Room room1, boolean open1, Room room2, boolean open2, int nb) {
        // Both exits share the number nb, so each room can find its side by that number.
        room1.setExit(new Exit(room2,open1,nb));
        room2.setExit(new Exit(room1,open2,nb));
    }
}
