/*
 * Reads a localized text file from the bytes returned by GTantra.getFileByteData and extracts one
 * string or every string of a chosen language. Both loadText methods parse the same header, skip
 * to the selected language's size table and text block, and decode characters through readString.
 * readString reuses the textReaderBuffer and tmpData fields, so one instance must not run two
 * loads at once. Each load also sets the static right-to-left flag from the language index, and
 * errors are printed instead of thrown.
 */
package com.garlevel.localize;

import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameActivity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class LoadTextLocalized {

	private StringBuffer textReaderBuffer;
	byte[] tmpData;
	private static boolean isRTLText  = false;

	public static boolean isIsRTLText() {
		return isRTLText;
	}
	
	/*
	 * File layout: language count (1 byte), text id count (2 bytes), name length per language (1 byte each),
	 * language names, data offset per language (8 bytes each), per-language text size tables
	 * (2 bytes per text id), then the text data of all languages as 16-bit little-endian characters.
	 */

	public String loadText(String path, int textId, int selectedLanguageIndex) {
		try {
			// Index 0 counts as left-to-right and any other index as right-to-left; the flag is
			// static and reflects only the most recent load.
			if(selectedLanguageIndex == 0) {
				isRTLText = false;
			} else {
				isRTLText = true;
			}
			InputStream iStream = new ByteArrayInputStream(GTantra.getFileByteData(path,GameActivity.getInstance()));
			DataInputStream stream = new DataInputStream(iStream);
			tmpData = new byte[2];
			textReaderBuffer = new StringBuffer();

			// The counts are cast to signed types, so the language count must stay at or below 127
			// and the text id count at or below 32767.
			byte numOfLanguages = (byte) read(stream, 1);
			short numOfTextIds = (short) read(stream, 2);

			if (numOfLanguages != 0 && numOfTextIds != 0) {
				byte[] sizeOFLangArray = new byte[numOfLanguages];
				for (int i = 0; i < sizeOFLangArray.length; i++) {
					sizeOFLangArray[i] = (byte) read(stream, 1);
				}

				// Reading the names moves the stream past them to the offset table.
				String[] intLangArray = new String[numOfLanguages];
				for (int i = 0; i < numOfLanguages; i++) {
					intLangArray[i] = readString(stream, sizeOFLangArray[i] & 0xff);
				}

				// The index must be below numOfLanguages, or offSet[idOfFont] throws and the error
				// string is returned.
				int idOfFont = (byte) selectedLanguageIndex;

				long[] offSet = new long[numOfLanguages];
				for (int i = 0; i < offSet.length; i++) {
					offSet[i] = read(stream);
				}
				if (idOfFont != 0) {
					// Skips the size tables of earlier languages at 2 bytes per id; for example,
					// 59 ids and language 2 skip 236 bytes.
					stream.skip(idOfFont * (numOfTextIds) * 2);
				}
				
				short[] singleTextSizeArr = new short[numOfTextIds];

				for (int i = 0; i < singleTextSizeArr.length; i++) {
					singleTextSizeArr[i] = (short) read(stream, 2);
				}

				// Skips the tables of later languages after the chosen one; for example, 3
				// languages, 59 ids and index 1 give 354 - 118 - 118 = 118 bytes, and the last
				// language gives 0.
				int skipOffSet = (numOfTextIds * numOfLanguages * 2)- (idOfFont * numOfTextIds * 2) - (numOfTextIds * 2);

				if (skipOffSet > 0) {
					stream.skip(skipOffSet);
				}

				// The stored offset counts from the start of the text data, which the stream has
				// just reached.
				long skipDist = offSet[idOfFont];
				// skip the following no.of bytes.
				if (skipDist > 0) {
					stream.skip(skipDist);
				}

				// The byte sizes of all earlier texts in this language are skipped in turn, so
				// textId must be below numOfTextIds.
				for (int i = 0; i < textId; i++) {
					stream.skip(singleTextSizeArr[i]);
				}

				// The size is masked to unsigned 16 bits and read two bytes per character, so a
				// size of 10 yields 5 characters.
				String text = readString(stream, singleTextSizeArr[textId] & 0xFFFF);
				try {
					stream.close();
					iStream.close();
				} catch (Exception e) {
				}
				textReaderBuffer = null;
				tmpData = null;

				return text;
			} else {
				throw new Exception("no languages or text id's are present in the file");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, including the empty-header case above.
		return "Error while loading text";
	}
	

	public void loadText(Vector vector, String path, int selectedLanguageIndex) {
		try {
			if(selectedLanguageIndex == 0) {
				isRTLText = false;
			} else {
				isRTLText = true;
			}
			InputStream iStream = new ByteArrayInputStream(GTantra.getFileByteData(path,GameActivity.getInstance()));
			DataInputStream stream = new DataInputStream(iStream);
			tmpData = new byte[2];
			textReaderBuffer = new StringBuffer();

			byte numOfLanguages = (byte) read(stream, 1);
			short numOfTextIds = (short) read(stream, 2);

			if (numOfLanguages != 0 && numOfTextIds != 0) {
				byte[] sizeOFLangArray = new byte[numOfLanguages];
				for (int i = 0; i < sizeOFLangArray.length; i++) {
					sizeOFLangArray[i] = (byte) read(stream, 1);
				}

				String[] intLangArray = new String[numOfLanguages];
				for (int i = 0; i < numOfLanguages; i++) {
					intLangArray[i] = readString(stream, sizeOFLangArray[i] & 0xff);
				}

				int idOfFont = (byte) selectedLanguageIndex;

				long[] offSet = new long[numOfLanguages];
				for (int i = 0; i < offSet.length; i++) {
					offSet[i] = read(stream);
				}
				if (idOfFont != 0) {
					stream.skip(idOfFont * (numOfTextIds) * 2);
				}

				short[] singleTextSizeArr = new short[numOfTextIds];

				for (int i = 0; i < singleTextSizeArr.length; i++) {
					singleTextSizeArr[i] = (short) read(stream, 2);
				}

				int skipOffSet = (numOfTextIds * numOfLanguages * 2)- (idOfFont * numOfTextIds * 2) - (numOfTextIds * 2);

				if (skipOffSet > 0) {
					stream.skip(skipOffSet);
				}

				long skipDist = offSet[idOfFont];
				// skip the following no.of bytes.
				if (skipDist > 0) {
					stream.skip(skipDist);
				}

				// Strings are appended in id order, so for a vector that starts empty, element i
				// holds text id i; any existing entries stay in front.
				for (int i = 0; i < numOfTextIds; i++) {
					vector.addElement(readString(stream, singleTextSizeArr[i] & 0xFFFF));
				}
				iStream.close();
				stream.close();
				textReaderBuffer = null;
				tmpData = null;
			} else {
				throw new Exception("no languages or text id's are present in the file");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Case-insensitive lookup that returns -1 for a null or empty name or for no match.
	 */
	private int getLanguageIndex(String[] langArray, String Language) {
		if (Language == null || Language.length() == 0) {
			return -1;
		} else {
			for (int i = 0; i < langArray.length; i++) {
				if (Language.toLowerCase().equals(langArray[i].toLowerCase())) {
					return i;
				}
			}
		}
		return -1;
	}

	private String readString(DataInputStream stream, int size) throws Exception {
		// The shared buffer is cleared on each call; toString copies the content, so reusing the
		// buffer does not change strings already returned.
		if (textReaderBuffer.length() > 0) {
			textReaderBuffer.delete(0, textReaderBuffer.length());
		}

		// i advances by 2, so an odd size reads one extra pair: size 5 gives i = 0, 2, 4, which is
		// 3 characters.
		for (int i = 0; i < size; i+=2) {
			stream.read(tmpData);
			// The second byte is the high byte, so bytes 0x41 0x00 give the character 0x0041.
			textReaderBuffer.append((char) (((tmpData[1] & 0xff) << 8) + (tmpData[0] & 0xff)));
		}
		return textReaderBuffer.toString();
	}

	/**
	 * Same case-insensitive match as getLanguageIndex, but without the null check, so the key must
	 * not be null.
	 */
	public int getItemIndex(String[] array, String internationalKey) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].toLowerCase().equals(internationalKey.toLowerCase())) {
				return i;
			}
		}
		return -1;
	}

	private int read(InputStream stream, int size) throws Exception {
		int value = 0;
		for (int i = 0; i < size; i++) {
			// Bytes are combined low byte first, so 0x34 then 0x12 with size 2 gives 0x1234.
			value += ((stream.read() & 0xff) << 8 * i);
		}
		return value;
	}

	private long read(InputStream stream) throws Exception {
		long value = 0;
		// Adds eight bytes, each shifted by 8*i, to give the per-language offset field.
		for (int i = 0; i < 8; i++) {
			value += ((stream.read() & 0xff) << 8 * i);
		}
		return value;
	}

}
