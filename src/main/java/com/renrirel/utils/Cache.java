package com.renrirel.utils;

import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/***
	records
		String key   cache tag
		String value record ID of the key record

	RecordStore
		key record   "<recordID>:<cacheTag>"
		data record  stored at <recordID>+1
 ***/
public class Cache {
	/**
	 * Each cached entry uses two consecutive records: a key record "<id>:<tag>" at id and the data
	 * at id+1.
	 */
	private RecordStore recordStore = null;					// storage
	private String fileName = null;					// name of message/record store
	/**
	 * Maps each cache tag to the key record ID, stored as a decimal String.
	 */
	public Hashtable records;							// Hashtable that keeps all the imprtant records in memory.
													// these objects are light weighted
	public Cache(String fileName) {
		this.fileName = fileName;
		open();
	}

	/**
	 * The store is created if absent, and the table is rebuilt from its key records.
	 */
	private void open() {
		try {
			recordStore = RecordStore.openRecordStore(fileName, true);
			records = new Hashtable(1);
			retrieveRecords();
		} catch (RecordStoreException rse) {
			rse.printStackTrace();
		}
	}

	public void Close() throws RecordStoreNotOpenException, RecordStoreException {
		// An empty store is deleted rather than left behind.
		if (recordStore.getNumRecords() == 0) {
			recordStore.closeRecordStore();
			RecordStore.deleteRecordStore(fileName);
		} else {
			recordStore.closeRecordStore();
		}
	}
	
	/**
	 * Removes every cached entry, then opens a new empty store and table.
	 */
	public void reset() throws RecordStoreNotOpenException, RecordStoreException {
		recordStore.closeRecordStore();
		RecordStore.deleteRecordStore(fileName);
		open();
	}
	
	
	/**
	 * From the record store, it retrieves the records and builds up the memory hashtable
	 * mapping each cache tag to its record ID.
	 * Key record disk format:<id>:<cacheTag>
	 */
	private void retrieveRecords() {
		try {
			RecordEnumeration re = Enumerate();	// (byte[]) null, (RecordComparator) null, false

			int len = 0;
			String aRecord = "";
			String strRecord = "";
			
			String cacheTag = "";

			while (re.hasNextElement()) {
				try {
					int id = re.nextRecordId();
					aRecord = new String(recordStore.getRecord(id));
					
					// The split is at the first colon, so a tag may contain colons. A record
					// without a colon makes substring throw and is skipped.
					len = aRecord.indexOf(":");
				
					strRecord = aRecord.substring(0, len);
					cacheTag = aRecord.substring(len+1);
					
					if (strRecord.equals("" + id))	// a data record may hold a colon too
						records.put(cacheTag, strRecord);

				} catch (Exception e1) {
				}

				re.hasNextElement();

			}// end while
			aRecord = null;
			re = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	
	/**
	 * Adds a tag's data, or overwrites the data of a tag already in the table.
	 */
	public synchronized void addNewData( String cacheTag, byte[] mainRecord) throws Exception {
		int int_keyRecord = -1;
		try {
			Object objRecord = records.get(cacheTag);
			if(objRecord!=null) {
				String str = objRecord.toString();
				int_keyRecord = Integer.parseInt(str);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		if(int_keyRecord == -1 ){
			//add new
			int int_recordId = recordStore.getNextRecordID();
			byte[] b_keyRecord = (int_recordId+":"+cacheTag).getBytes();
			
			recordStore.addRecord(b_keyRecord, 0, b_keyRecord.length);			
			recordStore.addRecord(mainRecord, 0, mainRecord.length);
			
			// The table is updated only after both records were added.
			records.put(cacheTag, ""+int_recordId);

		}else{
			//update old data
			recordStore.setRecord(int_keyRecord+1, mainRecord, 0, mainRecord.length);
		}
		mainRecord = null;
		System.gc();
	}
	
	public void removeItem(int id) {

	}

	public void replaceItem(String old, String new_str) {

	}

	
	/**
	 * Returns null for an unknown tag or any read failure.
	 */
	public byte[] getData(String cacheTag){
		int int_keyRecord = -1;
		try {
			Object objRecord = records.get(cacheTag);
			if(objRecord==null)
				return null;
			
			String str = objRecord.toString();
			int_keyRecord = Integer.parseInt(str);

			// The data record sits right after its key record.
			return recordStore.getRecord(int_keyRecord+1);
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	// ------------------------------------------------------------------
	// Private Methods
	// ------------------------------------------------------------------

	private synchronized RecordEnumeration Enumerate() throws RecordStoreNotOpenException {
		return recordStore.enumerateRecords(null, null, false);
	}
}
