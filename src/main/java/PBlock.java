/*
 * Runs a tree outliner over the device's record stores: each record store is a file, and each
 * record in it is one node stored as comma-separated hierarchy path, child count and text, as the
 * strings written here show. The constructor seeds a default store on first run, checks the
 * registration data, and shows the main list. commandAction then sends each menu command to a
 * handler. In file mode the list shows store names. In node mode (cModeNode) it shows one level,
 * and cRecordNrBranch maps each list row to its record number. Every node edit keeps the parent's
 * child count, cached in cParentStr, in step with its children. A cut marks records with an "x"
 * prefix, and deleteIfCutInClipboard blanks them once the clipboard is replaced or the store is
 * left. The cNere flag adds the limits on files and nodes.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class PBlock extends MIDlet implements CommandListener
{

	/**
	 * The item commands are ordered by priority. New and Delete stay on the list in both modes,
	 * while Open, Cut, Copy, Paste and Path are added only in node mode by switchMenu.
	 */
	private static final Command     cOpenCommand          = new Command("Open", Command.ITEM, 1);
	private static final Command     cNewCommand          = new Command("New", Command.ITEM, 2);
	private static final Command     cCutCommand        = new Command("Cut", Command.ITEM, 3);
	private static final Command     cCopyCommand        = new Command("Copy", Command.ITEM, 3);
	private static final Command     cPasteCommand        = new Command("Paste", Command.ITEM, 3);
	private static final Command     cDeleteCommand        = new Command("Delete", Command.ITEM, 3);
	private static final Command     cPathCommand          = new Command("Path", Command.ITEM, 4);
	/**
	 * Back is present only in node mode, and switchMenuPath removes it while the path view is
	 * shown.
	 */
	private static final Command	   cBackCommand         = new Command("Back", Command.BACK, 1);
	private static final Command	   cExitCommand        = new Command("Exit", Command.EXIT, 4);
	private static final Command	   cHelpCommand        = new Command("Help", Command.HELP, 4);
	/**
	 * Added to the list only while cNere is true, and hidden again in node mode by switchMenu.
	 */
	private static final Command	   cRegCommand        = new Command("Registration", Command.HELP, 4);	
	private static final Command	   cFeaturesCommand        = new Command("Missing features?", Command.HELP, 4);
	
	/**
	 * A single Database object serves every store in turn; the open and close calls move it
	 * between the seeded store, "ReDB" and whichever file the user opens.
	 */
	public Database			   		   db                  = new Database  (); // Database
	/**
	 * One shared editor screen, reused for file names (max 32 chars) and for node text (max 10000
	 * chars).
	 */
	public Detail  	               detail              = new Detail (this, ""); // Long string input
	public Branch  	               branch              = new Branch (); // Branch
	/**
	 * Delete shows this alert first; the deletion itself happens in backConfirm, and only when
	 * cConfirm is true.
	 */
	public ConfirmAlert  		       confAlert				= new ConfirmAlert (this);
	private Display				       cDisplay;
	private List			  		   cMainList;
	public Image 				  	   cIcon;
	public Image 				  	   cIcon1;
	public Image 				  	   cIconfile;
	public Image 				  	   cIcondown;
	/**
	 * Set from tryRe in the constructor; it controls the file limit, the node limit, the four-name
	 * cap on the file list and the Registration command.
	 */
	public boolean 				 	   cNere = true;    // true while unregistered
	/**
	 * Scratch text shared between screens: backReg stores it as the license key, back() appends it
	 * as a new file name, and pasteNode uses it for the clipboard record's text.
	 */
	public String                   cStrTemp             = "";
	/**
	 * Index into both cMainList and cRecordNrBranch; -1 means no row is selected.
	 */
	public int                      cSelectedBranch      = -1;
	/**
	 * Record number of the node whose children are listed; record 1 is the root, because the root
	 * is the first record written to every store.
	 */
	public int                      cRecordNrParent      = 1;        
	/**
	 * Cached text of the parent record. Each change to the child count is written back to record
	 * cRecordNrParent, so the cache and the store stay equal.
	 */
	public String                   cParentStr           = "h,0, ";
	/**
	 * Index of the last used slot in cRecordNrBranch; -1 means the current level has no children.
	 */
	public int                      cLevelIndexMax       = -1;
	/**
	 * Record number held by the clipboard; 0 means empty, since record numbers here start at 1.
	 */
	public int                      cClipRecordNr       = 0;
	/**
	 * Maps a list row to its record number, so a level holds at most 100 children; 0 marks a free
	 * slot.
	 */
	public int[]                    cRecordNrBranch      = new int[100];
	/**
	 * false while the list shows store names, true while it shows the nodes of an open store.
	 */
	public boolean                  cModeNode          = false;
	public boolean                  cMenuSwitch         = false;
	/**
	 * true while the path view has replaced the level listing; back() clears it and reloads the
	 * level.
	 */
	public boolean                  cModePath         = false;
	public boolean                  cConfirm         = false;
	/**
	 * Name entered for registration; backReg stores it only together with a non-empty key in
	 * cStrTemp.
	 */
	public String                   nameReg              = "";

	/**
	 * The store contents are written once and the store is closed before any UI is built. The
	 * registration check runs before the commands are added, so that Registration appears only for
	 * unregistered users.
	 */
	public PBlock ()
	{  
		// Filling a Database
		db.openOrCreateDatabase ("PICKPOCKET BLOCK");
		// A non-empty store is left untouched, so user edits survive restarts. Record order
		// matters: the first record becomes record 1, the root.
		if (db.numRecords() == 0) 
		{
			// The root has hierarchy "h" and child count 6, matching the six records h.0 to h.5
			// below. Likewise h.4 declares 5 children, matching h.4.0 to h.4.4.
			db.stringToNewRecord ("h,6,PICKPOCKET BLOCK");
			db.stringToNewRecord ("h.0,0,STEP 1\n\nEnter *#06# on your phone. Get the serial number IMEI - International Mobile Equipment Identity. Write it down and keep this nr. separately from your phone, in your wallet or in your bag. In addition to that store your 15-Digit IMEI Number in a safe place, so you could find it if your phone is stolen.");
			db.stringToNewRecord ("h.1,0,STEP 2\n\nIf your mobile phone is stolen or lost, call or go to the nearest service center of your mobile network, give them your IMEI number and ask them to block that number for a period of time, so no one can use your mobile phone for any illegal purpose, even if they change the SIM card. Do not ask the Service Center Staff to block your IMEI number permanently.\n\nThere are some good websites available where you can analyze your serial Nr. and put it on the international blacklist. You can find links to those website on the details page for this software:\n\nwww.mobilesoft.example");
			db.stringToNewRecord ("h.2,0,STEP 3\n\nYou can send SMS to your phone, before you block it. Let the people know, if somebody finds the phone, it will be useless for him. But if they bring it back to you, you may offer them $10 or 20. So the only use for somebody who finds your phone is to bring it back to you.");
			db.stringToNewRecord ("h.3,0,HOW TO BEAT THE THIEVES\n\nSend this link to your friends to make it impossible for thieves to steal any phone in the future:\n\nwww.mobilesoft.example/pblock\n\nThey can download this software directly to their phones here.\n\nIf all people would use this method, there would be no reason to steal phones anymore, because they all would be useless.\n\nIts not difficult at all. If you send this message to 5 friends and each of them send it also to 5 friends, after only 2 weeks all people on the Earth will know about it. Also the thieves will know there is no chance for them anymore and no reason to steal any phone.\n\nHere is the calculation:\n\nDay 1: 5 friends\n\nDay 2: 5x5 = 25\n\nDay 3: 5x5x5 = 125\n\nDay 14: 5x5x5x5x5x5x5x5x5x5x5x5x5x5 = 6 103 515 625\n\nJust make the first step to beat the thieves and send SMS with this link to 5 friends. \n\nwww.mobilesoft.example/pblock\n\nAfter only 2 weeks the problem will be solved! Just make the first step now!");
			db.stringToNewRecord ("h.4,5,SECRET CODES\n\nGet more secret codes for your phone and more useful software and information here:\n\nwww.mobilesoft.example\n\nGo to the Pickpocket Block page there and get more secret codes for Nokia, Motorola, Samsung, SonyEricsson and LG phones.\n\nExample for Samsung:\n#*4263# Handsfree mode Activate/Deactivate\n#*2558# Time ON\n#*5376# DELETE ALL SMS!!!!\n#*2474# Charging Duration\n#*2834# Audio Path (Handsfree)\n#*7326# Accessory\n#*7683# Sleep variable\n#*3797# Blinks 3D030300 in RED\n#*2775# Switch to 2 inner speaker\n\nGet more! Go to\n\nwww.mobilesoft.example\n\n");
			db.stringToNewRecord ("h.5,0,GET MORE\n\nYou can create similar outlines or projects like this application, if you download the software MobileSoft Outliner from\n\nwww.mobilesoft.example\n\nPickpocket block uses the engine of Outliner software and you can create similar outlines within minutes.\n\n\n\n\n(c)2008 MOBILESOFT");
			db.stringToNewRecord ("h.4.0,0,NOKIA\n\n*#06# IMEI (International Mobile Equipment Identity).\n*#7780# reset to factory settings, dangerous!!!, it will delete your settings\n*#67705646# clear the LCD display\n*#0000# software version.\n*#2820# Bluetooth device address.\n*#746025625# Sim clock allowed status.\n*#92702689# secret menu\n*#3370# - Enhanced Full Rate Codec (EFR) activation. Increase signal strength, better signal reception. It also help if u want to use GPRS and the service is not responding or too slow. Phone battery will drain faster though.\n*#3370* - (EFR) deactivation. Phone will automatically restart. Increase battery life by 30% because phone receives less signal from network.\n*#4720# - Half Rate Codec activation.\n*#4720* - Half Rate Codec deactivation. The phone will automatically restart\n*#7328748263373738# resets security code. Default security code is 12345 Change closed caller group (settings >security settings>user groups) to 00000 and your phone will sound the message tone when you are near a radar speed trap. Press and hold 0 on the main screen to open wap browser.");
			db.stringToNewRecord ("h.4.1,0,SONY ERICSSON\n\nIMEI Number: *#06#\nLockstatus: <- * * <-\nShortcut to last dialed numbers: 0#\nShortcut to sim numbers: On main menu type a number and press #\nIf you change the language from default to any other language, then it may be difficult to switch to default language. The shortcut is very simple. Just press < 0000 > . < stands for left arrow button or joystick and > stands for right arrow button or joystick.\nSecret Menu: -> * <- <- * <- * (-> means press joystick, arrow keys or jogdial to the right and <- means left.) You'll see phone model, software info, IMEI, configuration info, sim lock status, REAL time clock, total call time and text labels. You can also test your phones services and hardware from this menu (main display, camera, LED/illumination, Flash LED, keyboard, earphone, speaker, microphone, radio and vibrator tests)");
			db.stringToNewRecord ("h.4.2,0,MOTOROLA\n\nCode to lock keys. Press together *7\nNote: [] (pause) means the * key held in until box appears.\nSelect phone line - (use this to write things below the provider name):\n[] [] [] 0 0 8 [] 1 []\nAdd phonebook to main menu:\n[] [] [] 1 0 5 [] 1 []\nAdd messages to main menu:\n[] [] [] 1 0 7 [] 1 []\nCopy SIM memory (phonebook menu):\n[] [] [] 1 0 8 [] 1 []\nEng Field options (main menu):\n[] [] [] 1 1 3 [] 1 []\nSlow (Frequency of search menu):\n[] [] [] 1 0 1 [] 1 []\nMedium (Frequency of search menu):\n[] [] [] 1 0 2 [] 1 []\nFast (Frequency of search menu):\n[] [] [] 1 0 3 [] 1 []\nEnable EFR:\n[] [] [] 1 1 9 [] 1 []\nFunction :\n[] [] [] # # # [] 1 []\nChange pin:\n[] [] [] 0 0 4 [] 1 []\nUnblocking using the puk number:\n[] [] [] 0 0 5 [] 1 []\nThere are lots of similar codes exist. If you change the last number to 0 you can deactive that code. The 3 digit number at the middle are from 0 to 999. Input the most interesting codes. (EFR):Enhanced Full Rate Codec. You can change GSM frequencie to 900/1800 by entering the enginnering model. \nFollowing the below steps:\nenter menu and press 048263* quickly, then you will enter the secret engineering menu\nunder Opcode\ninput 10*0*3 for GSM 900\n10*0*4 for GSM 1800\n10*0*5 for GSM 1900\n10*0*6 for dual band GSM 900/1800\n10*0*7 for dual band GSM 850/1900");
			db.stringToNewRecord ("h.4.3,0,SAMSUNG\n\nSoftware version: *#9999#\nIMEI number: *#06#\nSerial number: *#0001#\nBattery status- Memory capacity : *#9998*246#\nDebug screen: *#9998*324# - *#8999*324#\nLCD kontrast: *#9998*523#\nVibration test: *#9998*842# - *#8999*842#\nAlarm beeper - Ringtone test : *#9998*289# - *#8999*289#\nSmiley: *#9125#\nSoftware version: *#0837#\nDisplay contrast: *#0523# - *#8999*523#\nBattery info: *#0228# or *#8999*228#\nDisplay storage capacity: *#8999*636#\nDisplay SIM card information: *#8999*778#\nShow date and alarm clock: *#8999*782#\nThe display during warning: *#8999*786#\nSamsung hardware version: *#8999*837#\nShow network information: *#8999*638#\nDisplay received channel number and received intensity: *#8999*9266#\n*#1111# S/W Version\n*#1234# Firmware Version\n*#2222# H/W Version\n*#8999*8376263# All Versions Together\n*#8999*8378# Test Menu\n*#4777*8665# GPSR Tool\n*#8999*523# LCD Brightness\n*#8999*377# Error LOG Menu\n*#8999*327# EEP Menu\n*#8999*667# Debug Mode\n*#92782# PhoneModel (Wap)\n#*5737425# JAVA Mode\n*#2255# Call List\n*#232337# Bluetooth MAC Adress\n*#5282837# Java Version\nType in *#0000# on a Samsung A300 to reset the language\nMaster reset(unlock) #*7337# (for the new samsungs E700 x600 but not E710)\nSamsung E700 type *#2255# to show secret call log (not tested)\nSamsung A300, A800 phone unlock enter this *2767*637#\nSamsung V200, S100, S300 phone unlock : *2767*782257378#\nOn the main screen type\n#*4773# Incremental Redundancy\n#*7785# Reset wakeup & RTK timer cariables/variables\n#*7200# Tone Generator Mute\n#*3888# BLUETOOTH Test mode\n#*7828# Task screen\n#*#8377466# S/W Version & H/W Version\n#*2562# Restarts Phone\n#*2565# No Blocking? General Defense.\n#*3353# General Defense, Code Erased.\n#*3837# Phone Hangs on White screen.\n#*3849# Restarts Phone\n#*7337# Restarts Phone (Resets Wap Settings)\n#*2886# AutoAnswer ON/OFF\n#*7288# GPRS Detached/Attached\n#*7287# GPRS Attached\n#*7666# White Screen\n#*7693# Sleep Deactivate/Activate\n#*2286# Databattery\n#*2527# GPRS switching set to (Class 4, 8, 9, 10)\n#*2679# Copycat feature Activa/Deactivate\n#*3940# External looptest 9600 bps\n#*4263# Handsfree mode Activate/Deactivate\n#*2558# Time ON\n#*3941# External looptest 115200 bps\n#*5176# L1 Sleep\n#*7462# SIM Phase\n#*7983# Voltage/Freq\n#*7986# Voltage\n#*8466# Old Time\n#*2255# Call Failed\n#*5376# DELETE ALL SMS!!!!\n#*6837# Official Software Version: (0003000016000702)\n#*2337# Permanent Registration Beep\n#*2474# Charging Duration\n#*2834# Audio Path (Handsfree)\n#*3270# DCS Support Activate/Deactivate\n#*3282# Data Activate/Deactivate\n#*3476# EGSM Activate/Deactivate\n#*3676# FORMAT FLASH VOLUME!!!\n#*4760# GSM Activate/Deactivate\n#*4864# White Screen\n#*7326# Accessory\n#*7683# Sleep variable\n#*3797# Blinks 3D030300 in RED\n#*7372# Resetting the time to DPB variables\n#*3273# EGPRS multislot (Class 4, 8, 9, 10)\n#*7722# RLC bitmap compression Activate/Deactivate\n#*2351# Blinks 1347E201 in RED\n#*2775# Switch to 2 inner speaker\n#*7878# FirstStartup (0=NO, 1=YES)\n#*3838# Blinks 3D030300 in RED\n#*2077# GPRS Switch\n#*2027# GPRS Switch\n#*0227# GPRS Switch\n#*0277# GPRS Switch\n#*22671# AMR REC START\n#*22672# Stop AMR REC (File name: /a/multimedia/sounds/voice list/ENGMODE.amr)\n#*22673# Pause REC\n#*22674# Resume REC\n#*22675# AMR Playback\n#*22676# AMR Stop Play\n#*22677# Pause Play\n#*22678# Resume Play\n#*77261# PCM Rec Req\n#*77262# Stop PCM Rec\n#*77263# PCM Playback\n#*77264# PCM Stop Play\n#*22679# AMR Get Time\n*#8999*364# Watchdog ON/OFF\n*#8999*427# WATCHDOG signal route setup\n*2767*3855# = Full Reset (Caution every stored data will be deleted.)\n*2767*2878# = Custom Reset\n*2767*927# = Wap Reset\n*2767*226372# = Camera Reset (deletes photos)\n*2767*688# Reset Mobile TV\n#7263867# = RAM Dump (On or Off)");
			db.stringToNewRecord ("h.4.4,0,LG\n\n2945*#01*# Secret menu for LG\nIMEI (ALL): *#06#\nIMEI and SW (LG 510): *#07#\nSoftware version (LG B1200): *8375#\nRecount cheksum (LG B1200): *6861#\nFactory test (B1200): #PWR 668\nSimlock menu (LG B1200): 1945#*5101#\nSimlock menu (LG 510W, 5200): 2945#*5101#\nSimlock menu (LG 7020, 7010): 2945#*70001#\nSimlock menu (LG 500, 600): 2947#*\nLG-U81XX SPECIAL CODES\nCode to read phone version :\nPhone without SIM\nEnter 277634#*# or 47328545454#\nSelect 'SW Ver.info'\nCode to reset phone :\nPhone without SIM\nEnter 277634#*# or 47328545454#\nSelect 'Factory Reset'\nCode to enter UNLOCK MENU :\nPhone wit SIM inside\nEnter 2945#*88110#\nTest Menu 8330 : 637664#*#\nTest Menu 8180 V10a: 49857465454#\nTest Menu 8180 V11a: 492662464663#\nTest Menu 8130-8138: 47328545454#\nTest Menu 8110-8120: 277634#*#");
		}
		// The store stays closed until the user selects it from the file list.
		db.closeDatabase ();
		
		// Initialization
		cDisplay = Display.getDisplay (this);

		// Load icons
		try
		{
			// If any image fails to load, the remaining assignments are skipped and those fields
			// stay null. The lists then get rows with null images, which MIDP List accepts.
			cIcon  = Image.createImage ("/Icon.png");	
								
				cIcon1	= Image.createImage ("/Icon1.png");				
				cIconfile	= Image.createImage ("/Iconfile.png");				
				cIcondown	= Image.createImage ("/Icondown.png");				
		}
		catch (IOException ioexc)
		{
		}
		// An IMPLICIT list fires List.SELECT_COMMAND when a row is chosen, and commandAction uses
		// that to open files and nodes.
		cMainList = new List ("", List.IMPLICIT);
		cNere = tryRe ();
		cMainList.addCommand (cNewCommand);
		cMainList.addCommand (cDeleteCommand);
		cMainList.addCommand (cExitCommand);
		cMainList.addCommand (cHelpCommand);
		cMainList.addCommand (cFeaturesCommand);
		if (cNere)
{
		cMainList.addCommand (cRegCommand);
}
		cMainList.setCommandListener (this);
		cDisplay.setCurrent (cMainList);
		
		for (int i = 0; i < 100; i++)
		{
			cRecordNrBranch [i] = 0;
		}
	}  


