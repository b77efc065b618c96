/*
 * Records which of the four powers a character has used; each flag only goes from false to true,
 * and isAllPowerTrue reports whether all four are set.
 */
package game.object.pouvoir;

public class PouvoirObtenu {
	private boolean fly=false,slowtime=false,passwalls=false, persuasion=false;
	
	
	public void setTrueFly() {
		fly= true;
	}

	
	public void setTrueSlowtime() {
		slowtime= true;
	}

	
	public void setTruePasswalls() {
		passwalls= true;
	}

	
	public void setTruePersuasion() {
		persuasion= true;
	}

	public boolean isAllPowerTrue() {
		if(persuasion && passwalls && slowtime && fly)return true;
		return false;
	}

}
