/*
 * Registration form with name and key fields. Cancel returns to PBlock via backReg without
 * changes, while OK first copies the name into nameReg and the key into cStrTemp, leaving backReg
 * to act on them.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class RegForm extends Form implements CommandListener {
	
	TextField TxtName = new TextField("Name", "", 100, TextField.ANY);
	TextField TxtKey = new TextField("Reg. key","" , 100, TextField.ANY);
	Command cancelCommand = new Command("Cancel",Command.CANCEL, 1);
	Command okCommand = new Command("OK",Command.OK, 0);
	PBlock outliner;

	public RegForm(PBlock outliner) {
		super("Registration");
		this.outliner = outliner;
		append(TxtName);
		append(TxtKey);
		append("Thank you for registration, press OK and restart the application.");
		addCommand(cancelCommand);
		addCommand(okCommand);
		setCommandListener(this);
		
	}
	
	public void commandAction(Command c, Displayable d) {
			if (c==cancelCommand) {
				outliner.backReg();
			}
			// Both fields are copied before backReg so that it can read the entered values.
			if (c==okCommand) {
				outliner.nameReg=TxtName.getString();
				outliner.cStrTemp=TxtKey.getString();
				outliner.backReg();
			}
	}
	
	
	
}