/////////////////////////////////////////////////


protected void startApp ()
{
// The platform calls startApp at each start or resume, so a new full-screen canvas is built and
// started every time.
EKCanvas eka = new EKCanvas (Display.getDisplay(this),this);
eka.setFullScreenMode (true);
eka.start ();
}


/**
 * Leaves node mode and rebuilds the file list from scratch, so stores created or deleted meanwhile
 * show up correctly.
 */
public void backPaint ()
{
	cDisplay.setCurrent (cMainList);
	cMainList.deleteAll ();
	openFileList ();
	cModeNode = false;
}

protected void destroyApp (boolean unconditional)
{
	// Only node mode has a store open. Pending cut nodes are blanked before closing so that their
	// "x"-marked records do not stay in the file.
	if (cModeNode)
	{
		deleteIfCutInClipboard ();
		db.closeDatabase ();
	}
}

public void backReg ()
{
//  back to PBlock and store the registration data
	cDisplay.setCurrent (cMainList); 
	// The store is deleted and recreated so that it holds at most the two records tryRe reads,
	// name first and key second.
	db.deleteDatabase ("ReDB");
	db.openOrCreateDatabase ("ReDB");
	// If either value is empty, nothing is written. ReDB then stays empty, and tryRe reports
	// unregistered on the next start; cNere itself is not recomputed here.
	if (nameReg.length() > 0 && cStrTemp.length() > 0)
{
db.stringToNewRecord (nameReg);
db.stringToNewRecord (cStrTemp);
}
	db.closeDatabase ();

}

