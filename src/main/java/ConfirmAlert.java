/*
 * Shows an OK/Cancel warning for PBlock; either command stores the choice in outliner.cConfirm and
 * then calls backConfirm, so the flag is already set when PBlock resumes.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

class ConfirmAlert extends Alert implements CommandListener{
	
	final static Command cancelAlertCommand = new Command("Cancel",Command.CANCEL,1);
	final static Command okAlertCommand = new Command("OK",Command.OK,0);
	PBlock outliner;
	
	ConfirmAlert(PBlock outliner){
		super("Confirmation","Are you sure?",null,AlertType.WARNING);
		this.outliner=outliner;
		addCommand(ConfirmAlert.okAlertCommand);
		addCommand(ConfirmAlert.cancelAlertCommand);
		setCommandListener(this);
	}
	
	public void commandAction(Command c, Displayable d){
		if (c==ConfirmAlert.okAlertCommand) {
			outliner.cConfirm = true;
		}
		if (c==ConfirmAlert.cancelAlertCommand) {
			outliner.cConfirm = false;
		}
		// Runs for any command, but only the two added here change cConfirm first.
		outliner.backConfirm();
	}

}
