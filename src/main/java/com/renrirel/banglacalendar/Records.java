/*
 * Keeps date-keyed notes in a MIDP record store and mirrors them in an in-memory table that
 * lookups read. Each record is a UTF string made of the date, a hyphen and the note. The
 * constructor opens the store and fills the table. Adding a note first removes any entry with the
 * same date, then appends the new record and reloads the table. Removal rebuilds the whole store
 * from the shifted table, so record IDs change after each removal.
 */
package com.renrirel.banglacalendar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class Records {
	RecordStore     recordStore     = null;
	 String fileName = null;
	 /**
	  * Rows of date and note. Only the first numRecords rows are current, because RemoveItem
	  * shifts rows down without shrinking the array.
	  */
	 private String allRecords[][];
	 private int numRecords;
	
	public Records(String fileName) {
		this.fileName = fileName;		
		try {
			recordStore = RecordStore.openRecordStore(fileName, true);
			setRecords();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	 
	public void Close() throws RecordStoreNotOpenException, RecordStoreException
	{
		// An empty store is deleted rather than kept when it is closed.
		if(recordStore.getNumRecords()==0)
		{
			 String recordStoreName= recordStore.getName();			
			recordStore.closeRecordStore();
			RecordStore.deleteRecordStore(recordStoreName);
		}else
		recordStore.closeRecordStore();
	}
	 
	public void DeleteRecordStore() throws RecordStoreNotOpenException, RecordStoreException
	{
		recordStore.closeRecordStore();
		RecordStore.deleteRecordStore(fileName);
	}
	  
	public synchronized void AddNew(String date, String note) throws RecordStoreException {	
		
		// Matches on date only, so a new note replaces the earlier note for that date.
		int isExstFlag = isDateExist(date, note);
		if(isExstFlag!=-1)
		{
			RemoveItem(isExstFlag);
		}

		
		try {
			byte b[] = null;

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(date + "-" + note);

			b = baos.toByteArray();

			recordStore.addRecord(b, 0, b.length);
		} catch (Exception e) {
			throw new RecordStoreException(e.toString());
		}
		// Reloads the table from the store so that it includes the record just appended.
		allRecords = null;
		setRecords();
	}
	
	private int isDateExist(String date, String note)
	{
		for (int i = 0; i < numRecords; i++) {
			if (date.equals(allRecords[i][0])) {
				return i;
			}
		}
		return -1;
	}
	public void RemoveItem(int index) throws RecordStoreException
	{
		try {
			
			
			for (int j = index; j < numRecords - 1; j++) {
				allRecords[j][0] = allRecords[j + 1][0];
				allRecords[j][1] = allRecords[j + 1][1];

			}			
		numRecords--;
		
			// Deletes and recreates the store, then writes back the remaining rows in table order;
			// if a write throws, the store keeps only the rows written before it.
			DeleteRecordStore();
			

			recordStore = RecordStore.openRecordStore(fileName, true);
			for (int j = 0; j < numRecords; j++) {
				try {
					byte b[] = null;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					DataOutputStream dos = new DataOutputStream(baos);
					dos.writeUTF(allRecords[j][0] + "-" + allRecords[j][1]);

					b = baos.toByteArray();

					recordStore.addRecord(b, 0, b.length);

				} catch (Exception e) {
					throw new RecordStoreException(e.toString());
				}

			}
			
	 
		} catch (RecordStoreNotOpenException e) {	 
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	
	public String GetNote(String date)
	{
		for (int i = 0; i < numRecords; i++) {
			if (date.equals(allRecords[i][0])) {
				return allRecords[i][1];
			}
		}
		// An empty string is what callers get when no note exists for the date.
		return "";
	}
	public void checkValidity(String date) throws RecordStoreException
	{
		
		for (int i = 0; i < numRecords; i++) {
			// This is a string comparison, so a date counts as earlier only in lexicographic
			// order. Each older entry is removed and i is stepped back, because the next row has
			// shifted into slot i.
			if (allRecords[i][0].compareTo(date) < 0) 
			{
				RemoveItem(i);
				i--;
			}
		}
		
		
		
	}
	private void setRecords() {
		try {
			
			
			numRecords = recordStore.getNumRecords();
			allRecords = new String[numRecords][2];
			RecordEnumeration enumeration = Enumerate();

			String list = "";
			String temp = "";
			int i = 0;
			while (enumeration.hasNextElement()) {

				byte[] record = null;
				record = enumeration.nextRecord();
				ByteArrayInputStream bais = new ByteArrayInputStream(record);
				DataInputStream dis = new DataInputStream(bais);
				temp = dis.readUTF();
				// Splits at the first hyphen, so a record 0101-Meet-at-noon yields date 0101 and
				// note Meet-at-noon; a date containing a hyphen would be split wrongly.
				int tempIndex  = temp.indexOf("-");
				list = temp.substring(0,tempIndex);
				allRecords[i][0] = list;
				list = temp.substring(tempIndex+1);
				allRecords[i][1] = list;
				
				i++;
			}
		} catch (Exception error) {
			error.printStackTrace();
		}
	}
	 
	public synchronized RecordEnumeration Enumerate()
			throws RecordStoreNotOpenException {
		return recordStore.enumerateRecords(null, null, false);
	}
		
}