public void backConfirm ()
{
//  back to PBlock, deleting only if confirmed
	cDisplay.setCurrent (cMainList);
	// Without confirmation the alert only returns to the list.
	if (!cConfirm) return;
	// In node mode the selected node and its subtree are removed; in file mode the whole selected
	// record store is deleted.
	if (cModeNode)
	{
				deleteBranch ();
	}
	else
	{
				deleteFile ();
	}
}

public void back ()
{
//  back to PBlock without save changes
	cDisplay.setCurrent (cMainList);
	// In file mode this follows the file-name editor: a non-empty name is added as a list row
	// only, and the store itself is created when the row is opened.
	if (!cModeNode)
	{
		if (cStrTemp.length() > 0)
			cMainList.append (cStrTemp, cIconfile);
		return;
	}
	if (cModePath)
	{
		cModePath = false;
		switchMenuPath (false);
	}
	// In node mode the level is rebuilt from the store, keeping the current selection if it is
	// still in range.
	cMainList.deleteAll ();
	loadLevelToList (cRecordNrParent, cSelectedBranch);
}
/**
 * Deleted nodes are blanked, not removed, so only non-empty records count. The scan runs only when
 * the store holds more than 20 records. Example: 25 records with 4 blank gives 21 > 20, so the
 * warning is shown and true is returned. The root record and "x"-marked cut records count as
 * nodes.
 */
