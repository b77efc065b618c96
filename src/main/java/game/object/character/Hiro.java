package game.object.character;

import game.object.Room;
import game.object.pouvoir.SlowTime;

/**
 * 
 * Classe representant Hiro, un apprenti samurai
 * 
 */
public class Hiro extends Bots {

	/**
	 * @param name
	 * @param currentRoom
	 * @param x
	 *            x de depart
	 * @param y
	 *            y de depart
	 */
	public Hiro(String name, Room currentRoom, int x, int y) {
		super(name, "Hiro Nakamura, un apprenti samurai",
				currentRoom, x, y, true, false, 3, 30, 1);
		// Lets addItem in Bots accept the katana.
		setItemWanted("katana");
	}

	/**
	 * Si Hiro possede le katana, il donne son pouvoir a Peter
	 */
	@Override
	public synchronized String parler(Peter peter) {
		// The power is granted each time Hiro is spoken to while the katana is in his inventory.
		if (getItemList().find("katana") != null) {
			SlowTime slow=new SlowTime(peter);
			peter.getPouvoirList().add(slow);
			slow.usePower();
			return "Ouah j'ai retrouvé mes pouvoirs ! \nJe peux controler l'espace temps maintenant. \nTu peux utiliser mon pouvoir pendant 30s.";
		} else {
			return "j'ai perdu mes pouvoirs ! \nJe suis sur que je les retrouverai quand \nje possedrai ce katana";
		}
	}
}
