/*
 * Encodes one saved value at a time onto a shared output stream and decodes them in the same
 * order, so values written in sequence must be read back in that sequence. Each record starts with
 * a type byte. Arrays then carry an int length and their elements, and an Integer carries just its
 * int.
 */
package com.garlevel.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Writes and reads the values the game saves (boolean[], int[], Integer), one after another in one stream:
 * a type byte, then the value (arrays: their length, then the elements).
 */
public class Serilize {

	private static final int BOOLEAN_ARRAY = 1, INT_ARRAY = 2, INTEGER = 3;

	public static void serialize(Object value, ByteArrayOutputStream out) throws Exception {
		DataOutputStream data = new DataOutputStream(out);
		if (value instanceof boolean[]) {
			boolean[] array = (boolean[]) value;
			data.writeByte(BOOLEAN_ARRAY);
			data.writeInt(array.length);
			for (boolean b : array) {
				data.writeBoolean(b);
			}
		} else if (value instanceof int[]) {
			int[] array = (int[]) value;
			data.writeByte(INT_ARRAY);
			data.writeInt(array.length);
			for (int i : array) {
				data.writeInt(i);
			}
		} else if (value instanceof Integer) {
			data.writeByte(INTEGER);
			data.writeInt((Integer) value);
		} else {
			throw new Exception("Serilize: cannot write " + value);
		}
	}

	public static Object deserialize(ByteArrayInputStream in, Serilize container) throws Exception {
		DataInputStream data = new DataInputStream(in);
		int type = data.readByte();
		if (type == INTEGER) {
			return data.readInt();
		}
		// Past the INTEGER case only the two array types remain valid, but the length is read
		// before the type is checked, so an unknown type byte consumes four more bytes before the
		// exception.
		int length = data.readInt();
		if (type == BOOLEAN_ARRAY) {
			boolean[] array = new boolean[length];
			for (int i = 0; i < length; i++) {
				array[i] = data.readBoolean();
			}
			return array;
		}
		if (type == INT_ARRAY) {
			int[] array = new int[length];
			for (int i = 0; i < length; i++) {
				array[i] = data.readInt();
			}
			return array;
		}
		throw new Exception("Serilize: unknown type " + type);
	}
}