public boolean isOutOfLimit ()
{
    // unregistered: limit of 20 non-empty records
				int cEmpty = 0; 
				int cRecnum = db.numRecords ();
				if (cRecnum > 20)
				{
					for (int i = 1; i <= cRecnum; i++)
					{
						if (db.recordNrToString (i).equals(""))
						{
							cEmpty++;
						}
					}
					if (cRecnum - cEmpty > 20)
					{
				Alert alert = new Alert ("Warning", null, null, AlertType.WARNING);
				alert.setString ("Unregistered version has limit of 20 nodes.");
				alert.setTimeout (Alert.FOREVER);
				cDisplay.setCurrent (alert);
						return true;
					}
				}
				return false;
}
	/**
	 * Prints the navigation state to standard output; only the first 10 slots of cRecordNrBranch
	 * are shown.
	 */
	public void debugVariables ()
	{
		System.out.println ("");
		System.out.println ("");
		System.out.println ("");
		System.out.println ("GLOBAL VARIABLES");
		System.out.println ("");
		System.out.println ("cSelectedBranch   " + (cSelectedBranch));
		System.out.println ("cRecordNrParent   " + (cRecordNrParent));
		System.out.println ("cParentStr   " + (cParentStr));
		System.out.println ("cLevelIndexMax   " + (cLevelIndexMax));
		System.out.println ("cClipRecordNr   " + (cClipRecordNr));
		System.out.println ("cStrTemp   " + (cStrTemp));
		System.out.println ("cModeNode   " + (cModeNode));
		System.out.println ("cMenuSwitch   " + (cMenuSwitch));
		System.out.println ("");
		for (int i = 0; i < 10; i++)
		{
			System.out.println ("cRecordNrBranch" + (i) + "   " + (cRecordNrBranch [i]));
		}
		System.out.println ("");
		System.out.println ("");
	}


	public void debugDB ()
	{
		System.out.println ("");
		System.out.println ("");
		System.out.println ("");
		System.out.println ("DATABASE");
		System.out.println ("");
		int cnumRec = db.numRecords ();

		System.out.println ("numRec   " + (cnumRec));
		for (int i = 1; i <= cnumRec; i++)
		{
			System.out.println ((i) + "   " + (db.recordNrToString (i)));
		}
		System.out.println ("");
		System.out.println ("");
	}



	/**
	 * Same listing as debugDB, returned as one string with one "number   text" line per record.
	 */
	public String debugDBstr ()
	{
		int cnumRec = db.numRecords ();
		String dbStr = "";
		for (int i = 1; i <= cnumRec; i++)
		{
			dbStr = dbStr + i + "   " + db.recordNrToString (i) + "\n";
		}
		return (dbStr);
	}



/*****************  FUNCTIONS WITH DB AND BRANCH BLOCK ****************/

	public boolean recordNrToBranch(int recNR) /*false when empty*/
	{
		// Parses the record into the single shared branch object and overwrites whatever a caller
		// parsed before. Loops that mix this call with reads of branch fields rely on the most
		// recent parse.
		return (branch.strToBranch (db.recordNrToString (recNR)));
	}



	public void branchToRecordNr(int recNR)
	{
		// Writes the shared branch fields back over the record, so the branch must hold the fields
		// parsed for that same record.
		db.stringToRecordNr (recNR, branch.branchToStr ());
	}



/************  FUNCTIONS WITH MAIN LIST BLOCK *****************/

	String getNodeTitle (String paText)
	{
		// A newline within the first 100 chars cuts the title at the first line: "STEP
		// 1\n\nEnter..." gives "STEP 1...". Otherwise text up to 100 chars is returned whole, and
		// longer text becomes its first 100 chars plus "...".
		if (paText.indexOf("\n") !=  -1 && paText.indexOf("\n") < 101) // first line only
			return (paText.substring (0, paText.indexOf("\n")) + "...");
		if (paText.length() < 101)
			return (paText);

		return (paText.substring (0, 100) + "...");
	}



	/**
	 * Rebuilds the level below paRecNrParent: it resets the slot array, finds the direct children,
	 * sorts them by their last hierarchy number, fills the list and restores the selection.
	 */
	void loadLevelToList (int paRecNrParent, int paSelectedBranch)
	{
		String naziv = "";  
		String cChildNrStr = "";
		int cFound = 0;
		int cnumRec = db.numRecords ();
		for (int i = 0; i < 100; i++)
		{
			cRecordNrBranch [i] = 0;
		}
		// Clear all
		cLevelIndexMax =  -1;
		cSelectedBranch =  -1;

		// LEVEL
		cRecordNrParent = paRecNrParent;
		cParentStr = db.recordNrToString (cRecordNrParent);
		branch.strToBranch (cParentStr);

		cMainList.setTitle (branch.cText);
		// Children are the records whose hierarchy begins with the parent path plus "." and whose
		// remainder has no further dot. For parent "h.4", "h.4.2" matches with remainder "2",
		// while "h.4.2.1" (remainder "2.1") and "h.40" do not.
		naziv = branch.cHierarchy + ".";


		//Search DATABASE for direct children

		for (int i = 1; i <= cnumRec; i++)
		{

			// Blank records give false, and "x"-marked cut records do not start with an "h" path,
			// so neither appears in a level.
			if (recordNrToBranch (i) && branch.cHierarchy.startsWith (naziv))
			{
				cChildNrStr = branch.cHierarchy.substring (naziv.length());
				if ((cChildNrStr.length() > 0) && cChildNrStr.indexOf(".") ==  -1)
				{
					// in order of their numbers, which pass 99 after deletions
					int k = cFound++;
					while (k > 0 && recordNrToBranch (cRecordNrBranch [k - 1]) && Integer.parseInt (branch.cHierarchy.substring (naziv.length())) > Integer.parseInt (cChildNrStr))
					{
						cRecordNrBranch [k] = cRecordNrBranch [k - 1];
						k--;
					}
					cRecordNrBranch [k] = i; 
				}
			}
		}

		// compact the array and fill the list
		for (int i = 0; i < 100; i++)
		{
			if (cRecordNrBranch [i] != 0) 
			{
				cLevelIndexMax++;
				if (cLevelIndexMax != i)
				{
					cRecordNrBranch [cLevelIndexMax] = cRecordNrBranch [i];
					cRecordNrBranch [i] = 0;
				}
				recordNrToBranch (cRecordNrBranch [cLevelIndexMax]);
				if (branch.cChildren > 0)
					cMainList.append (getNodeTitle (branch.cText), cIcon);
				else
					cMainList.append (getNodeTitle (branch.cText), cIcon1);
			}
		}
		// The old selection is restored only if that row still exists. After a delete leaves 2
		// rows, index 2 is out of range and nothing is selected.
		if ((paSelectedBranch > -1) && (paSelectedBranch <= cLevelIndexMax))
		{
			cSelectedBranch = paSelectedBranch;
			cMainList.setSelectedIndex (cSelectedBranch, true);
		}
	}



