/*
 * Reads localized strings from a binary resource fetched through GTantra.getFileByteData. The file
 * holds a one-byte language count and a two-byte text count, then the length of each language
 * name, then the names, then one eight-byte data offset per language. After those come the
 * two-byte string-length tables for every language and then the UTF-16 string data. Both loadText
 * forms walk this layout to the chosen language and then either pick out one string or collect all
 * of them. The private readers share tmpData and textReaderBuffer, which exist only while a load
 * runs.
 */
package com.garlevel.localization;

import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.gtantra.GTantra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class LoadText {

	/**
	 * Two-byte scratch buffer for one character, created at the start of each load and set to null
	 * at its end, so readString works only inside a load.
	 */
	byte[] tmpData;
	private StringBuffer textReaderBuffer;
	/**
	 * This field is static, so the latest load from any instance decides its value: index 0 sets
	 * it false and any other index sets it true.
	 */
	private static boolean isRTLText = false;

	public LoadText() {

	}

	public static boolean isIsRTLText() {
		return isRTLText;
	}

	
	/**
	 * Returns the string at textIndex for language langugaeIndex, or the fixed error text if
	 * anything throws, including an index past the language count or the text count.
	 */
	public String loadText(String languageName, int textIndex, int langugaeIndex) {
		String text = null;
		try {
			if (langugaeIndex == 0) {
				isRTLText = false;
			} else {
				isRTLText = true;
			}

			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(GTantra.getFileByteData(languageName, BackgammonMidlet.getInstance()));
			DataInputStream inputStream = new DataInputStream(byteArrayInputStream);
			tmpData = new byte[2];

			textReaderBuffer = new StringBuffer();
			byte languageCount = (byte) read(inputStream, 1);
			short textCnt = (short) read(inputStream, 2);

			if (languageCount == 0 || textCnt == 0) {
				throw new Exception("no languages or text id's are present in the file");
			}

			// The names are read only to move the stream past them; languageList is not used again
			// afterwards.
			byte[] languageNameLength = new byte[languageCount];
			for (int i = 0; i < languageNameLength.length; i++) {
				languageNameLength[i] = (byte) read(inputStream, 1);
			}
			String[] languageList = new String[languageCount];
			for (int i = 0; i < languageCount; i++) {
				languageList[i] = readString(inputStream, languageNameLength[i] & 0xFF);
			}
			byte languageIndex = (byte) langugaeIndex;
			
			long[] languageOffsetArray = new long[languageCount];

			for(int i = 0 ; i < languageCount; i++){
				// Each offset counts bytes from the end of the length tables to the start of that
				// language's strings.
				languageOffsetArray[i] = read(inputStream);
			}
			
			// The length tables are stored one language after another, with textCnt two-byte
			// entries each. For example, with 3 languages, 192 texts and index 1, this skips 384
			// bytes to reach table 1 and reads its 384 bytes; then retunSkipSize = 1152 - 384 -
			// 384 = 384 skips table 2.
			if(languageIndex != 0){
				inputStream.skip(languageIndex * textCnt *2);
			}
			
			short[] textLengthArray = new short[textCnt];
			for (int i = 0; i < textCnt; i++) {
				textLengthArray[i] = (short)read(inputStream, 2);
			}
			int totalLanugageSize = languageCount * textCnt *2;
			
			int retunSkipSize = totalLanugageSize - languageIndex * textCnt *2 - textCnt *2;
			if(retunSkipSize > 0){
				inputStream.skip(retunSkipSize);
			}
			
			long skipValue = languageOffsetArray[languageIndex];
			
			if(skipValue > 0){
				inputStream.skip(skipValue);
			}
			
			// Lengths are byte counts, so skipping every earlier length lands on the first byte of
			// the wanted string. A textIndex of textCnt or more throws on the next line and
			// returns the error text.
			for(int i = 0  ;i < textIndex; i ++){
				inputStream.skip(textLengthArray[i]);
			}
			
			text = readString(inputStream, textLengthArray[textIndex]&0xFFFF);
			
			// Close failures are ignored so that a string already read is still returned.
			try {
				inputStream.close();
				byteArrayInputStream.close();

			} catch (Exception e) {

			}
			textReaderBuffer = null;
			tmpData = null;

		} catch (Exception e) {
			e.printStackTrace();
			text = "Error while loading text";
			
		}
		return text;
	}
	
	/**
	 * Appends every string of the language to stringsVector in file order, after any elements
	 * already in it. If an exception occurs, the vector keeps whatever was added before it, and
	 * nothing is returned to signal the failure.
	 */
	public void loadText(Vector stringsVector, String fileName, int langugaeIndex) {

		try {
			if (langugaeIndex == 0) {
				isRTLText = false;
			} else {
				isRTLText = true;
			}

			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(GTantra.getFileByteData(fileName, BackgammonMidlet.getInstance()));
			DataInputStream inputStream = new DataInputStream(byteArrayInputStream);
			tmpData = new byte[2];

			textReaderBuffer = new StringBuffer();
			byte languageCount = (byte) read(inputStream, 1);
			short textCnt = (short) read(inputStream, 2);

			if (languageCount == 0 || textCnt == 0) {
				throw new Exception("no languages or text id's are present in the file");
			}

			byte[] languageNameLength = new byte[languageCount];
			for (int i = 0; i < languageNameLength.length; i++) {
				languageNameLength[i] = (byte) read(inputStream, 1);
			}
			String[] languageList = new String[languageCount];
			for (int i = 0; i < languageCount; i++) {
				languageList[i] = readString(inputStream, languageNameLength[i] & 0xFF);
			}
			byte languageIndex = (byte) langugaeIndex;
			
			long[] languageOffsetArray = new long[languageCount];

			for(int i = 0 ; i < languageCount; i++){
				languageOffsetArray[i] = read(inputStream);
			}
			
			if(languageIndex != 0){
				inputStream.skip(languageIndex * textCnt *2);
			}
			
			short[] textLengthArray = new short[textCnt];
			for (int i = 0; i < textCnt; i++) {
				textLengthArray[i] = (short)read(inputStream, 2);
			}
			int totalLanugageSize = languageCount * textCnt *2;
			
			int retunSkipSize = totalLanugageSize - languageIndex * textCnt *2 - textCnt *2;
			if(retunSkipSize > 0){
				inputStream.skip(retunSkipSize);
			}
			
			long skipValue = languageOffsetArray[languageIndex];
			
			if(skipValue > 0){
				inputStream.skip(skipValue);
			}
			
			for(int i = 0  ;i < textCnt; i ++){
				stringsVector.addElement(readString(inputStream, textLengthArray[i]&0xFFFF));
			}
			
			byteArrayInputStream.close();
			inputStream.close();
			textReaderBuffer = null;
			tmpData = null;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Case-insensitive search that returns -1 straight away for a null or empty languageToSearch,
	 * and also when no name matches.
	 */
	private int getLanguageIndex(String[] languageList, String languageToSearch) {
		int index = -1;
		if (languageToSearch == null || languageToSearch.length() == 0) {
			return index;
		}
		for (int i = 0; i < languageList.length; i++) {
			if (languageToSearch.toLowerCase().equals(languageList[i].toLowerCase())) {
				return i;
			}
		}
		return index;
	}
	
	/**
	 * length is a byte count read two bytes per char: 8 bytes give 4 chars, while an odd count
	 * such as 5 reads 6 bytes for 3 chars. The shared buffer is emptied first because it carries
	 * over between calls.
	 */
	private String readString(DataInputStream inputStream, int length) throws Exception {

		if(textReaderBuffer.length() > 0){
			textReaderBuffer.delete(0, textReaderBuffer.length());
		}
		
		/** Each character is stored as two bytes, low byte first */
		for (int i = 0; i < length; i += 2) {
			inputStream.read(tmpData);	
			textReaderBuffer.append((char) (((tmpData[1] & 0xff) << 8) + ((tmpData[0] & 0xff))));
			
		}
		return textReaderBuffer.toString();
	}

	/**
	 * Returns the first position that matches ignoring case, or -1; a null string or null element
	 * throws NullPointerException.
	 */
	public int getItemIndex(String[] countriName, String string) {
		
		for (int i = 0; i < countriName.length; i++) {
			if (countriName[i].toLowerCase().equals(string.toLowerCase())) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Combines count bytes low byte first, so bytes 0x34, 0x12 give 0x1234. At end of stream
	 * read() returns -1, which & 0xFF turns into 255 instead of an error.
	 */
	private int read(InputStream inputStream, int count) throws Exception {
		int data = 0;
		for (int i = 0; i < count; i++) {
			data += (inputStream.read() & 0xFF)<<(i * 8) ;
		}
		return data;

	}
	
	/**
	 * Builds the offset by shifting byte i left by i * 8 bits as an int before adding it to the
	 * long.
	 */
	private long read(InputStream inputStream) throws Exception {
		
		long data = 0;
		for (int i = 0; i < 8; i++) {
			int tmpData = (inputStream.read() & 0xFF);
			tmpData = (tmpData << (i * 8));
			data += tmpData;
			
		}
		return data;

	}
	
}
