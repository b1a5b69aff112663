/*
 * Wraps one MIDP RecordStore that holds outline nodes as text records, rethrowing each
 * record-store failure as a RuntimeException. openOrCreateDatabase keeps the open store in
 * cOutlnDb for the record methods, which fail while it is closed. createDatabase only checks for
 * or creates a named store and closes it again.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

class Database {
	RecordStore cOutlnDb;
	
	
	public void openOrCreateDatabase(String cDbName) {
		try {
			cOutlnDb = RecordStore.openRecordStore(cDbName,true);
		} catch (RecordStoreException e) {
			throw new RuntimeException("Cannot open database; reason: "+e);
		}
	}
	
	public void closeDatabase() {
		try {
			cOutlnDb.closeRecordStore();
		}  catch (RecordStoreException e) {
			throw new RuntimeException("Cannot close Database; reason: " + e);
		}
	}
	
	public void deleteDatabase(String cDbName) {
		try {
			RecordStore.deleteRecordStore(cDbName);
		} catch (RecordStoreException e) {
			throw new RuntimeException("Cannot delete Database; reason: " + e);
		}
	}
	
	/**
	 * Returns false if the store already exists and true if it was just created; opening with
	 * create=false throws RecordStoreNotFoundException, which leads to the second open with
	 * create=true.
	 */
	public boolean createDatabase(String cDbName) {
		try {
			cOutlnDb = RecordStore.openRecordStore(cDbName,false);
			closeDatabase();
			return false;
		} catch (RecordStoreNotFoundException e) {
			try {
				cOutlnDb = RecordStore.openRecordStore(cDbName,true);
				closeDatabase();
				return true;
			} catch (RecordStoreException c) {
				throw new RuntimeException("Cannot create database; reason: "+c);
			} catch (IllegalArgumentException c) {
				throw new RuntimeException("Cannot create database; reason: "+c);
			}
		} catch (RecordStoreException e) {
			throw new RuntimeException("Cannot create database; reason: " + e);
		}
	}
	
	public int numRecords() {
		try {
			return cOutlnDb.getNumRecords();
		} catch (RecordStoreNotOpenException e) {
			throw new RuntimeException("Cannot open database ");
		}
	}
	
	/**
	 * A record ID that does not exist yields an empty string, which Branch.strToBranch treats as
	 * no node.
	 */
	public String recordNrToString(int cRecordNr) {
		String cStr;
		byte[] recordStore;
		try {
			recordStore = cOutlnDb.getRecord(cRecordNr);
			cStr = new String(recordStore);
			return cStr.trim();
		} catch (InvalidRecordIDException e1){
			return "";
		} catch (RecordStoreException e2) {
			throw new RuntimeException("Cannot read from database ");
		}
	}
	
	/**
	 * Overwrites an existing record, so an empty string still stores one byte.
	 */
	public void stringToRecordNr(int cRecordNr,String cStr) {
		byte[] cBytsStr;
		String cStrTemp =  cStr+" "; /* Padding space is removed again by trim() when reading */
		cBytsStr = cStrTemp.getBytes();
		try {
			cOutlnDb.setRecord(cRecordNr, cBytsStr, 0, cBytsStr.length);
		} catch (RecordStoreException e) {
			throw new RuntimeException("Cannot write to database ");
		}
	}
	
	public void deleteRecordNr(int cRecordNr) {
		try {
			cOutlnDb.deleteRecord(cRecordNr);
		} catch (RecordStoreException e) {
			throw new RuntimeException("Cannot delete Node ");
		}
	}
	
	/**
	 * Unlike stringToRecordNr, adds no padding space, and returns the record ID the store assigns.
	 */
	public int stringToNewRecord(String cStr) {
		byte[] cBytsStr;
		cBytsStr = cStr.getBytes();
		try {
			return cOutlnDb.addRecord(cBytsStr,0, cBytsStr.length);
		} catch (RecordStoreException e) {
			throw new RuntimeException("Cannot write to database ");
		}
	}
	
	
}