/*****************************/

	public void newBranch ()
	{
		int cp = 0;
		// Create new branch - only blank node
		if (cLevelIndexMax > 98)
		{
				Alert alert = new Alert ("Warning", null, null, AlertType.WARNING);
				alert.setString ("There are already 100 nodes in this level. This version of Outliner supports only 100 nodes per level.");
				alert.setTimeout (Alert.FOREVER);
				cDisplay.setCurrent (alert);
			return;	
		}
		cMainList.append ("NEW", cIcon1); 
		cMainList.setSelectedIndex (cLevelIndexMax + 1, true);
		if (cLevelIndexMax > -1) branch.strToBranch (db.recordNrToString (cRecordNrBranch [cLevelIndexMax]));
		// The new number is the last sibling's suffix plus one, or 0 on an empty level. A last
		// sibling "h.4.4" gives "h.4.5". Since siblings are sorted, the last one has the highest
		// suffix, and numbers keep growing past gaps left by deletions.
		cp = (cLevelIndexMax > -1) ? Integer.parseInt(branch.cHierarchy.substring (branch.cHierarchy.lastIndexOf('.') + 1)) + 1 : 0;
		// The parent is re-parsed because the line above may have overwritten branch with the last
		// sibling.
		branch.strToBranch (cParentStr);
		// main, parent, children, text
		cRecordNrBranch [cLevelIndexMax + 1] = db.stringToNewRecord (branch.cHierarchy + "." + cp + ",0,NEW");
		// The parent's child count is raised and saved at once, so the child count matches the
		// records found by loadLevelToList.
		branch.cChildren++;
		cParentStr = branch.branchToStr ();
		db.stringToRecordNr (cRecordNrParent, cParentStr);
		cLevelIndexMax++;
		cSelectedBranch = cLevelIndexMax;
	}



	public void deleteIfCutInClipboard ()
	{
		// Delete cutted node from DB when clipboard is replaced
		if (cClipRecordNr == 0) return;
		// Returns early unless the clipboard record is still "x"-marked, which means a cut that
		// has not been pasted.
		if (!(db.recordNrToString (cClipRecordNr)).startsWith ("x")) return;
		int cnumRec = db.numRecords ();
		// Blanks every "x"-marked record in the store, which covers the cut node and all of its
		// descendants.
		for (int i = 1; i <= cnumRec; i++)
		{
			if ((db.recordNrToString (i)).startsWith ("x")) 
				db.stringToRecordNr (i, "");
		}
		cClipRecordNr = 0;
	}



	void  deleteBranch ()
	{
		// Delete branch from DB
		if (cLevelIndexMax ==  -1) return;
		cMainList.delete (cSelectedBranch);
		// A clipboard pointing at the deleted node is cleared. A clipboard pointing at a
		// descendant is kept, but its record becomes blank, and pasteNode stops on blank text.
		if (cClipRecordNr == cRecordNrBranch [cSelectedBranch])
			cClipRecordNr = 0;
		recordNrToBranch (cRecordNrBranch [cSelectedBranch]);
		String naziv = branch.cHierarchy;
		int cnumRec = db.numRecords ();
		// The node is blanked rather than removed, so record numbers held in cRecordNrBranch, the
		// clipboard and cRecordNrParent stay valid.
		db.stringToRecordNr (cRecordNrBranch [cSelectedBranch], "");
		for (int i = 1; i <= cnumRec; i++)
		{
			// The added "." keeps siblings such as "h.10" from matching when "h.1" is deleted.
			if (recordNrToBranch (i) && branch.cHierarchy.startsWith (naziv + "."))
				db.stringToRecordNr (i, "");
		}
		// Number of children in father
		branch.strToBranch (cParentStr);
		branch.cChildren--;
		cParentStr = branch.branchToStr ();
		db.stringToRecordNr (cRecordNrParent, cParentStr);
		// rearrange RecNrBranch array up to previous level
		for (int i = cSelectedBranch; i < cLevelIndexMax; i++)
		{
			cRecordNrBranch [i] = cRecordNrBranch [i + 1];
		}
		cRecordNrBranch [cLevelIndexMax] = 0;
		cLevelIndexMax--;
		cSelectedBranch =  -1;
	}



	void deleteFile ()
	{
		// List rows in file mode are store names, so the selected row's text names the store to
		// delete; openFileList never lists "ReDB", so it cannot be chosen here.
		if (RecordStore.listRecordStores() ==  null) return;
		String theName = cMainList.getString (cSelectedBranch);
		db.deleteDatabase (theName);
		cMainList.delete (cSelectedBranch);
		cSelectedBranch =  -1;
	}



	void copyNode ()
	{
		// Copy node to clipboard
		if (cLevelIndexMax ==  -1) return;
		deleteIfCutInClipboard ();
		cClipRecordNr = cRecordNrBranch[cSelectedBranch];
	}


	/**
	 * Inserts the clipboard node after the selected node. A cut ("x") rewrites the existing
	 * records' hierarchy, which moves them. A copy ("h") appends new records. Both then raise the
	 * parent's child count and reload the level.
	 */
	void pasteNode ()
	{
		// Paste node from clipboard
		if (cClipRecordNr == 0) return;
		cStrTemp = db.recordNrToString (cClipRecordNr);
		if (cStrTemp.equals("")) return;
 
		if (cStrTemp.startsWith ("x"))    // If cut and pasted node

		{
			branch.strToBranch (cStrTemp);  

			//checking for visual representation, quick and dirty
			if (!(cLevelIndexMax == -1) && (cSelectedBranch != cLevelIndexMax)) 
			{ 	if (branch.cChildren > 0)
				{
					cMainList.insert (cSelectedBranch+1, getNodeTitle (branch.cText), cIcon);
				}
				else
				{
					cMainList.insert (cSelectedBranch+1, getNodeTitle (branch.cText), cIcon1);
				}
			}
			else 
			{ 
				if (branch.cChildren > 0)
				{
					cMainList.append (getNodeTitle (branch.cText), cIcon);
				}
				else
				{
					cMainList.append (getNodeTitle (branch.cText), cIcon1);
				}
			}
			// setting the right hierarchy to new branch
			String staraHierarhija = branch.cHierarchy;
			String novaHierarhija = "";
			// Empty level: the node becomes child 0 of the parent.
			if (cLevelIndexMax == -1) 
			{
				branch.strToBranch (cParentStr);
				novaHierarhija = branch.cHierarchy + ".0";
			}
			// Last row selected: the node gets the next number after the last sibling, as in
			// newBranch.
			if (cLevelIndexMax > -1 && cSelectedBranch == cLevelIndexMax)
			{
				branch.strToBranch (db.recordNrToString (cRecordNrBranch[cLevelIndexMax]));
				int cp = Integer.parseInt (branch.cHierarchy.substring (branch.cHierarchy.lastIndexOf('.') + 1)) + 1;
				branch.strToBranch (cParentStr);
				novaHierarhija = branch.cHierarchy + "." + cp;
			}
			// Opens a slot by moving each later sibling up one number, starting from the last.
			// With children h.2.0, h.2.1 and h.2.2 and row 0 selected, h.2.2 becomes h.2.3, then
			// h.2.1 becomes h.2.2, and the pasted node takes h.2.1.
			if (cLevelIndexMax > -1 && cSelectedBranch < cLevelIndexMax)
			{
				// level after selected
				branch.strToBranch (cParentStr);
				String hierarhijaMatice = branch.cHierarchy;
				// level of last
				branch.strToBranch (db.recordNrToString (cRecordNrBranch[cLevelIndexMax]));
				String staraHierarhijaMaticeNoda = branch.cHierarchy;
				int cp = Integer.parseInt (branch.cHierarchy.substring (branch.cHierarchy.lastIndexOf('.') + 1)) + 1;
				branch.cHierarchy = hierarhijaMatice + "." + cp;
				// Only the last sibling is renumbered to a free number; the nodes between then
				// each take the path their higher neighbour just left.
				branchToRecordNr (cRecordNrBranch[cLevelIndexMax]);
				String novaHierarhijaMaticeNoda = branch.cHierarchy;
				// setting new hierarchy for last level node and his all children
				int cnumRec = db.numRecords ();
				for (int i = 1; i <= cnumRec; i++)
				{
					if (recordNrToBranch (i))
					{
						if (branch.cHierarchy.startsWith (staraHierarhijaMaticeNoda))
						{
							String newRecordStr = novaHierarhijaMaticeNoda + db.recordNrToString (i).substring (staraHierarhijaMaticeNoda.length());
							db.stringToRecordNr (i, newRecordStr);
						}
					}
				}
				// new fathers for all nodes between last and selected (l2)
				for (int i = cLevelIndexMax - 1; i > cSelectedBranch; i--)
				{
					String hmTemp = staraHierarhijaMaticeNoda;

					recordNrToBranch (cRecordNrBranch[i]);
					staraHierarhijaMaticeNoda = branch.cHierarchy;
					int cnumRecSad = db.numRecords ();
					for (int j = 1; j <= cnumRecSad; j++)
					{
						if ((recordNrToBranch (j)) && (branch.cHierarchy.startsWith (staraHierarhijaMaticeNoda)))
						{
							String newRecordStr = hmTemp + db.recordNrToString (j).substring (staraHierarhijaMaticeNoda.length());
							db.stringToRecordNr (j, newRecordStr);
						}
					}
				}
				// After the loop this holds the old path of the row right after the selection, the
				// slot freed for the pasted node.
				novaHierarhija = staraHierarhijaMaticeNoda;
			}
			// setting new hierarchy for selected notes and all his childs
			int cnumRecSad = db.numRecords ();
			for (int i = 1; i <= cnumRecSad; i++)
			{
				if ((recordNrToBranch (i)) && (branch.cHierarchy.startsWith (staraHierarhija)))
				{
					String newRecordStr = novaHierarhija + db.recordNrToString (i).substring (staraHierarhija.length());
					db.stringToRecordNr (i, newRecordStr);
				}
			}
			// parent's data ~ size of children etc.
			branch.strToBranch (cParentStr);
			branch.cChildren++;
			cParentStr = branch.branchToStr ();
			db.stringToRecordNr (cRecordNrParent, cParentStr);
			cMainList.deleteAll ();
			// Reloading replaces the rows inserted above and rebuilds the slot array in the new
			// order.
			loadLevelToList (cRecordNrParent, cSelectedBranch);
			return;
		}

		// Paste command when copied

		if ((db.recordNrToString (cClipRecordNr)).startsWith ("h"))
		{
			branch.strToBranch (cStrTemp);  

			//checking for visual representation, quick and dirty
			if (!(cLevelIndexMax == -1) && (cSelectedBranch != cLevelIndexMax)) 
			{ 	if (branch.cChildren > 0)
				{
					cMainList.insert (cSelectedBranch+1, getNodeTitle (branch.cText), cIcon);
				}
				else
				{
					cMainList.insert (cSelectedBranch+1, getNodeTitle (branch.cText), cIcon1);
				}
			}
			else 
			{ 
				if (branch.cChildren > 0)
				{
					cMainList.append (getNodeTitle (branch.cText), cIcon);
				}
				else
				{
					cMainList.append (getNodeTitle (branch.cText), cIcon1);
				}
			}
			//setting hierarchies for pasted node and nodes below
			//staraHierarhija - old hierarchy of pasted

			String staraHierarhija = branch.cHierarchy;
			String novaHierarhija = "";
			// setting new hierarchy for pasted node when level is empty
			if (cLevelIndexMax == -1) 
			{
				branch.strToBranch (cParentStr);
				novaHierarhija = branch.cHierarchy + ".0";
			}
			// level is filled, last node is selected
			if (cLevelIndexMax > -1 && cSelectedBranch == cLevelIndexMax)
			{
				branch.strToBranch (db.recordNrToString (cRecordNrBranch[cLevelIndexMax]));
				int cp = Integer.parseInt (branch.cHierarchy.substring (branch.cHierarchy.lastIndexOf('.') + 1)) + 1;
				branch.strToBranch (cParentStr);
				novaHierarhija = branch.cHierarchy + "." + cp;
			}
			// level is filled and a node before the last is selected
			if (cLevelIndexMax > -1 && cSelectedBranch < cLevelIndexMax)
			{
				// level after selected
				branch.strToBranch (cParentStr);
				String hierarhijaMatice = branch.cHierarchy;
				// level of last
				branch.strToBranch (db.recordNrToString (cRecordNrBranch[cLevelIndexMax]));
				String staraHierarhijaMaticeNoda = branch.cHierarchy;
				int cp = Integer.parseInt (branch.cHierarchy.substring (branch.cHierarchy.lastIndexOf('.') + 1)) + 1;
				branch.cHierarchy = hierarhijaMatice + "." + cp;
				branchToRecordNr (cRecordNrBranch[cLevelIndexMax]);
				String novaHierarhijaMaticeNoda = branch.cHierarchy;
				// 1.setting new hierarchy for last level node and his all children
				int cnumRec = db.numRecords ();
				for (int i = 1; i <= cnumRec; i++)
				{
					if (recordNrToBranch (i))
					{
						if (branch.cHierarchy.startsWith (staraHierarhijaMaticeNoda))
						{
							String newRecordStr = novaHierarhijaMaticeNoda + db.recordNrToString (i).substring (staraHierarhijaMaticeNoda.length());
							db.stringToRecordNr (i, newRecordStr);
						}
					}
				}
				// 2.setting new fathers for all nodes between last and selected (l2)
				for (int i = cLevelIndexMax - 1; i > cSelectedBranch; i--)
				{
					String hmTemp = staraHierarhijaMaticeNoda;

					recordNrToBranch (cRecordNrBranch[i]);
					staraHierarhijaMaticeNoda = branch.cHierarchy;
					int cnumRecSad = db.numRecords ();
					for (int j = 1; j <= cnumRecSad; j++)
					{
						if ((recordNrToBranch (j)) && (branch.cHierarchy.startsWith (staraHierarhijaMaticeNoda)))
						{
							String newRecordStr = hmTemp + db.recordNrToString (j).substring (staraHierarhijaMaticeNoda.length());
							db.stringToRecordNr (j, newRecordStr);
						}
					}
				}
				novaHierarhija = staraHierarhijaMaticeNoda;
			}
			// 3. setting new hierarchy for pasted node and his all children
			recordNrToBranch (cClipRecordNr);
			// The copy of the pasted node is appended as a new record with the new path and the
			// original child count and text.
			db.stringToNewRecord (novaHierarhija + db.recordNrToString (cClipRecordNr).substring (staraHierarhija.length()));
			String staraHierarhija1 = staraHierarhija + ".";
			String novaHierarhija1 = novaHierarhija + ".";
			// The bound excludes the record just appended and is fixed before the loop, so copies
			// appended inside the loop are not scanned again.
			int cnumRecSad = db.numRecords () - 1;
			for (int i = 1; i <= cnumRecSad; i++)
			{
				// The "." suffixes restrict matches to true descendants of the copied node, and
				// each gets a new record under the new path.
				if ((recordNrToBranch (i)) && (branch.cHierarchy.startsWith (staraHierarhija1)))
				{
					String newRecordStr = novaHierarhija1 + db.recordNrToString (i).substring (staraHierarhija1.length());
					db.stringToNewRecord (newRecordStr);
				}
			}
			// 4. Update data for the parent
			branch.strToBranch (cParentStr);
			branch.cChildren++;
			cParentStr = branch.branchToStr ();
			db.stringToRecordNr (cRecordNrParent, cParentStr);
			cMainList.deleteAll ();
			loadLevelToList (cRecordNrParent, cSelectedBranch);
		}
	}



	void cutNode ()
	{
		// Cut the branch, remember the node number
		if (cLevelIndexMax ==  -1) return;
		// The index is saved before the purge and used for every later step of the cut.
		int selectedTemp = cSelectedBranch;
		deleteIfCutInClipboard ();
		cClipRecordNr = cRecordNrBranch [selectedTemp];
		cMainList.delete (selectedTemp);
		// hierarchy of node
		recordNrToBranch (cClipRecordNr);
		String naziv = branch.cHierarchy;
		int cnumRec = db.numRecords ();
		// The node and its descendants are prefixed with "x", which hides them from
		// loadLevelToList while pasteNode can still read them. The record count is read first so
		// the loop covers all existing records.
		db.stringToRecordNr (cClipRecordNr, "x" + db.recordNrToString (cClipRecordNr));
		for (int i = 1; i <= cnumRec; i++)
		{
			// As in deleteBranch, the "." prevents siblings with a longer number from matching.
			if (recordNrToBranch (i) && branch.cHierarchy.startsWith (naziv + "."))
				db.stringToRecordNr (i, "x" + db.recordNrToString (i));
		}

		// number of children of parent
		branch.strToBranch (cParentStr);
		// The parent loses one child now, and a paste later adds one back.
		branch.cChildren--;
		cParentStr = branch.branchToStr ();
		db.stringToRecordNr (cRecordNrParent, cParentStr);
		// rearrange RecNrBranch array up to previous level
		for (int i = selectedTemp; i < cLevelIndexMax; i++)
		{
			cRecordNrBranch [i] = cRecordNrBranch [i + 1];
		}
		cRecordNrBranch [cLevelIndexMax] = 0;
		cLevelIndexMax--;
		cSelectedBranch =  -1;
	}



	/**
	 * true sets up the node-mode menu, false restores the file-mode menu; the Registration command
	 * is shown only in file mode, and only while unregistered.
	 */
	public void switchMenu (boolean paSwitch)
	{
		if (paSwitch)    
		{
			cMainList.addCommand (cBackCommand);
			cMainList.addCommand (cOpenCommand);
			cMainList.addCommand (cCutCommand);
			cMainList.addCommand (cCopyCommand);
			cMainList.addCommand (cPasteCommand);
			cMainList.addCommand (cPathCommand);
			if (cNere)
{
			cMainList.removeCommand (cRegCommand);
   }
		}  
		else
		{
			cMainList.removeCommand (cBackCommand);
			cMainList.removeCommand (cOpenCommand);
			cMainList.removeCommand (cCutCommand);
			cMainList.removeCommand (cCopyCommand);
			cMainList.removeCommand (cPasteCommand);
			cMainList.removeCommand (cPathCommand);
			if (cNere)
{
			cMainList.addCommand (cRegCommand);
}
		}
	}



	public void switchMenuPath (boolean paSwitch)
	{
		// The path view hides Back; back() calls this with false when it leaves the view.
		if (paSwitch)
		{
			cMainList.removeCommand (cBackCommand);
		}
		else
		{
			cMainList.addCommand (cBackCommand);
		}
	}



	void openFileList ()
	{ 
		cMainList.setTitle ("PICKPOCKET BLOCK");
		String theName = "";
	 
		// listRecordStores returns null when the suite has no stores; the list then stays empty.
		if (RecordStore.listRecordStores() !=  null)
			{
				// An unregistered user sees only the first four names returned, and one of them
				// may be "ReDB", which is skipped.
				int limitLista = 1000000;
				if (cNere) 
					limitLista = 4;   
				for (int i = 0;i < limitLista;i++)
				{
					try
					{
						// The loop ends when the index passes the array end, caught below; a
						// registered user's bound is in practice never reached.
						theName = RecordStore.listRecordStores()[i];
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						break;
					}
					// The registration store is hidden so it can be neither opened nor deleted as
					// a file.
					if(!theName.equals("ReDB"))
					cMainList.append (theName, cIconfile);
				}
			}
		cModeNode = false;
	}


   /**
    * Static help text, shown until dismissed.
    */
   public void helpScr1 ()
   {
	   Alert alert = new Alert ("Help");
	   alert.setString ("\nCreate new file using menu command NEW. Each file must have unique name.\nChoose file from list and press navigation button.\nCreate new Node using menu command NEW.\nOpen node and edit text with menu OPEN.\nGo to next level - press navigation button.\nGo to previous level - command BACK.\nEdit Nodes using commands COPY, CUT, DELETE, PASTE.\nPATH - shows the path from the file name to the current node, including all parents.\nSPLIT - splits the current node in parent and children. Place <c> in text where you want the new child to start. First part of text will remain in the parent node, after every <c> will start new child. Press SPLIT to split the node.\n\nFind more information and more mobile software at\nwww.mobilesoft.example\n\n Unregistered version has limit 3 files with 20 nodes each. (Registration: $10, Paypal)");
	   alert.setTimeout (Alert.FOREVER);
	   cDisplay.setCurrent (alert);
   }

	/**
	 * Returns true (unregistered) when ReDB is empty. Otherwise it derives an 8-char code from the
	 * stored name in record 1 and returns false only if the code equals the key stored in record
	 * 2.
	 */
	private boolean tryRe ()
    	{
		db.openOrCreateDatabase ("ReDB");
		if (db.numRecords() ==  0) 
		{
			db.closeDatabase ();
			return (true);
		}
		String naziv = db.recordNrToString (1);   	
		String license = db.recordNrToString (2);   	
	// 					Calculate license number
		db.closeDatabase ();
		char [] naziv1 = new char [20];
		char [] lic = new char [8];
		int j = 0;
		// Fills slots 0 to 18 with the name's non-space chars, wrapping to the start of the name
		// when it runs out; a space is skipped by undoing the i increment. The name "AB C" fills
		// A, B, C, A, B, C and so on. Slot 19 always takes the name's last char.
		for (int i = 0; i < 19; i++)
		{
			naziv1[i] = naziv.charAt(j);
			if (naziv1[i] == ' ') i--;
			j++;
			if (j == naziv.length()) j = 0;
 		}
		naziv1 [19] = naziv.charAt (naziv.length() - 1);
		// Each code char is a sum or product of chosen slots taken modulo 62, so every value lies
		// in 0 to 61.
		lic [0] = (char) ((naziv1 [3] + naziv1 [5]) % 62);
		lic [1] = (char) (naziv1 [10] * naziv1 [12] % 62);
		lic [2] = (char) ((naziv1 [15] + naziv1 [19] + naziv1 [7]) % 62);
		lic [3] = (char) ((naziv1 [1] + naziv1 [18]) * naziv1 [6] % 62);
		lic [4] = (char) ((naziv1 [11] * naziv1 [14] + naziv1 [2]) % 62);
		lic [5] = (char) ((naziv1 [4] + naziv1 [8] + naziv1 [13] + naziv1 [9]) % 62);
		lic [6] = (char) ((naziv1 [9] * naziv1 [16] * naziv1 [17]) % 62);
		lic [7] = (char) ((naziv1 [4] + naziv1 [7] + naziv1 [11] + naziv1 [15] +naziv1 [2]) % 62);
		// Each value is mapped by a fixed offset chosen by its range: 0 to 9 adds 48, 10 to 35
		// adds 55, 36 to 61 adds 61. So 7 becomes char 55, 20 becomes char 75, and 40 becomes char
		// 101.
		for (int i = 0; i < 8; i++)
		{
			if (lic[i] < 10)
			{
				lic[i] = (char) (48 + lic[i]);
			}
			else if (lic[i] > 9 && lic[i] < 36)	
			{
				lic[i] = (char) (55 + lic[i]);
			}
			else if (lic[i] > 35 && lic[i] < 62)	
			{
				lic[i] = (char) (61 + lic[i]);
			}
		}
 		if (String.valueOf (lic).equals (license)) // Ako je Original
				return (false);
			return (true);
    	}
 
 
