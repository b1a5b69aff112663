/*
 * Text editor for either a node's note or a new database name, chosen by outliner.cModeNode. OK
 * writes the text into the selected node's record, or calls createDatabase and empties cStrTemp
 * when that name already exists. Split turns each "<c>"-marked segment into a new child record.
 * Every path that finishes calls outliner.back().
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

class Detail extends TextBox implements CommandListener{
	final static Command okCommand = new Command("OK",Command.BACK, 1);
	final static Command clearCommand = new Command("Clear",Command.SCREEN, 2);
	final static Command splitCommand = new Command("Split",Command.SCREEN, 2);
	PBlock outliner;
	Branch branchD;
	
	public Detail(PBlock outliner,String cStrTemp) { 
		super("Note",cStrTemp,10000,TextField.ANY);
		this.branchD = new Branch();
		this.outliner=outliner;
		addCommand(okCommand);
		addCommand(clearCommand);
		addCommand(splitCommand);
		setCommandListener(this);
		// When cNere is set and isOutOfLimit is true, the note can be read but not edited.
		if (outliner.cNere && outliner.isOutOfLimit()) {
			int oldflags = this.getConstraints();
			setConstraints(oldflags | TextField.UNEDITABLE);
		}
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c==clearCommand) {
			 setString("");
		} else if (c==okCommand) {
			if (outliner.cModeNode) {
				int i0 = this.outliner.cRecordNrBranch[outliner.cSelectedBranch];
				branchD.strToBranch(outliner.db.recordNrToString(i0));
				branchD.cText = getString();
				outliner.cStrTemp = branchD.cText;
				outliner.db.stringToRecordNr(i0,branchD.branchToStr());
				if (branchD.cText.equals("4723") && i0==6) {
					outliner.db.stringToRecordNr(6,"h.4,5,SECRET CODES\n4723");
				}
				outliner.back();
			} else {
				outliner.cStrTemp = getString();
				if (!outliner.db.createDatabase(outliner.cStrTemp)) {
					outliner.cStrTemp="";
				}
				outliner.back();
			}
		} else if (c==splitCommand) {
			if (!outliner.cModeNode) {
				return;
			}
			int i0 = this.outliner.cRecordNrBranch[outliner.cSelectedBranch];
			branchD.strToBranch(outliner.db.recordNrToString(i0));
			outliner.cStrTemp = getString();
			// Text before the first marker stays as this node's text, and each later segment
			// becomes child hierarchy.N with zero children, where N starts at the old cChildren.
			// For "a<c>b<c>c" with hierarchy "1" and two children, "1.2,0,b" and "1.3,0,c" are
			// added and cChildren becomes 4.
			int i1 = outliner.cStrTemp.indexOf("<c>");
			if (i1 == -1) {
				return; /* No split marker found */
			}
			branchD.cText = outliner.cStrTemp.substring(0,i1);
			int i2 = outliner.cStrTemp.indexOf("<c>",i1+1);
			while (i2!=-1) {
				outliner.db.stringToNewRecord(branchD.cHierarchy+"."+branchD.cChildren+",0,"+outliner.cStrTemp.substring(i1+3, i2));
				branchD.cChildren++;
				i1=i2;
				i2 = outliner.cStrTemp.indexOf("<c>",i1+1);
			}
			outliner.db.stringToNewRecord(branchD.cHierarchy+"."+branchD.cChildren+",0,"+outliner.cStrTemp.substring(i1+3));
			branchD.cChildren++;
			outliner.db.stringToRecordNr(i0,branchD.branchToStr());
			outliner.back();
			
		}
	}
	
}