/*****************  FUNCTIONS FOR EVENTS BLOCK  ***********************/

	public void showPath ()
	{
		// Stop if the level is empty
		if (cLevelIndexMax < 0)
			return;
		cModePath = true;
		switchMenuPath (true);
		cMainList.deleteAll ();
		cMainList.setTitle ("Path view");
		// Slot 0 holds the selected node and slot 1 its parent; ancestors are added from slot 2
		// upward.
		cRecordNrBranch[0] = cRecordNrBranch[cSelectedBranch];
		cRecordNrBranch[1] = cRecordNrParent;
		// go levels up from leaf to root
		recordNrToBranch (cRecordNrParent);
		int brojac = 1;
		// Each ancestor is found by scanning records from 1 for the path with its last segment
		// removed, until "h" is reached. From selected h.4.0 under h.4, the slots become [h.4.0,
		// h.4, h] with brojac = 2.
		while (! branch.cHierarchy.equals ("h")) 
		{
			String fatherParentName = branch.cHierarchy.substring (0, branch.cHierarchy.lastIndexOf('.'));
			int j =  0;
			do
			{
				j++;
				recordNrToBranch (j);
			} while (!(fatherParentName.equals (branch.cHierarchy)));
			brojac++;
			cRecordNrBranch[brojac]=j;
			recordNrToBranch (j);
		}
		// Reverses slots 0 to brojac so that the root comes first; the example above becomes [h,
		// h.4, h.4.0].
		for (int i = 0; i <= (brojac / 2) ; i++)
		{
			int temp = cRecordNrBranch[i];
			cRecordNrBranch[i] = cRecordNrBranch[brojac - i ];
			cRecordNrBranch[brojac - i] = temp;
		}

		// Ancestors get the down icon, and the selected node at the end gets an icon by its child
		// count.
		for (int i = 0; i < brojac; i++)
		{
			// np hierarchy h.4.0.0
			recordNrToBranch (cRecordNrBranch[i]);
			cMainList.append (getNodeTitle (branch.cText), cIcondown);
		}
		recordNrToBranch (cRecordNrBranch[brojac]);
		if (branch.cChildren > 0)
			cMainList.append (getNodeTitle (branch.cText), cIcon);
		else
			cMainList.append (getNodeTitle (branch.cText), cIcon1);
	}



	protected void pauseApp() {}

	public void commandAction(Command c,Displayable s) 
	{

		// The selected row is read first because most handlers below use cSelectedBranch. The
		// checks that follow are separate ifs, and each command matches one of them.
		cSelectedBranch = ((List)s).getSelectedIndex ();
		if (c == cPathCommand) showPath ();
		if (c == cCutCommand) cutNode ();
		if (c == cCopyCommand) copyNode ();
		if (c == cPasteCommand) 
		{
			if (cNere)
{
			// An unregistered paste is refused once the store has more than 20 non-empty records.
			if (isOutOfLimit()) return;
	}
			pasteNode ();
		}
		if (c == cDeleteCommand)
			{
				// Only shows the confirmation; backConfirm performs the delete.
				cDisplay.setCurrent (confAlert);

			}


		if (c == cNewCommand)
		{
			// In node mode the node is created with text "NEW" before the editor opens, so the
			// editor changes an existing record.
			if (cModeNode)
			{
// Create new node and save title
				if (cNere)
{
				if (isOutOfLimit()) return; }
				newBranch ();
				detail.setString ("");
				detail.setTitle ("Note");
				detail.setMaxSize (10000);
				cDisplay.setCurrent (detail);
			}
			else
			{
// Creating file
if (cNere)
{
             // The count covers every record store in the suite, including the seeded store and
             // any "ReDB" store.
             if (RecordStore.listRecordStores().length > 3)
				{
					Alert alert = new Alert ("Warning", null, null, AlertType.WARNING);
					alert.setString ("Unregistered version has limit of 3 files.");
					alert.setTimeout (Alert.FOREVER);
					cDisplay.setCurrent (alert);
					return;
				}
			}
				detail.setString ("NEW FILE");
				detail.setTitle ("File");
				// 32 chars is the MIDP limit on record store names, and the entered name becomes a
				// store name when opened.
				detail.setMaxSize (32);
				cDisplay.setCurrent (detail);
			}
		}

		if (c == cOpenCommand)
		{
			if (cLevelIndexMax ==  -1) return;
			cSelectedBranch = ((List)s).getSelectedIndex ();
			detail.setTitle ("Note");
			detail.setMaxSize (10000);
			// Loads the selected node's text into the editor.
			recordNrToBranch (cRecordNrBranch [cSelectedBranch]);
			detail.setString (branch.cText);
			cDisplay.setCurrent (detail);
		}

        if (c == cBackCommand)
		{
		
		// Switching between levels (Back)
		branch.strToBranch (cParentStr);
		// At the root the store is left: pending cuts are purged, the clipboard is cleared, the
		// store is closed, and the file list and file menu return.
		if (branch.cHierarchy.equals("h")) //If root, return to file selection
		{
			deleteIfCutInClipboard ();
			cClipRecordNr = 0;
			db.closeDatabase ();
			cModeNode = false;
			cMainList.deleteAll ();
			openFileList ();
			switchMenu (false);
		} 
		else // else return to previous branch
		{
			int fatherTemp = cRecordNrParent;
			// The grandparent's path is the parent path minus its last segment; it is found by
			// scanning records from 1. From parent "h.4.2" the scan looks for "h.4".
			String fatherParentName = branch.cHierarchy.substring (0, branch.cHierarchy.lastIndexOf('.'));
			int j = 0;
			do
			{
				j++;
				recordNrToBranch (j);
			} while (!(fatherParentName.equals (branch.cHierarchy)));
			cRecordNrParent = j;
			cMainList.deleteAll ();
			loadLevelToList (cRecordNrParent, 0);
			// Finds the former parent's row in the reloaded level so that it is selected after
			// going back; this relies on the former parent being one of the grandparent's
			// children.
			j = 0;
			while (cRecordNrBranch [j] != fatherTemp)
			{
				j++;
			}
			cSelectedBranch = j;
			cMainList.setSelectedIndex (cSelectedBranch, true);
		}
		}


		if (c == List.SELECT_COMMAND)   
		{
			// Switching betwen levels (Select list)
			// Is it a file recordstore or node menu?

			if (cModeNode)    // Node  
			{
				if (cLevelIndexMax ==  -1) return;
				cSelectedBranch = ((List)s).getSelectedIndex();
				// Selection descends into a node's children only when record 6 holds exactly this
				// string and the selected node is record 6; every other selection opens the node's
				// text in the editor.
				if ((db.recordNrToString (6).equals("h.4,5,SECRET CODES\n4723")) && cRecordNrBranch [cSelectedBranch] == 6) 
				{	
					if (cModePath) 
					{
						switchMenuPath (false);
					}
					if (cLevelIndexMax ==  -1) return;
					// sel node <
					cRecordNrParent = cRecordNrBranch [cSelectedBranch];
					cMainList.deleteAll ();
					loadLevelToList (cRecordNrParent, 0);
				} else
				{// Or note title
					detail.setTitle ("Note");
					detail.setMaxSize (10000);
					recordNrToBranch (cRecordNrBranch [cSelectedBranch]);
					detail.setString (branch.cText);
					cDisplay.setCurrent (detail);
				}

			}
			else
			{ //  Open the file
	
				cModeNode = true;    //  Node mode
				String theName = cMainList.getString (cSelectedBranch); 
				// The row text is the store name. An empty store gets the root record "h,0,<name>"
				// as record 1, which loadLevelToList(1, 0) then lists under.
				db.openOrCreateDatabase (theName);  
				if (db.numRecords() < 1) // Empty file: create the root record
				{
					db.stringToNewRecord ("h,0," + cMainList.getString (cSelectedBranch));
				}
				cMainList.deleteAll ();
				loadLevelToList (1, 0);
				switchMenu (true);  // Basic menu on
	
				// Record numbers belong to one store, so a clipboard from another file would point
				// at the wrong record.
				cClipRecordNr = 0;   /// Clipboard emty
			}
		}

		if (c == cHelpCommand)  // Help message

		{
			helpScr1 ();
		}
		if (c == cExitCommand)
		{
			// destroyApp is called directly so that pending cuts are purged and the store closed
			// before the MIDlet ends.
			destroyApp(false);
			notifyDestroyed();
		}        

		if (c == cRegCommand)  // Registration
		{
		    // A new registration form is built on each use; it receives this MIDlet.
		    RegForm re = new RegForm (this);
			 cDisplay.setCurrent (re);	
		}        

		if (c == cFeaturesCommand)  // If missing features
		{
				// Static information alert, shown until dismissed.
				Alert alert = new Alert ("Help");
				alert.setString ("Coming soon: import/export to PC mindmapping and notetaking software. If you miss other features important for you, please send email to: features@mobilesoft.example. ");
				alert.setTimeout (Alert.FOREVER);
				cDisplay.setCurrent (alert);

		}        
	}    // commandAction end
	
}       // PBlock end
